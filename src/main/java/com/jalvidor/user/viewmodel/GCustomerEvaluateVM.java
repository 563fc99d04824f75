/*
 * Loads the paged evaluations of one customer into GCustomerEvaluateActivity. onCreate takes the
 * customer id and type from the bundle, setAction moves the shared pageSign between actions, and
 * loadData sends one of two requests depending on the type. Both requests show progress on the
 * activity and use the same set of callbacks; they differ only in the NetCommon method they call.
 */
package com.jalvidor.user.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.jalvidor.common.bean.AllEvaluateBean;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.net.loadandrefresh.ABRefreshAndLoadNetCallBack;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.user.view.activity.GCustomerEvaluateActivity;

/**
 * Evaluations of one customer. customerType chooses the endpoint: 1 uses pl3Comment, 2 uses
 * agentComment, and any other value loads nothing.
 */
public class GCustomerEvaluateVM extends AbstractViewModel<GCustomerEvaluateActivity> {


    /**
     * Taken from the "NAME_CAR_DRIVER_ID" key in onCreate and sent with every request of either
     * kind.
     */
    long customerId;
    int customerType;

    /**
     * Shared by both loaders. Its page is read when a request is built, and the same object is
     * passed to each callback.
     */
    PageSign pageSign = new PageSign();

    @Override
    public void onCreate(@Nullable Bundle oldState, @Nullable Bundle persistedState) {
        super.onCreate(oldState, persistedState);
        customerId = oldState.getLong("NAME_CAR_DRIVER_ID");
        customerType = oldState.getInt("CUSTOMER_TYPE");
    }

    @Override
    public void onBindView(@NonNull GCustomerEvaluateActivity view) {
        super.onBindView(view);

    }
    /**
     * This only updates pageSign; no request is made until loadData is called.
     */
    public void setAction(int action){
        pageSign.setAction(action);
    }

    /**
     * For any other type nothing is requested, so neither the empty view nor the end of the
     * refresh is triggered.
     */
    public void loadData(){
        if(customerType==1){
            loadPl3Comment();
        }else if(customerType==2){
            loadAgentComment();
        }
    }

    private void loadAgentComment(){
        // The first argument is fixed at 3, and the page is read from pageSign at the moment of
        // the call.
        NetCommon.get().agentComment(3,customerId,pageSign.page).showProgress(getView())
                .execute(new ABRefreshAndLoadNetCallBack<AllEvaluateBean>(pageSign) {
                    // Only a refresh updates the header: the average star rating and the hot tags
                    // are read from the summary before the list is replaced. A load-more only
                    // appends to the list.
                    @Override
                    public void refreshOkCallback(CommonList<AllEvaluateBean> responseBeanList) {
                        getView().setAllStarNum(responseBeanList.getSummary().getAverage_star());
                        getView().loadHotTags(responseBeanList.getSummary().getHot_tags());
                        getView().refreshData(responseBeanList.getList());
                    }

                    @Override
                    public void loadMoreOkCallback(CommonList<AllEvaluateBean> responseBeanList) {
                        getView().moreData(responseBeanList.getList());
                    }

                    // An empty result ends the refresh and shows the empty view. This handler
                    // returns true, while requestFail returns false.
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
    /**
     * Follows the same flow as loadAgentComment, except that the request goes to pl3Comment.
     */
    private void loadPl3Comment(){
        NetCommon.get().pl3Comment(3,customerId,pageSign.page).showProgress(getView())
                .execute(new ABRefreshAndLoadNetCallBack<AllEvaluateBean>(pageSign) {
                    @Override
                    public void refreshOkCallback(CommonList<AllEvaluateBean> responseBeanList) {
                        getView().setAllStarNum(responseBeanList.getSummary().getAverage_star());
                        getView().loadHotTags(responseBeanList.getSummary().getHot_tags());
                        getView().refreshData(responseBeanList.getList());
                    }

                    @Override
                    public void loadMoreOkCallback(CommonList<AllEvaluateBean> responseBeanList) {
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
