package com.jalvidor.common.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.common.bean.MessageBean;

import java.util.List;

/**
 * The message center: one entry per message type with its newest message, loaded when the
 * screen binds and on each refresh.
 */
public abstract class BaseMessageCenterVM<T extends IView> extends AbstractViewModel<T> {
    protected List<MessageBean> messageCenterList;

    public abstract void getData();

    @Override
    public void onBindView(@NonNull T view) {
        super.onBindView(view);
        getData();
    }
}
