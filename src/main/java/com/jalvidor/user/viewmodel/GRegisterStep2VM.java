/*
 * Runs the second step of registration and of password recovery: it requests SMS codes, registers
 * the account and sets a new password. Each request method reads device and location fields
 * through LoginRequestCommonBean.getFromDache. It also saves the phone with SPUtils under
 * "PHONE_NUM" and sets it as the header phone before building the request. The two
 * verification-code methods drive the view through setObtainVerCode. They set 1 while the request
 * runs, 2 once the code is sent, and 0 again one second after a failure. A successful registration
 * reuses the login success handling and clears the login screens before opening MainActivity.
 */
package com.jalvidor.user.viewmodel;

import android.app.Activity;
import android.support.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.angrybirds2017.baselib.ActivityManager;
import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.thread.ThreadPoolClient;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.LoginRequestCommonBean;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.view.activity.BaseRegistStep2Activity;
import com.jalvidor.common.viewmodel.BaseLoginVM;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.User;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GLoginActivity;
import com.jalvidor.user.view.activity.GLoginMsgActivity;
import com.jalvidor.user.view.activity.MainActivity;

import java.util.concurrent.TimeUnit;

public class GRegisterStep2VM extends BaseLoginVM<BaseRegistStep2Activity> {

    @Override
    public void onBindView(@NonNull BaseRegistStep2Activity view) {
        super.onBindView(view);
        // Lets the activity set itself up for its type as soon as it is bound, before any request
        // is made.
        getView().initByType();
    }


    //注册
    @Override
    public void regist(String phone, String smscode, String pwd, String inviteCode) {
        LoginRequestCommonBean commonBean = LoginRequestCommonBean.getFromDache(getView());
        SPUtils.put("PHONE_NUM", phone);
        NetCommon.NetInstance.setHeaderPhone(phone);
        Net.get().reg(commonBean.getImei(), commonBean.getBrand(), commonBean.getOstype(), commonBean.getOsversion(),
                commonBean.getSp_type(), commonBean.getNetworktype(), commonBean.getMaptype(), commonBean.getChannel(),
                commonBean.getCity(), commonBean.getLng(), commonBean.getLat(),
                phone, pwd, smscode, inviteCode, JPushInterface.getRegistrationID(getView()))
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        // Hands the registration response to the same handler used after login, so
                        // the new account is treated as logged in without a separate login
                        // request.
                        LoginMsgVM.processLoginSucess(event.getNetResult());
                        ToastUtils.showCustomMessage(R.string.register_ok);
                        // Closes GLoginActivity and GLoginMsgActivity, then calls the no-argument
                        // finishActivity before MainActivity is started.
                        ActivityManager.getAppManager().finishActivity(GLoginActivity.class);
                        ActivityManager.getAppManager().finishActivity(GLoginMsgActivity.class);
                        ActivityManager.getAppManager().finishActivity();
                        getView().readyGo(MainActivity.class);
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }

    //注册短信验证码
    @Override
    public void getRegVeCode(String phone) {
        // State 1 is set before the request goes out, so the view changes immediately rather than
        // waiting for the network.
        getView().setObtainVerCode(1);
        LoginRequestCommonBean commonBean = LoginRequestCommonBean.getFromDache(getView());
        SPUtils.put("PHONE_NUM", phone);
        NetCommon.NetInstance.setHeaderPhone(phone);
        Net.get().regsms(commonBean.getImei(), commonBean.getBrand(), commonBean.getOstype(), commonBean.getOsversion(),
                commonBean.getSp_type(), commonBean.getNetworktype(), commonBean.getMaptype(), commonBean.getChannel(),
                commonBean.getCity(), commonBean.getLng(), commonBean.getLat(), phone)
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        getView().setObtainVerCode(2);
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        // The reset to state 0 is scheduled one second later on the thread pool.
                        // It is then posted with runOnUiThread because the view must be updated on
                        // the UI thread. Example: a failed request at time t shows state 1 until
                        // t+1s, then state 0.
                        ThreadPoolClient.getInstance().excuteScheduled(new Runnable() {
                            @Override
                            public void run() {
                                getView().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().setObtainVerCode(0);
                                    }
                                });
                            }
                        }, 1, TimeUnit.SECONDS);
                        return false;
                    }
                });
    }

    //忘记密码验证码
    @Override
    public void getForgetVeCode(String phone) {
        // Same flow and code states as getRegVeCode. Only the endpoint differs: getpwdsms sends
        // the forgotten-password code.
        getView().setObtainVerCode(1);
        LoginRequestCommonBean commonBean = LoginRequestCommonBean.getFromDache(getView());
        SPUtils.put("PHONE_NUM", phone);
        NetCommon.NetInstance.setHeaderPhone(phone);
        Net.get().getpwdsms(commonBean.getImei(), commonBean.getBrand(), commonBean.getOstype(), commonBean.getOsversion(),
                commonBean.getSp_type(), commonBean.getNetworktype(), commonBean.getMaptype(), commonBean.getChannel(),
                commonBean.getCity(), commonBean.getLng(), commonBean.getLat(), phone)
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        getView().setObtainVerCode(2);
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        ThreadPoolClient.getInstance().excuteScheduled(new Runnable() {
                            @Override
                            public void run() {
                                getView().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        getView().setObtainVerCode(0);
                                    }
                                });
                            }
                        }, 1, TimeUnit.SECONDS);
                        return false;
                    }
                });
    }

    //设置新密码
    @Override
    public void setPassword(String phone, String smscode, String pwd) {
        LoginRequestCommonBean commonBean =
                LoginRequestCommonBean.getFromDache(getView());
        SPUtils.put("PHONE_NUM", phone);
        NetCommon.NetInstance.setHeaderPhone(phone);
        // Unlike the code requests, this call shows a progress indicator while it runs.
        Net.get().setpassword(commonBean.getImei(), commonBean.getBrand(), commonBean.getOstype(), commonBean.getOsversion(),
                commonBean.getSp_type(), commonBean.getNetworktype(), commonBean.getMaptype(), commonBean.getChannel(),
                commonBean.getCity(), commonBean.getLng(), commonBean.getLat(),
                phone, pwd, smscode)
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        User user = event.getNetResult();
                        // RESULT_OK tells the activity that opened this screen that the password
                        // was set, and finish then returns control to it.
                        getView().setResult(Activity.RESULT_OK);
                        getView().finish();
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }
}
