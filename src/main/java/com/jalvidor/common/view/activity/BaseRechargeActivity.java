/*
 * Tracks the chosen pay channel in payMode, and in cardId for a bank card. setTextPayType is how
 * the subclass's popup reports a choice. It matches the label against the two channel strings
 * first, then against each card's label. submit checks the amount format and a six-character
 * password, then passes payMode, password, amount and cardId to the view model.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.GMyBankCardEntity;
import com.jalvidor.common.viewmodel.BaseRechargeVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

import java.util.List;

/**
 * Recharge: amount, pay type (Alipay, WeChat or a bank card, chosen in the subclass's popup from
 * rlPayType) and the wallet password.
 */
public abstract class BaseRechargeActivity<VM extends BaseRechargeVM<BaseRechargeActivity>> extends BaseActivity<BaseRechargeActivity, VM> {
    protected RelativeLayout rlPayType;
    protected PopupWindow mPopupWindow;
    protected String strPayMode;
    /** BaseRechargeVM.PAY_ALIPAY, PAY_WECHAT or PAY_CARD. */
    protected int payMode = BaseRechargeVM.PAY_ALIPAY;
    /**
     * Set only when a card label matches; choosing a channel afterwards leaves it as it was.
     */
    private String cardId;
    private TextView tvPayType;
    private EditText etMoney;
    private EditText etPwd;

    /** Builds the pay-type choice from the quick-pay cards (null or empty: none). */
    public abstract void initPopupWindow(List<GMyBankCardEntity> bankCards);

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_recharge;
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
        rlPayType = (RelativeLayout) findViewById(R.id.rl_pay_type);
        tvPayType = (TextView) findViewById(R.id.tv_pay_type);
        etMoney = (EditText) findViewById(R.id.et_recharge_money);
        etPwd = (EditText) findViewById(R.id.et_recharge_pwd);
        findViewById(R.id.tv_recharge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /** Shows the chosen label and takes its pay type: a label that is no channel names a card. */
    public void setTextPayType(String label, List<GMyBankCardEntity> bankCards) {
        tvPayType.setText(label);
        // Labels are compared with the localized channel strings, so the match depends on the same
        // resources that fill the popup.
        if (label.equals(getString(R.string.sc_pay_wechat))) {
            payMode = BaseRechargeVM.PAY_WECHAT;
        } else if (label.equals(getString(R.string.sc_pay_alipay))) {
            payMode = BaseRechargeVM.PAY_ALIPAY;
        } else if (bankCards != null) {
            // The loop has no break, so with two equal card labels the last one wins. With no
            // match, payMode keeps its previous value while the label is still shown.
            for (GMyBankCardEntity card : bankCards) {
                if (label.equals(BaseBankCardActivity.cardLabel(card))) {
                    payMode = BaseRechargeVM.PAY_CARD;
                    cardId = card.getCardid();
                }
            }
        }
    }

    private void submit() {
        String money = etMoney.getText().toString().trim();
        String pwd = etPwd.getText().toString();
        // Whole digits with up to two decimals: "12" and "12.50" pass, while "12.", ".5" and
        // "1.234" fail. Because the pattern guarantees a number, parseFloat cannot throw here. "0"
        // and "0.00" are refused by the second test.
        if (!money.matches("\\d+(\\.\\d{1,2})?") || Float.parseFloat(money) <= 0) {
            ToastUtils.showCustomMessage(R.string.sc_recharge_money_empty);
        } else if (pwd.length() != 6) {
            ToastUtils.showCustomMessage(R.string.sc_wallet_pwd_rule);
        } else {
            getViewModel().recharge(payMode, pwd, money, cardId);
        }
    }
}
