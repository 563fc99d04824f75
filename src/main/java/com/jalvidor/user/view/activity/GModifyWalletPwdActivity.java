/*
 * Plugs GModityWalletPwdVM into the shared change-password screen and names
 * GGetBackWalletPwdActivity as its get-back screen. That screen in turn names
 * GSetWalletPwdActivity, which chains the forgotten-password path.
 */
package com.jalvidor.user.view.activity;

import com.jalvidor.common.view.activity.BaseModifyWalletPwdActivity;
import com.jalvidor.user.viewmodel.GModityWalletPwdVM;

/**
 * Changes the wallet password.
 */
public class GModifyWalletPwdActivity extends BaseModifyWalletPwdActivity<GModityWalletPwdVM> {
    @Override
    public Class<GModityWalletPwdVM> getViewModelClass() {
        return GModityWalletPwdVM.class;
    }

    @Override
    protected Class<?> getBackPwdActivity() {
        return GGetBackWalletPwdActivity.class;
    }
}
