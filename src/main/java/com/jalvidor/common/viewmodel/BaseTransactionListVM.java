package com.jalvidor.common.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.view.activity.BaseTransactionListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The transactions in three tabs (all, income, expense: the statement types 0, 1, 2); the user view
 * model adds one list fragment per tab. "isOil" asks for the oil card's transactions.
 */
public abstract class BaseTransactionListVM<T extends BaseTransactionListActivity> extends AbstractViewModel<T> {
    protected boolean isOil;
    protected List<Fragment> fragmentList = new ArrayList<>();
    protected List<String> list_title = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle oldState, @Nullable Bundle persistedState) {
        super.onCreate(oldState, persistedState);
        isOil = oldState != null && oldState.getBoolean("isOil");
    }

    @Override
    public void onBindView(@NonNull T view) {
        super.onBindView(view);
        loadViewPagerFragment();
    }

    protected void loadViewPagerFragment() {
        fragmentList.clear();
        list_title.clear();
        list_title.addAll(Arrays.asList("全部", "收入", "支出"));
    }
}
