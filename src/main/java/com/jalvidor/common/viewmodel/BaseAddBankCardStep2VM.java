package com.jalvidor.common.viewmodel;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;

/**
 * Adding a card, step 2: the code to the card's phone, then the binding.
 */
public abstract class BaseAddBankCardStep2VM<T extends IView> extends AbstractViewModel<T> {
    public abstract void sendBindBankSms(String name, String cardNumber, String phone);

    public abstract void commitData(String smsCode, String cardNumber, String bankName, String cardId);
}
