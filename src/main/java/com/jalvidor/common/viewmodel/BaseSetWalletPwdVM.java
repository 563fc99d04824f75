package com.jalvidor.common.viewmodel;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;

/**
 * Sets the first wallet password, or a new one after the SMS code and ID card were given.
 */
public abstract class BaseSetWalletPwdVM<T extends IView> extends AbstractViewModel<T> {
    public abstract void setOriginalPwd(String pwd);

    public abstract void resetPwd(String smsCode, String idCard, String pwd);
}
