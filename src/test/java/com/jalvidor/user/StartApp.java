package com.jalvidor.user;

import android.app.Activity;
import android.content.Intent;

import android.support.v4.view.ViewPager;

import com.jalvidor.user.view.activity.GLoadingActivity;
import com.jalvidor.user.view.activity.GuideActivity;
import com.jalvidor.user.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * The start: the backend stand-in, then the launcher screen with the real application, following
 * each screen the app opens and printing what it shows. Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend backend = Backend.start(18080);
        try {
            AppRun.grantPermissions();
            AppRun.routes();
            Activity screen = AppRun.launch(GLoadingActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
            while (screen != null) {
                AppRun.run(2000);
                System.out.println("== " + screen.getClass().getSimpleName() + ": " + AppRun.texts(screen));
                if (screen instanceof GuideActivity) {
                    // swipes to the last guide page and enters
                    ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_guide);
                    pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                    screen.findViewById(R.id.btn_guide_enter).performClick();
                } else if (screen instanceof MainActivity) {
                    // the order tab asks for a login
                    AppRun.click(screen, "订单");
                }
                screen = AppRun.next();
            }
        } finally {
            backend.stop();
        }
    }
}
