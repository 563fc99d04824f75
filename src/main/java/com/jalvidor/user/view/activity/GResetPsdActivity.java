/*
 * Password reset screen that takes all its behaviour from BaseResetPwdActivity and only supplies
 * GResetPwdVM as its view model class. GSettingActivity opens it from its modify-password item.
 */
package com.jalvidor.user.view.activity;

import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.common.view.activity.BaseResetPwdActivity;
import com.jalvidor.user.viewmodel.GResetPwdVM;

public class GResetPsdActivity extends BaseResetPwdActivity<GResetPwdVM> implements IView {


    @Override
    public Class<GResetPwdVM> getViewModelClass() {
        return GResetPwdVM.class;
    }

}
