/*
 * Start-up tests built on launchApp. On a first start, after 2000 ms, the guide shows; paging to
 * its last page and pressing enter opens main, where the orders tab asks for login. After an SMS
 * login, a later start goes straight to main, whose Mine tab shows the driver's name.
 */
package com.jalvidor.user;

import android.app.Activity;
import android.support.v4.view.ViewPager;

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
        // The enter button is pressed with the pager on its last page, as a user reaches it.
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
        assertTrue(login() instanceof MainActivity);

        launchApp();
        AppRun.run(2000);
        Activity main = AppRun.next();
        assertTrue(main instanceof MainActivity);
        AppRun.click(main, "我的");
        assertTrue(AppRun.texts(main).toString(), AppRun.texts(main).contains("张师傅"));
    }
}
