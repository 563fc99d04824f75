package com.jalvidor.common.viewmodel;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.bean.AllTransactionBean;
import com.jalvidor.common.view.activity.BaseTransactionActivity;

import java.util.List;

/**
 * The trade records with one customer; subclasses load a page (page 1 when isRefresh).
 */
public abstract class BaseTransactionVM<T extends BaseTransactionActivity> extends AbstractViewModel<T> {
    public long customerId;
    public int customerType;
    public boolean isRefresh = true;
    public int page;
    /** The rows of the page loaded last. */
    protected List<AllTransactionBean.ListBean> dataList;

    public abstract void loadData();
}
