package com.jalvidor.common.viewmodel;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;

/**
 * The wallet: the user view model loads the balances and hands them to setWalletNetData.
 */
public abstract class BaseWalletVM<T extends IView> extends AbstractViewModel<T> {
    public abstract void getWalletNetData();
}
