/*
 * Provides one call that requests HTML URLs from Net with the argument 3 and leaves all response
 * handling to ProcessHtmlUrlCallback.
 */
package com.jalvidor.user.viewmodel;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.utils.ProcessHtmlUrlCallback;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.GLoadingActivity;

public class GLoadingVM extends AbstractViewModel<GLoadingActivity> {

    public void getHtmlUrl() {
        Net.get().htmlurl(3).execute(new ProcessHtmlUrlCallback());
    }


}
