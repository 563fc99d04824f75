/*
 * Sets or resets the wallet payment password. setOriginalPwd sends the first password and closes
 * the screen on success. resetPwd sends the SMS code, ID card number and new password, and on
 * success opens GWalletActivity. Neither request shows a progress indicator, and both failure
 * listeners return false.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.view.activity.BaseSetWalletPwdActivity;
import com.jalvidor.common.viewmodel.BaseSetWalletPwdVM;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GWalletActivity;

public class GSetWalletPswVM extends BaseSetWalletPwdVM<BaseSetWalletPwdActivity> {
    @Override
    public void onBindView(@NonNull BaseSetWalletPwdActivity view) {
        super.onBindView(view);
    }

    //设置初始密码
    public void setOriginalPwd(String pwd) {
        Net.get().setOriginalPwd(pwd)
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        ToastUtils.showCustomMessage("初始钱包密码设置成功");
                        // Finishing returns the user to the screen that opened this one once the
                        // first password is stored.
                        getView().finish();
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }

    //重设密码
    @Override
    public void resetPwd(String smsCode, String idCard, String pwd) {
        // A reset needs the SMS code, the ID card number and the new password together.
        Net.get().resetPwd(smsCode,idCard,pwd)
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        ToastUtils.showCustomMessage("重设钱包密码成功");
                        // This screen is not finished after readyGo, so it stays on the back stack
                        // beneath the wallet screen.
                        getView().readyGo(GWalletActivity.class);
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }


}
