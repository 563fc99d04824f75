/*
 * Pages through a customer's trade records. loadData works on fields from the base class:
 * isRefresh chooses the mode, page is the page requested, and customerId and customerType identify
 * the customer. A refresh asks for page 1 and either fills the list or shows the empty view. A
 * load-more asks for the next page and appends it. An empty load-more page, or any failure, steps
 * page back by one.
 */
package com.jalvidor.user.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.angrybirds2017.baselib.event.ABNET_STATUS;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.AllTransactionBean;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.utils.ToastUtils;
import com.jalvidor.common.view.activity.BaseTransactionActivity;
import com.jalvidor.common.viewmodel.BaseTransactionVM;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.BCustomerTransactionActivity;

/**
 * 客户交易记录
 */
public class CustomerTransactionVM extends BaseTransactionVM<BaseTransactionActivity> {
    PageSign pageSign = new PageSign();

    @Override
    public void onCreate(@Nullable Bundle oldState, @Nullable Bundle persistedState) {
        super.onCreate(oldState, persistedState);

    }

    /**
     * Sets the refresh action on this class's own pageSign; the page that loadData sends comes
     * from the base-class field page.
     */
    public void onBindView(@NonNull BCustomerTransactionActivity view) {
        super.onBindView(view);
        pageSign.setAction(PageSign.ACTION_REFRESH);
    }

    public void setAction(int action) {
        pageSign.setAction(action);
    }

    /**
     * For example, with page 3 a load-more asks for page 4; if page 4 comes back empty, a toast
     * appears and page returns to 3, so the next load-more asks for page 4 again.
     */
    @Override
    public void loadData() {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // No progress indicator is requested here, unlike the route and card requests.
        Net.get().customerTraderecord(customerId, customerType,page)
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        AllTransactionBean data = event.getNetResult();
                        // dataList holds only the page just received and is replaced on every
                        // success, so moreData gets only the new rows.
                        dataList = data.getList();
                        if (isRefresh) {
                            if (dataList.size() > 0) {
                                getView().showDataView();
                                getView().refreshData(dataList);
                            } else {
                                getView().showEmptyView();
                            }
                        } else {
                            if (dataList.size() > 0) {
                                getView().moreData(dataList);
                            }else {
                                ToastUtils.showCustomMessage("已没有更多数据");
                                page--;
                            }
                        }
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        // Undoes the step taken at the top of loadData, so a retried load-more
                        // asks for the same page.
                        page--;
                        // NO_MORE_DATA is shown as an empty list on a refresh, not as an error;
                        // on a load-more the records shown stay.
                        if (event.netStatus == ABNET_STATUS.NO_MORE_DATA) {
                            if (isRefresh)
                                getView().showEmptyView();
                            getView().endRefresh();
                            return true;
                        } else {
                            // Any other failure replaces the content with the error view and
                            // returns false.
                            getView().showErrorView();
                            getView().endRefresh();
                        }
                        return false;
                    }
                });
    }
}
