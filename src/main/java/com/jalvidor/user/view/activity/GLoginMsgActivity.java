/*
 * Verification-code login screen, the counterpart of the password screen. It starts the update
 * service and routes the register and password-login clicks before passing every click on to the
 * base class.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.view.View;

import com.angrybirds2017.baselib.ActivityManager;
import com.jalvidor.common.update.AutoUpdateService;
import com.jalvidor.common.view.activity.BaseLoginMsgActivity;
import com.jalvidor.user.R;
import com.jalvidor.user.viewmodel.LoginMsgVM;

/**
 * 功能描述： 验证码登录界面
 */

public class GLoginMsgActivity extends BaseLoginMsgActivity<LoginMsgVM> {

    @Override
    protected void animator() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        AutoUpdateService.startService(this, 3);
    }

    @Override
    public Class<LoginMsgVM> getViewModelClass() {
        return LoginMsgVM.class;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_login) {
            // Closes the password login screen if it is open. The login itself is left to
            // super.onClick.
            ActivityManager.getAppManager().finishActivity(GLoginActivity.class);
        } else if (v.getId() == R.id.btn_regist) {
            Bundle bundle = new Bundle();
            // TYPE_SIGN 1 opens the shared step-one screen in its registration flow, as the
            // password screen's register button does.
            bundle.putInt("TYPE_SIGN", 1);
            readyGo(GRegistStep1Activity.class, bundle);

        } else if (v.getId() == R.id.tv_login_password_login) {
            readyGo(GLoginActivity.class);
            // Swaps to password login and closes this screen.
            ActivityManager.getAppManager().finishActivity();
        }
        super.onClick(v);
    }
}
