/*
 * Changes the login password by sending the old and new values to editpassword. On success it
 * shows the reset_psd_success toast and closes the screen. On failure the listener returns false
 * and the screen stays open.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.view.activity.BaseResetPwdActivity;
import com.jalvidor.common.viewmodel.BaseResetPsdVM;
import com.jalvidor.user.R;
import com.jalvidor.user.net.Net;

public class GResetPwdVM extends BaseResetPsdVM<BaseResetPwdActivity> {

    @Override
    public void onBindView(@NonNull BaseResetPwdActivity view) {
        super.onBindView(view);
    }


    //修改登陆密码
    @Override
    public void resetPsd(String oldPwd,String newPwd) {
        // The passwords are sent exactly as the view passes them. This method checks neither
        // value.
        Net.get().editpassword(oldPwd,newPwd)
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        ToastUtils.showCustomMessage(R.string.reset_psd_success);
                        getView().finish();
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }
}
