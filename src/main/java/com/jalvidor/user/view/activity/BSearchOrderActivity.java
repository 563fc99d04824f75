/*
 * Searches orders as the user types and lists them with pull-to-refresh and load-more. Each text
 * change cancels the pending search and schedules a new one 300 ms later on handler, so only a
 * pause in typing triggers loadData with ACTION_REFRESH. Refresh and load-more gestures call
 * loadData with the current text, while refreshData and moreData replace or append rows and stop
 * both spinners. Tapping a row opens BOrderDetailActivity with the order's id, status and route
 * text.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.angrybirds2017.baselib.adapter.core.OnRVItemClickListener;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshHolderUtil;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.view.widget.SpaceItemDecoration;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.OrderStateBean;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.view.adapter.OrderStateAdapter;
import com.jalvidor.user.viewmodel.BOrderDetailVM;
import com.jalvidor.user.viewmodel.BSearchOrderVM;

import java.util.List;

public class BSearchOrderActivity extends BaseActivity<BSearchOrderActivity, BSearchOrderVM> implements View.OnClickListener, OnRVItemClickListener, ABRefreshLayout.RefreshLayoutDelegate {
    protected ABRefreshLayout mRefreshLayout;
    protected RecyclerView recyclerView;
    protected EditText etContent;
    protected ImageView ivClear;
    protected TextView tvCancel;

    protected OrderStateAdapter mAdapter;

    /**
     * Set by getBundleExtras from the ORDER_TYPE and ORDER_STATUS extras.
     */
    public int type;
    public String status;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_basesearchorder;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mRefreshLayout = (ABRefreshLayout) findViewById(R.id.rl_refresh);
        recyclerView = (RecyclerView) findViewById(R.id.rv_recyclerview);
        etContent = (EditText) findViewById(R.id.etContent);
        ivClear = (ImageView) findViewById(R.id.ivClear);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderStateAdapter(recyclerView);
        mAdapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setRefreshViewHolder(ABRefreshHolderUtil.getHolder(this));
        mRefreshLayout.setDelegate(this);
        tvCancel.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // INVISIBLE keeps the icon's space in the layout, so the field does not shift
                // while typing.
                if (s.length() > 0) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
                // Debounce example: typing "a" at t schedules a search at t+300; typing "b" at
                // t+100 removes it and schedules one at t+400, so only "ab" is searched. Clearing
                // the field also schedules a search with "".
                handler.removeCallbacks(searchRunnable);
                handler.postDelayed(searchRunnable, 300);
            }
        });
        int spacing = getResources().getDimensionPixelSize(R.dimen.dimen_10dp);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacing));
    }

    /**
     * Created while the activity is being built on the main thread, so searchRunnable runs there
     * and may read etContent.
     */
    Handler handler = new Handler() {
    };

    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the text when it runs, not when it was scheduled, and asks for a fresh list.
            getViewModel().loadData(PageSign.ACTION_REFRESH, etContent.getText().toString());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending search so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        type = extras.getInt(ORDER_TYPE);
        status = extras.getString(ORDER_STATUS);
    }

    @Override
    protected View getStatusTargetView() {
        return recyclerView;
    }

    //刷新数据
    public void refreshData(List<OrderStateBean> datas) {
        mAdapter.setDatas(datas);
        // Both refresh and load-more states are ended, because the caller does not say which
        // gesture started the load.
        endRefresh();
    }

    //添加更多
    public void moreData(List<OrderStateBean> datas) {
        mAdapter.addMoreDatas(datas);
        endRefresh();
    }

    public void endRefresh() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(ABRefreshLayout refreshLayout) {
        getViewModel().loadData(PageSign.ACTION_REFRESH, etContent.getText().toString());
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(ABRefreshLayout refreshLayout) {
        getViewModel().loadData(PageSign.ACTION_LOAD_MORE, etContent.getText().toString());
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                finish();
                break;
            case R.id.ivClear:
                etContent.setText("");
                // setText("") runs the watcher first, which sets INVISIBLE and schedules an empty
                // search; this line then hides the icon with GONE.
                ivClear.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        Bundle bundle = new Bundle();
        // ORDERCLASSIFY is always 3 here; start and end join province and city, so "广东" plus "深圳"
        // becomes "广东深圳".
        bundle.putInt("ORDERCLASSIFY", 3);
        bundle.putInt("STATE", mAdapter.getItem(position).getStatus());
        bundle.putString(BOrderDetailVM.ORDERID, mAdapter.getItem(position).getOrder_id());
        bundle.putString("start", mAdapter.getItem(position).getFrom_province() + mAdapter.getItem(position).getFrom_city());
        bundle.putString("end", mAdapter.getItem(position).getTo_province() + mAdapter.getItem(position).getTo_city());
        readyGo(BOrderDetailActivity.class, bundle);

    }

    @Override
    public Class<BSearchOrderVM> getViewModelClass() {
        return BSearchOrderVM.class;
    }

    /**
     * Extra keys read by getBundleExtras; callers must put the type as an int and the status as a
     * String.
     */
    public static final String ORDER_TYPE = "order_type";
    public static final String ORDER_STATUS = "order_status";
}
