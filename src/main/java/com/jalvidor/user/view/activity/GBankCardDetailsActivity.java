package com.jalvidor.user.view.activity;

import com.jalvidor.common.view.activity.BaseBankCardDetailsActivity;
import com.jalvidor.user.viewmodel.GBankCardDetailsVM;

/**
 * One bank card of the driver, opened from the card list.
 */
public class GBankCardDetailsActivity extends BaseBankCardDetailsActivity<GBankCardDetailsVM> {
    @Override
    public Class<GBankCardDetailsVM> getViewModelClass() {
        return GBankCardDetailsVM.class;
    }
}
