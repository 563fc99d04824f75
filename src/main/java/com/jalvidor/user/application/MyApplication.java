/*
 * Sets up the user app at start: routing first, then both HTTP clients from the host resources and
 * the cached user, then the push sound from that same user. Session state sits in SPUtils and
 * DataCache; logoutClearData clears it, and logout then opens the login screen as a new task.
 */
package com.jalvidor.user.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.map.location.ABLocationClient;
import com.angrybirds2017.map.location.ABLocationClientContext;
import com.jalvidor.common.application.CommonApp;
import com.jalvidor.common.audio.MessageAudio;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.utils.BaseGuideUtils;
import com.jalvidor.user.C;
import com.jalvidor.user.bean.User;
import com.jalvidor.user.track.DaemonUtil;
import com.jalvidor.user.utils.GuideUtils;
import com.jalvidor.user.view.activity.GLoginMsgActivity;

public class MyApplication extends CommonApp {

    private static ABLocationClient userDefABLocationClient;
    private final GuideUtils guideUtils = new GuideUtils();

    @Override
    public void onCreate() {
        super.onCreate();
        ARouter.init(this);
        initOKHttp();
        initNoSoundJPush(this);
    }

    /**
     * Points both HTTP clients at the configured hosts, with the logged-in user's token and phone.
     */
    public void initOKHttp() {
        // The cached user is read only when NetCommon reports a login; otherwise both clients
        // start with a null user.
        User user = NetCommon.isLogin() ? (User) DataCache.getSerializableDirect("USER_INFO") : null;
        NetCommon.NetInstance.initHttpNet(C.NET.getHost(), user);
        NetCommon.NetFileInstance.initHttpNet(C.NET.getFileHost(), user);
        // The stored phone goes into the main client's header, with "" as the fallback passed.
        NetCommon.NetInstance.setHeaderPhone((String) SPUtils.get("PHONE_NUM", ""));
    }

    /**
     * The location client the screens share.
     */
    public static synchronized ABLocationClient getUserDefABLocationClient() {
        // Created on the first call and kept for the process; synchronized so two threads asking
        // at once get the same client.
        if (userDefABLocationClient == null) {
            userDefABLocationClient = new ABLocationClientContext().getResult();
        }
        return userDefABLocationClient;
    }

    /**
     * Forgets the session: login flag, cached user, request token; stops location tracking.
     */
    public static void logoutClearData() {
        SPUtils.put("IS_LOGIN", false);
        DataCache.remove("USER_INFO");
        // Both clients are re-initialised with a null host and a null user, the same call that
        // initOKHttp makes with real values.
        NetCommon.NetInstance.initHttpNet(null, null);
        NetCommon.NetFileInstance.initHttpNet(null, null);
        DaemonUtil.cancleDaemon(getInstance());
    }

    /**
     * Push alerts follow the cached user's sound switch (on when nobody is logged in).
     */
    public static void initNoSoundJPush(Context context) {
        User user = (User) DataCache.getSerializableDirect("USER_INFO");
        // Sound is off only when a user is cached and its msg_sound is 0; for example, msg_sound 1
        // or no cached user keeps it on.
        MessageAudio.instance().setSoundOn(user == null || user.getMsg_sound() != 0);
    }

    @Override
    public BaseGuideUtils getGuideUtils() {
        return guideUtils;
    }

    @Override
    public void logout(Activity activity) {
        logoutClearData();
        Intent intent = new Intent(activity, GLoginMsgActivity.class);
        // CLEAR_TASK together with NEW_TASK removes the existing screens, so back cannot return to
        // a logged-in page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }
}
