/*
 * Lists goods under three tabs and a filter bar, and runs every load through the view model; its
 * public methods (refreshData, moreData, switchOftenRoute, the two popup methods) take the
 * results. The filter state (from and to province and city, truck type and length) lives in the
 * view model. Pickers and popups write into that state, and reloadFiltered then redraws the labels
 * and reloads as a refresh. The saved-routes tab only asks the view model to check for routes, or
 * calls reLogIn when logged out; the tab switches only when switchOftenRoute is called. Refresh
 * and load-more both finish through endRefresh.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.adapter.core.OnRVItemClickListener;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshHolderUtil;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfig;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfigBuilder;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.SourceBean;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.view.adapter.SourceAdapter;
import com.jalvidor.common.viewmodel.BaseAllGoodsVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * All goods: tabs for all, saved routes and nearby goods, filters by from, to, truck type and
 * length, pull to refresh and load more. A tap on a row is the subclass's.
 */
public abstract class BaseAllGoodsActivity<VM extends BaseAllGoodsVM<BaseAllGoodsActivity>> extends BaseActivity<BaseAllGoodsActivity, VM>
        implements OnRVItemClickListener, ABRefreshLayout.RefreshLayoutDelegate, View.OnClickListener {
    /**
     * Protected, so the subclass's onRVItemClick can look up the row at the tapped position.
     */
    protected SourceAdapter mAdapter;
    private ABRefreshLayout refreshLayout;
    private TextView tvAll, tvOften, tvNear, tvFrom, tvTo, tvType, tvLen;
    /**
     * Only one of these is visible at a time: selectTab shows oftenBar for the saved-routes tab
     * and filterBar for the other two.
     */
    private View filterBar, oftenBar;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_all_goods;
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
                // Retrying from the error view reloads as a refresh.
                getViewModel().load(PageSign.ACTION_REFRESH);
            }
        }).createVaryConfig();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sb_all_goods);
        refreshLayout = (ABRefreshLayout) findViewById(R.id.rl_refresh);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SourceAdapter(recyclerView);
        mAdapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setRefreshViewHolder(ABRefreshHolderUtil.getHolder(this));
        refreshLayout.setDelegate(this);
        filterBar = findViewById(R.id.ll_filter);
        oftenBar = findViewById(R.id.ll_often_route);
        tvAll = click(R.id.tv_all_goods);
        tvOften = click(R.id.tv_often_route);
        tvNear = click(R.id.tv_near_goods);
        tvFrom = click(R.id.tv_from);
        tvTo = click(R.id.tv_to);
        tvType = click(R.id.tv_truck_type);
        tvLen = click(R.id.tv_truck_len);
        click(R.id.tv_manage_route);
        // The all tab starts selected, so the filter bar is shown and the saved-route bar hidden.
        selectTab(tvAll);
    }

    /**
     * Finds a TextView, makes this activity its click handler and returns it, which wires each tab
     * and filter in one line; the id must name a TextView, or the cast throws.
     */
    private TextView click(int id) {
        TextView view = (TextView) findViewById(id);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_all_goods) {
            selectTab(tvAll);
            getViewModel().load(PageSign.ACTION_REFRESH);
        } else if (id == R.id.tv_near_goods) {
            selectTab(tvNear);
            // Near goods have their own load; the filter labels are then redrawn from the view
            // model's current state.
            getViewModel().loadNearGoods();
            showFilters();
        } else if (id == R.id.tv_often_route) {
            // The tab is not selected here; only switchOftenRoute selects it.
            if (NetCommon.isLogin()) {
                getViewModel().alreadyAddRoute();
            } else {
                reLogIn();
            }
        } else if (id == R.id.tv_manage_route) {
            goToAlreadyAddRoute();
        } else if (id == R.id.tv_from || id == R.id.tv_to) {
            final boolean from = id == R.id.tv_from;
            // Passes true to AreaPicker, where the add-route screen passes false; each pick stores
            // the area and refilters straight away.
            AreaPicker.show(this, getString(from ? R.string.sb_from : R.string.sb_to), true, new AreaPicker.OnPick() {
                @Override
                public void onPick(String province, String city) {
                    if (from) {
                        getViewModel().from_province = province;
                        getViewModel().from_city = city;
                    } else {
                        getViewModel().to_province = province;
                        getViewModel().to_city = city;
                    }
                    reloadFiltered();
                }
            });
        } else if (id == R.id.tv_truck_type) {
            // While truckTypeData is null, a tap asks the view model for the types and shows
            // nothing; once the list is set, the popup opens straight from it. The truck length
            // branch below works the same way.
            if (getViewModel().truckTypeData == null) {
                getViewModel().getTruckType();
            } else {
                showCarTypePopuWindow(getViewModel().truckTypeData);
            }
        } else if (id == R.id.tv_truck_len) {
            if (getViewModel().truckLenData == null) {
                getViewModel().getTrucklen();
            } else {
                showCarLenPopuWindow(getViewModel().truckLenData);
            }
        }
    }

    /**
     * Marks exactly one of the three tabs as selected and swaps the bars; reloadFiltered reads
     * tvOften's selected state to tell which tab is showing.
     */
    private void selectTab(TextView tab) {
        for (TextView t : new TextView[]{tvAll, tvOften, tvNear}) {
            t.setSelected(t == tab);
        }
        filterBar.setVisibility(tab == tvOften ? View.GONE : View.VISIBLE);
        oftenBar.setVisibility(tab == tvOften ? View.VISIBLE : View.GONE);
    }

    private void reloadFiltered() {
        showFilters();
        // A filter change made while the saved-routes tab is selected goes back to the all tab,
        // which shows the filter bar again, before loading.
        if (tvOften.isSelected()) {
            selectTab(tvAll);
        }
        // The action is set to ACTION_REFRESH before loadAllGoodsData, so the filtered load runs
        // as a refresh.
        getViewModel().setAction(PageSign.ACTION_REFRESH);
        getViewModel().loadAllGoodsData();
    }

    private void showFilters() {
        VM vm = getViewModel();
        // Each label shows the chosen value, or its plain title when the province or truck field
        // is empty; the truck fields must be non-null because length() is called on them.
        tvFrom.setText(AreaPicker.text(vm.from_province, vm.from_city, getString(R.string.sb_from)));
        tvTo.setText(AreaPicker.text(vm.to_province, vm.to_city, getString(R.string.sb_to)));
        tvType.setText(vm.truck_type.length() > 0 ? vm.truck_type : getString(R.string.sb_truck_type));
        tvLen.setText(vm.truck_len.length() > 0 ? vm.truck_len : getString(R.string.sb_truck_len));
    }

    /** The saved routes exist: show their goods. */
    public void switchOftenRoute() {
        selectTab(tvOften);
        getViewModel().setAction(PageSign.ACTION_REFRESH);
        getViewModel().getCustomList();
    }

    public void showCarTypePopuWindow(List types) {
        showPicks(tvType, types, true);
    }

    public void showCarLenPopuWindow(List lengths) {
        showPicks(tvLen, lengths, false);
    }

    // The first item is "any", which clears the filter.
    private void showPicks(TextView anchor, List values, final boolean type) {
        final List<String> items = new ArrayList<>();
        items.add(getString(R.string.sb_any));
        // String.valueOf lets the untyped list hold any element type; a null element shows as
        // "null".
        for (Object value : values) {
            items.add(String.valueOf(value));
        }
        final ListPopupWindow popup = new ListPopupWindow(this);
        popup.setAnchorView(anchor);
        popup.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                popup.dismiss();
                // Row 0 is the "any" row and stores an empty string, which showFilters shows as
                // the title. For example, with types [A, B] the rows are any, A, B, and a tap on
                // row 2 stores B.
                String value = position == 0 ? "" : items.get(position);
                if (type) {
                    getViewModel().truck_type = value;
                } else {
                    getViewModel().truck_len = value;
                }
                reloadFiltered();
            }
        });
        popup.show();
    }

    /**
     * Replaces all rows with the new list, then stops the indicators.
     */
    public void refreshData(List<SourceBean> list) {
        mAdapter.setDatas(list);
        endRefresh();
    }

    /**
     * Appends the next page below the current rows.
     */
    public void moreData(List<SourceBean> list) {
        mAdapter.addMoreDatas(list);
        endRefresh();
    }

    /**
     * Ends both the pull-to-refresh and the load-more indicator, so one call fits either kind of
     * result.
     */
    public void endRefresh() {
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(ABRefreshLayout layout) {
        getViewModel().load(PageSign.ACTION_REFRESH);
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(ABRefreshLayout layout) {
        getViewModel().load(PageSign.ACTION_LOAD_MORE);
        // The load-more indicator is ended later by endRefresh, when refreshData or moreData is
        // called.
        return true;
    }

    /** The saved routes need a login; subclasses open the login screen. */
    public void reLogIn() {
        // The base version only shows a toast.
        ToastUtils.showCustomMessage(getString(R.string.sb_login_first));
    }

    /** Subclasses open the saved routes. */
    public void goToAlreadyAddRoute() {
    }
}
