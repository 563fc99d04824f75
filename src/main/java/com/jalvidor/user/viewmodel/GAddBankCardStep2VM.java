/*
 * Runs the second step of binding a bank card: requesting an SMS code, then submitting it.
 * sendBindBankSms moves the view's code-button state from 1 (request in progress) to 2 (code
 * sent), or back to 0 one second after a failure. A successful SMS response can also carry a card
 * id, which is handed to the view. commitData then binds the card, shows a toast, posts a bus
 * event and opens the next screen.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.event.ABEvent;
import com.angrybirds2017.baselib.event.ABEventBusManager;
import com.angrybirds2017.baselib.thread.ThreadPoolClient;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.BankInfo;
import com.jalvidor.common.view.activity.BaseAddBankCardStep2Activity;
import com.jalvidor.common.viewmodel.BaseAddBankCardStep2VM;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GAddBankCardStep2Activity;
import com.jalvidor.user.view.activity.GMyBankCardActivity;
import com.jalvidor.user.view.activity.GRechargeActivity;

import java.util.concurrent.TimeUnit;

/**
 * GAddBankCardStep2
 */

public class GAddBankCardStep2VM extends BaseAddBankCardStep2VM<BaseAddBankCardStep2Activity> {

    public void onBindView(@NonNull GAddBankCardStep2Activity view) {
        super.onBindView(view);
    }

    @Override
    public void sendBindBankSms(String name, String cardNumber, String phone) {
        // 1: code request in progress
        getView().setObtainVerCode(1);
        // The state is set to 1 before the call, so the button reflects the request while the
        // network call is pending.
        Net.get()
                .sendBindBankSms(name, cardNumber, phone)
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        // 2: code sent
                        getView().setObtainVerCode(2);
                        BankInfo bankInfo = event.getNetResult();
                        // setCardId runs only when the result is non-null and its card id is
                        // non-empty, so a reply without one leaves the view's card id as it was.
                        if (bankInfo != null && !TextUtils.isEmpty(bankInfo.getCardid()))
                            getView().setCardId(bankInfo.getCardid());
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        // The reset waits 1 second on a pool thread, then runs on the UI thread
                        // because view state may only change there; a screen left meanwhile is
                        // not reset.
                        ThreadPoolClient.getInstance().excuteScheduled(new Runnable() {
                            @Override
                            public void run() {
                                BaseAddBankCardStep2Activity view = getView();
                                if (view == null)
                                    return;
                                view.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 0: back to the default state
                                        if (getView() != null)
                                            getView().setObtainVerCode(0);
                                    }
                                });

                            }
                        }, 1, TimeUnit.SECONDS);
                        // Returns false right after scheduling, so the reset to 0 happens about a
                        // second after this handler returns.
                        return false;
                    }
                });


    }

    @Override
    public void commitData(String smsCode, String cardNumber, String bankName, String cardId) {
        // The view passes in the SMS code and card fields as they are; no check is made on them
        // here.
        Net.get()
                .bindBankCard(smsCode, cardNumber, bankName, cardId)
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        // The toast and the event go out before navigation, so screens listening
                        // on the bus learn of the new card before the next screen opens.
                        ToastUtils.showCustomMessage("银行卡绑定成功");
                        ABEvent abEvent = new ABEvent();
                        // Subscribers on the event bus tell this event apart by what == 14.
                        abEvent.what = 14;
                        ABEventBusManager.instance.post(abEvent);
                        // Type 1 leads to the recharge screen; any other value, for example 0,
                        // leads to the bank card list.
                        if(getView().getType()==1){
                            getView().readyGo(GRechargeActivity.class);
                        }else{
                            getView().readyGo(GMyBankCardActivity.class);
                        }
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }


}
