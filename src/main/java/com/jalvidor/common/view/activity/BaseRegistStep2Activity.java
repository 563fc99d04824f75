/*
 * Takes the flow type, phone and invite code from the extras and shows the phone. One onClick
 * serves both buttons. The get-code button asks the view model for a forgot-password or a register
 * code, chosen by type, and the view model reports progress back through setObtainVerCode, which
 * drives CodeTimer. Submit checks the code, the password length and the repeat, then calls
 * setPassword or regist. The timer is cancelled in onDestroy.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.R;
import com.jalvidor.common.viewmodel.BaseLoginVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * Second step: SMS code and password, then register (TYPE_SIGN 1) or set the new password
 * (TYPE_SIGN 2) for PHONE_NUM.
 */
public abstract class BaseRegistStep2Activity<VM extends BaseLoginVM<BaseRegistStep2Activity>> extends BaseActivity<BaseRegistStep2Activity, VM>
        implements View.OnClickListener {
    private int type = 1;
    private String phone;
    private String inviteCode;
    private EditText etCode;
    private EditText etPassword;
    private EditText etPasswordAgain;
    private CodeTimer codeTimer;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_regist_step2;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        type = extras.getInt("TYPE_SIGN", 1);
        // Both default to "", so missing extras reach the view model as empty strings, not null.
        inviteCode = extras.getString("TYPE_CODE", "");
        phone = extras.getString("PHONE_NUM", "");
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((TextView) findViewById(R.id.tv_reg_phone)).setText(phone);
        etCode = (EditText) findViewById(R.id.et_reg_code);
        etPassword = (EditText) findViewById(R.id.et_reg_pwd);
        etPasswordAgain = (EditText) findViewById(R.id.et_reg_pwd_again);
        // The timer wraps the same view that receives the get-code click below.
        codeTimer = new CodeTimer((TextView) findViewById(R.id.tv_get_code));
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.btn_reg_submit).setOnClickListener(this);
    }

    /** Title and button follow the flow: register or set a new password. */
    public void initByType() {
        setTitle(type == 2 ? R.string.sa_set_new_password : R.string.sa_regist);
        ((Button) findViewById(R.id.btn_reg_submit)).setText(type == 2 ? R.string.sa_confirm : R.string.sa_regist);
    }

    /** 0: ready to ask for a code, 1: asking, 2: sent (counts down). */
    public void setObtainVerCode(int state) {
        codeTimer.setType(state);
    }

    @Override
    public void onClick(View v) {
        // The get-code branch returns early, so the form checks below run only for the submit
        // button.
        if (v.getId() == R.id.tv_get_code) {
            if (type == 2) getViewModel().getForgetVeCode(phone);
            else getViewModel().getRegVeCode(phone);
            return;
        }
        String code = etCode.getText().toString().trim();
        String pwd = etPassword.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showCustomMessage(R.string.sa_code_empty);
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            ToastUtils.showCustomMessage(R.string.sa_password_rule);
        } else if (!pwd.equals(etPasswordAgain.getText().toString())) {
            ToastUtils.showCustomMessage(R.string.sa_password_differ);
        } else if (type == 2) {
            getViewModel().setPassword(phone, code, pwd);
        } else {
            getViewModel().regist(phone, code, pwd, inviteCode);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelled before super so the countdown stops while the activity is still being torn
        // down.
        codeTimer.cancel();
        super.onDestroy();
    }
}
