/*
 * Handles taps on the withdraw screen: choosing a card, filling in the full available amount, and
 * starting a withdrawal. A withdrawal is checked against the maximum shown in tvWithdrawMost
 * before PayUtil asks for the wallet password. Each failed check shows a toast and stops there,
 * using break.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.view.View;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.view.activity.BaseWithdrawActivity;
import com.jalvidor.user.R;
import com.jalvidor.user.utils.PayUtil;
import com.jalvidor.user.viewmodel.GWithdrawVM;

public class GWithdrawActivity extends BaseWithdrawActivity<GWithdrawVM> {
    @Override
    public Class<GWithdrawVM> getViewModelClass() {
        return GWithdrawVM.class;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlWithdrawToCard:
                Bundle bundle = new Bundle();
                bundle.putInt("NAME_CHOICE_BANK", 1);
                // The chosen card comes back under REQUEST_CHOOSE_CARD. NAME_CHOICE_BANK 1 opens the
                // card list for choosing.
                readyGoForResult(GMyBankCardActivity.class, REQUEST_CHOOSE_CARD, bundle);
                break;
            case R.id.tvWithdrawAll:
                // Copies the maximum amount as shown into the input; when the maximum text is
                // empty, the input is left unchanged.
                withdrawMost = tvWithdrawMost.getText().toString();
                if (!withdrawMost.equals("")) {
                    etWithdrawNum.setText(withdrawMost);
                }
                break;
            case R.id.tvWithdrawNow:
                withdrawMoney = etWithdrawNum.getText().toString();
                if (withdrawMoney.equals("")) {
                    ToastUtils.showCustomMessage("提现金额不能为空");
                    break;
                }
                // With a maximum of 100 shown, an input of 150 is rejected and 50 goes on to the
                // password step. A maximum of 0 always rejects. If either text fails to parse, for
                // example "abc", the exception is caught and shows the same insufficient-balance
                // toast.
                float mostMoney = 0;
                try {
                    mostMoney = Float.parseFloat(tvWithdrawMost.getText().toString().trim());
                    if (mostMoney == 0 || (Float.parseFloat(withdrawMoney) > mostMoney)) {
                        ToastUtils.showCustomMessage("余额不足");
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showCustomMessage("余额不足");
                    break;
                }
                // The amount is read again from the input field and passed to PayUtil together
                // with the withdrawal password prompt string.
                PayUtil.gotoInputPwd(this, etWithdrawNum.getText().toString(), getString(R.string.pwd_withdraw));
                break;
        }
    }
}
