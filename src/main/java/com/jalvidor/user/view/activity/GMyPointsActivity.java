/*
 * Shows a user's points records in a pull-to-refresh list. initView sets up a vertical
 * RecyclerView with a MyPointAdapter and makes this activity the refresh layout's delegate.
 * Pulling down or up sets a page action on GMyPointsVM and then calls loadData. refreshData
 * replaces the adapter's rows and moreData appends to them, and both then stop the refresh and
 * load-more indicators. Item and child clicks are received but do nothing.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.angrybirds2017.baselib.adapter.core.OnItemChildClickListener;
import com.angrybirds2017.baselib.adapter.core.OnRVItemClickListener;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshHolderUtil;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.jalvidor.common.bean.MyPointBean;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.view.adapter.MyPointAdapter;
import com.jalvidor.user.R;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.viewmodel.GMyPointsVM;

import java.util.List;

public class GMyPointsActivity extends BaseActivity<GMyPointsActivity,GMyPointsVM> implements OnItemChildClickListener,OnRVItemClickListener, IView, ABRefreshLayout.RefreshLayoutDelegate{
    @Bind(R.id.rl_refresh)
    ABRefreshLayout mRefreshLayout;
    @Bind(R.id.rv_recyclerview)
    RecyclerView recyclerView;
    /**
     * Created in initView; refreshData and moreData both use it, so they must not run before
     * initView has.
     */
    private MyPointAdapter  pointAdapter;
    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }
    @Override
    protected int tellMeLayout() {
        return R.layout.activity_gmypoints;
    }
    @Override
    public Class<GMyPointsVM> getViewModelClass() {
        return GMyPointsVM.class;
    }
    @Override
    protected View getStatusTargetView() {
        return recyclerView;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("我的积分");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        pointAdapter = new MyPointAdapter(recyclerView);
        pointAdapter.setOnItemChildClickListener(this);
        pointAdapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(pointAdapter);
        mRefreshLayout.setRefreshViewHolder(ABRefreshHolderUtil.getHolder(this));
        mRefreshLayout.setDelegate(this);

    }
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {

    }
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

    }
    @Override
    public void onRefreshLayoutBeginRefreshing(ABRefreshLayout refreshLayout) {
        // The action is set before loadData, so the load started here sees ACTION_REFRESH, while
        // load-more sees ACTION_LOAD_MORE.
        getViewModel().setAction(PageSign.ACTION_REFRESH);
        getViewModel().  loadData();
    }
    @Override
    public boolean onRefreshLayoutBeginLoadingMore(ABRefreshLayout refreshLayout) {
        getViewModel(). setAction(PageSign.ACTION_LOAD_MORE);
        getViewModel().loadData();
        return false;
    }
    public void refreshData(List<MyPointBean> entities) {
        showDataView();
        // After a refresh the rows are replaced, while moreData calls addMoreDatas to append a
        // page to the rows already shown.
        pointAdapter.setDatas(entities);
        endRefresh();
    }
    public void moreData(List<MyPointBean> entities) {
        showDataView();
        pointAdapter.addMoreDatas(entities);
        endRefresh();
    }
    /**
     * Both indicators are stopped because either gesture may have started the load, and this
     * activity does not keep track of which one did.
     */
    public void endRefresh() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }
}
