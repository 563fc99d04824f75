/*
 * Asks for a six-character wallet password before a payment. The amount and description are read
 * from the extras and shown. Confirm returns RESULT_OK with the password and finishes;
 * REQUEST_CODE is the code the caller starts this screen with.
 */
package com.jalvidor.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.R;
import com.jalvidor.common.viewmodel.BaseInputWalletPwdVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * The wallet password before a payment: shows what is paid ("TAG_IMPUT_DISCRIPT") and how much
 * ("TAG_IMPUT_WALLET"), and hands the password back under WALLET_PWD to the screen that started it
 * with REQUEST_CODE.
 */
public abstract class BaseInputWalletPwdActivity<VM extends BaseInputWalletPwdVM<BaseInputWalletPwdActivity>> extends BaseActivity<BaseInputWalletPwdActivity, VM> {
    public static final int REQUEST_CODE = 666;
    /**
     * The result key has the same string as the incoming amount extra; the incoming value is the
     * amount and the outgoing value is the password.
     */
    public static final String WALLET_PWD = "TAG_IMPUT_WALLET";
    private String amount;
    private String discript;
    private EditText etPwd;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_input_wallet_pwd;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        amount = extras.getString("TAG_IMPUT_WALLET");
        discript = extras.getString("TAG_IMPUT_DISCRIPT");
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sc_input_wallet_pwd);
        ((TextView) findViewById(R.id.tv_pay_discript)).setText(discript);
        ((TextView) findViewById(R.id.tv_pay_amount)).setText(getString(R.string.sc_money, amount));
        etPwd = (EditText) findViewById(R.id.et_pay_pwd);
        findViewById(R.id.tv_pay_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = etPwd.getText().toString();
                // Only the length is checked and nothing is trimmed, so spaces count. For example,
                // "12345" is rejected and "123456" is accepted.
                if (pwd.length() != 6) {
                    ToastUtils.showCustomMessage(R.string.sc_wallet_pwd_rule);
                    return;
                }
                // Only a valid password sets RESULT_OK; leaving with back gives the caller the
                // default RESULT_CANCELED.
                setResult(RESULT_OK, new Intent().putExtra(WALLET_PWD, pwd));
                finish();
            }
        });
    }
}
