/*
 * Shows the backend's help page in a WebView. The view model hands the URL to showHelp, which
 * loads it through HtmlActivity.showPage with the progress bar. Back first steps through the page
 * history.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.jalvidor.common.R;
import com.jalvidor.common.viewmodel.BaseHelpCenterVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * The help center: the backend's help page.
 */
public abstract class BaseHelpCenterActivity<VM extends BaseHelpCenterVM<BaseHelpCenterActivity>> extends BaseActivity<BaseHelpCenterActivity, VM> {
    private WebView webView;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_html;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        // The status views cover the web view.
        return findViewById(R.id.wv_html);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sa_help_center);
        webView = (WebView) findViewById(R.id.wv_html);
    }

    public void showHelp(String url) {
        HtmlActivity.showPage(this, webView, (ProgressBar) findViewById(R.id.pb_html), url);
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when the WebView has no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
