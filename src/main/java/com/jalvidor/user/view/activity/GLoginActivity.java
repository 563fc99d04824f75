/*
 * Password login screen. It starts the update service when the view is set up, and handles
 * navigation to registration, password recovery and code login before passing every click on to
 * the base class.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.view.View;

import com.angrybirds2017.baselib.ActivityManager;
import com.jalvidor.common.update.AutoUpdateService;
import com.jalvidor.common.view.activity.BaseLoginActivity;
import com.jalvidor.user.R;
import com.jalvidor.user.viewmodel.LoginVM;

/**
 * 功能描述： 登录界面
 */

public class GLoginActivity extends BaseLoginActivity<LoginVM> {

    @Override
    public Class<LoginVM> getViewModelClass() {
        return LoginVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        AutoUpdateService.startService(this, 3);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // On the login button, only the code-login screen is closed here. The login itself is left
        // to super.onClick below.
        if (viewId == R.id.btn_login) {
            ActivityManager.getAppManager().finishActivity(GLoginMsgActivity.class);

        } else if (viewId == R.id.btn_regist) {
            Bundle bundle = new Bundle();
            // TYPE_SIGN tells the shared step-one screen which flow to run: 1 for the register
            // button, 2 below for the forgot-password link.
            bundle.putInt("TYPE_SIGN", 1);
            readyGo(GRegistStep1Activity.class, bundle);

        } else if (viewId == R.id.tv_login_forget_password) {
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE_SIGN", 2);
            readyGo(GRegistStep1Activity.class, bundle);

        } else if (viewId == R.id.tv_login_verification_code_login) {
            // Opens code login and closes this screen, so the two login screens do not stack.
            readyGo(GLoginMsgActivity.class);
            ActivityManager.getAppManager().finishActivity();

        }
        super.onClick(v);
    }

    @Override
    protected void animator() {

    }
}
