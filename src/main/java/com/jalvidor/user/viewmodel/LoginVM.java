/*
 * Handles password login. It sends the cached device details, phone number, password and JPush
 * registration ID. On success it stores the user through LoginMsgVM.processLoginSucess, records
 * the username, sets RESULT_OK and closes. Like SMS login, it saves the phone number and sets it
 * as the HTTP client header before the request is made.
 */
package com.jalvidor.user.viewmodel;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.angrybirds2017.baselib.ActivityManager;
import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.LoginRequestCommonBean;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.view.activity.BaseLoginActivity;
import com.jalvidor.common.viewmodel.BaseLoginVM;
import com.jalvidor.user.bean.User;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.MainActivity;

public class LoginVM extends BaseLoginVM<BaseLoginActivity> {
    @Override
    public void onBindView(@NonNull BaseLoginActivity view) {
        super.onBindView(view);
    }


    @Override
    public void login(String phoneNumber, String password) {
        LoginRequestCommonBean loginBean = LoginRequestCommonBean.getFromDache(getView());
        // Written before the request, so the number stays stored even if login fails.
        SPUtils.put("PHONE_NUM", phoneNumber);
        NetCommon.NetInstance.setHeaderPhone(phoneNumber);
        String push_id = JPushInterface.getRegistrationID(getView());
        // Arguments must follow Net.login's order: eleven device fields from the cached bean, then
        // phone number, password and push ID.
        Net.get().
                login(loginBean.getImei(),
                        loginBean.getBrand(),
                        loginBean.getOstype(),
                        loginBean.getOsversion(),
                        loginBean.getSp_type(),
                        loginBean.getNetworktype(),
                        loginBean.getMaptype(),
                        loginBean.getChannel(),
                        loginBean.getCity(),
                        loginBean.getLng(),
                        loginBean.getLat(),
                        phoneNumber,
                        password, push_id).showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                User user = event.getNetResult();
                LoginMsgVM.processLoginSucess(user);
                // With no user the login has failed: its toast is shown and the screen stays.
                if (user == null)
                    return;
                getView().addHistoryUserName(user.getUsername());
                getView().setResult(Activity.RESULT_OK);
                // If MainActivity is absent it is started for result with request code 2; if
                // present, only a log line is written. This screen then finishes itself in both
                // cases, whereas SMS login goes through the app manager.
                if (!ActivityManager.getAppManager().isHaveActivity(MainActivity.class))
                    getView().readyGoForResult(MainActivity.class,2);
                else
                    Log.d("zheng", "MainActivity已打开");
                getView().finish();
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });
    }
}
