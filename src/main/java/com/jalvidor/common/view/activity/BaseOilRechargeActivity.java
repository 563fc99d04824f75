/*
 * Recharges an oil card from the wallet. The user types a card number and an amount, and
 * refreshWaletInfo shows the oil balance. The recharge is sent only from onActivityResult, and
 * only when the wallet-password screen's REQUEST_CODE comes back with RESULT_OK. It then needs a
 * card number that is not empty after trimming. The trimmed amount and the password from the
 * WALLET_PWD extra are passed to the view model's recharge.
 */
package com.jalvidor.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.R;
import com.jalvidor.common.viewmodel.BaseOilRechargeVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * Oil card recharge from the wallet: card number and amount; the subclass asks for the wallet
 * password (tvWithdrawNow), whose result sends the recharge.
 */
public abstract class BaseOilRechargeActivity<VM extends BaseOilRechargeVM<BaseOilRechargeActivity>> extends BaseActivity<BaseOilRechargeActivity, VM> {
    /**
     * Protected so that a subclass can use this button to open the password screen.
     */
    protected TextView tvWithdrawNow;
    protected EditText etWithdrawNum;
    private EditText etOilCard;
    private TextView tvOilBalance;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_oil_recharge;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sc_oil_recharge);
        tvWithdrawNow = (TextView) findViewById(R.id.tvWithdrawNow);
        etWithdrawNum = (EditText) findViewById(R.id.etWithdrawNum);
        etOilCard = (EditText) findViewById(R.id.et_oil_card);
        tvOilBalance = (TextView) findViewById(R.id.tv_oil_balance);
    }

    /**
     * The balance string is put into the sc_oil_balance text as it is.
     */
    public void refreshWaletInfo(String oil) {
        tvOilBalance.setText(getString(R.string.sc_oil_balance, oil));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, or a password screen left without RESULT_OK, ends here without a
        // message.
        if (requestCode != BaseInputWalletPwdActivity.REQUEST_CODE || resultCode != RESULT_OK) {
            return;
        }
        String card = etOilCard.getText().toString().trim();
        // The card is checked only after the password has been given, so an empty card wastes the
        // password step and only shows a message.
        if (TextUtils.isEmpty(card)) {
            ToastUtils.showCustomMessage(R.string.sc_oil_card_empty);
        } else {
            getViewModel().recharge(card, etWithdrawNum.getText().toString().trim(),
                    data.getStringExtra(BaseInputWalletPwdActivity.WALLET_PWD));
        }
    }
}
