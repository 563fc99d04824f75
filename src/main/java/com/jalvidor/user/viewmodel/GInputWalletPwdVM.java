/*
 * Reuses BaseInputWalletPwdVM for BaseInputWalletPwdActivity; the onBindView override only calls
 * the base version, so all behaviour is inherited.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.jalvidor.common.view.activity.BaseInputWalletPwdActivity;
import com.jalvidor.common.viewmodel.BaseInputWalletPwdVM;

public class GInputWalletPwdVM extends BaseInputWalletPwdVM<BaseInputWalletPwdActivity> {

    @Override
    public void onBindView(@NonNull BaseInputWalletPwdActivity view) {
        super.onBindView(view);
    }
}
