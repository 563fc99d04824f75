/*
 * Drives the withdrawal screen. Binding the view fetches the user's bank cards and hands the first
 * one to the view. withdraw then submits card, amount, password and rule ids, and closes the
 * screen once the server accepts. Both requests show the view's progress indicator while they run,
 * and the class keeps no state of its own.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.event.ABNET_STATUS;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.CommonList;
import com.jalvidor.common.bean.GMyBankCardEntity;
import com.jalvidor.common.view.activity.BaseWithdrawActivity;
import com.jalvidor.common.viewmodel.BaseWithdrawVM;
import com.jalvidor.user.net.Net;

public class GWithdrawVM extends BaseWithdrawVM<BaseWithdrawActivity> {
    @Override
    public void onBindView(@NonNull BaseWithdrawActivity view) {
        super.onBindView(view);
        // Requested on every bind, so the card shown is refreshed each time a view is attached.
        getBankCarList();
    }

    @Override
    public void getBankCarList() {
        Net.get().getBankCardList(1).showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                CommonList<GMyBankCardEntity> bankCar = event.getNetResult();
                // A null result, a null list and an empty list all get the same toast and leave
                // the view's card unset; a failure with NO_MORE_DATA shows that toast too.
                if (bankCar == null || bankCar.getList() == null || bankCar.getList().size() == 0) {
                    ToastUtils.showCustomMessage("没有银行卡信息，请设置银行卡信息");
                    return;
                }
                // Only the first card is used: with three cards, index 0 is shown and the other
                // two are ignored.
                GMyBankCardEntity bankInfo = bankCar.getList().get(0);
                getView().setBankInfo(bankInfo);
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                if (event.netStatus == ABNET_STATUS.NO_MORE_DATA) {
                    ToastUtils.showCustomMessage("没有银行卡信息，请设置银行卡信息");
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 提现
     */
    @Override
    public void withdraw(String cardId, String money, String pwd, String ruleId) {
        Net.get().withdraw(cardId, money, pwd, ruleId).showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                ToastUtils.showCustomMessage("申请提现成功");

                // The screen closes only on success; on failure it stays open.
                getView().finish();

            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });
    }
}
