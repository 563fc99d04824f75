/*
 * Shows the routes already added on the shared base screen with CAlreadyAddRouteVM, and opens
 * CAddRouteActivity when the base asks to add a route.
 */
package com.jalvidor.user.view.activity;

import com.jalvidor.common.view.activity.BaseAllReadyAddRouteActivity;
import com.jalvidor.user.viewmodel.CAlreadyAddRouteVM;

/**
 * 查看已添加线路
 */
public class CAlreadyAddRouteActivity extends BaseAllReadyAddRouteActivity<CAlreadyAddRouteVM> {

    @Override
    public Class<CAlreadyAddRouteVM> getViewModelClass() {
        return CAlreadyAddRouteVM.class;
    }

    @Override
    public void goToAddRoute() {
        // The base behaviour runs first, then the navigation.
        super.goToAddRoute();
        readyGo(CAddRouteActivity.class);
    }
}
