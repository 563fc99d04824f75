/*
 * Shows a customer's evaluations: an overall star rating, a flow of hot tags, and a paged list
 * with pull-to-refresh and load-more. Results reach the screen through its public methods
 * setAllStarNum, loadHotTags, refreshData and moreData. Each refresh or load-more gesture sets the
 * paging action on the view model before calling loadData. Both list-data methods end the refresh
 * and load-more animations through endRefresh.
 */
package com.jalvidor.user.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.angrybirds2017.baselib.Log;
import com.angrybirds2017.baselib.adapter.core.OnItemChildClickListener;
import com.angrybirds2017.baselib.adapter.core.OnRVItemClickListener;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshHolderUtil;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.example.sinmon.flowtaglayout.FlowTagLayout;
import com.jalvidor.common.bean.AllEvaluateBean;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.view.adapter.EvaluateTypeAdapter;
import com.jalvidor.common.view.widget.MyRatingBar;
import com.jalvidor.user.R;
import com.jalvidor.user.view.activity.base.BaseActivity;
import com.jalvidor.user.view.adapter.EvaluateAdapter;
import com.jalvidor.user.viewmodel.GCustomerEvaluateVM;

import java.util.List;

/**
 * Description: 评价
 */

public class GCustomerEvaluateActivity extends BaseActivity<GCustomerEvaluateActivity, GCustomerEvaluateVM>
        implements OnItemChildClickListener, OnRVItemClickListener, IView,ABRefreshLayout.RefreshLayoutDelegate {

    @Bind(R.id.rl_refresh)
    ABRefreshLayout mRefreshLayout;//下拉刷新控件

    @Bind(R.id.rv_recyclerview)
    RecyclerView recyclerView;//评价列表

    @Bind(R.id.rb_ratingbar)
    MyRatingBar rbRatingbar;

    @Bind(R.id.ftl_evaluate)
    FlowTagLayout ftlEvaluate;

    /**
     * A new adapter is created on every loadHotTags call. The field is null until the first call.
     */
    private EvaluateTypeAdapter evaluateTypeAdapter;
    private EvaluateAdapter evaluateAdapter;
    public static final String CUSTOMER_TYPE="CUSTOMER_TYPE";

    @Override
    public Class<GCustomerEvaluateVM> getViewModelClass() {
        return GCustomerEvaluateVM.class;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fetched on first display and again on return
        // from another screen. No paging action is set here, so whatever action the view model
        // last held applies.
        getViewModel().loadData();
    }

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_gcustomer_evaluate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills the four @Bind fields that initView and the data methods use.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle("评价");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given the RecyclerView in its constructor. Both click listeners route to
        // this activity, whose handlers are empty.
        evaluateAdapter = new EvaluateAdapter(recyclerView);
        evaluateAdapter.setOnItemChildClickListener(this);
        evaluateAdapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(evaluateAdapter);
        // The refresh header comes from ABRefreshHolderUtil. setDelegate makes this activity
        // receive the begin-refresh and begin-load-more callbacks below.
        mRefreshLayout.setRefreshViewHolder(ABRefreshHolderUtil.getHolder(this));
        mRefreshLayout.setDelegate(this);
    }

    public void setAllStarNum(int starNum){
        rbRatingbar.setStar(starNum);
    }

    public void loadHotTags(List<String> hotTags) {
        // hotTags must not be null, because size() is read before anything else.
        Log.d("zheng", "carTypeList" + hotTags.size());
        // A fresh adapter is built and attached on each call, so the new tags replace the old ones
        // rather than being appended.
        evaluateTypeAdapter = new EvaluateTypeAdapter(context);
        evaluateTypeAdapter.setDatas(hotTags);
        ftlEvaluate.setAdapter(evaluateTypeAdapter);
        ftlEvaluate.setTagCheckedMode(0);
        evaluateTypeAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {

    }

    @Override
    protected View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {

    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

    }

    @Override
    public void onRefreshLayoutBeginRefreshing(ABRefreshLayout refreshLayout) {
        // The action is set before loadData: ACTION_REFRESH on pull-to-refresh and ACTION_LOAD_MORE
        // on load-more.
        getViewModel().setAction(PageSign.ACTION_REFRESH);
        getViewModel().loadData();
    }

    @Override
    public boolean onRefreshLayoutBeginLoadingMore(ABRefreshLayout refreshLayout) {
        getViewModel().setAction(PageSign.ACTION_LOAD_MORE);
        getViewModel().loadData();
        // The false result is handed back to ABRefreshLayout. The load itself is started by
        // loadData above, and moreData later ends it.
        return false;
    }

    /**
     * 刷新数据
     *
     */
    public void refreshData(List<AllEvaluateBean> evaluations) {
        showDataView();
        // setDatas replaces the list contents. For example, a refresh that returns 10 items leaves
        // exactly those 10 rows.
        evaluateAdapter.setDatas(evaluations);
        endRefresh();
    }

    /**
     * 加载更多数据
     *
     */
    public void moreData(List<AllEvaluateBean>  evaluations) {
        showDataView();
        // addMoreDatas appends. For example, 10 existing rows plus a page of 10 gives 20.
        evaluateAdapter.addMoreDatas(evaluations);
        endRefresh();
    }

    public void endRefresh(){
        // Both are ended so that one method can close whichever gesture started the load.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

}
