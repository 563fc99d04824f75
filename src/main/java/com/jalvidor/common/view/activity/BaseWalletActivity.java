package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.jalvidor.common.R;
import com.jalvidor.common.utils.ArithUtil;
import com.jalvidor.common.viewmodel.BaseWalletVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * The wallet: balance, frozen sum, deposit, bank cards and password state, and the entries to
 * recharge, withdraw, transfer and the details; the subclass routes the clicks (onClick).
 */
public abstract class BaseWalletActivity<VM extends BaseWalletVM<BaseWalletActivity>> extends BaseActivity<BaseWalletActivity, VM>
        implements View.OnClickListener {
    protected TextView tvWalletBalance;
    private TextView tvFrozen;
    private TextView tvDeposit;
    private TextView tvBankCardNum;
    private TextView tvPassword;
    /** 0: no wallet password yet, 1: set, 2: not known until the wallet has loaded. */
    protected int havePwd = 2;
    protected double balance;
    protected double frozen_balance;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_wallet;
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
        setTitle(R.string.sc_wallet);
        tvWalletBalance = (TextView) findViewById(R.id.tv_wallet_balance);
        tvFrozen = (TextView) findViewById(R.id.tv_wallet_frozen);
        tvDeposit = (TextView) findViewById(R.id.tv_wallet_deposit);
        tvBankCardNum = (TextView) findViewById(R.id.tv_wallet_bank_card_num);
        tvPassword = (TextView) findViewById(R.id.tv_wallet_password);
        for (int id : new int[]{R.id.tv_wallet_recharge, R.id.tv_wallet_withdraw, R.id.tvWalletTransfer, R.id.tv_check_freeze_money,
                R.id.rl_wallet_bank_card_num, R.id.rl_wallet_password, R.id.rl_wallet_transaction_details}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /** The balance is shown as a plain number ("12.50"): the withdraw screen reads it back. */
    public void setWalletNetData(float balance, int totalBank, float deposit, int havepwd, float frozenBalance) {
        this.balance = balance;
        this.frozen_balance = frozenBalance;
        this.havePwd = havepwd;
        tvWalletBalance.setText(ArithUtil.keepFloatCountTwo(balance));
        tvFrozen.setText(getString(R.string.sc_wallet_frozen, ArithUtil.keepFloatCountTwo(frozenBalance)));
        tvDeposit.setText(getString(R.string.sc_wallet_deposit, ArithUtil.keepFloatCountTwo(deposit)));
        tvBankCardNum.setText(getString(R.string.sc_wallet_card_num, totalBank));
        tvPassword.setText(havepwd == 0 ? R.string.sc_wallet_pwd_unset : R.string.sc_wallet_pwd_modify);
    }

    /** Back from recharge, withdraw or the password screens: the wallet has changed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        getViewModel().getWalletNetData();
    }
}
