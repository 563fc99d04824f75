/*
 * Builds the four tabs of the provisional order screen, pairing each title with a
 * BOrderStateFragment by position. It matches the regular order screen except that every fragment
 * also gets ORDERTYPE 1, so its tab loads provisional orders.
 */
package com.jalvidor.user.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.user.view.fragment.BOrderStateFragment;
import com.jalvidor.user.view.fragment.BProvisionalOrderFragment;

import java.util.ArrayList;
import java.util.List;

public class BProvisionalOrderVM extends AbstractViewModel<BProvisionalOrderFragment> {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public void onBindView(@NonNull BProvisionalOrderFragment fragment) {
        super.onBindView(fragment);
        // The order of these titles has to match the TITLE indexes given in createFragments.
        titles.add("待中标");
        titles.add("进行中");
        titles.add("已完成");
        titles.add("已取消");
        if (getView() != null) {
            getView().loadFragment(createFragments(),titles);
        }

    }

    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(createStateFragment(0));
        fragments.add(createStateFragment(1));
        fragments.add(createStateFragment(2));
        fragments.add(createStateFragment(3));
        return fragments;
    }

    private BOrderStateFragment createStateFragment(int title) {
        BOrderStateFragment stateFragment = new BOrderStateFragment();
        Bundle bundle = new Bundle();
        // ORDERTYPE 1 makes BOrderStateVM.request call getTempOrderList instead of the regular
        // list.
        bundle.putInt("ORDERTYPE",1);
        // The tab index is sent as the status filter for this tab.
        bundle.putInt("TITLE", title);
        stateFragment.setArguments(bundle);
        return stateFragment;
    }
}
