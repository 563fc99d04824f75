/*
 * Lists message rows with pull-to-refresh and no paging. A pull or a tap on the error view asks
 * the view model for data with getData, and the view model hands the list back through loadData.
 * loadData replaces the whole adapter content and then stops both spinners of the refresh layout.
 * Tapping a row stores zero as the "UNREAD" count.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.baselib.adapter.core.OnRVItemClickListener;
import com.angrybirds2017.baselib.adapter.core.RecyclerViewAdapter;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshHolderUtil;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfig;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfigBuilder;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.MessageBean;
import com.jalvidor.common.viewmodel.BaseMessageCenterVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

import java.util.List;

/**
 * The message types, each with its newest message; a row opens that type's list.
 */
public abstract class BaseMessageCenterActivity<VM extends BaseMessageCenterVM<BaseMessageCenterActivity>> extends BaseActivity<BaseMessageCenterActivity, VM>
        implements OnRVItemClickListener, ABRefreshLayout.RefreshLayoutDelegate {
    /**
     * The layout may show a pull spinner or a load-more spinner; endRefresh stops both.
     */
    private ABRefreshLayout refreshLayout;
    protected RecyclerViewAdapter<MessageBean> mAdapter;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_message_center;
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
                // The error view retries with the same request as a pull to refresh.
                getViewModel().getData();
            }
        }).createVaryConfig();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sa_message_center);
        refreshLayout = (ABRefreshLayout) findViewById(R.id.rl_refresh);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // This activity listens for the adapter's item clicks, so row taps reach onRVItemClick.
        mAdapter = new MessageAdapter(recyclerView);
        mAdapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setRefreshViewHolder(ABRefreshHolderUtil.getHolder(this));
        // With this delegate set, pull and load-more gestures call the two callbacks at the end of
        // the class.
        refreshLayout.setDelegate(this);
    }

    /**
     * The view model calls this with the full list of message rows. The list is passed whole to
     * setDatas, which replaces what was shown before, not appends to it.
     */
    public void loadData(List<MessageBean> list) {
        mAdapter.setDatas(list);
        endRefresh();
    }

    /**
     * Both spinners are stopped because the caller does not say which gesture started the load.
     */
    public void endRefresh() {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    /** Opening a message type counts its messages as read. */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Only the stored unread count changes here; any screen that reads "UNREAD" then sees
        // zero.
        SPUtils.put("UNREAD", 0);
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(ABRefreshLayout layout) {
        getViewModel().getData();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(ABRefreshLayout layout) {
        // Returning false turns down every load-more gesture, so this screen only ever shows the
        // one list that getData returns.
        return false;
    }
}
