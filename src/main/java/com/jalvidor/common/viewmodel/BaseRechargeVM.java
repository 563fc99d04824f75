package com.jalvidor.common.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.NetRequest;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.view.activity.BaseRechargeActivity;

/**
 * Recharge: the user view model lists the cards (mybank), loads the config and opens the add-card
 * flow (request); the recharge itself goes through the chosen channel.
 */
public abstract class BaseRechargeVM<T extends BaseRechargeActivity> extends AbstractViewModel<T> {
    public static final int PAY_ALIPAY = 1;
    public static final int PAY_WECHAT = 2;
    public static final int PAY_CARD = 3;

    public abstract void mybank();

    public abstract void request();

    public abstract void getConfig();

    @Override
    public void onBindView(@NonNull T view) {
        super.onBindView(view);
        // The pay-type wheel is built from the card list.
        mybank();
    }

    /** payMode PAY_ALIPAY, PAY_WECHAT or PAY_CARD (cardId names the card then). */
    public void recharge(int payMode, String pwd, String money, String cardId) {
        NetRequest request;
        if (payMode == PAY_CARD) {
            request = NetCommon.get().rechargeUnionPay(pwd, money, Integer.parseInt(cardId));
        } else if (payMode == PAY_WECHAT) {
            request = NetCommon.get().rechargeWxpay(pwd, money);
        } else {
            request = NetCommon.get().rechargeAlipay(pwd, money);
        }
        request.showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                ToastUtils.showCustomMessage("充值成功");
                getView().finish();
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });
    }
}
