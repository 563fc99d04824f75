/*
 * First step of adding a bank card. On the next-step tap it hands the trimmed card number, holder
 * name and inherited type to the second step in a bundle.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.view.View;

import com.jalvidor.common.view.activity.BaseAddBankCardStep1Activity;
import com.jalvidor.user.R;
import com.jalvidor.user.viewmodel.GAddBankCardVM;

public class GAddBankCardStep1Activity extends BaseAddBankCardStep1Activity<GAddBankCardVM> {
    @Override
    public Class<GAddBankCardVM> getViewModelClass() {
        return GAddBankCardVM.class;
    }

    @Override
    public void onClick(View v) {
        // The base class handles its own clicks first.
        super.onClick(v);
        switch (v.getId()){
            case R.id.tvAddNextStep1:
                Bundle bundle = new Bundle();
                bundle.putString(GAddBankCardStep2Activity.BANKNUM, etBankCardNum.getText().toString().trim());
                bundle.putString(GAddBankCardStep2Activity.BANKPERSONNAME, etBankPersonName.getText().toString().trim());
                // The literal "type" key must match the key GAddBankCardStep2Activity reads.
                bundle.putInt("type", type);
                readyGo(GAddBankCardStep2Activity.class, bundle);
                break;
        }
    }
}
