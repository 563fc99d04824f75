/*
 * Drives the main screen's title bar for its bottom pages. It changes the title per page and shows
 * the user's name on page 2. It also routes menu and back button taps to messages, login, settings
 * or city choice, depending on the inherited current state. initTitle must run first, since it
 * stores the activity and the content layout that later calls use.
 */
package com.jalvidor.user.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.view.widget.BaseMainTitleManager;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.User;
import com.jalvidor.user.view.activity.GCityChoiceActivity;
import com.jalvidor.user.view.activity.GLoginMsgActivity;
import com.jalvidor.user.view.activity.GSettingActivity;
import com.jalvidor.user.view.activity.MainActivity;
import com.jalvidor.user.view.activity.MessageCenterActivity;

public class MainTitleManager extends BaseMainTitleManager {
    private MainActivity activity;
    private FrameLayout contentLayout;

    @Override
    public void initTitle(Activity activity, Context context) {
        // Cast before super.initTitle so the field is set; passing anything other than a
        // MainActivity throws ClassCastException.
        this.activity = (MainActivity) activity;
        super.initTitle(this.activity, context);
        contentLayout = (FrameLayout) activity.findViewById(R.id.fl_main_content);
    }

    @Override
    public void setMainTitle(int currentPage) {
        switch (currentPage) {
            case 0:
                setTitleOne();
                btn_right.setVisibility(View.VISIBLE);
                btn_center.setText("搜货网");
                break;
            case 1:
                break;
            case 2:
                refreshMine();
                break;
            default:
                break;
        }
        // Applied for every page, including page 1 and unknown pages that change nothing else.
        contentLayout.setLayoutParams(lp);
    }

    @Override
    public void refreshMine() {
        Integer currentPage = (Integer) SPUtils.get("FRAGMENTPAGE", 0);
        // Acts only when the stored page is 2 (default 0); a missing user or an empty username
        // falls back to the default title.
        if (currentPage == 2) {
            super.refreshMine();
            User user = (User) DataCache.getSerializableDirect("USER_INFO");
            if (user == null) {
                btn_center.setText("我的");
                return;
            }
            if (TextUtils.isEmpty(user.getUsername()))
                btn_center.setText("我的");
            else
                btn_center.setText(user.getUsername());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_menu:
                // In state 0 the menu opens messages only for a logged-in user, else the login
                // screen; in state 2 it opens settings with request code 1.
                if (currentState == 0) {
                    if (NetCommon.isLogin())
                        startActivity(MessageCenterActivity.class);
                    else
                        context.startActivity(new Intent(context, GLoginMsgActivity.class));
                }
                if (currentState == 2) {
                    activity.readyGoForResult(GSettingActivity.class, 1);
                }
                break;
            case R.id.btn_back:
                // The back button opens city choice only in state 0, passing the current city,
                // with request code 1001.
                if (currentState == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("currentCity", city);
                    activity.readyGoForResult(GCityChoiceActivity.class, 1001, bundle);
                }
                break;
            default:
                break;
        }
    }
}
