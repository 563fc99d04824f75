package com.jalvidor.common.viewmodel;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.view.activity.BaseBankCardActivity;

/**
 * The bank cards, a page at a time: the screen sets the action (PageSign's) and calls loadData,
 * which the user view model extends with the request; request opens the add-card flow.
 */
public abstract class BaseBankCardVM<T extends BaseBankCardActivity> extends AbstractViewModel<T> {
    public abstract void setAction(int action);

    public abstract void request();

    /** Brings the list back from an empty or error view before the new page arrives. */
    public void loadData() {
        if (getView() != null) {
            getView().showDataView();
        }
    }
}
