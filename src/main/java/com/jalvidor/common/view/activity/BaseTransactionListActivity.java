/*
 * Hosts a tabbed list of transactions. initView finds the tab strip and the pager. The view model
 * later passes the fragments and their titles to loadViewPagerFragment, which fills the pager and
 * links the tabs to it.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalvidor.common.R;
import com.jalvidor.common.view.adapter.BaseFragmentAdapter;
import com.jalvidor.common.viewmodel.BaseTransactionListVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

import java.util.List;

/**
 * The transactions, one tab per statement type; the view model hands over the tabs' fragments.
 */
public abstract class BaseTransactionListActivity<VM extends BaseTransactionListVM<BaseTransactionListActivity>> extends BaseActivity<BaseTransactionListActivity, VM> {
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_transaction_list;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sc_transaction_list);
        tabLayout = (TabLayout) findViewById(R.id.tl_transaction);
        viewPager = (ViewPager) findViewById(R.id.vp_transaction);
    }

    /**
     * Must run after initView, because viewPager and tabLayout are only set there.
     */
    public void loadViewPagerFragment(List<Fragment> fragments, List<String> titles) {
        // Using the fragment count as the offscreen limit keeps every page alive, so with three
        // tabs no fragment is destroyed and rebuilt when the user swipes between them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new BaseFragmentAdapter<>(getSupportFragmentManager(), fragments, titles));
        // The tabs take their labels from the adapter set just above, so this call has to come
        // after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
    }
}
