/*
 * Runs the first step of adding a bank card. Binding the view fetches the user's own info and
 * fills in the real-name field from it. commitData binds a card with the given SMS code, card
 * number, bank name and card id, then opens the bank card list. Unlike the second-step view model,
 * it posts no bus event and does not branch on the view's type.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.view.activity.BaseAddBankCardStep1Activity;
import com.jalvidor.common.viewmodel.BaseAddBankCardStep1VM;
import com.jalvidor.user.bean.MineInfoBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GMyBankCardActivity;

/**
 * GAddBankCard
 */

public class GAddBankCardVM extends BaseAddBankCardStep1VM<BaseAddBankCardStep1Activity> {
    @Override
    public void onBindView(@NonNull BaseAddBankCardStep1Activity view) {
        super.onBindView(view);
        obtainUserInfo();
    }

    /**
     * Runs without a progress indicator; on failure the real-name field is left as the view had
     * it.
     */
    public void obtainUserInfo() {
        Net.get()
                .myInfo()
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        MineInfoBean mineInfoBean = event.getNetResult();
                        getView().setRealName(mineInfoBean.getRealname());
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }

    /**
     * Shows a progress indicator while binding; a failure returns false and leaves the user on
     * this screen.
     */
    public void commitData(String smsCode, String cardNumber, String bankName, String cardId) {
        Net.get()
                .bindBankCard(smsCode, cardNumber, bankName, cardId)
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        ToastUtils.showCustomMessage("银行卡绑定成功");
                        getView().readyGo(GMyBankCardActivity.class);
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }
}
