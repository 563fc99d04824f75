/*
 * Changes the wallet password from three text fields: the old password, the new one and the new
 * one again. The submit button checks two things. Both the old and new passwords must be exactly 6
 * characters long, and the new one must equal the repeat. Only then are the old and new passwords
 * passed to the view model's commitData. The forgot link opens the screen the subclass names and
 * closes this one.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.R;
import com.jalvidor.common.viewmodel.BaseModifyWalletPwdVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * Changes the wallet password: the old one, the new one twice; "forgot" opens the app's screen for
 * getting it back.
 */
public abstract class BaseModifyWalletPwdActivity<VM extends BaseModifyWalletPwdVM<BaseModifyWalletPwdActivity>> extends BaseActivity<BaseModifyWalletPwdActivity, VM> {
    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etNewPwdAgain;

    /** The app's screen for getting the wallet password back. */
    protected abstract Class<?> getBackPwdActivity();

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_modify_wallet_pwd;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sc_modify_wallet_pwd);
        etOldPwd = (EditText) findViewById(R.id.et_old_wallet_pwd);
        etNewPwd = (EditText) findViewById(R.id.et_new_wallet_pwd);
        etNewPwdAgain = (EditText) findViewById(R.id.et_new_wallet_pwd_again);
        findViewById(R.id.tv_forget_wallet_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readyGo(getBackPwdActivity());
                // This screen closes once the other one opens, so going back from it does not
                // return here.
                finish();
            }
        });
        findViewById(R.id.tv_modify_wallet_pwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPwd = etOldPwd.getText().toString();
                String newPwd = etNewPwd.getText().toString();
                // For example, an old password "123456" with a new one "12345" shows the rule
                // message. The repeat field is compared only after both lengths are 6.
                if (oldPwd.length() != 6 || newPwd.length() != 6) {
                    ToastUtils.showCustomMessage(R.string.sc_wallet_pwd_rule);
                } else if (!newPwd.equals(etNewPwdAgain.getText().toString())) {
                    ToastUtils.showCustomMessage(R.string.sc_pwd_differ);
                } else {
                    // Only the old and new passwords are sent; the repeat served just for the
                    // check.
                    getViewModel().commitData(oldPwd, newPwd);
                }
            }
        });
    }
}
