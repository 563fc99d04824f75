/*
 * Unbinds a bank card. The base class step runs first, then the card id and password are sent to
 * the server. On success it shows a toast, posts an ABEvent with what set to 14 through
 * ABEventBusManager and closes the screen; on failure it only shows a toast.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.event.ABEvent;
import com.angrybirds2017.baselib.event.ABEventBusManager;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.view.activity.BaseBankCardDetailsActivity;
import com.jalvidor.common.viewmodel.BaseBankCardDetailsVM;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GBankCardDetailsActivity;

public class GBankCardDetailsVM extends BaseBankCardDetailsVM<BaseBankCardDetailsActivity> {
    /**
     * Overload taking the concrete activity type; it only delegates to the base binding.
     */
    public void onBindView(@NonNull GBankCardDetailsActivity view) {
        super.onBindView(view);

    }

    @Override
    public void unbindbank(String cardId, String pwd) {
        // The base implementation returns before this request is built and sent.
        super.unbindbank(cardId, pwd);
        Net.get().unbindBankCard(cardId, pwd)
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        ToastUtils.showCustomMessage("解绑成功");
                        ABEvent abEvent = new ABEvent();
                        // Bus listeners recognise this unbind result by the what value 14.
                        abEvent.what = 14;
                        ABEventBusManager.instance.post(abEvent);
                        // The view may already be unbound when the response arrives.
                        if (getView() != null) {
                            getView().finish();
                        }
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        ToastUtils.showCustomMessage("解绑失败");
                        return false;
                    }
                });
    }
}
