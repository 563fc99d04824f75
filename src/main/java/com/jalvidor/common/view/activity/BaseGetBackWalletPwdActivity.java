/*
 * Recovers the wallet password from an SMS code and an ID card number. The get-code label asks the
 * view model to send the SMS. The view model drives the label back through setObtainVerCode, which
 * hands the state to a CodeTimer. Next checks both fields; when they pass, it opens
 * getSetPwdActivity with them under BaseSetWalletPwdActivity's keys and closes this screen.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.R;
import com.jalvidor.common.viewmodel.BaseGetBackWalletPwdVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * Getting the wallet password back: the code sent to the account's phone and the ID card number
 * go on to the app's set-password screen, which sets the new one with them.
 */
public abstract class BaseGetBackWalletPwdActivity<VM extends BaseGetBackWalletPwdVM<BaseGetBackWalletPwdActivity>> extends BaseActivity<BaseGetBackWalletPwdActivity, VM> {
    /**
     * Built in initView around the get-code label and cancelled in onDestroy.
     */
    private CodeTimer codeTimer;
    private EditText etCode;
    private EditText etIdCard;

    /** The app's set-password screen (a BaseSetWalletPwdActivity). */
    protected abstract Class<?> getSetPwdActivity();

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_get_back_wallet_pwd;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        // Returning null gives this screen no loading or error status view.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sc_get_back_wallet_pwd);
        etCode = (EditText) findViewById(R.id.et_get_back_code);
        etIdCard = (EditText) findViewById(R.id.et_get_back_id_card);
        TextView tvGetCode = (TextView) findViewById(R.id.tv_get_back_get_code);
        codeTimer = new CodeTimer(tvGetCode);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewModel().sendForgotPwdSms();
            }
        });
        findViewById(R.id.tv_get_back_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private void next() {
        // Both fields are trimmed. The code is only checked for being empty, while the ID card
        // number goes to the view model's getTextstep2Ok.
        String code = etCode.getText().toString().trim();
        String idCard = etIdCard.getText().toString().trim();
        // The checks run in order and only the first failure is shown; with both fields wrong,
        // only the empty-code toast appears.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showCustomMessage(R.string.sc_code_empty);
        } else if (!getViewModel().getTextstep2Ok(idCard)) {
            ToastUtils.showCustomMessage(R.string.sc_id_card_wrong);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString(BaseSetWalletPwdActivity.SMS_CODE, code);
            bundle.putString(BaseSetWalletPwdActivity.ID_CARD, idCard);
            readyGo(getSetPwdActivity(), bundle);
            // Finishing here means pressing back on the set-password screen does not return to
            // this form.
            finish();
        }
    }

    /** 0: may ask for a code, 1: asking, 2: sent (counts down). */
    public void setObtainVerCode(int state) {
        codeTimer.setType(state);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        codeTimer.cancel();
    }
}
