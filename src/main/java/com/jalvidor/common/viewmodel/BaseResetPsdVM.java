package com.jalvidor.common.viewmodel;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;

/**
 * Changes the login password; the user view model sends the request.
 */
public abstract class BaseResetPsdVM<T extends IView> extends AbstractViewModel<T> {
    public abstract void resetPsd(String oldPwd, String newPwd);
}
