package com.jalvidor.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.R;
import com.jalvidor.common.utils.CheckRule;
import com.jalvidor.common.view.widget.GEditLayout;
import com.jalvidor.common.viewmodel.BaseLoginVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * First step of registering (TYPE_SIGN 1, with an optional invite code) or of a forgotten
 * password (TYPE_SIGN 2): the phone is checked by the view model, which then calls goNext.
 */
public abstract class BaseRegistStep1Activity<VM extends BaseLoginVM<BaseRegistStep1Activity>> extends BaseActivity<BaseRegistStep1Activity, VM>
        implements View.OnClickListener {
    public int type = 1;
    protected GEditLayout editTelLayout;
    protected EditText edit_code;

    /** Opens step 2 for the phone that passed the check. */
    public abstract void goNext();

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_regist_step1;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        type = extras.getInt("TYPE_SIGN", 1);
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(type == 2 ? R.string.sa_forget_password : R.string.sa_regist);
        editTelLayout = (GEditLayout) findViewById(R.id.edit_tel_layout);
        edit_code = (EditText) findViewById(R.id.edit_code);
        findViewById(R.id.ll_invite_code).setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String phone = editTelLayout.getText().toString().trim();
        if (CheckRule.checkTelephone(phone)) {
            getViewModel().isreg(phone);
        } else {
            ToastUtils.showCustomMessage(R.string.sa_phone_wrong);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Step 2 answers RESULT_OK once the new password is set: this step is done too.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
