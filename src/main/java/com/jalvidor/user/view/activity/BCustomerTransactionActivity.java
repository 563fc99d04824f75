/*
 * Transaction screen for one customer: the intent extras give the view model the customer id and
 * type, and every resume reloads the data so it is current after returning from another screen.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.jalvidor.common.view.activity.BaseTransactionActivity;
import com.jalvidor.user.viewmodel.CustomerTransactionVM;

/**
 * 收付款
 */
public class BCustomerTransactionActivity extends BaseTransactionActivity<CustomerTransactionVM> {

    @Override
    public Class<CustomerTransactionVM> getViewModelClass() {
        return CustomerTransactionVM.class;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getViewModel().loadData();
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        // A missing id or type reads as 0, since the Bundle getters return that default.
        getViewModel().customerId = extras.getLong("NAME_CAR_DRIVER_ID");
        getViewModel().customerType = extras.getInt("CUSTOMER_TYPE");
    }

    @Override
    public void onItemChildClick(ViewGroup viewGroup, View childView, int position) {

    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View clickView, int position) {

    }
}
