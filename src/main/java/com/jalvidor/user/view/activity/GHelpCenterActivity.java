/*
 * Binds the shared help-center screen to GHelpCenterVM; getViewModelClass hands that class to the
 * base activity.
 */
package com.jalvidor.user.view.activity;

import com.jalvidor.common.view.activity.BaseHelpCenterActivity;
import com.jalvidor.user.viewmodel.GHelpCenterVM;

/**
 * Help center, opened from the settings screen.
 */
public class GHelpCenterActivity extends BaseHelpCenterActivity<GHelpCenterVM> {

    @Override
    public Class<GHelpCenterVM> getViewModelClass() {
        return GHelpCenterVM.class;
    }
}
