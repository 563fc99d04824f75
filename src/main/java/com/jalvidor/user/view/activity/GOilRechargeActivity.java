/*
 * Oil-card recharge screen built on BaseOilRechargeActivity and bound to GOilRechargeVM. After the
 * base initView has run, a click on tvWithdrawNow passes the amount typed in etWithdrawNum as a
 * string to PayUtil.gotoInputPwd, together with the oil-recharge password prompt text.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.common.view.activity.BaseOilRechargeActivity;
import com.jalvidor.user.R;
import com.jalvidor.user.utils.PayUtil;
import com.jalvidor.user.viewmodel.GOilRechargeVM;

public class GOilRechargeActivity extends BaseOilRechargeActivity<GOilRechargeVM> implements IView{
    @Override
    public Class<GOilRechargeVM> getViewModelClass() {
        return GOilRechargeVM.class;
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
        tvWithdrawNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is passed exactly as typed, with no check here, so an empty field
                // reaches PayUtil as an empty string.
                PayUtil.gotoInputPwd(GOilRechargeActivity.this, etWithdrawNum.getText().toString(), getString(R.string.pwd_oil_recharge));
            }
        });
    }
}
