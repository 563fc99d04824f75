/*
 * Links the shared push-message window screen to WindowInfoVM; MainActivity opens it with type 1
 * when pushes are queued.
 */
package com.jalvidor.user.view.activity;

import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.common.view.activity.BaseWindowInfoActivity;
import com.jalvidor.user.viewmodel.WindowInfoVM;

/**
 * 用户_消息推送界面
 */

public class WindowInfoActivity extends BaseWindowInfoActivity<WindowInfoVM> implements IView {

    @Override
    public Class<WindowInfoVM> getViewModelClass() {
        return WindowInfoVM.class;
    }

}
