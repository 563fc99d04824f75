/*
 * Loads one paged consumer list for a GConsumerFragment and pushes the results into that fragment,
 * filtered by contractType and the fragment's search text. onCreate reads contractType, onBindView
 * primes pageSign, and loadFirstData chooses the page before delegating to loadData. One pageSign
 * is shared by setAction, loadFirstData and each callback that loadData creates.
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
import com.jalvidor.user.bean.ConsumerBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.fragment.GConsumerFragment;

public class GConsumerFragVM extends AbstractViewModel<GConsumerFragment> {


    /**
     * Read in onCreate from the "consumer_type" key, the same key GMyConsumerAtyVM sets to 1 or 2
     * in each fragment's arguments.
     */
    public int contractType;

    PageSign pageSign = new PageSign();


    public void setAction(int action){
        pageSign.setAction(action);
    }


    @Override
    public void onBindView(@NonNull GConsumerFragment view) {
        super.onBindView(view);

        // Puts pageSign into the same refresh action that loadFirstData sets before forcing page 1.
        setAction(PageSign.ACTION_REFRESH);
    }


    @Override
    public void onCreate(@Nullable Bundle oldState, @Nullable Bundle persistedState) {
        super.onCreate(oldState, persistedState);
        contractType = oldState.getInt("consumer_type");
    }

    /**
     * With empty search text the request uses pageSign.page as it stands. With any other text,
     * paging switches to refresh and page 1 is requested, so the list restarts from the top.
     */
    public void loadFirstData(){

        if(getView().editSearchView.getEditText().equals("")){
            loadData(pageSign.page,contractType, getView().editSearchView.getEditText());
        }else{
            setAction(PageSign.ACTION_REFRESH);
            loadData(1, contractType,  getView().editSearchView.getEditText());
        }
    }

    public void loadData(int page,int contractType,String keyword){


        // The callback is built with the same pageSign that supplied the page number. Refresh
        // results go to refreshData and load-more results go to moreData. An empty result ends the
        // refresh and shows the empty view.
        Net.get().consumerList(page,contractType,keyword).execute(new ABRefreshAndLoadNetCallBack<ConsumerBean>(pageSign) {
            @Override
            public void refreshOkCallback(CommonList<ConsumerBean> responseBeanList) {
                getView().refreshData(responseBeanList.getList());
            }

            @Override
            public void loadMoreOkCallback(CommonList<ConsumerBean> responseBeanList) {
                getView().moreData(responseBeanList.getList());
            }

            @Override
            public boolean emptyCallback(ABNetEvent abNetEvent) {
                getView().endRefresh();
                getView().showEmptyView();
                return true;
            }

            @Override
            public boolean requestFail(ABNetEvent abNetEvent) {
                return false;
            }
        });
    }
}
