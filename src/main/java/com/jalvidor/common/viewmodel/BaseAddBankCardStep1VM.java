package com.jalvidor.common.viewmodel;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;

/**
 * Adding a card, step 1 (card number and holder); the user view model fills in the holder's name.
 */
public abstract class BaseAddBankCardStep1VM<T extends IView> extends AbstractViewModel<T> {
}
