/*
 * Loads one page of transactions for a list fragment, but only when the inherited isOil flag is
 * false. The server returns groups, each with a month, a sum and a list of records. Both success
 * callbacks flatten these into a single list, copying each group's month and sum onto its records,
 * then give it to the fragment. A refresh replaces the fragment's data and a load-more appends to
 * it. The inherited type and pageSign choose which list and which page are requested.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.http.ABNetEvent;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.bean.GTransactionDetailsEntity;
import com.jalvidor.common.net.loadandrefresh.ABRefreshAndLoadNetCallBack;
import com.jalvidor.common.view.fragment.BaseTranscationListFragment;
import com.jalvidor.common.viewmodel.BaseTranscationListFragmentVM;
import com.jalvidor.user.net.Net;

import java.util.ArrayList;

public class GTransListFragmentVM extends BaseTranscationListFragmentVM<BaseTranscationListFragment> {

    private static final String TAG = "GTransListFragmentVM ";


    @Override
    public void onBindView(@NonNull BaseTranscationListFragment view) {
        super.onBindView(view);
    }

    //获取交易列表
    @Override
    public void loadData() {
        // With isOil true, no request is sent and the view keeps its current state.
        if (!isOil){

            // pageSign is also given to the callback, so the page number sent and the callback's
            // paging state share one object.
            Net.get().getTransactiongDetailsList(type, pageSign.page).showProgress(getView()).execute(new ABRefreshAndLoadNetCallBack<GTransactionDetailsEntity>(pageSign) {

                @Override
                public void refreshOkCallback(CommonList<GTransactionDetailsEntity> list) {
                    // A new list is built on every response, so a refresh shows only the records
                    // from this response.
                    resultList = new ArrayList<>();
                    dataList = list.getList();
                    // Worked example: groups {month A, sum 10, 2 records} and {month B, sum 5, 1
                    // record} become 3 records. The first two carry A and 10, the third carries B
                    // and 5. The records are changed in place.
                    for (int i = 0; i < dataList.size(); i++) {
                        for (int j = 0; j < dataList.get(i).getList().size(); j++) {
                            dataList.get(i).getList().get(j).setMonth(dataList.get(i).getMonth());
                            dataList.get(i).getList().get(j).setSum(dataList.get(i).getSum());
                            resultList.add(dataList.get(i).getList().get(j));
                        }
                    }

                    // The response can arrive after the view is unbound, so the view is checked
                    // before use.
                    if (getView() != null) {
                        getView().showDataView();
                        getView().refreshData(resultList);
                    }
                }

                @Override
                public void loadMoreOkCallback(CommonList<GTransactionDetailsEntity> list) {
                    // Flattened the same way, but moreData receives only this page's records, not
                    // everything loaded so far.
                    resultList = new ArrayList<>();
                    dataList = list.getList();
                    for (int i = 0; i < dataList.size(); i++) {
                        for (int j = 0; j < dataList.get(i).getList().size(); j++) {
                            dataList.get(i).getList().get(j).setMonth(dataList.get(i).getMonth());
                            dataList.get(i).getList().get(j).setSum(dataList.get(i).getSum());
                            resultList.add(dataList.get(i).getList().get(j));
                        }
                    }

                    if (getView() != null) {
                        getView().showDataView();
                        getView().moreData(resultList);
                    }
                }

                @Override
                public boolean emptyCallback(ABNetEvent event) {
                    // Empty and failed responses both stop the refresh indicator, each showing its
                    // own placeholder view.
                    if (getView() != null) {
                        getView().showEmptyView();
                        getView().endRefresh();
                    }
                    return true;
                }

                @Override
                public boolean requestFail(ABNetEvent event) {
                    if (getView() != null) {
                        getView().showErrorView();
                        getView().endRefresh();
                    }
                    return false;
                }
            });
        }


    }


    /**
     * Writes the inherited isRefresh flag.
     */
    public void setIsRefresh(boolean isFresh) {
        isRefresh = isFresh;
    }

}
