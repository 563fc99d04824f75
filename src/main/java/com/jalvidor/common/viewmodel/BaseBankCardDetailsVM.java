package com.jalvidor.common.viewmodel;

import com.angrybirds2017.baselib.SystemTool;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.view.activity.BaseBankCardDetailsActivity;

/**
 * One bank card; unbindbank removes it with the wallet password (the user view model sends it).
 */
public abstract class BaseBankCardDetailsVM<T extends BaseBankCardDetailsActivity> extends AbstractViewModel<T> {

    /** The keyboard of the password entry goes before the request's progress shows. */
    public void unbindbank(String cardId, String pwd) {
        SystemTool.hideKeyboardSafe(getView());
    }
}
