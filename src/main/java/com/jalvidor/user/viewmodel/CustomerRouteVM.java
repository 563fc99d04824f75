/*
 * Shows one customer's routes as a paged list. onCreate reads the customer id and type from the
 * bundle it receives, and loadData sends them to the server, so onCreate has to run before the
 * first load. Binding the view loads at once. pageSign is shared with the paging callback, which
 * sends each result to refreshOkCallback or loadMoreOkCallback according to the action set through
 * setAction. Those two callbacks replace or extend the view's list.
 */
package com.jalvidor.user.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.net.loadandrefresh.ABRefreshAndLoadNetCallBack;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.user.bean.CustomerRouteBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.CustomerRouteActivity;

/**
 * 对方的常跑路线
 */
public class CustomerRouteVM extends AbstractViewModel<CustomerRouteActivity> {
    public long customerId;
    public int customerType;

    /**
     * Holds the page number that loadData sends and the refresh or load-more action chosen by
     * setAction.
     */
    PageSign pageSign = new PageSign();


    @Override
    public void onBindView(@NonNull CustomerRouteActivity view) {
        super.onBindView(view);
        loadData();
    }

    @Override
    public void onCreate(@Nullable Bundle oldState, @Nullable Bundle persistedState) {
        super.onCreate(oldState, persistedState);

        // These keys must match the ones the launching code puts into the bundle; a missing key
        // yields 0.
        customerId = oldState.getLong("CUSTOMERID");
        customerType = oldState.getInt("CUSTOMERTYPE");
    }

    /**
     * Call this before loadData so pageSign chooses between replacing the list and appending to
     * it.
     */
    public void setAction(int action) {
        pageSign.setAction(action);
    }

    /**
     * cid, ctype
     */
    public void loadData() {
        Net.get().customerProjects(customerId, customerType, pageSign.page)
                .showProgress(getView())
                .execute(new ABRefreshAndLoadNetCallBack<CustomerRouteBean>(pageSign) {
                    @Override
                    public void refreshOkCallback(CommonList<CustomerRouteBean> datas) {
                        getView().refreshData(datas.getList());
                    }

                    @Override
                    public void loadMoreOkCallback(CommonList<CustomerRouteBean> datas) {
                        getView().moreData(datas.getList());
                    }

                    // An empty result shows the empty view and ends the refresh indicator, and
                    // returns true, unlike requestFail.
                    @Override
                    public boolean emptyCallback(ABNetEvent event) {
                        getView().showEmptyView();
                        getView().endRefresh();
                        return true;
                    }

                    @Override
                    public boolean requestFail(ABNetEvent event) {
                        // On failure only the refresh indicator is stopped, so the rows already
                        // shown stay.
                        getView().endRefresh();
                        return false;
                    }
                });
    }
}
