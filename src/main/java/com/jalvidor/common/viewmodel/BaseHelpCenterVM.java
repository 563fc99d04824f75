/*
 * Shows the help page as soon as the screen binds, by looking up the address stored under "help"
 * and handing it to the view.
 */
package com.jalvidor.common.viewmodel;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.utils.ProcessHtmlUrlCallback;
import com.jalvidor.common.view.activity.BaseHelpCenterActivity;

/**
 * The help page: its address came with the backend's page addresses at start ("help").
 */
public class BaseHelpCenterVM<T extends BaseHelpCenterActivity> extends AbstractViewModel<T> {

    @Override
    public void onBindView(@NonNull T view) {
        super.onBindView(view);
        String url = ProcessHtmlUrlCallback.getUrl("help");
        // A null or empty address, as when nothing was stored under that key, shows the empty view
        // instead of loading a page.
        if (TextUtils.isEmpty(url)) {
            view.showEmptyView();
        } else {
            view.showHelp(url);
        }
    }
}
