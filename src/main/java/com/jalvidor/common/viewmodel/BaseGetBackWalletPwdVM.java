package com.jalvidor.common.viewmodel;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;

/**
 * Getting the wallet password back: a code to the account's phone and the ID card number.
 */
public abstract class BaseGetBackWalletPwdVM<T extends IView> extends AbstractViewModel<T> {
    public abstract void sendForgotPwdSms();

    public abstract boolean getTextstep2Ok(String idCard);
}
