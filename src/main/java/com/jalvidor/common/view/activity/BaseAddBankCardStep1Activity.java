package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.angrybirds2017.baselib.SystemTool;
import com.jalvidor.common.R;
import com.jalvidor.common.viewmodel.BaseAddBankCardStep1VM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * Adding a card, step 1: card number and holder (the verified real name, setRealName). Next
 * (tvAddNextStep1, which the subclass handles in onClick) is enabled once both look complete.
 * "type" 1: the flow was opened from recharge.
 */
public abstract class BaseAddBankCardStep1Activity<VM extends BaseAddBankCardStep1VM<BaseAddBankCardStep1Activity>> extends BaseActivity<BaseAddBankCardStep1Activity, VM>
        implements View.OnClickListener {
    protected EditText etBankCardNum;
    protected EditText etBankPersonName;
    protected int type;
    private TextView tvNext;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_add_bank_card_step1;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        type = extras.getInt("type");
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sc_add_bank_card);
        etBankCardNum = (EditText) findViewById(R.id.et_bank_card_num);
        etBankPersonName = (EditText) findViewById(R.id.et_bank_person_name);
        tvNext = (TextView) findViewById(R.id.tvAddNextStep1);
        tvNext.setOnClickListener(this);
        tvNext.setEnabled(false);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Bank card numbers have 12 to 19 digits.
                tvNext.setEnabled(etBankCardNum.getText().toString().trim().matches("\\d{12,19}")
                        && !TextUtils.isEmpty(etBankPersonName.getText().toString().trim()));
            }
        };
        etBankCardNum.addTextChangedListener(watcher);
        etBankPersonName.addTextChangedListener(watcher);
    }

    /** The card must be in the verified real name, so a known name is not edited. */
    public void setRealName(String name) {
        etBankPersonName.setText(name);
        etBankPersonName.setEnabled(TextUtils.isEmpty(name));
    }

    @Override
    public void onClick(View v) {
        SystemTool.hideKeyboardSafe(this);
    }
}
