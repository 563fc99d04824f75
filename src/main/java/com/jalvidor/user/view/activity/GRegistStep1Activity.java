package com.jalvidor.user.view.activity;

import android.os.Bundle;

import com.jalvidor.common.view.activity.BaseRegistStep1Activity;
import com.jalvidor.user.viewmodel.GRegisterVM;

public class GRegistStep1Activity extends BaseRegistStep1Activity<GRegisterVM> {

    @Override
    public void goNext() {
        Bundle b = new Bundle();
        b.putInt("TYPE_SIGN", type);
        b.putString("TYPE_CODE", edit_code.getText().toString());
        b.putString("PHONE_NUM", editTelLayout.getText());
        readyGoForResult(GRegistStep2Activity.class, 1, b);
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
