/*
 * Transfer screen that reuses the shared base and sets the inherited clientType to 3 when the view
 * binds.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.jalvidor.common.view.activity.BaseTransferActivity;
import com.jalvidor.common.viewmodel.BaseTransferVM;

public class GTransferVM extends BaseTransferVM<BaseTransferActivity> {


    @Override
    public void onBindView(@NonNull BaseTransferActivity view) {
        super.onBindView(view);
        clientType = 3;
    }
}
