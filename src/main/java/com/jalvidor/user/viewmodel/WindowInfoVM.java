/*
 * Ties BaseWindowInfoVM to BaseWindowInfoActivity without adding behaviour, since onBindView only
 * delegates to the base class.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.jalvidor.common.view.activity.BaseWindowInfoActivity;
import com.jalvidor.common.viewmodel.BaseWindowInfoVM;

public class WindowInfoVM extends BaseWindowInfoVM<BaseWindowInfoActivity> {

    public WindowInfoVM() {
    }

    @Override
    public void onBindView(@NonNull BaseWindowInfoActivity view) {
        super.onBindView(view);
    }

}
