/*
 * Account transfer screen: the transfer button reads the phone number and amount from the
 * inherited edit fields and refuses either one when it is empty. Otherwise it hands the parsed
 * amount and the text from getTransferDiscript to PayUtil.gotoPay. Every error is shown as a
 * toast, and nothing is paid unless both checks and the parse pass.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.view.View;

import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.view.activity.BaseTransferActivity;
import com.jalvidor.user.utils.PayUtil;
import com.jalvidor.user.viewmodel.GTransferVM;

public class GTransferActivity extends BaseTransferActivity<GTransferVM> {

    PayUtil payUtil;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("账号转账");
        // PayUtil is built with this activity once in initView and reused for every transfer
        // click.
        payUtil = new PayUtil(this);
        tvTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are written to inherited fields on every click, so those fields hold
                // the last attempt even when it is refused.
                transferPhone = etTransferPhone.getText().toString();
                transferMoney = etTransferMoney.getText().toString();
                // The phone number is not trimmed, so a phone made only of spaces passes this
                // check. An amount made only of spaces is refused.
                if (transferPhone.equals("")) {
                    ToastUtils.showCustomMessage("转账账号不能为空");
                } else if (transferMoney.trim().equals("")) {
                    ToastUtils.showCustomMessage("转账金额不能为空");
                } else {
                    // The amount is trimmed and parsed as a float, then paid with the description
                    // from getTransferDiscript; an amount that is no number is refused.
                    try {
                        payUtil.gotoPay(Float.parseFloat(etTransferMoney.getText().toString().trim()), getTransferDiscript());
                    } catch (NumberFormatException e) {
                        ToastUtils.showCustomMessage("转账金额不正确");
                    }
                }
            }
        });
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    public Class<GTransferVM> getViewModelClass() {
        return GTransferVM.class;
    }

}
