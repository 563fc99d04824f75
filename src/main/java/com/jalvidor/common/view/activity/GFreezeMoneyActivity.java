/*
 * Displays wallet money split into usable and frozen parts, both read as doubles from the
 * launching bundle. initView formats each one and shows their sum as the total. Nothing is loaded
 * from the network on this screen.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.R;
import com.jalvidor.common.utils.DisplayMoneyUtil;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * The frozen part of the wallet: the balance free to use ("FREEZE_MONEY_BALANCE"), the frozen sum
 * ("FREEZE_MONEY_FROZEN_BALANCE") and both together, the account's total.
 */
public class GFreezeMoneyActivity extends BaseActivity<GFreezeMoneyActivity, AbstractViewModel<GFreezeMoneyActivity>> {
    private double balance;
    private double frozen;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_gfreeze_money;
    }

    @Override
    public Class<AbstractViewModel<GFreezeMoneyActivity>> getViewModelClass() {
        return null;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        // A missing extra reads as 0.0, so the matching line shows zero.
        balance = extras.getDouble("FREEZE_MONEY_BALANCE");
        frozen = extras.getDouble("FREEZE_MONEY_FROZEN_BALANCE");
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The total shown below is balance plus frozen: 1234.5 usable and 100 frozen give a total
        // of 1334.5. The pattern "#,##0.00" asks for grouped thousands and two decimals.
        setTitle(R.string.sc_freeze_money);
        ((TextView) findViewById(R.id.tv_freeze_frozen)).setText(DisplayMoneyUtil.commaNum(frozen, "#,##0.00"));
        ((TextView) findViewById(R.id.tv_freeze_balance)).setText(DisplayMoneyUtil.commaNum(balance + frozen, "#,##0.00"));
        ((TextView) findViewById(R.id.tv_freeze_usable)).setText(DisplayMoneyUtil.commaNum(balance, "#,##0.00"));
    }
}
