package com.jalvidor.common.viewmodel;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.common.bean.GTransactionDetailsEntity;
import com.jalvidor.common.net.loadandrefresh.PageSign;

import java.util.List;

/**
 * One tab of the transactions: statement type "TRANSDETAILSSTATUS" (0 all, 1 income, 2 expense) and
 * "isOil" from the fragment's arguments; loadData requests pageSign's page.
 */
public abstract class BaseTranscationListFragmentVM<T extends IView> extends AbstractViewModel<T> {
    public PageSign pageSign = new PageSign();
    protected int type;
    protected boolean isOil;
    protected boolean isRefresh;
    /** The month groups of the last page, and their entries flattened. */
    protected List<GTransactionDetailsEntity> dataList;
    protected List<GTransactionDetailsEntity.ListBean> resultList;

    @Override
    public void onCreate(@Nullable Bundle oldState, @Nullable Bundle persistedState) {
        super.onCreate(oldState, persistedState);
        if (oldState != null) {
            type = oldState.getInt("TRANSDETAILSSTATUS");
            isOil = oldState.getBoolean("isOil");
        }
    }

    public abstract void loadData();
}
