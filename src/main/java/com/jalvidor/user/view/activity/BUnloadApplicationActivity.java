/*
 * Lists sub-goods for an unload-completion request and lets the user confirm the unload of a
 * single row. initView sets up the recycler view, the adapter, its click listeners and the row
 * spacing. Rows arrive later through refreshData. A tap on a row's state child goes back to the
 * view model, which shows a confirm dialog for that row's goods id. Taps elsewhere on a row do
 * nothing.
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
import com.jalvidor.common.bean.OrderDetailBean;
import com.jalvidor.common.view.widget.SpaceItemDecoration;
import com.jalvidor.user.R;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.view.adapter.UnloadApplicationAdapter;
import com.jalvidor.user.viewmodel.BUnloadApplicationVM;

import java.util.List;

public class BUnloadApplicationActivity extends BaseActivity<BUnloadApplicationActivity, BUnloadApplicationVM> implements OnItemChildClickListener, OnRVItemClickListener, IView {

    /**
     * Created in initView. refreshData and onItemChildClick both use it, so they must not run
     * before initView.
     */
    private UnloadApplicationAdapter adapter;

    @Bind(R.id.rv_recyclerview)
    RecyclerView recyclerView;

    /**
     * This layout must contain rv_recyclerview, which the generated binder requires.
     */
    @Override
    protected int tellMeLayout() {
        return R.layout.activity_bunloadapplication;
    }

    @Override
    public Class<BUnloadApplicationVM> getViewModelClass() {
        return BUnloadApplicationVM.class;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("卸货完成申请");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UnloadApplicationAdapter(recyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // One dp converted to pixels, used as the gap between rows.
        int decorationSize = getResources().getDimensionPixelSize(R.dimen.dimen_1dp);
        recyclerView.addItemDecoration(new SpaceItemDecoration(decorationSize));
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle bundle) {
    }

    @Override
    protected View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // Only a tap on the child with id state counts, and only while that row's unloading_tip is
        // 0. Any other value ignores the tap. position must be a valid adapter index.
        if (childView.getId() == R.id.state && adapter.getItem(position).getUnloading_tip() == 0) {
            getViewModel().showAffrimCarDialog(adapter.getItem(position).getGoods_id());
        }
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
    }

    /**
     * Passes the whole list to the adapter through setDatas.
     */
    public void refreshData(List<OrderDetailBean.SubGoodsBean> subGoodsBeans) {
        adapter.setDatas(subGoodsBeans);
    }
}
