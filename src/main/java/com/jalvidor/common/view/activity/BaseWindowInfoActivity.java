/*
 * Shows pushed messages one at a time in a WebView popup. The view model drives the sequence: it
 * calls showPush with a message and the number still waiting. The Next button asks the view model
 * for the following message through showNext, and Close finishes the activity.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalvidor.common.R;
import com.jalvidor.common.bean.PushBean;
import com.jalvidor.common.utils.PushUtil;
import com.jalvidor.common.viewmodel.BaseWindowInfoVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * Popup over the app for pushed messages: the page of each message's link in turn.
 */
public abstract class BaseWindowInfoActivity<VM extends BaseWindowInfoVM<BaseWindowInfoActivity>> extends BaseActivity<BaseWindowInfoActivity, VM> {
    private WebView webView;
    private TextView tvNext;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_window_info;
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
        webView = (WebView) findViewById(R.id.wv_window_info);
        // JavaScript is turned on for the linked pages. A plain WebViewClient keeps link
        // navigation inside this WebView instead of handing it to a browser.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        tvNext = (TextView) findViewById(R.id.tv_window_next);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewModel().showNext();
            }
        });
        findViewById(R.id.tv_window_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /** Shows one message; left is how many wait after it. */
    public void showPush(PushBean bean, int left) {
        webView.loadUrl(PushUtil.getUri(bean.getUrl()));
        // Next is shown only while more messages wait. With left at 2 it is visible, and at 0 it
        // is hidden, so the last message can only be closed.
        tvNext.setVisibility(left > 0 ? View.VISIBLE : View.GONE);
    }
}
