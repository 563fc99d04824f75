/*
 * Fills the about screen in initView from the app's own package data: the launcher icon and label
 * come from ApplicationInfo and the versionName from PackageManager. Below them, a WebView loads
 * the URL that ProcessHtmlUrlCallback gives for "about" and stays blank when that URL is empty.
 */
package com.jalvidor.common.view.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.R;
import com.jalvidor.common.utils.ProcessHtmlUrlCallback;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * About the app: its icon, name and version, and the backend's about page ("about") below.
 */
public class GAboutActivity extends BaseActivity<GAboutActivity, AbstractViewModel<GAboutActivity>> {

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_gabout;
    }

    @Override
    public Class<AbstractViewModel<GAboutActivity>> getViewModelClass() {
        return null;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sa_about);
        ApplicationInfo info = getApplicationInfo();
        ((ImageView) findViewById(R.id.iv_about_icon)).setImageResource(info.icon);
        ((TextView) findViewById(R.id.tv_about_name)).setText(info.loadLabel(getPackageManager()));
        try {
            // Flag 0 asks only for the basic package info, which is enough for versionName.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tv_about_version)).setText(getString(R.string.sa_about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is installed while it runs, so this lookup is not expected to
            // fail. The checked exception is rethrown unchecked rather than leaving the version
            // silently blank.
            throw new IllegalStateException(e);
        }
        String url = ProcessHtmlUrlCallback.getUrl("about");
        WebView webView = (WebView) findViewById(R.id.wv_about);
        // A null or empty URL skips loading entirely, so the WebView is left blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
