/*
 * Starts a wallet payment by fetching the wallet over the network and sending the user to one of
 * three screens. It goes to set a password when none exists, to enter the password when the
 * balance covers the amount, and to recharge otherwise. gotoPay stores the amount and description
 * in fields that the asynchronous callback reads later. It throttles calls through a static
 * timestamp shared by all instances. gotoInputPwd is a static path that skips the balance check.
 */
package com.jalvidor.user.utils;

import android.os.Bundle;

import com.angrybirds2017.baselib.mvvm.base.BaseLibActivity;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.user.bean.WalletBean;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GInputWalletPwdActivity;
import com.jalvidor.user.view.activity.GRechargeActivity;
import com.jalvidor.user.view.activity.GSetWalletPwdActivity;

public class PayUtil {
    /**
     * Time of the last gotoPay call in milliseconds, shared by every instance; 0 means no call has
     * happened yet.
     */
    public static long timelast = 0;
    String description;
    float amount;
    BaseLibActivity activity;

    public PayUtil(BaseLibActivity activity) {
        this.activity = activity;
    }

    public void onDestroy() {

    }

    public synchronized void gotoPay(float amount, String description) {
        long currentTimeMillis = System.currentTimeMillis();
        // The window restarts on every call, accepted or not: calls at t, t+1500 and t+3000 ms let
        // only the first through, because each gap is at most 2000 ms from the call before it.
        if (timelast == 0 || currentTimeMillis - timelast > 2000) {
            this.description = description;
            this.amount = amount;
            checkWalletAndPay();
        }
        timelast = currentTimeMillis;
    }

    private static void openInputPwd(BaseLibActivity activity, String amount, String discription) {
        Bundle bundle = new Bundle();
        bundle.putString("TAG_IMPUT_WALLET", "" + amount);
        bundle.putString("TAG_IMPUT_DISCRIPT", discription);
        // The password screen returns its result to the activity under its REQUEST_CODE.
        activity.readyGoForResult(GInputWalletPwdActivity.class, GInputWalletPwdActivity.REQUEST_CODE, bundle);
    }

    public static void gotoInputPwd(BaseLibActivity activity, String amount, String discription) {
        Net.get()
                .getMyWalletData()
                .showProgress(activity)
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent netEvent) {
                        WalletBean walletBean = netEvent.getNetResult();
                        // A havepwd of 0 means no wallet password is set, so the user is sent to
                        // create one instead of paying.
                        if (walletBean.getHavepwd() == 0) {
                            activity.readyGo(GSetWalletPwdActivity.class);
                        } else {
                            openInputPwd(activity, "" + amount, discription);
                        }
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent netEvent) {
                        return false;
                    }
                });

    }

    /**
     * amount and description are read from the fields when the response arrives, not when the
     * request is made.
     */
    private void checkWalletAndPay() {
        Net.get()
                .getMyWalletData()
                .showProgress(activity)
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent netEvent) {
                        WalletBean walletBean = netEvent.getNetResult();
                        if (walletBean.getHavepwd() == 0) {
                            activity.readyGo(GSetWalletPwdActivity.class);
                        } else if (walletBean.getBalance() >= amount) {
                            openInputPwd(activity, "" + amount, description);
                        } else if (walletBean.getBalance() < amount) {
                            activity.readyGo(GRechargeActivity.class);
                        }
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent netEvent) {
                        return false;
                    }
                });
    }
}
