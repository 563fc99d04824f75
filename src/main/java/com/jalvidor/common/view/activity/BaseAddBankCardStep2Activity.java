/*
 * Collects the bank name, the phone and an SMS code for the card whose number and holder name are
 * held in bankCardNum and bankPersonName, and passes them to the view model in two stages. A tap
 * on the get-code text first checks the phone with CheckRule and then asks the view model to send
 * a code. The view model answers through setObtainVerCode, which sets the state of the CodeTimer
 * on that text, and through setCardId, which stores the id that binding needs. The bind button
 * runs bind, which commits nothing until a card id has been stored.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.R;
import com.jalvidor.common.utils.CheckRule;
import com.jalvidor.common.viewmodel.BaseAddBankCardStep2VM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * Adding a card, step 2: the card (BANKNUM, BANKPERSONNAME from step 1), its bank and phone; the
 * code sent to that phone gives the card id (setCardId) that the binding needs.
 */
public abstract class BaseAddBankCardStep2Activity<VM extends BaseAddBankCardStep2VM<BaseAddBankCardStep2Activity>> extends BaseActivity<BaseAddBankCardStep2Activity, VM> {
    public static final String BANKNUM = "BANKNUM";
    public static final String BANKPERSONNAME = "BANKPERSONNAME";
    protected String bankCardNum;
    protected String bankPersonName;
    protected int type;
    /**
     * Stays null until setCardId is called after a code request; bind reads an empty value as "no
     * code asked for yet".
     */
    private String cardId;
    private CodeTimer codeTimer;
    private EditText etBankName;
    private EditText etPhone;
    private EditText etCode;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_add_bank_card_step2;
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sc_add_bank_card);
        ((TextView) findViewById(R.id.tv_step2_card_num)).setText(bankCardNum);
        ((TextView) findViewById(R.id.tv_step2_person_name)).setText(bankPersonName);
        etBankName = (EditText) findViewById(R.id.et_bank_name);
        etPhone = (EditText) findViewById(R.id.et_bank_phone);
        etCode = (EditText) findViewById(R.id.et_bank_code);
        TextView tvGetCode = (TextView) findViewById(R.id.tv_bank_get_code);
        // The timer is built on the get-code text and must exist before setObtainVerCode or
        // onDestroy use it, since both call it without a null check.
        codeTimer = new CodeTimer(tvGetCode);
        tvGetCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = etPhone.getText().toString().trim();
                // A phone that fails the check never reaches the view model: the user gets a toast
                // and no code is requested.
                if (CheckRule.checkTelephone(phone)) {
                    getViewModel().sendBindBankSms(bankPersonName, bankCardNum, phone);
                } else {
                    ToastUtils.showCustomMessage(R.string.sc_phone_wrong);
                }
            }
        });
        findViewById(R.id.tv_bind_bank_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bind();
            }
        });
    }

    private void bind() {
        String bankName = etBankName.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The checks run in a fixed order, so only the first missing piece is reported: the bank
        // name, then whether a code was requested (cardId), then the typed code. commitData runs
        // only when all three are present.
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showCustomMessage(R.string.sc_bank_name_empty);
        } else if (TextUtils.isEmpty(cardId)) {
            ToastUtils.showCustomMessage(R.string.sc_code_first);
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showCustomMessage(R.string.sc_code_empty);
        } else {
            getViewModel().commitData(code, bankCardNum, bankName, cardId);
        }
    }

    public int getType() {
        return type;
    }

    /** 0: may ask for a code, 1: asking, 2: sent (counts down). */
    public void setObtainVerCode(int state) {
        codeTimer.setType(state);
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the code timer together with the screen; codeTimer is set in initView, so this
        // relies on initView having run.
        codeTimer.cancel();
    }
}
