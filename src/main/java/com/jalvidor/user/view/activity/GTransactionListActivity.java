/*
 * Binds the shared transaction-list screen to GTransListVM, which the base activity gets through
 * getViewModelClass.
 */
package com.jalvidor.user.view.activity;

import com.jalvidor.common.view.activity.BaseTransactionListActivity;
import com.jalvidor.user.viewmodel.GTransListVM;

/**
 * The wallet's transactions, opened from the wallet.
 */
public class GTransactionListActivity extends BaseTransactionListActivity<GTransListVM> {
    @Override
    public Class<GTransListVM> getViewModelClass() {
        return GTransListVM.class;
    }
}
