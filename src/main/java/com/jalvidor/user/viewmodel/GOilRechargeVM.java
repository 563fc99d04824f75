/*
 * Drives the oil-card recharge screen. Binding fetches the wallet and shows its oil balance, and
 * recharge submits a card number, an amount and a password. Both requests show progress on the
 * activity and return false on failure.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.view.activity.BaseOilRechargeActivity;
import com.jalvidor.common.viewmodel.BaseOilRechargeVM;
import com.jalvidor.user.bean.WalletBean;
import com.jalvidor.user.net.Net;

public class GOilRechargeVM extends BaseOilRechargeVM<BaseOilRechargeActivity> {


    @Override
    public void onBindView(@NonNull BaseOilRechargeActivity view) {
        super.onBindView(view);
        getTotalNum();
    }

    /**
     * Overrides the base version; onBindView calls it once per bind.
     */
    @Override
    public void getTotalNum() {
        Net.get().getMyWalletData().showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent result) {
                        WalletBean walletBean = result.getNetResult();
                        // The oil value is converted to a String by concatenation, so
                        // refreshWaletInfo receives its default text form.
                        getView().refreshWaletInfo(walletBean.getOil() + "");
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent result) {
                        return false;
                    }
                });
    }

    @Override
    public void recharge(String oilCard, String money, String pwd) {
        // Oil card, amount and password are passed through unchecked here. On success a toast
        // is shown and the screen closes.
        Net.get().oilrecharge(oilCard, money, pwd).showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent result) {
                // The toast reads "Recharge successful". The balance is not fetched again before
                // the activity finishes.
                ToastUtils.showCustomMessage("充值成功");
                getView().finish();
            }

            @Override
            public boolean netRequestFail(ABNetEvent result) {
                return false;
            }
        });
    }
}
