/*
 * Hosts the main tabbed screen. Starting up resets the static fragment cache, shows tab 0, starts
 * the update service and posts a notification. It also opens WindowInfoActivity when PushRule
 * holds queued push beans. Tabs 1 and 2 need a login: without one, the login data is cleared and
 * GLoginMsgActivity is opened for a result, and setLoginResult later picks the page to show.
 * switchFragment keeps the base tab state, the FragmentFactory fragment and the title in step. It
 * dereferences titleManager, so iniTitle must have run before the first switch in initView.
 */
package com.jalvidor.user.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.baselib.event.ABEvent;
import com.angrybirds2017.baselib.event.ABEventBusManager;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.update.AutoUpdateService;
import com.jalvidor.common.utils.FileUtils;
import com.jalvidor.common.utils.PushRule;
import com.jalvidor.common.view.activity.BaseMainActivity;
import com.jalvidor.common.view.widget.commontablayout.CommonTabLayout;
import com.jalvidor.user.application.MyApplication;
import com.jalvidor.user.notification.NotificationUtil;
import com.jalvidor.user.view.fragment.FragmentFactory;
import com.jalvidor.user.view.widget.MainTitleManager;
import com.jalvidor.user.viewmodel.MainVM;

public class MainActivity extends BaseMainActivity<MainVM> {

    /**
     * 主界面实例
     */
    public static MainActivity ativityInstance = null;

    private MainTitleManager titleManager;
    private FragmentFactory fragmentFactory;

    @Override
    public Class<MainVM> getViewModelClass() {
        return MainVM.class;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ativityInstance = this;
        // The map is static, so it is cleared before the new factory is built; otherwise fragments
        // cached by an earlier instance could be shown again.
        FragmentFactory.clearFragmentMap();
        fragmentFactory = new FragmentFactory();
        switchFragment(0, null);
        AutoUpdateService.startService(this, 3);
        FileUtils.appendFile("推送");
        new NotificationUtil(this).initAndNotify();
        // This runs only when at least one push bean is queued. NEW_TASK is set because the launch
        // goes through context rather than through this activity's own startActivity.
        if (PushRule.pushBeanList != null && PushRule.pushBeanList.size() > 0)
        {
            Intent intent = new Intent(context, WindowInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.putExtra("type", 1);
            context.startActivity(intent);
        }
        bottomLayout.setVisibility(View.VISIBLE);
        commonTabLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void iniTitle() {
        titleManager = new MainTitleManager();
        titleManager.initTitle(activity, context);
        titleManager.setTitle(0);
    }


    @Override
    protected void setOnTabSelect(int position) {
        // Stored before the login check so that setLoginResult can open the tab the user asked for
        // once the login succeeds.
        clickPosition = position;
        switch (clickPosition) {
            case 1:
            case 2:
                // 这两个页签需要登录
                if (NetCommon.isLogin()) {
                    switchFragment(position, null);
                } else {
                    MyApplication.logoutClearData();
                    // The tab is not switched here; the screen stays on the current page until the
                    // login result comes back under request code 2.
                    readyGoForResult(GLoginMsgActivity.class, 2);
                }

                break;
            default:
                switchFragment(position, null);
                break;
        }
    }

    @Override
    protected void setOnTabReselect(int position) {

    }

    /**
     * Base tab state, the visible fragment in fm (with an optional bundle) and the title are all
     * updated for the same position, so none of them drifts from the others.
     */
    public void switchFragment(int position, Bundle bundle) {
        super.switchFragment(position);
        fragmentFactory.showFragment(position, fm, bundle);
        titleManager.setTitle(position);
    }

    public MainTitleManager getMainTitleManager()
    {
        return titleManager;
    }

    @Override
    public CommonTabLayout getCommonTabLayout() {
        return commonTabLayout;
    }

    @Override
    protected void showReadDot() {
        // "UNREAD" defaults to 0. The dot is only turned on when the count is positive and is
        // never turned off here.
        int size = (int) SPUtils.get("UNREAD", 0);
        if (size > 0) {
            titleManager.setHaveMessage(true);
            setTitle();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A value of 1 means a publish succeeded: the screen jumps to tab 1 and posts event 1001.
        // The field is then reset to 0 so a later intent without the extra does not repeat this.
        commitStatus = intent.getIntExtra("COMMITSUCCESS", 0);
        switch (commitStatus) {

            case 1://发布成功
                switchFragment(1, null);
                ABEvent event = new ABEvent();
                event.what = 1001;
                ABEventBusManager.instance.post(event);
                break;

        }
        commitStatus = 0;
    }

    @Override
    public void setTitle() {
        // The stored page defaults to 0 when unset, and the title is refreshed only while that
        // page is tab 0.
        Integer currentPosition = (Integer) SPUtils.get("FRAGMENTPAGE", Integer.valueOf(0));
        if (currentPosition == 0) {
            titleManager.setTitle(0);
        }
    }

    @Override
    public void setCityContent(String city) {
        super.setCityContent(city);
        getMainTitleManager().setCity(city);
    }

    @Override
    public void onDestroy() {
        // The view model's location client reference is dropped before base teardown runs.
        getViewModel().abLocationClient = null;
        super.onDestroy();
        FragmentFactory.clearFragmentMap();
    }

    @Override
    protected void setOnCityResult(String city) {
        super.setOnCityResult(city);
        titleManager.setCity(city);
    }

    @Override
    protected void setLoginResult(int resultCode) {
        super.setLoginResult(resultCode);
        // On a cancelled or failed login the screen goes back to the page saved under
        // "FRAGMENTPAGE" (0 if none) instead of the tab that needs a login. On success it posts
        // event 13 and then opens the tab stored in clickPosition.
        if (resultCode != RESULT_OK) {
            switchFragment((Integer) SPUtils.get("FRAGMENTPAGE", Integer.valueOf(0)), null);
        } else {
            ABEvent event = new ABEvent();
            event.what = 13;
            ABEventBusManager.instance.post(event);
            switchFragment(clickPosition, null);
        }
    }


    @Override
    public void onBackPressed() {
        // Back only reaches the default handling when appExit() returns true.
        if (appExit())
            super.onBackPressed();
    }
}
