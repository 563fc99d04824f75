/*
 * Logs in with an SMS code. Get-code checks the phone, sets the timer label to its asking state
 * and asks the view model to send the code. The view model reports back through setVerifyBtnType
 * and setIsObtainCode. Login needs a valid phone, a successfully requested code and a non-empty
 * code. It then calls the same login method the password screen calls, with the code in the
 * password's place.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.R;
import com.jalvidor.common.utils.CheckRule;
import com.jalvidor.common.viewmodel.BaseLoginVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * Login with an SMS code: the view model sends the code and logs in with it.
 */
public abstract class BaseLoginMsgActivity<VM extends BaseLoginVM<BaseLoginMsgActivity>> extends BaseActivity<BaseLoginMsgActivity, VM>
        implements View.OnClickListener {
    private AutoCompleteTextView etPhone;
    private EditText etCode;
    private CodeTimer codeTimer;
    /**
     * Stays false until setIsObtainCode(true), and blocks login until then.
     */
    private boolean isObtainCode;

    /**
     * Hook for the entry animation, run at the end of initView.
     */
    protected abstract void animator();

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_login_msg;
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
        setTitle(R.string.sa_login_msg);
        etPhone = (AutoCompleteTextView) findViewById(R.id.et_login_phone);
        etCode = (EditText) findViewById(R.id.et_login_code);
        etPhone.setText((String) SPUtils.get("PHONE_NUM", ""));
        etPhone.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, BaseLoginVM.getHistoryUserNames()));
        codeTimer = new CodeTimer((TextView) findViewById(R.id.tv_get_code));
        for (int id : new int[]{R.id.btn_login, R.id.btn_regist, R.id.tv_login_password_login, R.id.tv_get_code}) {
            findViewById(id).setOnClickListener(this);
        }
        animator();
    }

    @Override
    public void onClick(View v) {
        // The phone is read on every click because both branches check it.
        String phone = etPhone.getText().toString().trim();
        if (v.getId() == R.id.tv_get_code) {
            if (CheckRule.checkTelephone(phone)) {
                // The label goes to state 1 before the request so it changes at once.
                setVerifyBtnType(1);
                getViewModel().obtainVerificationCode(phone);
            } else {
                ToastUtils.showCustomMessage(R.string.sa_phone_wrong);
            }
        } else if (v.getId() == R.id.btn_login) {
            String code = etCode.getText().toString().trim();
            if (!CheckRule.checkTelephone(phone)) {
                ToastUtils.showCustomMessage(R.string.sa_phone_wrong);
            } else if (!isObtainCode) {
                ToastUtils.showCustomMessage(R.string.sa_code_first);
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.showCustomMessage(R.string.sa_code_empty);
            } else {
                getViewModel().login(phone, code);
            }
        }
    }

    /** 0: ready to ask for a code, 1: asking, 2: sent (counts down). */
    public void setVerifyBtnType(int type) {
        codeTimer.setType(type);
    }

    public void setIsObtainCode(boolean obtained) {
        isObtainCode = obtained;
    }

    public void addHistoryUserName(String name) {
        BaseLoginVM.saveHistoryUserName(name);
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before super.onDestroy so its countdown stops with the screen.
        codeTimer.cancel();
        super.onDestroy();
    }
}
