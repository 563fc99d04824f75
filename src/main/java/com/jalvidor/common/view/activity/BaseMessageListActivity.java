/*
 * Shows one type's messages page by page. Each load first sets the view model's action, then calls
 * loadData. For PageSign.ACTION_REFRESH the view model's answer should come back through
 * refreshData, which replaces the rows. For PageSign.ACTION_LOAD_MORE it should come back through
 * moreData, which appends them. Both paths end with endRefresh, which stops the pull spinner and
 * the load-more spinner.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.angrybirds2017.baselib.refreshlayout.ABRefreshHolderUtil;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfig;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfigBuilder;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.MessageBean;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.viewmodel.BaseMessageListVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

import java.util.List;

/**
 * The messages of one type: pull to refresh, scroll to the end for the next page.
 */
public abstract class BaseMessageListActivity<VM extends BaseMessageListVM<BaseMessageListActivity>> extends BaseActivity<BaseMessageListActivity, VM>
        implements ABRefreshLayout.RefreshLayoutDelegate {
    private ABRefreshLayout refreshLayout;
    private MessageAdapter mAdapter;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_message_list;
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
                // A retry from the error view starts again from a refresh, not from the next page.
                load(PageSign.ACTION_REFRESH);
            }
        }).createVaryConfig();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sa_message_list);
        refreshLayout = (ABRefreshLayout) findViewById(R.id.rl_refresh);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAdapter(recyclerView);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setRefreshViewHolder(ABRefreshHolderUtil.getHolder(this));
        refreshLayout.setDelegate(this);
    }

    /**
     * The action must be set before loadData, since loadData would otherwise run with whatever
     * action the previous load left behind.
     */
    private void load(int action) {
        getViewModel().setAction(action);
        getViewModel().loadData();
    }

    /**
     * Replaces every row, for the answer to a refresh.
     */
    public void refreshData(List<MessageBean> list) {
        mAdapter.setDatas(list);
        endRefresh();
    }

    /**
     * Adds rows below the ones already shown, for the answer to a load-more.
     */
    public void moreData(List<MessageBean> list) {
        mAdapter.addMoreDatas(list);
        endRefresh();
    }

    /**
     * Stops both spinners, since either gesture may have started the load.
     */
    public void endRefresh() {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(ABRefreshLayout layout) {
        load(PageSign.ACTION_REFRESH);
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(ABRefreshLayout layout) {
        load(PageSign.ACTION_LOAD_MORE);
        // Returning true keeps the load-more spinner running until moreData or endRefresh stops
        // it.
        return true;
    }
}
