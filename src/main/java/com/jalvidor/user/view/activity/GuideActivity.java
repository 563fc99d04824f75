/*
 * Guide screen built on BaseGuideActivity. When the guide finishes, it starts MainActivity and
 * only then calls the app manager's finishActivity, so the main screen is launched before the
 * finish.
 */
package com.jalvidor.user.view.activity;

import android.content.Intent;
import android.os.Bundle;

import com.angrybirds2017.baselib.ActivityManager;
import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.common.view.activity.BaseGuideActivity;
import com.jalvidor.user.viewmodel.GuideVM;

public class GuideActivity extends BaseGuideActivity<GuideVM> implements IView {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void initImageRes() {

    }

    @Override
    public Class<GuideVM> getViewModelClass() {
        return null;
    }

    @Override
    protected void readyGoMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        ActivityManager.getAppManager().finishActivity();
    }
}
