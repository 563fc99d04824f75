/*
 * Wallet screen logic. When a view binds, it requests the app configuration and the wallet
 * summary. The configuration is stored in the public configBean field, and the summary's balance,
 * total bank figure, deposit, password flag and frozen balance are passed to the view. Both
 * requests are started one after the other without waiting, so configBean stays null until its own
 * response arrives.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.ConfigBean;
import com.jalvidor.common.view.activity.BaseWalletActivity;
import com.jalvidor.common.viewmodel.BaseWalletVM;
import com.jalvidor.user.bean.WalletBean;
import com.jalvidor.user.net.Net;

public class GWalletVM extends BaseWalletVM<BaseWalletActivity> {

    /**
     * Assigned only in getConfig's success callback, so it is null before then and after a failed
     * request.
     */
    public ConfigBean configBean;


    @Override
    public void onBindView (@NonNull BaseWalletActivity view) {
        super.onBindView(view);

        // Both requests need a bound view, because each shows progress on it.
        if (getView() != null) {
            getConfig();

            getWalletNetData();

        }
    }

    @Override
    public void getWalletNetData() {
        Net.get().getMyWalletData().showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {

                WalletBean data = event.getNetResult();

                // The values are passed in the order the view's setter takes them.
                getView().setWalletNetData(data.getBalance(),data.getTotal_bank(),data.getDeposit(),data.getHavepwd(),data.getFrozen_balance());

            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });
    }




    public void getConfig(){
        Net.get().getConfig().showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
               configBean = event.getNetResult();
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });
    }



}
