/*
 * Handles SMS-code login. obtainVerificationCode asks the server to text a code, and login submits
 * that code with device details. processLoginSucess, which password login also calls, stores the
 * returned user and starts background tracking. Both requests first save the phone number to
 * preferences and set it as a header on the shared HTTP client, so it is sent even before login
 * succeeds. After success the screen records the username, returns RESULT_OK and closes, opening
 * MainActivity only if it is not already open.
 */
package com.jalvidor.user.viewmodel;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.angrybirds2017.baselib.ActivityManager;
import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.baselib.thread.ThreadPoolClient;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.LoginRequestCommonBean;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.view.activity.BaseLoginMsgActivity;
import com.jalvidor.common.viewmodel.BaseLoginVM;
import com.jalvidor.user.R;
import com.jalvidor.user.application.MyApplication;
import com.jalvidor.user.bean.User;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.track.DaemonUtil;
import com.jalvidor.user.track.TrackService;
import com.jalvidor.user.view.activity.MainActivity;

import java.util.concurrent.TimeUnit;

public class LoginMsgVM extends BaseLoginVM<BaseLoginMsgActivity> {

    /**
     * Static so LoginVM can share it. For a non-null user it caches the user object, stores the
     * phone number and logged-in flag, re-initialises both the ordinary and the file HTTP clients
     * with that user, starts TrackService through DaemonUtil and resets APP_LOCATION to a long 0.
     * A null user only shows the login_reback_null toast.
     */
    public static void processLoginSucess(User user) {
        Log.d("user" + user);
        if (user != null) {
            DataCache.save("USER_INFO", user);
            SPUtils.put("PHONE_NUM", user.getUsername());
            SPUtils.put("IS_LOGIN", true);
            NetCommon.NetInstance.initHttpNet(null,user);
            NetCommon.NetFileInstance.initHttpNet(null,user);
            DaemonUtil.doDaemon(MyApplication.getInstance(), TrackService.class);
            SPUtils.put("APP_LOCATION", 0L);
        } else {
            ToastUtils.showCustomMessage(R.string.login_reback_null);
        }
    }

    @Override
    public void login(String phoneNumber, String smsCode) {
        // Device and location fields come from LoginRequestCommonBean.getFromDache and go in the
        // order smsLogin expects: eleven device fields, then phone number, code and JPush
        // registration ID.
        LoginRequestCommonBean loginBean = LoginRequestCommonBean.getFromDache(getView());
        SPUtils.put("PHONE_NUM", phoneNumber);
        NetCommon.NetInstance.setHeaderPhone(phoneNumber);
        String push_id = JPushInterface.getRegistrationID(getView());
        Net.get().smsLogin(loginBean.getImei(),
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
                smsCode,
                push_id).showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                User user = event.getNetResult();
                processLoginSucess(user);
                // With no user the login has failed: its toast is shown and the screen stays.
                if (user == null)
                    return;
                getView().addHistoryUserName(user.getUsername());
                getView().setResult(Activity.RESULT_OK);
                // MainActivity is started only when none is open, so a second copy is not created;
                // either way the app manager's finishActivity is called afterwards.
                if (!ActivityManager.getAppManager().isHaveActivity(MainActivity.class))
                    getView().readyGo(MainActivity.class);
                ActivityManager.getAppManager().finishActivity();

            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });
    }

    @Override
    public void obtainVerificationCode(String textPhoneNumber) {
        LoginRequestCommonBean loginBean = LoginRequestCommonBean.getFromDache(getView());
        SPUtils.put("PHONE_NUM", textPhoneNumber);
        NetCommon.NetInstance.setHeaderPhone(textPhoneNumber);
        Net.get().sentloginsms(loginBean.getImei(),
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

                textPhoneNumber).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                // Type 2 together with isObtainCode true marks the code as sent; the view decides
                // how the button looks.
                getView().setVerifyBtnType(2);
                getView().setIsObtainCode(true);

            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                // On failure the button goes back to type 0 after a one-second delay. The
                // scheduled task runs on a pool thread, so it switches to the UI thread with
                // runOnUiThread before touching the view.
                ThreadPoolClient.getInstance().excuteScheduled(new Runnable() {
                    @Override
                    public void run() {
                        getView().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                getView().setVerifyBtnType(0);
                            }
                        });
                    }
                }, 1, TimeUnit.SECONDS);

                return false;
            }
        });
    }

}
