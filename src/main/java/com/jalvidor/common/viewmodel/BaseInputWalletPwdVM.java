package com.jalvidor.common.viewmodel;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;

/**
 * The wallet password entry before a payment; the screen hands the password back to its caller.
 */
public abstract class BaseInputWalletPwdVM<T extends IView> extends AbstractViewModel<T> {
}
