/*
 * Route-adding screen that reuses the shared base activity and only supplies CAddRouteVM as its
 * view model class.
 */
package com.jalvidor.user.view.activity;

import com.jalvidor.common.view.activity.BaseAddRouteActivity;
import com.jalvidor.user.viewmodel.CAddRouteVM;

/**
 * 添加路线
 */
public class CAddRouteActivity extends BaseAddRouteActivity<CAddRouteVM> {

    @Override
    public Class<CAddRouteVM> getViewModelClass() {
        return CAddRouteVM.class;
    }
}
