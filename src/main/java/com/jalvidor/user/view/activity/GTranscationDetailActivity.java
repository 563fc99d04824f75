/*
 * Transaction detail screen whose behaviour lives in BaseTranscationDetailActivity. This subclass
 * supplies the view model class, the file host from C.NET and a fixed client type for the base
 * class.
 */
package com.jalvidor.user.view.activity;

import com.jalvidor.common.view.activity.BaseTranscationDetailActivity;
import com.jalvidor.user.C;
import com.jalvidor.user.viewmodel.GTranscationDetailVM;

public class GTranscationDetailActivity extends BaseTranscationDetailActivity<GTranscationDetailVM> {


    @Override
    public Class<GTranscationDetailVM> getViewModelClass() {
        return GTranscationDetailVM.class;
    }

    @Override
    protected String getHost() {
        return C.NET.getFileHost();
    }

    /**
     * This app's client type.
     */
    @Override
    protected int getType() {
        return 3;
    }
}
