/*
 * Shows the deposit and, after a yes/no confirmation, asks the view model to return it. setNetData
 * is how the amount reaches the screen, formatted through sc_money.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.jalvidor.common.R;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.common.viewmodel.BaseGuaranteeMoneyVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * The deposit paid, and asking for it back after a confirmation.
 */
public abstract class BaseGuaranteeMoneyActivity<VM extends BaseGuaranteeMoneyVM<BaseGuaranteeMoneyActivity>> extends BaseActivity<BaseGuaranteeMoneyActivity, VM> {
    private TextView tvDeposit;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_guarantee_money;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        // Returning null gives this screen no loading or error status view.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sc_guarantee_money);
        tvDeposit = (TextView) findViewById(R.id.tv_guarantee_money);
        findViewById(R.id.tv_deposit_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first listener only closes the dialog; the second closes it and then calls
                // commitDepositBackData.
                final NormalDialog dialog = DialogUtils.showDoubleNoTitleDialog(activity, getString(R.string.sc_deposit_back_confirm));
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        getViewModel().commitDepositBackData();
                    }
                });
                dialog.show();
            }
        });
    }

    public void setNetData(int deposit) {
        // The whole-number deposit is turned into a string for the sc_money format.
        tvDeposit.setText(getString(R.string.sc_money, String.valueOf(deposit)));
    }
}
