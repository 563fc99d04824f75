package com.jalvidor.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.angrybirds2017.baselib.ActivityManager;
import com.angrybirds2017.baselib.SPUtils;

import com.jalvidor.common.utils.PushRule;
import com.jalvidor.user.view.activity.GLoadingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * A job test: the backend stand-in runs fresh from its seed on the app's port, and the splash's
 * permissions are granted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    /** The seeded driver and his login and wallet password. */
    static final String PHONE = "13800138000";
    static final String PASSWORD = "123456";

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(18080);
        AppRun.grantPermissions();
        // a fresh process: no screen of an earlier test is still on the app's stack, no push queued or shown
        closeApp();
        PushRule.setShow(false);
        PushRule.pushBeanList = null;
        PushRule.closeTime = 0;
        AppRun.routes();
    }

    @After
    public void stopBackend() {
        // lets a click's pending posts run: ButterKnife re-enables all its click listeners (a static flag) by one
        AppRun.run(100);
        backend.stop();
        // the process ends: its location client (a static singleton) stops listening, so the next test's starts afresh
        com.jalvidor.user.application.MyApplication.getUserDefABLocationClient().stop();
    }

    /** Logs the seeded driver in through the SMS login screen, as after a first launch; returns the main screen. */
    Activity login() {
        return login(PHONE);
    }

    /** The same for another seeded account. */
    Activity login(String phone) {
        SPUtils.put("ISFIRSTOPENAPP", false);
        launchApp();
        AppRun.run(2000);
        Activity login = AppRun.next();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        AppRun.click(login, "获取验证码");
        AppRun.run(500);
        ((EditText) login.findViewById(R.id.et_login_code)).setText(backend.sms(phone));
        AppRun.click(login, "登录");
        AppRun.run(500);
        return AppRun.next();
    }

    /** The app is closed: no screen is left on its stack. */
    static void closeApp() {
        for (Activity a; (a = ActivityManager.getAppManager().currentActivity()) != null; ) {
            ActivityManager.getAppManager().removeActivity(a);
        }
    }

    static GLoadingActivity launchApp() {
        return AppRun.launch(GLoadingActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }
}
