/*
 * Second step of adding a bank card; it copies the card number, holder name and type from the
 * launching bundle into inherited fields for the base class.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.jalvidor.common.view.activity.BaseAddBankCardStep2Activity;
import com.jalvidor.user.viewmodel.GAddBankCardStep2VM;

public class GAddBankCardStep2Activity extends BaseAddBankCardStep2Activity<GAddBankCardStep2VM> {
    @Override
    public Class<GAddBankCardStep2VM> getViewModelClass() {
        return GAddBankCardStep2VM.class;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        bankCardNum = extras.getString(BANKNUM);
        bankPersonName = extras.getString(BANKPERSONNAME);
        // Bundle.getInt returns 0 when the "type" key is absent.
        type = extras.getInt("type");
    }
}
