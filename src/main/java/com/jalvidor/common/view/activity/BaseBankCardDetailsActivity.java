/*
 * Shows one bank card, passed in as the serializable GMyBankCardEntity extra, and unbinds it. A
 * tap on unbind first checks that the wallet password is exactly six characters, then asks for
 * confirmation. Only the dialog's second button calls the view model's unbindbank, with the card
 * id and the typed password.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.GMyBankCardEntity;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.common.viewmodel.BaseBankCardDetailsVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * One bank card ("GMyBankCardEntity"); unbinding it takes the wallet password and a confirmation.
 */
public abstract class BaseBankCardDetailsActivity<VM extends BaseBankCardDetailsVM<BaseBankCardDetailsActivity>> extends BaseActivity<BaseBankCardDetailsActivity, VM> {
    private GMyBankCardEntity card;
    private EditText etPwd;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_bank_card_details;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        // The extra must be a GMyBankCardEntity, or the cast throws; initView reads the card's
        // bank name and number, so card must be set by then.
        card = (GMyBankCardEntity) extras.getSerializable("GMyBankCardEntity");
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sc_bank_card_details);
        ((TextView) findViewById(R.id.tv_card_bank)).setText(card.getBank_name());
        ((TextView) findViewById(R.id.tv_card_number)).setText(BaseBankCardActivity.maskedNumber(card));
        etPwd = (EditText) findViewById(R.id.et_unbind_pwd);
        findViewById(R.id.tv_unbind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Length is the only check: any six characters pass, and, for example, "12345"
                // gets the rule toast.
                if (etPwd.getText().length() != 6) {
                    ToastUtils.showCustomMessage(R.string.sc_wallet_pwd_rule);
                } else {
                    confirmUnbind();
                }
            }
        });
    }

    private void confirmUnbind() {
        final NormalDialog dialog = DialogUtils.showDoubleNoTitleDialog(this, getString(R.string.sc_unbind_confirm));
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // The password is read again when the user confirms, not kept from the length
                // check.
                getViewModel().unbindbank(card.getCardid(), etPwd.getText().toString());
            }
        });
        dialog.show();
    }
}
