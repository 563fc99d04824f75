/*
 * Shows tabbed pages whose fragments and titles are passed to loadFragment. initView and the
 * visibility callbacks do nothing, so the pager has no pages until loadFragment runs.
 */
package com.jalvidor.user.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.angrybirds2017.baselib.mvvm.IView;
import com.jalvidor.common.view.adapter.BaseFragmentAdapter;
import com.jalvidor.common.view.fragment.BaseFragment;
import com.jalvidor.user.R;
import com.jalvidor.user.viewmodel.BProvisionalOrderVM;

import java.util.List;

public class BProvisionalOrderFragment extends BaseFragment<BProvisionalOrderFragment, BProvisionalOrderVM>
        implements IView {
    @Bind(R.id.provisionalViewPager)
    ViewPager provisionalViewPager;
    @Bind(R.id.tablayout)
    TabLayout tablayout;
    /**
     * Replaced on each loadFragment call and holds the pages now shown.
     */
    private BaseFragmentAdapter fragmentAdapter;

    @Override
    protected int tellMeLayout() {
        return R.layout.fragment_bprovisionalorder;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    @Nullable
    public Class<BProvisionalOrderVM> getViewModelClass() {
        return BProvisionalOrderVM.class;
    }

    public void loadFragment(List<Fragment> fragments, List<String> titles) {
        fragmentAdapter = new BaseFragmentAdapter<>(getChildFragmentManager(), fragments, titles);
        // The offscreen limit equals the number of fragments, so once created every page stays
        // alive as the user switches tabs; 3 fragments give a limit of 3.
        provisionalViewPager.setOffscreenPageLimit(fragments.size());
        provisionalViewPager.setAdapter(fragmentAdapter);
        provisionalViewPager.setCurrentItem(0);
        // Tabs are built from the adapter already set on the pager, and the tab colors are set
        // after the link is made.
        tablayout.setupWithViewPager(provisionalViewPager);
        tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.C1));
        tablayout.setBackgroundColor(getResources().getColor(R.color.bg_white));
    }
}
