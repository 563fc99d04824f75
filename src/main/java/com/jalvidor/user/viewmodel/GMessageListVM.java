/*
 * Loads the paged message list for BaseMessageListActivity, filtered by the type of messageBean.
 * It uses the pageSign and messageBean held by BaseMessageListVM. Each callback switches the
 * activity between its data, empty and error views.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.http.ABNetEvent;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.bean.MessageBean;
import com.jalvidor.common.net.loadandrefresh.ABRefreshAndLoadNetCallBack;
import com.jalvidor.common.view.activity.BaseMessageListActivity;
import com.jalvidor.common.viewmodel.BaseMessageListVM;
import com.jalvidor.user.net.Net;

public class GMessageListVM extends BaseMessageListVM <BaseMessageListActivity>{


    @Override
    public void onBindView(@NonNull BaseMessageListActivity view) {
        super.onBindView(view);

    }

    @Override
    public void loadData() {
        // The base loadData runs first, before the page and the message type are read for the
        // request.
        super.loadData();
        // The leading 3 is fixed, while the page and the type are read when loadData runs.
        Net.get().lists(3, pageSign.page, messageBean.getType())
                .showProgress(getView())
                .execute(new ABRefreshAndLoadNetCallBack<MessageBean>(pageSign) {
                    @Override
                    public void refreshOkCallback(CommonList<MessageBean> responseBeanList) {
                        getView().showDataView();
                        getView().refreshData(responseBeanList.getList());
                    }

                    @Override
                    public void loadMoreOkCallback(CommonList<MessageBean> responseBeanList) {
                        getView().showDataView();
                        getView().moreData(responseBeanList.getList());
                    }

                    // Returns false here, whereas the empty handlers of the other list screens
                    // return true.
                    @Override
                    public boolean emptyCallback(ABNetEvent abNetEvent) {
                        getView().endRefresh();
                        getView().showEmptyView();
                        return false;
                    }

                    // Unlike the empty case, a failure shows its view before ending the refresh.
                    @Override
                    public boolean requestFail(ABNetEvent abNetEvent) {
                        getView().showErrorView();
                        getView().endRefresh();
                        return false;
                    }
                });
    }
}
