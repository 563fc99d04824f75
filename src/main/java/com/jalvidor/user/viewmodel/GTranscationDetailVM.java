/*
 * Shows one transaction's detail. onCreate reads the trade number from the state bundle under
 * TRAND_NO, and onBindView then requests the detail with it and passes the returned bean to the
 * activity's refreshView. onCreate must run before onBindView for the bundle's number to be used.
 * Without a bundle, the field's initial value is sent.
 */
package com.jalvidor.user.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.TransactionDetailBean;
import com.jalvidor.common.view.activity.BaseTranscationDetailActivity;
import com.jalvidor.user.net.Net;

public class GTranscationDetailVM extends AbstractViewModel<BaseTranscationDetailActivity> {

    /**
     * Bundle key under which onCreate expects the trade number.
     */
    public static String TRAND_NO = "TRAND_NO";
    public String trandno = "";

    @Override
    public void onBindView(@NonNull BaseTranscationDetailActivity view) {
        super.onBindView(view);
        statementdetail(trandno);
    }

    @Override
    public void onCreate(@Nullable Bundle stateData, @Nullable Bundle sharedViewModeData) {
        super.onCreate(stateData, sharedViewModeData);

        if (stateData != null) {
            // Bundle.getString returns null when the key is absent, so trandno can become null
            // even when a bundle is present.
            trandno = stateData.getString(TRAND_NO);
        }

    }

    // 交易明细详情
    public void statementdetail(String tradeNo) {
        Net.get().statementdetail(tradeNo).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                TransactionDetailBean bean = event.getNetResult();
                getView().refreshView(bean);
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });
    }
}
