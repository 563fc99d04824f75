package com.jalvidor.user.view.activity;

import com.jalvidor.common.view.activity.BaseSetWalletPwdActivity;
import com.jalvidor.user.viewmodel.GSetWalletPswVM;

/**
 * Sets the wallet password, first or after getting it back.
 */
public class GSetWalletPwdActivity extends BaseSetWalletPwdActivity<GSetWalletPswVM> {
    @Override
    public Class<GSetWalletPswVM> getViewModelClass() {
        return GSetWalletPswVM.class;
    }
}
