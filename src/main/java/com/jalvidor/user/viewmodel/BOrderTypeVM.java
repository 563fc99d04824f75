/*
 * Builds the four tabs of the order screen. On bind it fills the titles and hands them to the view
 * along with one BOrderStateFragment per title. Titles and fragments are matched by position.
 */
package com.jalvidor.user.viewmodel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.user.view.fragment.BOrderStateFragment;
import com.jalvidor.user.view.fragment.BOrderTypeFragment;

import java.util.ArrayList;
import java.util.List;

public class BOrderTypeVM extends AbstractViewModel<BOrderTypeFragment> {

    private List<String> titles = new ArrayList<>();

    @Override
    public void onBindView(@NonNull BOrderTypeFragment fragment) {
        super.onBindView(fragment);
        // Titles are appended, so a second bind would add the four again.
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
        // The index becomes each fragment's TITLE, which BOrderStateVM sends as the status, so
        // this order must match the titles.
        fragments.add(createStateFragment(0));
        fragments.add(createStateFragment(1));
        fragments.add(createStateFragment(2));
        fragments.add(createStateFragment(3));
        return fragments;
    }

    private BOrderStateFragment createStateFragment(int title) {
        BOrderStateFragment stateFragment = new BOrderStateFragment();
        Bundle bundle = new Bundle();
        // No ORDERTYPE is set, so BOrderStateVM reads 0 and requests the regular order list.
        bundle.putInt("TITLE", title);
        stateFragment.setArguments(bundle);
        return stateFragment;
    }

}
