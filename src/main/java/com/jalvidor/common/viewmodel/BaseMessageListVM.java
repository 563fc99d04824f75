package com.jalvidor.common.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.common.bean.MessageBean;
import com.jalvidor.common.net.loadandrefresh.PageSign;

/**
 * The messages of one type (the "messagebean" extra), a page at a time.
 */
public abstract class BaseMessageListVM<T extends IView> extends AbstractViewModel<T> {
    protected MessageBean messageBean;
    protected PageSign pageSign = new PageSign();
    private int action = PageSign.ACTION_REFRESH;

    @Override
    public void onCreate(@Nullable Bundle oldState, @Nullable Bundle persistedState) {
        super.onCreate(oldState, persistedState);
        messageBean = (MessageBean) oldState.getSerializable("messagebean");
    }

    @Override
    public void onBindView(@NonNull T view) {
        super.onBindView(view);
        loadData();
    }

    /** PageSign.ACTION_REFRESH or ACTION_LOAD_MORE for the next loadData. */
    public void setAction(int action) {
        this.action = action;
    }

    /** Moves the page for the action set; subclasses then request pageSign.page. */
    public void loadData() {
        pageSign.setAction(action);
    }
}
