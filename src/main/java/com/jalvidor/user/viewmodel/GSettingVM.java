/*
 * Settings screen logic with two server calls. The first logs the user out and, on success, clears
 * local session data, returns RESULT_OK, opens the login-message screen and switches the main
 * screen to its first fragment. The second sends the sound and vibration switches and, on success,
 * writes them into the cached user, refreshes the toggles and reruns the push setup. Both failure
 * callbacks return false and do nothing else.
 */
package com.jalvidor.user.viewmodel;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.ActivityManager;
import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.user.application.MyApplication;
import com.jalvidor.user.bean.User;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GLoginMsgActivity;
import com.jalvidor.user.view.activity.GSettingActivity;
import com.jalvidor.user.view.activity.MainActivity;

public class GSettingVM extends AbstractViewModel<GSettingActivity> {


    @Override
    public void onBindView(@NonNull GSettingActivity view) {
        super.onBindView(view);

    }

    /**
     * 退出登录
     */
    public void flyout() {
        Net.get().flyout().showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {

                // Local data is cleared only after the server accepts the logout; a failed request
                // leaves the session untouched.
                MyApplication.logoutClearData();

                getView().setResult(Activity.RESULT_OK);

                // Starts the login-message screen for a result, with request code 2.
                getView().readyGoForResult(GLoginMsgActivity.class,2);

                // Reads MainActivity's static instance, so that activity must already have set it.
                // Index 0 selects its first fragment.
                MainActivity.ativityInstance.switchFragment(0,null); //下次登录直接显示首页

                ActivityManager.getAppManager().finishActivity();


            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });
    }

    /**
     * 声音开关
     */


    public void msgSound(boolean sound,boolean shake){

        // The request takes int flags, so each boolean becomes 1 or 0. For example, sound on and
        // shake off sends (1, 0). They are final so the listener below can read them.
        final int  soundFlag  = sound?1:0;
        final int  shakeFlag  = shake?1:0;

        Net.get().msgsound(soundFlag,shakeFlag).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {

                Log.i("ww"," msgSound  sound:"+soundFlag);

                // The cached user under "USER_INFO" is read, changed and saved back under the same
                // key, so later reads see the new flags. A cached user must already exist.
                User userInfo = (User) DataCache.getSerializableDirect("USER_INFO");
                userInfo.setMsg_sound(soundFlag);
                userInfo.setMsg_shake(shakeFlag);
                DataCache.save("USER_INFO",userInfo);


                getView().refreshToggleButton(userInfo);


                // Runs only after the cache holds the new flags.
                MyApplication.initNoSoundJPush(MyApplication.getInstance());
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                return false;
            }
        });


    }


}
