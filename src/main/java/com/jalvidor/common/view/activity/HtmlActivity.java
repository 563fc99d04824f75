/*
 * Opens the web page named by the "HTML_URL" extra in a WebView. The loading work lives in the
 * static showPage, which InvitePriceActivity also calls. showPage switches on JavaScript and DOM
 * storage, keeps navigation inside the WebView, drives a progress bar and copies each page title
 * to the activity. onBackPressed steps back through the page history before leaving.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.R;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * Shows the page at the HTML_URL extra; links stay in the page, back goes back in its history.
 */
public class HtmlActivity extends BaseActivity<HtmlActivity, AbstractViewModel<HtmlActivity>> {
    private String url;
    private WebView webView;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_html;
    }

    @Override
    public Class<AbstractViewModel<HtmlActivity>> getViewModelClass() {
        return null;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        url = extras.getString("HTML_URL");
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        webView = (WebView) findViewById(R.id.wv_html);
        showPage(this, webView, (ProgressBar) findViewById(R.id.pb_html), url);
    }

    /** Loads url into webView, with the page's title as the screen's title. */
    static void showPage(final BaseActivity activity, WebView webView, final ProgressBar progress, String url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps clicked links inside this WebView instead of opening a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                // The bar stays shown below 100 and hides at 100: at 45 it shows 45 and is
                // visible, and at 100 it disappears.
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The screen's title follows the page, so each newly loaded page replaces any
                // title the activity set earlier.
                activity.setTitle(title);
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity only when the page history is empty. After two link clicks,
        // three presses are needed to leave.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
