/*
 * First registration step for this app: it collects the sign-up type, the code typed into
 * edit_code and the phone number from the inherited form, then hands them on to
 * GRegistStep2Activity.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;

import com.jalvidor.common.view.activity.BaseRegistStep1Activity;
import com.jalvidor.user.viewmodel.GRegisterVM;

public class GRegistStep1Activity extends BaseRegistStep1Activity<GRegisterVM> {

    @Override
    public void goNext() {
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE_SIGN", type);
        bundle.putString("TYPE_CODE", edit_code.getText().toString());
        bundle.putString("PHONE_NUM", editTelLayout.getText());
        // The step-two screen is started for a result with request code 1. The values travel under
        // the keys TYPE_SIGN, TYPE_CODE and PHONE_NUM.
        readyGoForResult(GRegistStep2Activity.class, 1, bundle);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    public Class<GRegisterVM> getViewModelClass() {
        return GRegisterVM.class;
    }
}
