/*
 * Plugs GetBackWalletPwdVM into the shared get-back-password screen. It names
 * GSetWalletPwdActivity as the set-password screen the base class asks for through
 * getSetPwdActivity.
 */
package com.jalvidor.user.view.activity;

import com.jalvidor.common.view.activity.BaseGetBackWalletPwdActivity;
import com.jalvidor.user.viewmodel.GetBackWalletPwdVM;

/**
 * Gets the wallet password back, then sets a new one.
 */
public class GGetBackWalletPwdActivity extends BaseGetBackWalletPwdActivity<GetBackWalletPwdVM> {
    @Override
    public Class<GetBackWalletPwdVM> getViewModelClass() {
        return GetBackWalletPwdVM.class;
    }

    @Override
    protected Class<?> getSetPwdActivity() {
        return GSetWalletPwdActivity.class;
    }
}
