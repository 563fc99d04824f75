/*
 * Plugs GGuaranteeMoneyVM into the shared deposit screen; the base activity gets that class
 * through getViewModelClass.
 */
package com.jalvidor.user.view.activity;

import com.jalvidor.common.view.activity.BaseGuaranteeMoneyActivity;
import com.jalvidor.user.viewmodel.GGuaranteeMoneyVM;

/**
 * The driver's deposit.
 */
public class GGuaranteeMoneyActivity extends BaseGuaranteeMoneyActivity<GGuaranteeMoneyVM> {
    @Override
    public Class<GGuaranteeMoneyVM> getViewModelClass() {
        return GGuaranteeMoneyVM.class;
    }
}
