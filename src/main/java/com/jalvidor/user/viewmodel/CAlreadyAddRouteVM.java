/*
 * Lists the user's saved routes page by page and deletes single routes. Refresh replies replace
 * the list, and load-more replies append to it. An empty reply shows the empty state, then opens
 * the add-route screen and finishes an activity through ActivityManager. A failed load shows the
 * error view and resets paging to refresh.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;
import android.view.View;

import com.angrybirds2017.baselib.ActivityManager;
import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.bean.LinesBean;
import com.jalvidor.common.net.loadandrefresh.ABRefreshAndLoadNetCallBack;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.view.activity.BaseAllReadyAddRouteActivity;
import com.jalvidor.common.viewmodel.BaseAllReadyAddRouteVM;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.CAddRouteActivity;

public class CAlreadyAddRouteVM extends BaseAllReadyAddRouteVM<BaseAllReadyAddRouteActivity> {
    @Override
    public void onBindView(@NonNull BaseAllReadyAddRouteActivity activity) {
        super.onBindView(activity);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Sends the page number from pageSign; the callback uses the same pageSign to decide
        // between refresh and load more.
        Net.get()
                .lines(pageSign.page)
                .showProgress(getView())
                .execute(new ABRefreshAndLoadNetCallBack<LinesBean>(pageSign) {
                    @Override
                    public void refreshOkCallback(CommonList<LinesBean> data) {
                        getView().showDataView();
                            getView().refreshData(data.getList());

                    }

                    @Override
                    public void loadMoreOkCallback(CommonList<LinesBean> data) {
                        getView().showDataView();
                            getView().moreData(data.getList());
                    }

                    @Override
                    public boolean emptyCallback(ABNetEvent event) {
                        // Hides the empty view's button and resets paging before opening the
                        // add-route screen and finishing an activity, so an empty route list moves
                        // the user straight to adding one.
                        getView().showEmptyView("暂无线路");
                        getView().showEVBtnVisibility(View.GONE);
                        setAction(PageSign.ACTION_REFRESH);

                        getView().endRefresh();
                        getView().readyGo(CAddRouteActivity.class);
                        ActivityManager.getAppManager().finishActivity();
                        return true;
                    }

                    @Override
                    public boolean requestFail(ABNetEvent event) {
                        getView().showErrorView();
                        setAction(PageSign.ACTION_REFRESH);

                        getView().endRefresh();
                        return false;
                    }
                });
    }

    @Override
    public void deleteLine(final String lineId, final int position) {
        Net.get()
                .delline(lineId)//删除线路
                .showProgress(getView())
                .execute(new OnABNetEventListener() {

                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        ToastUtils.showCustomMessage("删除成功");
                        // The row at the captured position is removed only after the server
                        // confirms the delete; on failure the list is left unchanged.
                        getView().removeItem(position);
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }
    }
