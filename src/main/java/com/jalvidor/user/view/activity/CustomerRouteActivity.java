/*
 * Lists customer routes in a RecyclerView with pull-to-refresh and load-more. Each gesture sets a
 * paging action on the view model and calls loadData. The results come back to refreshData, which
 * replaces the list, or moreData, which appends to it. Both then show the data view and end both
 * refresh indicators.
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
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.CustomerRouteBean;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.view.adapter.RouteAdapter;
import com.jalvidor.user.viewmodel.CustomerRouteVM;

import java.util.List;

public class CustomerRouteActivity extends BaseActivity<CustomerRouteActivity,CustomerRouteVM> implements OnItemChildClickListener, OnRVItemClickListener, IView, ABRefreshLayout.RefreshLayoutDelegate {

    @Bind(R.id.rl_refresh)
    ABRefreshLayout mRefreshLayout;
    @Bind(R.id.rv_recyclerview)
    RecyclerView recyclerView;


    /**
     * Holds the route rows; the refresh methods replace or extend its data.
     */
    private RouteAdapter routeAdapter;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_customer_route;
    }

    @Override
    public Class<CustomerRouteVM> getViewModelClass() {
        return CustomerRouteVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The layout manager is set before the adapter so the list can lay out as soon as data
        // arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        routeAdapter = new RouteAdapter(recyclerView);
        routeAdapter.setOnItemChildClickListener(this);
        routeAdapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(routeAdapter);
        // With this activity as delegate, pull and load-more gestures reach the two
        // onRefreshLayout callbacks below.
        mRefreshLayout.setRefreshViewHolder(ABRefreshHolderUtil.getHolder(this));
        mRefreshLayout.setDelegate(this);
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }

    @Override
    protected View getStatusTargetView() {
        // The recycler view is given to the base class as the view its status display targets.
        return recyclerView;
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {

    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

    }

    @Override
    public void onRefreshLayoutBeginRefreshing(ABRefreshLayout aBRefreshLayout) {
        // A full reload, answered by refreshData, which replaces the list.
        getViewModel().setAction(PageSign.ACTION_REFRESH);
        getViewModel().loadData();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(ABRefreshLayout aBRefreshLayout) {
        // The next page, answered by moreData, which appends to the list.
        getViewModel().setAction(PageSign.ACTION_LOAD_MORE);
        getViewModel().loadData();
        return false;
    }

    public void refreshData(List<CustomerRouteBean> list) {
        showDataView();
        routeAdapter.setDatas(list);
        endRefresh();
    }

    public void moreData(List<CustomerRouteBean> list) {
        showDataView();
        routeAdapter.addMoreDatas(list);
        endRefresh();
    }

    /**
     * Ends both indicators, since refreshData and moreData do not track which gesture started the
     * load.
     */
    public void endRefresh() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

}
