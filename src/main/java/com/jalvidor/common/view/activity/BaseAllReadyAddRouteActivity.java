/*
 * Shows the saved routes in a paged list and lets the user delete a route or go to add one. Every
 * load goes through load, which sets the page action on the view model before loadData.
 * refreshData and moreData take the results and end both indicators. A confirmed delete sends the
 * row's line id and position to deleteLine, and removeItem drops a row by position. The toolbar's
 * right text leads to goToAddRoute.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.angrybirds2017.baselib.adapter.core.OnItemChildClickListener;
import com.angrybirds2017.baselib.adapter.core.RecyclerViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshHolderUtil;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfig;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfigBuilder;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.LinesBean;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.common.viewmodel.BaseAllReadyAddRouteVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

import java.util.List;

/**
 * The saved routes: pull to refresh, load more, delete a route after asking, add one from the
 * toolbar.
 */
public abstract class BaseAllReadyAddRouteActivity<VM extends BaseAllReadyAddRouteVM<BaseAllReadyAddRouteActivity>> extends BaseActivity<BaseAllReadyAddRouteActivity, VM>
        implements ABRefreshLayout.RefreshLayoutDelegate, OnItemChildClickListener {
    private ABRefreshLayout refreshLayout;
    /**
     * Its rows report only one child click, on the delete text.
     */
    private LineAdapter mAdapter;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_already_add_route;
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
                load(PageSign.ACTION_REFRESH);
            }
        }).createVaryConfig();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sb_already_route);
        // Puts the add text in the toolbar; rightClick handles the tap on it.
        setRightRes(getString(R.string.sb_add), 0, 0);
        refreshLayout = (ABRefreshLayout) findViewById(R.id.rl_refresh);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_lines);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new LineAdapter(recyclerView);
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setRefreshViewHolder(ABRefreshHolderUtil.getHolder(this));
        refreshLayout.setDelegate(this);
    }

    /**
     * Sets the action before loadData, so the view model knows whether this load is a refresh or
     * the next page.
     */
    private void load(int action) {
        getViewModel().setAction(action);
        getViewModel().loadData();
    }

    @Override
    public void rightClick() {
        super.rightClick();
        // The base goToAddRoute only finishes this screen.
        goToAddRoute();
    }

    /** This list is left; subclasses open the add-route screen, which opens a fresh list. */
    public void goToAddRoute() {
        finish();
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, final int position) {
        // The row and its position are captured when the delete text is tapped and sent unchanged
        // when the user confirms.
        final LinesBean line = mAdapter.getItem(position);
        final NormalDialog dialog = DialogUtils.showDoubleNoTitleDialog(this, getString(R.string.sb_delete_route_ask));
        // The first button only closes the dialog; the second closes it and deletes.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                getViewModel().deleteLine(line.getLine_id(), position);
            }
        });
        dialog.show();
    }

    public void removeItem(int position) {
        // Removes by position and redraws the whole list, so the position must still match the
        // row; once the last row is gone, the empty view is shown.
        mAdapter.getDatas().remove(position);
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getDatas().isEmpty()) {
            showEmptyView();
        }
    }

    /**
     * Replaces all rows with the first page, then ends both indicators.
     */
    public void refreshData(List<LinesBean> list) {
        mAdapter.setDatas(list);
        endRefresh();
    }

    /**
     * Appends the next page below the current rows.
     */
    public void moreData(List<LinesBean> list) {
        mAdapter.addMoreDatas(list);
        endRefresh();
    }

    /**
     * Ends both indicators, whichever one is running.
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
        // The load-more indicator is ended by endRefresh when the page arrives.
        return true;
    }

    /**
     * Static, so it holds no reference to the activity. It shows each end of a route as province
     * and city and registers tv_delete as the row's clickable child.
     */
    private static class LineAdapter extends RecyclerViewAdapter<LinesBean> {
        LineAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.item_base_route_line);
        }

        @Override
        protected void setItemChildListener(ViewHolderHelper helper) {
            helper.setItemChildClickListener(R.id.tv_delete);
        }

        @Override
        protected void fillData(ViewHolderHelper helper, int position, LinesBean model) {
            helper.setText(R.id.tv_line_from, AreaPicker.text(model.getFrom_province(), model.getFrom_city(), ""));
            helper.setText(R.id.tv_line_to, AreaPicker.text(model.getTo_province(), model.getTo_city(), ""));
        }
    }
}
