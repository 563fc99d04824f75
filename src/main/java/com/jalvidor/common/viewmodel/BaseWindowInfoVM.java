package com.jalvidor.common.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.utils.PushRule;
import com.jalvidor.common.view.activity.BaseWindowInfoActivity;

/**
 * Walks the queue of pushed messages (PushRule.pushBeanList), one popup page each.
 */
public class BaseWindowInfoVM<T extends BaseWindowInfoActivity> extends AbstractViewModel<T> {

    @Override
    public void onBindView(@NonNull T view) {
        super.onBindView(view);
        PushRule.setShow(true);
        showNext();
    }

    /** Shows the next queued message and drops it from the queue; with none left the popup closes. */
    public void showNext() {
        if (PushRule.pushBeanList == null || PushRule.pushBeanList.isEmpty()) {
            getView().finish();
        } else {
            getView().showPush(PushRule.pushBeanList.remove(0), PushRule.pushBeanList.size());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PushRule.setShow(false);
    }
}
