package com.jalvidor.user;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.angrybirds2017.baselib.SPUtils;
import com.jalvidor.user.view.activity.GLoginMsgActivity;
import com.jalvidor.user.view.activity.GuideActivity;
import com.jalvidor.user.view.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppCase {

    @Test
    public void firstLaunchShowsGuideThenMainThenLoginForOrders() {
        launchApp();
        AppRun.run(2000);
        Activity guide = AppRun.next();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        guide.findViewById(R.id.btn_guide_enter).performClick();
        Activity main = AppRun.next();
        assertTrue(main instanceof MainActivity);
        assertTrue(AppRun.texts(main).contains("深圳市 → 上海市"));
        AppRun.click(main, "订单");
        assertTrue(AppRun.next() instanceof GLoginMsgActivity);
    }

    @Test
    public void smsLoginIsStoredAndTheNextLaunchReachesMain() {
        SPUtils.put("ISFIRSTOPENAPP", false);
        launchApp();
        AppRun.run(2000);
        Activity login = AppRun.next();
        assertTrue(login instanceof GLoginMsgActivity);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(PHONE);
        AppRun.click(login, "获取验证码");
        AppRun.run(500);
        ((EditText) login.findViewById(R.id.et_login_code)).setText(backend.sms(PHONE));
        AppRun.click(login, "登录");
        AppRun.run(500);
        assertTrue(AppRun.next() instanceof MainActivity);

        launchApp();
        AppRun.run(2000);
        Activity main = AppRun.next();
        assertTrue(main instanceof MainActivity);
        AppRun.click(main, "我的");
        assertTrue(AppRun.texts(main).toString(), AppRun.texts(main).contains("张师傅"));
    }
}
