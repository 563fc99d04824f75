/*
 * Screen for withdrawing wallet money to a bank card. getBundleExtras reads the maximum from
 * "DRAW_MONEY", and initView shows it. The subclass's onClick starts the card picker and the
 * wallet-password screen, and onActivityResult handles both results. A chosen card goes through
 * setBankInfo, and a returned password sends withdrawMoney with that card's id to the view model.
 * withdrawMoney is not set in this class, so it carries whatever the subclass stored in it.
 */
package com.jalvidor.common.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.GMyBankCardEntity;
import com.jalvidor.common.viewmodel.BaseWithdrawVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * Withdraw to a bank card, at most "DRAW_MONEY" (the balance as shown). The subclass handles the
 * clicks (onClick): choosing the card (its result, REQUEST_CHOOSE_CARD) and the password (its
 * result sends the withdrawal).
 */
public abstract class BaseWithdrawActivity<VM extends BaseWithdrawVM<BaseWithdrawActivity>> extends BaseActivity<BaseWithdrawActivity, VM>
        implements View.OnClickListener {
    /**
     * Request code of the card picker, matched in onActivityResult. It must differ from
     * BaseInputWalletPwdActivity.REQUEST_CODE, because the card branch is checked first and would
     * otherwise catch the password result.
     */
    protected static final int REQUEST_CHOOSE_CARD = 1561;
    protected TextView tvWithdrawMost;
    protected EditText etWithdrawNum;
    protected String withdrawMost;
    protected String withdrawMoney;
    /**
     * The maximum as passed in. It is null when the extra is missing, which leaves the label
     * empty.
     */
    private String drawMoney;
    private TextView tvWithdrawCard;
    /**
     * Stays null until a card is chosen, and a null card blocks the withdrawal in
     * onActivityResult.
     */
    private GMyBankCardEntity bankInfo;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_withdraw;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        drawMoney = extras.getString("DRAW_MONEY");
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sc_withdraw);
        tvWithdrawMost = (TextView) findViewById(R.id.tvWithdrawMost);
        etWithdrawNum = (EditText) findViewById(R.id.etWithdrawNum);
        tvWithdrawCard = (TextView) findViewById(R.id.tv_withdraw_card);
        tvWithdrawMost.setText(drawMoney);
        for (int id : new int[]{R.id.rlWithdrawToCard, R.id.tvWithdrawAll, R.id.tvWithdrawNow}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Records the card used for the withdrawal and shows its label from
     * BaseBankCardActivity.cardLabel. It is called here with the picker's result and, being
     * public, can be called from elsewhere too.
     */
    public void setBankInfo(GMyBankCardEntity bankInfo) {
        this.bankInfo = bankInfo;
        tvWithdrawCard.setText(BaseBankCardActivity.cardLabel(bankInfo));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored for both requests. A cancelled picker keeps the previous
        // card, and a cancelled password screen sends nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CHOOSE_CARD) {
            // The picker returns the card under the "GMyBankCardEntity" extra.
            setBankInfo((GMyBankCardEntity) data.getSerializableExtra("GMyBankCardEntity"));
        } else if (requestCode == BaseInputWalletPwdActivity.REQUEST_CODE) {
            // The password can come back before any card is chosen. In that case only a toast
            // appears and the password is dropped.
            if (bankInfo == null) {
                ToastUtils.showCustomMessage(R.string.sc_choose_bank_card_first);
            } else {
                // No withdrawal rule is chosen on this screen.
                getViewModel().withdraw(bankInfo.getCardid(), withdrawMoney,
                        data.getStringExtra(BaseInputWalletPwdActivity.WALLET_PWD), "");
            }
        }
    }
}
