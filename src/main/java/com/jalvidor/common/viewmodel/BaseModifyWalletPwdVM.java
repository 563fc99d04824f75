package com.jalvidor.common.viewmodel;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;

/**
 * Changes the wallet password from the old one.
 */
public abstract class BaseModifyWalletPwdVM<T extends IView> extends AbstractViewModel<T> {
    public abstract void commitData(String oldPwd, String newPwd);
}
