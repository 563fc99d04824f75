package com.jalvidor.common.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.view.activity.BaseAllReadyAddRouteActivity;

/**
 * The saved routes a page at a time; subclasses request them and delete one.
 */
public abstract class BaseAllReadyAddRouteVM<T extends BaseAllReadyAddRouteActivity> extends AbstractViewModel<T> {
    protected PageSign pageSign = new PageSign();
    private int action = PageSign.ACTION_REFRESH;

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

    /** Deletes the route; on success the view removes the row at position. */
    public abstract void deleteLine(String lineId, int position);
}
