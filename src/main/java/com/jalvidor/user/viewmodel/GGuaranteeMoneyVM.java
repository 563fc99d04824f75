/*
 * Fetches the user's deposit amount for the guarantee-money screen and submits a request to return
 * the deposit. Binding with a view triggers getNetData, whose success passes the deposit to the
 * view. commitDepositBackData only shows a toast on success. Both failure handlers return false.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.view.activity.BaseGuaranteeMoneyActivity;
import com.jalvidor.common.viewmodel.BaseGuaranteeMoneyVM;
import com.jalvidor.user.bean.GuaranteeMoneyBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GGuaranteeMoneyActivity;

public class GGuaranteeMoneyVM extends BaseGuaranteeMoneyVM<BaseGuaranteeMoneyActivity> {

    public void onBindView(@NonNull GGuaranteeMoneyActivity view) {
        super.onBindView(view);
        // The null check guards getNetData, whose success callback dereferences getView().
        if(getView()!=null){
            getNetData();
        }
    }

    @Override
    public void getNetData() {
        Net.get().getGuaranteeMoneyNum().execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent result) {
                GuaranteeMoneyBean guaranteeMoneyBean = result.getNetResult();
                getView().setNetData(guaranteeMoneyBean.getDeposit());
            }

            @Override
            public boolean netRequestFail(ABNetEvent result) {
                return false;
            }
        });
    }

    public void commitDepositBackData() {
        Net.get().depositBack().execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent result) {
                // The toast reads "Deposit returned successfully". The screen stays open, and the
                // deposit figure is not reloaded here.
                ToastUtils.showCustomMessage("退还保证金成功");
            }

            @Override
            public boolean netRequestFail(ABNetEvent result) {
                return false;
            }
        });
    }
}
