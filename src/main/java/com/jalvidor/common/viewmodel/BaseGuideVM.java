package com.jalvidor.common.viewmodel;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;

/**
 * The guide pages need no data; the type binds a guide screen's view model.
 */
public class BaseGuideVM<T extends IView> extends AbstractViewModel<T> {
}
