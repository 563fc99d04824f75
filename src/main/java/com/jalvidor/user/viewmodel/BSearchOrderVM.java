/*
 * Runs the order search. Binding triggers a refresh with no keyword, and loadData records the
 * action and requests the regular order list filtered by the activity's status and the given
 * keyword. A shared callback replaces or appends rows and ends the refresh in every outcome.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.net.loadandrefresh.ABRefreshAndLoadNetCallBack;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.user.bean.OrderStateBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.BSearchOrderActivity;

public class BSearchOrderVM extends AbstractViewModel<BSearchOrderActivity> {
    PageSign pageSign = new PageSign();

    @Override
    public void onBindView(@NonNull BSearchOrderActivity activity) {
        super.onBindView(activity);
        // The initial load is a refresh with an empty keyword, so there is no keyword filter.
        loadData(PageSign.ACTION_REFRESH, "");
    }

    public void loadData(int action, String keyword) {
        pageSign.setAction(action);
        // The status comes from the activity's field and the page from pageSign. No progress
        // dialog is shown, since the refresh indicator is ended in each callback.
        Net.get().gettcordersList(getView().status, keyword, pageSign.page).execute(loadCallback);
    }

    /**
     * pageSign is initialized above, so the callback receives the same instance that loadData
     * updates.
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
            // moreData appends the page, while refreshData replaces the list.
            getView().moreData(data.getList());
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
