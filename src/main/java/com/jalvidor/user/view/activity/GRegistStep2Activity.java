/*
 * Second registration step: all screen behaviour comes from BaseRegistStep2Activity, and this
 * subclass only supplies GRegisterStep2VM as its view model class.
 */
package com.jalvidor.user.view.activity;

import com.jalvidor.common.view.activity.BaseRegistStep2Activity;
import com.jalvidor.user.viewmodel.GRegisterStep2VM;

public class GRegistStep2Activity extends BaseRegistStep2Activity<GRegisterStep2VM> {

    @Override
    public Class<GRegisterStep2VM> getViewModelClass() {
        return GRegisterStep2VM.class;
    }

}
