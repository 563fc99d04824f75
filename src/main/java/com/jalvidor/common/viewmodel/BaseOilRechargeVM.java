package com.jalvidor.common.viewmodel;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;

/**
 * Oil card recharge: the user view model loads the oil balance and sends the recharge.
 */
public abstract class BaseOilRechargeVM<T extends IView> extends AbstractViewModel<T> {
    public abstract void getTotalNum();

    public abstract void recharge(String oilCard, String money, String pwd);
}
