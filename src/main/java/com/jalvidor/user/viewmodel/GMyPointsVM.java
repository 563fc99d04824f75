/*
 * Loads the user's paged points list into GMyPointsActivity. Every onStart triggers loadData, so
 * the list is requested each time the screen starts, using the action and page that pageSign holds
 * at that moment. setAction changes that state between calls.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.bean.MyPointBean;
import com.jalvidor.common.net.loadandrefresh.ABRefreshAndLoadNetCallBack;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GMyPointsActivity;

public class GMyPointsVM extends AbstractViewModel<GMyPointsActivity> {


    /**
     * The only paging state here. Its page is read in loadData, and the same object is handed to
     * each callback.
     */
    PageSign pageSign = new PageSign();

    @Override
    public void onBindView(@NonNull GMyPointsActivity view) {
        super.onBindView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadData();
    }


    public void setAction(int action) {
             pageSign.setAction(action);
      }

    public void loadData(){
        // No progress indicator is shown. Refresh results go to refreshData and load-more results
        // to moreData. An empty result ends the refresh, shows the empty view and returns true; a
        // failure returns false without touching the view.
        Net.get().myPonitsList(pageSign.page).execute(new ABRefreshAndLoadNetCallBack<MyPointBean>(pageSign) {
            @Override
            public void refreshOkCallback(CommonList<MyPointBean> responseBeanList) {
                getView().refreshData(responseBeanList.getList());
            }

            @Override
            public void loadMoreOkCallback(CommonList<MyPointBean> responseBeanList) {
                getView().moreData(responseBeanList.getList());
            }

            @Override
            public boolean emptyCallback(ABNetEvent abNetEvent) {
                getView().endRefresh();
                getView().showEmptyView();
                return  true;
            }

            @Override
            public boolean requestFail(ABNetEvent abNetEvent) {
                return false;
            }
        });
    }
}
