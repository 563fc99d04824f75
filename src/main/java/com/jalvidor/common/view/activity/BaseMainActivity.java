package com.jalvidor.common.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.baselib.ToastUtils;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.PushBean;
import com.jalvidor.common.utils.PushUtil;
import com.jalvidor.common.view.widget.commontablayout.CommonTabLayout;
import com.jalvidor.common.viewmodel.BaseMainVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * The main screen: a content area switched by the bottom tab bar, the city of the title, the
 * results of the city choice (request 1001) and of a login (request 2), and a second back press
 * to leave.
 */
public abstract class BaseMainActivity<VM extends BaseMainVM<BaseMainActivity>> extends BaseActivity<BaseMainActivity, VM> {
    private static final int REQUEST_CITY = 1001;
    private static final int REQUEST_LOGIN = 2;
    protected View bottomLayout;
    protected CommonTabLayout commonTabLayout;
    protected FragmentManager fm;
    /** The tab tapped last. */
    protected int clickPosition;
    /** The COMMITSUCCESS extra of the latest intent. */
    protected int commitStatus;
    private PushBean pushBean;
    private long backTime;

    public abstract void iniTitle();

    protected abstract void setOnTabSelect(int position);

    protected abstract void setOnTabReselect(int position);

    public abstract CommonTabLayout getCommonTabLayout();

    /** Shows whether unread messages wait. */
    protected abstract void showReadDot();

    /** Refreshes the title of the tab shown. */
    public abstract void setTitle();

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_main;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        pushBean = (PushBean) extras.getSerializable("push_bean");
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        fm = getSupportFragmentManager();
        bottomLayout = findViewById(R.id.ll_main_bottom);
        commonTabLayout = (CommonTabLayout) findViewById(R.id.common_tab_layout);
        commonTabLayout.setOnTabSelectListener(new CommonTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setOnTabSelect(position);
            }

            @Override
            public void onTabReselect(int position) {
                setOnTabReselect(position);
            }
        });
        iniTitle();
        String city = (String) SPUtils.get("CITY", "");
        if (!TextUtils.isEmpty(city)) {
            setCityContent(city);
        }
        // Opened from a notification: go where the push points.
        if (pushBean != null && !TextUtils.isEmpty(pushBean.getUrl())) {
            ARouter.getInstance().build(Uri.parse(PushUtil.getUri(pushBean.getUrl()))).navigation(this);
        }
    }

    /** Marks the tab shown (kept as FRAGMENTPAGE); subclasses show its fragment. */
    protected void switchFragment(int position) {
        SPUtils.put("FRAGMENTPAGE", position);
        commonTabLayout.setCurrentTab(position);
    }

    /** The city of the title; kept for the next start. */
    public void setCityContent(String city) {
        SPUtils.put("CITY", city);
    }

    protected void setOnCityResult(String city) {
        getViewModel().setSelectedArea(city);
        setCityContent(city);
    }

    /** resultCode of the login screen; after a login the location restarts for tracking. */
    protected void setLoginResult(int resultCode) {
        if (resultCode == RESULT_OK) {
            getViewModel().onStart();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CITY && resultCode == RESULT_OK && data != null) {
            setOnCityResult(data.getStringExtra(BaseCityChoiceActivity.CITY));
        } else if (requestCode == REQUEST_LOGIN) {
            setLoginResult(resultCode);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showReadDot();
    }

    /** True on a second back press within two seconds; the first one only says so. */
    protected boolean appExit() {
        long now = System.currentTimeMillis();
        if (now - backTime > 2000) {
            backTime = now;
            ToastUtils.showCustomMessage(R.string.sa_exit_again);
            return false;
        }
        return true;
    }
}
