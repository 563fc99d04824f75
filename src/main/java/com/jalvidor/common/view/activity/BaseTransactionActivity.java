/*
 * Shows a paged list of trade records in a RecyclerView inside an ABRefreshLayout. Pull-down and
 * load-more both go through load, which sets the view model's isRefresh flag before loadData. The
 * view model answers with refreshData, which replaces the rows, or moreData, which appends them;
 * both end the refresh indicators. Tapping the error view retries as a refresh. The activity
 * registers itself for row and child clicks.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.angrybirds2017.baselib.adapter.core.OnItemChildClickListener;
import com.angrybirds2017.baselib.adapter.core.OnRVItemClickListener;
import com.angrybirds2017.baselib.adapter.core.RecyclerViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshHolderUtil;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfig;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfigBuilder;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.AllTransactionBean;
import com.jalvidor.common.utils.DateUtils;
import com.jalvidor.common.viewmodel.BaseTransactionVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

import java.util.List;

/**
 * The trade records with a customer: order, goods, route, amount and time, pull to refresh
 * and load more. Row taps are the subclass's.
 */
public abstract class BaseTransactionActivity<VM extends BaseTransactionVM<BaseTransactionActivity>> extends BaseActivity<BaseTransactionActivity, VM>
        implements ABRefreshLayout.RefreshLayoutDelegate, OnRVItemClickListener, OnItemChildClickListener {
    private ABRefreshLayout refreshLayout;
    /**
     * Holds the rows shown; refreshData replaces them and moreData appends to them.
     */
    private RecyclerViewAdapter<AllTransactionBean.ListBean> mAdapter;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_transaction;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        return findViewById(R.id.rl_refresh);
    }

    @Override
    protected VaryConfig tellMeVaryConfig() {
        return new VaryConfigBuilder().setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry from the error view starts over from the first page, like a pull-down.
                load(true);
            }
        }).createVaryConfig();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sb_transaction);
        refreshLayout = (ABRefreshLayout) findViewById(R.id.rl_refresh);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_transaction);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RecyclerViewAdapter<AllTransactionBean.ListBean>(recyclerView, R.layout.item_base_transaction) {
            @Override
            protected void fillData(ViewHolderHelper helper, int position, AllTransactionBean.ListBean model) {
                helper.setText(R.id.tv_trade_goods, model.getGoods_name());
                // The amount is turned into text with String.valueOf, and the result is placed in
                // the sb_money format.
                helper.setText(R.id.tv_trade_money, getString(R.string.sb_money, String.valueOf(model.getMoney())));
                // The route reads "from city", then the sb_arrow string, then "to city".
                helper.setText(R.id.tv_trade_route, model.getFrom_city() + getString(R.string.sb_arrow) + model.getTo_city());
                helper.setText(R.id.tv_trade_sn, getString(R.string.sb_order_sn, model.getOrder_sn()));
                // create_time is turned into a string and formatted by DateUtils.timedate with
                // minute precision.
                helper.setText(R.id.tv_trade_time, DateUtils.timedate(String.valueOf(model.getCreate_time()), "yyyy-MM-dd HH:mm"));
            }
        };
        mAdapter.setOnRVItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // The holder and the delegate are set last, once the adapter is attached, so a pull can
        // reach load.
        refreshLayout.setRefreshViewHolder(ABRefreshHolderUtil.getHolder(this));
        refreshLayout.setDelegate(this);
    }

    private void load(boolean refresh) {
        // The flag is assigned before loadData, so the request carries the mode of this call: true
        // for the first page, false for the next.
        getViewModel().isRefresh = refresh;
        getViewModel().loadData();
    }

    public void refreshData(List<AllTransactionBean.ListBean> list) {
        mAdapter.setDatas(list);
        endRefresh();
    }

    public void moreData(List<AllTransactionBean.ListBean> list) {
        mAdapter.addMoreDatas(list);
        endRefresh();
    }

    /**
     * Stops both the pull-down and the load-more indicator, whichever one started the request.
     */
    public void endRefresh() {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(ABRefreshLayout layout) {
        load(true);
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(ABRefreshLayout layout) {
        // Load-more keeps the rows already shown; the view model answers through moreData.
        load(false);
        return true;
    }
}
