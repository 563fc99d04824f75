/*
 * Routes taps on the wallet screen to the right screens, using balance fields and state inherited
 * from BaseWalletActivity. Withdraw and bank-card entries open only when the view model's config
 * has cfca_pay equal to 1; otherwise they show a toast and stop. The wallet-password row picks its
 * target from havePwd. The frozen-money entry passes the current and frozen balances along.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.view.View;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.view.activity.BaseWalletActivity;
import com.jalvidor.common.view.activity.GFreezeMoneyActivity;
import com.jalvidor.user.R;
import com.jalvidor.user.viewmodel.GWalletVM;

public class GWalletActivity extends BaseWalletActivity<GWalletVM> {
    @Override
    public Class<GWalletVM> getViewModelClass() {
        return GWalletVM.class;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_wallet_recharge://充值
                readyGo(GRechargeActivity.class);
                break;
            case R.id.tv_wallet_withdraw://提现
                // A null configBean is handled the same way as any cfca_pay value other than 1:
                // only the toast is shown, and the screen does not open.
                if (getViewModel().configBean == null || getViewModel().configBean.getCfca_pay() != 1) {
                    ToastUtils.showCustomMessage("敬请期待");
                    return;
                }
                Bundle bundle = new Bundle();
                // The balance is passed as the text on screen, not as a parsed number.
                bundle.putString("DRAW_MONEY", tvWalletBalance.getText().toString());
                readyGo(GWithdrawActivity.class, bundle);
                break;
            case R.id.rl_wallet_bank_card_num://银行卡
                if (getViewModel().configBean == null || getViewModel().configBean.getCfca_pay() != 1) {
                    ToastUtils.showCustomMessage("敬请期待");
                    return;
                }
                readyGo(GMyBankCardActivity.class);
                break;
            case R.id.rl_wallet_password://钱包密码
                // With havePwd at 2 the tap does nothing, with 0 it opens the set-password screen,
                // and with any other value it opens the change-password screen.
                if (havePwd == 2)
                    return;
                if (havePwd == 0)
                    readyGo(GSetWalletPwdActivity.class);
                else
                    readyGo(GModifyWalletPwdActivity.class);
                break;
            case R.id.rl_wallet_transaction_details://交易明细
                readyGo(GTransactionListActivity.class);
                break;
            case R.id.tvWalletTransfer://转账
                readyGo(GTransferActivity.class);
                break;
            case R.id.tv_check_freeze_money:
                Bundle freezeBundle = new Bundle();
                // The frozen-money screen gets a client type and both balances under fixed keys,
                // which must match what GFreezeMoneyActivity reads.
                freezeBundle.putInt("FREEZE_MONEY_CLIENT_TPYE", 3);
                freezeBundle.putDouble("FREEZE_MONEY_BALANCE", balance);
                freezeBundle.putDouble("FREEZE_MONEY_FROZEN_BALANCE", frozen_balance);
                readyGo(GFreezeMoneyActivity.class,freezeBundle);
                break;
        }
    }


}
