/*
 * Saves a route from one city and province to another on the server, then opens the saved-routes
 * screen and closes the current one.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.ActivityManager;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.view.activity.BaseAddRouteActivity;
import com.jalvidor.common.viewmodel.BaseAddRouteVM;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.CAlreadyAddRouteActivity;

public class CAddRouteVM extends BaseAddRouteVM<BaseAddRouteActivity> {
    @Override
    public void onBindView(@NonNull BaseAddRouteActivity activity) {
        super.onBindView(activity);
    }


    @Override
    public void addLine() {
        // The base class runs first, and the request then sends the from_city, from_province,
        // to_city and to_province fields inherited from it.
        super.addLine();
        Net.get()
                .addLine(from_city,from_province,to_city,to_province,1)
                .showProgress(getView())
                .execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent event) {
                        // Opens the saved-routes screen first, then calls finishActivity on the
                        // app's ActivityManager so the add screen does not stay behind it.
                        getView().readyGo(CAlreadyAddRouteActivity.class);
                        ActivityManager.getAppManager().finishActivity();
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent event) {
                        return false;
                    }
                });
    }
}
