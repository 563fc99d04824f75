/*
 * Extra-charge screen that reuses the shared base screen with its own view model and, after the
 * base view setup, passes empty text and zero resources to setRightRes.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;

import com.jalvidor.common.view.activity.BaseExtraFressActivity;
import com.jalvidor.user.viewmodel.BExtraFreeVM;

/**
 * 附加费
 */
public class BExtraFreeActivity extends BaseExtraFressActivity<BExtraFreeVM> {

    @Override
    public Class<BExtraFreeVM> getViewModelClass() {
        return BExtraFreeVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setRightRes("", 0, 0);
    }
}
