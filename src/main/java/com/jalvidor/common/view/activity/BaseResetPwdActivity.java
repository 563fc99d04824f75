/*
 * Checks the three fields in order and calls resetPsd only when all pass; each failure shows one
 * toast and stops there. The old password need only be non-empty. The new one must have 6 to 16
 * characters and equal the repeat.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.R;
import com.jalvidor.common.viewmodel.BaseResetPsdVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * Old password, new password twice; the checked pair goes to the view model.
 */
public abstract class BaseResetPwdActivity<VM extends BaseResetPsdVM<BaseResetPwdActivity>> extends BaseActivity<BaseResetPwdActivity, VM> {
    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etNewPwdAgain;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_reset_pwd;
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
        setTitle(R.string.sa_modify_password);
        etOldPwd = (EditText) findViewById(R.id.et_old_pwd);
        etNewPwd = (EditText) findViewById(R.id.et_new_pwd);
        etNewPwdAgain = (EditText) findViewById(R.id.et_new_pwd_again);
        findViewById(R.id.btn_reset_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Passwords are not trimmed, so leading or trailing spaces are kept and counted in the
        // length.
        String oldPwd = etOldPwd.getText().toString();
        String newPwd = etNewPwd.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtils.showCustomMessage(R.string.sa_old_password_empty);
        } else if (newPwd.length() < 6 || newPwd.length() > 16) {
            ToastUtils.showCustomMessage(R.string.sa_password_rule);
        } else if (!newPwd.equals(etNewPwdAgain.getText().toString())) {
            ToastUtils.showCustomMessage(R.string.sa_password_differ);
        } else {
            // Only the old and new values are passed; the repeat was used just for the check
            // above.
            getViewModel().resetPsd(oldPwd, newPwd);
        }
    }
}
