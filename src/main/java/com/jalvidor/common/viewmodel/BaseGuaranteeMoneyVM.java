package com.jalvidor.common.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;

/**
 * The deposit: loaded when the screen binds; the user view model asks for it back.
 */
public abstract class BaseGuaranteeMoneyVM<T extends IView> extends AbstractViewModel<T> {
    public abstract void getNetData();

    public abstract void commitDepositBackData();

    @Override
    public void onBindView(@NonNull T view) {
        super.onBindView(view);
        getNetData();
    }
}
