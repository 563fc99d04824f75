/*
 * Shows a pull-to-refresh list of orders and opens an order's detail screen when a row is tapped.
 * The view model is asked for data with loadDatas(0) on pull-down refresh, on every resume, on the
 * error view's click and on an ABEvent whose what is 3, and with loadDatas(1) on load-more.
 * refreshData replaces the rows, loadmoreData appends rows, and endRefresh stops both spinners.
 * The adapter is created in initView, so refreshData, loadmoreData and row clicks need initView to
 * have run first.
 */
package com.jalvidor.user.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.angrybirds2017.baselib.adapter.core.OnItemChildClickListener;
import com.angrybirds2017.baselib.adapter.core.OnRVItemClickListener;
import com.angrybirds2017.baselib.event.ABEvent;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshHolderUtil;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfig;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfigBuilder;
import com.jalvidor.common.utils.DensityUtil;
import com.jalvidor.common.view.fragment.BaseFragment;
import com.jalvidor.common.view.widget.RecycleViewDivider;
import com.jalvidor.common.view.widget.SpaceItemDecoration;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.OrderStateBean;
import com.jalvidor.user.view.activity.BOrderDetailActivity;
import com.jalvidor.user.view.adapter.OrderStateAdapter;
import com.jalvidor.user.viewmodel.BOrderDetailVM;
import com.jalvidor.user.viewmodel.BOrderStateVM;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BOrderStateFragment extends BaseFragment<BOrderStateFragment, BOrderStateVM>
        implements OnItemChildClickListener,OnRVItemClickListener,IView, ABRefreshLayout.RefreshLayoutDelegate {

    @Bind(R.id.rl_refresh)
    ABRefreshLayout mRefreshLayout;
    @Bind(R.id.rv_recyclerview)
    RecyclerView recyclerView;
    private OrderStateAdapter adapter ;

    @Override
    protected int tellMeLayout() {
        return R.layout.fragment_borderstate;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // One adapter instance handles both row clicks and child-view clicks, and sends both back
        // to this fragment.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OrderStateAdapter(recyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(adapter);

        mRefreshLayout.setRefreshViewHolder(ABRefreshHolderUtil.getHolder(getContext()));
        mRefreshLayout.setDelegate(this);

        // Two decorations are stacked: a divider whose size comes from px2dip applied to 1 pixel,
        // and spacing of dimen_1dp pixels read from resources.
        recyclerView.addItemDecoration(new RecycleViewDivider(activity,
                0, DensityUtil.px2dip(context,1.0F), R.color.C7,1));
        recyclerView.addItemDecoration(new SpaceItemDecoration(getResources().getDimensionPixelSize(R.dimen.dimen_1dp)));
    }

    @Override
    protected View getStatusTargetView() {
        return recyclerView;
    }

    @Override
    protected void onFirstUserVisible() {

    }
    @Override
    @Nullable
    public Class<BOrderStateVM> getViewModelClass() {
        return BOrderStateVM.class;
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {

    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Each value taken from the tapped row calls adapter.getItem(position) again. The start
        // and end strings join province and city with no separator, so province "X" and city "Y"
        // give "XY".
        Bundle bundle = new Bundle();
        bundle.putInt("ORDERCLASSIFY",3);
        bundle.putInt("ORDERTYPE",getViewModel().getOrderType());
        bundle.putInt("STATE",adapter.getItem(position).getStatus());
        bundle.putString(BOrderDetailVM.ORDERID,adapter.getItem(position).getOrder_id());
        bundle.putString("start", adapter.getItem(position).getFrom_province() + adapter.getItem(position).getFrom_city());
        bundle.putString("end",adapter.getItem(position).getTo_province()  + adapter.getItem(position).getTo_city());
        readyGo(BOrderDetailActivity.class,bundle);
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(ABRefreshLayout refreshLayout) {
        getViewModel().loadDatas(0);
    }

    /**
     * Asks for the next page with argument 1 and always returns false. The load-more spinner is
     * stopped through endRefresh.
     */
    @Override
    public boolean onRefreshLayoutBeginLoadingMore(ABRefreshLayout refreshLayout) {
        getViewModel().loadDatas(1);
        return false;
    }

    public void refreshData(List<OrderStateBean> datas){
        adapter.setDatas(datas);
    }
    public void loadmoreData(List<OrderStateBean> datas) {
        adapter.addMoreDatas(datas);
    }

    /**
     * Ends both the refresh state and the load-more state, so one call works whichever of the two
     * requests started the load.
     */
    public void endRefresh(){
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }


    /**
     * Reloads with argument 0 on every resume, which includes coming back from the detail screen
     * that a row tap opens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getViewModel().loadDatas(0);
    }

    @Override
    protected VaryConfig tellMeVaryConfig() {
        // The empty view's button is hidden, and tapping the error view retries with the same
        // argument 0 that a pull-down refresh uses.
        return new VaryConfigBuilder().setEmptyBtnVisible(View.GONE).setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewModel().loadDatas(0);
            }
        }).createVaryConfig();
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * EventBus delivers this on the main thread, so it can reload the list directly. Events with
     * any other what value are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onABEventMain(ABEvent event) {
        if (event.whatEquals(3)) {
            getViewModel().loadDatas(0);
        }
    }
}
