/*
 * Chooses between set and reset by whether the SMS_CODE extra is present. Without it, the title
 * reads set and setOriginalPwd gets the password. With it, the title reads reset and resetPwd gets
 * the code, the id card and the password. Either way the password must be exactly six characters
 * and match the repeat.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.R;
import com.jalvidor.common.viewmodel.BaseSetWalletPwdVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * The wallet password, twice: the first one, or with SMS_CODE and ID_CARD (from getting the
 * password back) a new one.
 */
public abstract class BaseSetWalletPwdActivity<VM extends BaseSetWalletPwdVM<BaseSetWalletPwdActivity>> extends BaseActivity<BaseSetWalletPwdActivity, VM> {
    public static final String SMS_CODE = "SMS_CODE";
    public static final String ID_CARD = "ID_CARD";
    private String smsCode;
    private String idCard;
    private EditText etPwd;
    private EditText etPwdAgain;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_set_wallet_pwd;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        // getString gives null when the key is absent, and that null is what selects the
        // first-time mode in initView and in the click handler.
        smsCode = extras.getString(SMS_CODE);
        // Read independently of the code, so it may be null even in reset mode and is passed on as
        // it is.
        idCard = extras.getString(ID_CARD);
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(smsCode == null ? R.string.sc_set_wallet_pwd : R.string.sc_reset_wallet_pwd);
        etPwd = (EditText) findViewById(R.id.et_wallet_pwd);
        etPwdAgain = (EditText) findViewById(R.id.et_wallet_pwd_again);
        findViewById(R.id.tv_wallet_pwd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = etPwd.getText().toString();
                // Exactly six characters, untrimmed; the length is checked before the repeat is
                // compared.
                if (pwd.length() != 6) {
                    ToastUtils.showCustomMessage(R.string.sc_wallet_pwd_rule);
                } else if (!pwd.equals(etPwdAgain.getText().toString())) {
                    ToastUtils.showCustomMessage(R.string.sc_pwd_differ);
                } else if (smsCode == null) {
                    getViewModel().setOriginalPwd(pwd);
                } else {
                    getViewModel().resetPwd(smsCode, idCard, pwd);
                }
            }
        });
    }
}
