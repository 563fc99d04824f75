/*
 * Loads one tab of an order list. onBindView reads the order type and status from the fragment
 * arguments, and both must be set before request runs. loadDatas records refresh or load-more on
 * pageSign, and request picks the provisional or regular endpoint. One shared callback pushes each
 * page into the fragment and ends its refresh in every outcome.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.NetRequest;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.net.loadandrefresh.ABRefreshAndLoadNetCallBack;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.user.bean.OrderStateBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.fragment.BOrderStateFragment;

public class BOrderStateVM extends AbstractViewModel<BOrderStateFragment> {

    PageSign pageSign = new PageSign();
    private int orderType;
    private int pendingFilter;
    private NetRequest ordersRequest;
    private NetRequest secondaryRequest;
    private int status;

    @Override
    public void onBindView(@NonNull BOrderStateFragment fragment) {
        super.onBindView(fragment);
        if (getView() != null) {
            // Bundle.getInt returns 0 for a missing key, so tabs built by BOrderTypeVM, which set
            // no ORDERTYPE, use the regular list.
            orderType = getView().getArguments().getInt("ORDERTYPE");
            // TITLE holds the tab index 0 to 3 and is sent as the status string; tab 2 sends "2".
            status = getView().getArguments().getInt("TITLE");
        }
    }

    public int getOrderType() {
        return orderType;
    }

    public void loadDatas(int action) {
        pageSign.setAction(action);
        request();

    }

    public void request() {
        // The keyword is empty, so the tab list is filtered by status only; provisional tabs
        // (order type 1) list the provisional orders.
        if (orderType == 1) {
            Net.get().getTempOrderList(status+"",pageSign.page).showProgress(getView()).execute(loadCallback);
        } else {
            Net.get().gettcordersList(status+"","",pageSign.page).showProgress(getView()).execute(loadCallback);
        }
    }

    /**
     * Field initializers run in order, so pageSign declared above is already non-null when handed
     * to this callback.
     */
    ABRefreshAndLoadNetCallBack loadCallback = new ABRefreshAndLoadNetCallBack<OrderStateBean>(pageSign) {

        @Override
        public void refreshOkCallback(CommonList<OrderStateBean> data) {
            getView().showDataView();
            getView().refreshData(data.getList());
            getView().endRefresh();
        }

        @Override
        public void loadMoreOkCallback(CommonList<OrderStateBean> data) {
            getView().showDataView();
            // loadmoreData appends the page, unlike refreshData, which replaces the list.
            getView().loadmoreData(data.getList());
            getView().endRefresh();
        }

        @Override
        public boolean emptyCallback(ABNetEvent event) {
            getView().endRefresh();
            getView().showEmptyView();
            // The empty path returns true while the failure path returns false.
            return true;
        }

        @Override
        public boolean requestFail(ABNetEvent event) {
            getView().endRefresh();
            getView().showErrorView();
            return false;
        }
    };


}
