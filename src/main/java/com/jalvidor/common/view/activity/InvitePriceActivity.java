/*
 * Shows the invite-reward page whose URL ProcessHtmlUrlCallback returns for "invite". The page is
 * loaded through HtmlActivity.showPage into this layout's own WebView and progress bar. Without a
 * URL, the empty view is shown instead.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.R;
import com.jalvidor.common.utils.ProcessHtmlUrlCallback;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * Invite and win: the backend's page of the invite rewards ("invite" among its HTML pages).
 */
public class InvitePriceActivity extends BaseActivity<InvitePriceActivity, AbstractViewModel<InvitePriceActivity>> {

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_invite_price;
    }

    @Override
    public Class<AbstractViewModel<InvitePriceActivity>> getViewModelClass() {
        return null;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        // Returns the WebView as the status target view, unlike the other screens here, which
        // return null.
        return findViewById(R.id.wv_invite);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The title set here is replaced by the page's own title once showPage's client receives
        // it.
        setTitle(R.string.sb_invite_prize);
        String url = ProcessHtmlUrlCallback.getUrl("invite");
        // With a null or empty URL nothing is loaded.
        if (TextUtils.isEmpty(url)) {
            showEmptyView();
        } else {
            HtmlActivity.showPage(this, (WebView) findViewById(R.id.wv_invite), (ProgressBar) findViewById(R.id.pb_invite), url);
        }
    }
}
