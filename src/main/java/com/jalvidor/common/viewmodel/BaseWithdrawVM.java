package com.jalvidor.common.viewmodel;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;

/**
 * Withdraw: the user view model finds the card to pay out to and sends the withdrawal.
 */
public abstract class BaseWithdrawVM<T extends IView> extends AbstractViewModel<T> {
    public abstract void getBankCarList();

    public abstract void withdraw(String cardId, String money, String pwd, String ruleId);
}
