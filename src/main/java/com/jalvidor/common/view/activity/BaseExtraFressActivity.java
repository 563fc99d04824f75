/*
 * Shows an order's extra fees in a pull-to-refresh list. For an order of type 2 it also shows a
 * goods picker that filters the fees. The order id and type come from the start extras, and
 * getOrderId and getGoodsId expose them and the picked goods. Every reload asks the view model for
 * PageSign.ACTION_REFRESH: a tap on the error view, a pull down, or a goods pick. The view model
 * sends rows back through refreshData or moreData, and both stop the refresh and load-more
 * indicators.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.angrybirds2017.baselib.adapter.core.RecyclerViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshHolderUtil;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfig;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfigBuilder;
import com.jalvidor.common.R;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.viewmodel.BaseExtraFreeVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

import java.util.List;

/**
 * The extra fees of an order ("order_id" extra). A car-pool order (PUB_TYPE 2) can narrow them to
 * one of its goods (SUBGOODSBEAN) with the picker above the list.
 */
public abstract class BaseExtraFressActivity<VM extends BaseExtraFreeVM<BaseExtraFressActivity>> extends BaseActivity<BaseExtraFressActivity, VM>
        implements ABRefreshLayout.RefreshLayoutDelegate {
    /**
     * Extra key for the order's type; only the value 2 turns on the goods picker.
     */
    public static final String PUB_TYPE = "PUB_TYPE";
    public static final String SUBGOODSBEAN = "SUBGOODSBEAN";
    private String orderId;
    /**
     * Bundle.getInt gives 0 when the extra is absent, so such a start keeps the picker hidden.
     */
    private int pubType;
    private String goodsId;
    private ABRefreshLayout refreshLayout;
    private RecyclerViewAdapter<BaseExtraFreeVM.FeeRow> mAdapter;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_extra_free;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        // Bundle.getString gives null when "order_id" is absent.
        orderId = extras.getString("order_id");
        pubType = extras.getInt(PUB_TYPE);
    }

    @Override
    protected View getStatusTargetView() {
        // The loading and error status views cover the refresh layout.
        return findViewById(R.id.rl_refresh);
    }

    @Override
    protected VaryConfig tellMeVaryConfig() {
        // Tapping the error view reloads from the first page.
        return new VaryConfigBuilder().setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewModel().loadData(PageSign.ACTION_REFRESH);
            }
        }).createVaryConfig();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sb_extra_free);
        refreshLayout = (ABRefreshLayout) findViewById(R.id.rl_refresh);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_extra_free);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the fee name and its money formatted through sb_money.
        mAdapter = new RecyclerViewAdapter<BaseExtraFreeVM.FeeRow>(recyclerView, R.layout.item_base_extra_free) {
            @Override
            protected void fillData(ViewHolderHelper helper, int position, BaseExtraFreeVM.FeeRow model) {
                helper.setText(R.id.tv_fee_name, model.name);
                helper.setText(R.id.tv_fee_money, getString(R.string.sb_money, model.money));
            }
        };
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setRefreshViewHolder(ABRefreshHolderUtil.getHolder(this));
        // With the delegate set, a pull down reaches onRefreshLayoutBeginRefreshing and a
        // load-more reaches onRefreshLayoutBeginLoadingMore.
        refreshLayout.setDelegate(this);
    }

    public String getOrderId() {
        return orderId;
    }

    /** The goods picked, "" for all, null before any pick. */
    public String getGoodsId() {
        return goodsId;
    }

    /** The goods picker of a car-pool order: names and ids share their positions. */
    public void initListView(ArrayAdapter<String> adapter, final List<String> names, final List<String> ids) {
        // Any other type returns before touching tv_goods_pick or lv_goods, so they keep their
        // layout visibility.
        if (pubType != 2) {
            return;
        }
        final TextView picked = (TextView) findViewById(R.id.tv_goods_pick);
        final ListView list = (ListView) findViewById(R.id.lv_goods);
        picked.setVisibility(View.VISIBLE);
        // The label starts with the first name, but goodsId is only set when a row is tapped.
        picked.setText(names.get(0));
        picked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the label opens the list if it is closed and closes it if it is
                // open.
                list.setVisibility(list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                list.setVisibility(View.GONE);
                picked.setText(names.get(position));
                // One position indexes both lists, so they must be the same length and order. For
                // example, tapping row 2 shows names[2] and filters by ids[2].
                goodsId = ids.get(position);
                // Reloads page one for the newly picked goods.
                getViewModel().loadData(PageSign.ACTION_REFRESH);
            }
        });
    }

    public void refreshData(List<BaseExtraFreeVM.FeeRow> list) {
        // setDatas replaces all rows, whereas moreData's addMoreDatas appends them.
        mAdapter.setDatas(list);
        endRefresh();
    }

    public void moreData(List<BaseExtraFreeVM.FeeRow> list) {
        mAdapter.addMoreDatas(list);
        endRefresh();
    }

    public void endRefresh() {
        // Both indicators are ended whichever one was running, so one method serves both result
        // paths.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(ABRefreshLayout layout) {
        getViewModel().loadData(PageSign.ACTION_REFRESH);
    }

    /** The fees come in one page: there is nothing more to load. */
    @Override
    public boolean onRefreshLayoutBeginLoadingMore(ABRefreshLayout layout) {
        return false;
    }
}
