/*
 * Binds the shared wallet-password input screen to GInputWalletPwdVM, the class returned to the
 * base activity by getViewModelClass.
 */
package com.jalvidor.user.view.activity;

import com.jalvidor.common.view.activity.BaseInputWalletPwdActivity;
import com.jalvidor.user.viewmodel.GInputWalletPwdVM;

/**
 * The wallet password before a payment (PayUtil).
 */
public class GInputWalletPwdActivity extends BaseInputWalletPwdActivity<GInputWalletPwdVM> {
    @Override
    public Class<GInputWalletPwdVM> getViewModelClass() {
        return GInputWalletPwdVM.class;
    }
}
