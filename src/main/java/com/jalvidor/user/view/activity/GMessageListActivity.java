package com.jalvidor.user.view.activity;

import com.jalvidor.common.view.activity.BaseMessageListActivity;
import com.jalvidor.user.viewmodel.GMessageListVM;

/**
 * The messages of one type, opened from the message center.
 */
public class GMessageListActivity extends BaseMessageListActivity<GMessageListVM> {

    @Override
    public Class<GMessageListVM> getViewModelClass() {
        return GMessageListVM.class;
    }
}
