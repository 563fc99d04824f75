/*
 * Password login form. The phone field starts with the stored "PHONE_NUM" preference and suggests
 * names from BaseLoginVM's history. Login checks the phone and a non-empty password before calling
 * the view model's login. addHistoryUserName saves a name into that history for later suggestions.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.R;
import com.jalvidor.common.utils.CheckRule;
import com.jalvidor.common.viewmodel.BaseLoginVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * Password login: phone (with the names that logged in before) and password.
 */
public abstract class BaseLoginActivity<VM extends BaseLoginVM<BaseLoginActivity>> extends BaseActivity<BaseLoginActivity, VM>
        implements View.OnClickListener {
    private AutoCompleteTextView etPhone;
    private EditText etPassword;

    /** Hook for the screen's entry animation, run at the end of initView. */
    protected abstract void animator();

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_login;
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
        setTitle(R.string.sa_login);
        etPhone = (AutoCompleteTextView) findViewById(R.id.et_login_phone);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        // SPUtils.get defaults to "", so the field starts empty when no phone is stored.
        etPhone.setText((String) SPUtils.get("PHONE_NUM", ""));
        etPhone.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, BaseLoginVM.getHistoryUserNames()));
        // All four views report to this onClick, which acts only on btn_login; a subclass can
        // override onClick to handle the others.
        for (int id : new int[]{R.id.btn_login, R.id.btn_regist, R.id.tv_login_forget_password, R.id.tv_login_verification_code_login}) {
            findViewById(id).setOnClickListener(this);
        }
        // The animation hook runs last, after the views are found and filled.
        animator();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            String phone = etPhone.getText().toString().trim();
            // The password is not trimmed, unlike the phone, so spaces count as characters.
            String password = etPassword.getText().toString();
            // The phone is checked first, so with both fields wrong only the phone toast shows.
            if (!CheckRule.checkTelephone(phone)) {
                ToastUtils.showCustomMessage(R.string.sa_phone_wrong);
            } else if (TextUtils.isEmpty(password)) {
                ToastUtils.showCustomMessage(R.string.sa_password_empty);
            } else {
                getViewModel().login(phone, password);
            }
        }
    }

    public void addHistoryUserName(String name) {
        BaseLoginVM.saveHistoryUserName(name);
    }
}
