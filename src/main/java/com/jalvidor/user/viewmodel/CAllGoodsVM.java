/*
 * Feeds the goods screen with paged lists and filter options. Goods and custom lists use pageSign,
 * and their callbacks split replies into refresh results, which replace the shown list, and
 * load-more results, which are appended. The goods list sends the route and truck filters held in
 * the base class. alreadyAddRoute only checks whether the user has saved routes: any result
 * switches the view, and an empty one opens the add-route screen. The truck type and length
 * requests fill base-class option lists and show them in popups.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.bean.LinesBean;
import com.jalvidor.common.bean.SourceBean;
import com.jalvidor.common.net.loadandrefresh.ABRefreshAndLoadNetCallBack;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.view.activity.BaseAllGoodsActivity;
import com.jalvidor.common.viewmodel.BaseAllGoodsVM;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.CAddRouteActivity;

public class CAllGoodsVM extends BaseAllGoodsVM<BaseAllGoodsActivity> {


    @Override
    public void onBindView(@NonNull BaseAllGoodsActivity activity) {
        super.onBindView(activity);

    }

    @Override
    public void loadAllGoodsData() {
        // The base method runs first; the request then sends the filter fields and the current
        // page number from pageSign.
        super.loadAllGoodsData();
        Net.get()
                .getGoodsList(from_province,
                        from_city, to_province, to_city, truck_type, truck_len,pageSign.page)
                .showProgress(getView())
                .execute(new ABRefreshAndLoadNetCallBack<SourceBean>(pageSign) {
                    @Override
                    public void refreshOkCallback(CommonList<SourceBean> data) {
                        // The data view is shown before the list is filled, so a previous empty or
                        // error view is replaced.
                        getView().showDataView();
                            getView().refreshData(data.getList());
                    }

                    @Override
                    public void loadMoreOkCallback(CommonList<SourceBean> data) {
                        getView().showDataView();
                            getView().moreData(data.getList());


                    }

                    @Override
                    public boolean emptyCallback(ABNetEvent event) {
                        // An empty reply resets the paging action to refresh, shows the empty view
                        // with its message and stops the refresh indicator.
                        setAction(PageSign.ACTION_REFRESH);

                        getView().showEmptyView("暂无货源");
                        getView().endRefresh();
                        return true;
                    }

                    @Override
                    public boolean requestFail(ABNetEvent event) {
                        getView().showErrorView();
                        // On failure the error view is shown and the paging action is also reset
                        // to refresh before the refresh indicator stops.
                        setAction(PageSign.ACTION_REFRESH);

                        getView().endRefresh();

                        return false;
                    }
                });
    }

    @Override
    public void loadNearGoods() {
        super.loadNearGoods();
    }

    @Override
    public void alreadyAddRoute() {
        super.alreadyAddRoute();
        Net.get()
                .lines(pageSign.page)
                .showProgress(getView())
                .execute(new ABRefreshAndLoadNetCallBack<LinesBean>(pageSign) {
                    @Override
                    public void refreshOkCallback(CommonList<LinesBean> data) {
                        // Any non-empty first page switches the view to its often-used-route mode.
                        getView().switchOftenRoute();
                    }

                    @Override
                    public void loadMoreOkCallback(CommonList<LinesBean> data) {

                    }

                    @Override
                    public boolean emptyCallback(ABNetEvent event) {
                        // No saved routes means the user is sent to the add-route screen instead.
                        getView().readyGo(CAddRouteActivity.class);
                        return true;
                    }

                    @Override
                    public boolean requestFail(ABNetEvent event) {
                        return false;
                    }
                });

    }


    @Override
    public void getCustomList() {
        super.getCustomList();
        Net.get()
                .customList(pageSign.page)
                .showProgress(getView())
                .execute(new ABRefreshAndLoadNetCallBack<SourceBean>(pageSign) {
                    @Override
                    public void refreshOkCallback(CommonList<SourceBean> data) {
                        getView().showDataView();

                        getView().refreshData(data.getList());

                    }

                    @Override
                    public void loadMoreOkCallback(CommonList<SourceBean> data) {
                        getView().showDataView();
                        getView().moreData(data.getList());
                    }

                    @Override
                    public boolean emptyCallback(ABNetEvent event) {
                        // Here the empty view is shown with no custom message.
                        getView().showEmptyView();
                        getView().endRefresh();
                        return true;
                    }

                    @Override
                    public boolean requestFail(ABNetEvent event) {
                        getView().showErrorView();

                        getView().endRefresh();
                        return false;
                    }
                });
    }




    @Override
    public void getTruckType() {
        super.getTruckType();
        Net.get()
                .truckType()
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        // The option list is kept in the base-class field truckTypeData so it
                        // stays available after the popup is first shown.
                        truckTypeData = ((CommonList) event.getNetResult()).getList();

                        getView().showDataView();
                        getView().showCarTypePopuWindow(truckTypeData);
                    }
                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        getView().showErrorView();
                        return false;
                    }
                });
    }

    @Override
    public void getTrucklen() {
        super.getTrucklen();
        Net.get()
                .trucklen()
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        // Stored in truckLenData, then handed to the length popup in the same way
                        // as truck types.
                        truckLenData = ((CommonList) event.getNetResult()).getList();

                        getView().showDataView();
                        getView().showCarLenPopuWindow(truckLenData);
                    }
                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        getView().showErrorView();
                        return false;
                    }
                });
    }
}
