/*
 * Shows transaction records in a pull-to-refresh RecyclerView grouped by month. Every load goes
 * through load, which sets the page action on the view model's pageSign and then calls loadData. A
 * full refresh runs when the fragment is first shown or the user pulls down, and a next-page load
 * runs when the user pulls up. refreshData replaces the rows and moreData appends them; each then
 * stops both refresh indicators.
 */
package com.jalvidor.common.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.angrybirds2017.baselib.adapter.core.OnRVItemClickListener;
import com.angrybirds2017.baselib.adapter.core.RecyclerViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshHolderUtil;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.GTransactionDetailsEntity;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.utils.DateUtils;
import com.jalvidor.common.viewmodel.BaseTranscationListFragmentVM;

import java.util.List;

/**
 * 交易明细列表：下拉刷新、上拉加载，按月分组显示（每月第一条上方显示月份和合计）。
 */
public abstract class BaseTranscationListFragment<VM extends BaseTranscationListFragmentVM<BaseTranscationListFragment>>
        extends BaseFragment<BaseTranscationListFragment, VM> implements OnRVItemClickListener, ABRefreshLayout.RefreshLayoutDelegate {
    protected RecyclerViewAdapter<GTransactionDetailsEntity.ListBean> mAdapter;
    private ABRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    @Override
    protected int tellMeLayout() {
        return R.layout.widget_fragment_transaction_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = (ABRefreshLayout) getView().findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) getView().findViewById(R.id.rv_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RecyclerViewAdapter<GTransactionDetailsEntity.ListBean>(recyclerView, R.layout.widget_item_transaction) {
            @Override
            protected void fillData(ViewHolderHelper helper, int position, GTransactionDetailsEntity.ListBean model) {
                // A row shows the month header when it is the first row or its month differs from
                // the previous row's, e.g. months [May, May, April] show headers on rows 0 and 2
                // only. This grouping holds only if the list arrives ordered by month.
                boolean newMonth = position == 0 || !TextUtils.equals(model.getMonth(), mDatas.get(position - 1).getMonth());
                helper.setVisibility(R.id.ll_trans_month, newMonth ? View.VISIBLE : View.GONE);
                // Month and sum are set on every row even when the header is hidden, so a reused
                // row never keeps another row's values.
                helper.setText(R.id.tv_trans_month, model.getMonth());
                helper.setText(R.id.tv_trans_sum, model.getSum());
                helper.setText(R.id.tv_trans_desc, model.getDesc());
                helper.setText(R.id.tv_trans_time, DateUtils.timedate(model.getCreate_time() + "", "MM-dd HH:mm"));
                // Money is always shown with two decimals, formatted in the default locale.
                helper.setText(R.id.tv_trans_money, String.format("%.2f", model.getMoney()));
            }
        };
        mAdapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // The refresh header comes from ABRefreshHolderUtil, and this fragment receives the pull
        // callbacks as the delegate.
        refreshLayout.setRefreshViewHolder(ABRefreshHolderUtil.getHolder(getContext()));
        refreshLayout.setDelegate(this);
    }

    @Override
    protected View getStatusTargetView() {
        return recyclerView;
    }

    private void load(int action) {
        // The action is set before loadData so that the load sees whether to start over or fetch
        // the next page.
        getViewModel().pageSign.setAction(action);
        getViewModel().loadData();
    }

    @Override
    protected void onFirstUserVisible() {
        // The first load waits until the fragment first becomes visible to the user. Later
        // visibility changes do not reload.
        load(PageSign.ACTION_REFRESH);
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    /** 子类在此打开所点交易的详情 */
    @Override
    public void onRVItemClick(ViewGroup parent, View childView, int position) {
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(ABRefreshLayout refreshLayout) {
        load(PageSign.ACTION_REFRESH);
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(ABRefreshLayout refreshLayout) {
        load(PageSign.ACTION_LOAD_MORE);
        return true;
    }

    public void refreshData(List<GTransactionDetailsEntity.ListBean> list) {
        mAdapter.setDatas(list);
        endRefresh();
    }

    public void moreData(List<GTransactionDetailsEntity.ListBean> list) {
        mAdapter.addMoreDatas(list);
        endRefresh();
    }

    public void endRefresh() {
        // Both indicators are ended because this fragment does not track which of the two is
        // running.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }
}
