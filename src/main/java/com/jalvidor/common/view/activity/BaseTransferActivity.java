package com.jalvidor.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvidor.common.R;
import com.jalvidor.common.viewmodel.BaseTransferVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * Transfer to another account by its phone: the subclass checks the input into transferPhone and
 * transferMoney and asks for the wallet password, whose result sends the transfer.
 */
public abstract class BaseTransferActivity<VM extends BaseTransferVM<BaseTransferActivity>> extends BaseActivity<BaseTransferActivity, VM> {
    protected TextView tvTransfer;
    protected EditText etTransferPhone;
    protected EditText etTransferMoney;
    protected String transferPhone;
    protected String transferMoney;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_transfer;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTransfer = (TextView) findViewById(R.id.tv_transfer);
        etTransferPhone = (EditText) findViewById(R.id.et_transfer_phone);
        etTransferMoney = (EditText) findViewById(R.id.et_transfer_money);
    }

    /** What the password screen shows and the statement keeps, e.g. "转账给13800000000". */
    protected String getTransferDiscript() {
        return getString(R.string.sc_transfer_discript, transferPhone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BaseInputWalletPwdActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            getViewModel().transfer(transferPhone, transferMoney.trim(),
                    data.getStringExtra(BaseInputWalletPwdActivity.WALLET_PWD), getTransferDiscript());
        }
    }
}
