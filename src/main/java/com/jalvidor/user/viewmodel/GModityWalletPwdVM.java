/*
 * Sends the old and new wallet passwords to modifyWalletPwd. On success it shows a toast and
 * closes the activity; on failure it only returns false.
 */
package com.jalvidor.user.viewmodel;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.view.activity.BaseModifyWalletPwdActivity;
import com.jalvidor.common.viewmodel.BaseModifyWalletPwdVM;
import com.jalvidor.user.net.Net;

public class GModityWalletPwdVM extends BaseModifyWalletPwdVM <BaseModifyWalletPwdActivity>{


    /**
     * Both strings are passed on exactly as given, with no checks here.
     */
    public void commitData(String oldPwd, String newPwd) {
        Net.get().modifyWalletPwd(oldPwd,newPwd).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent result) {
                // The toast reads "Password changed successfully".
                ToastUtils.showCustomMessage("密码修改成功");
                getView().finish();
            }

            @Override
            public boolean netRequestFail(ABNetEvent result) {
                return false;
            }
        });
    }
}
