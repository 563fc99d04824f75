/*
 * Sends a wallet transfer to a phone number as one request and closes the screen once it succeeds;
 * a failed request leaves the screen open.
 */
package com.jalvidor.common.viewmodel;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.view.activity.BaseTransferActivity;

/**
 * Transfer from the wallet to another account; clientType names the paying app.
 */
public abstract class BaseTransferVM<T extends BaseTransferActivity> extends AbstractViewModel<T> {
    /**
     * Passed first to the transfer request; nothing in this class assigns it, so it is 0 unless a
     * subclass sets it.
     */
    protected int clientType;

    public void transfer(String phone, String money, String pwd, String desc) {
        NetCommon.get().transfer(clientType, phone, money, pwd, desc).showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                ToastUtils.showCustomMessage("转账成功");
                getView().finish();
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                // Failure neither toasts nor finishes, so the user stays on the filled form.
                return false;
            }
        });
    }
}
