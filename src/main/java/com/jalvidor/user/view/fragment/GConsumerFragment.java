/*
 * Shows a searchable, pull-to-refresh list of consumers (货主). Initial load, resume, search,
 * pull-to-refresh and load-more each set a paging action on the view model and then call
 * loadFirstData. refreshData and moreData receive loaded pages, replacing or appending rows, and
 * stop both refresh indicators. Typing in the search box is debounced through handler and
 * searchRunnable. Tapping the phone icon asks for confirmation before dialing, and tapping a row
 * opens the consumer's detail screen.
 */
package com.jalvidor.user.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.angrybirds2017.baselib.ABTelephoneCall;
import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.adapter.core.OnItemChildClickListener;
import com.angrybirds2017.baselib.adapter.core.OnRVItemClickListener;
import com.angrybirds2017.baselib.mvvm.IView;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshHolderUtil;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.utils.CheckRule;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.common.view.fragment.BaseFragment;
import com.jalvidor.common.view.widget.EditSearchView;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.ConsumerBean;
import com.jalvidor.user.view.activity.GConsumerDetailActivity;
import com.jalvidor.user.view.adapter.ConsumerAdapter;
import com.jalvidor.user.viewmodel.GConsumerFragVM;

import java.util.List;

//我的货主
public class GConsumerFragment extends BaseFragment<GConsumerFragment, GConsumerFragVM> implements OnItemChildClickListener, OnRVItemClickListener, IView, ABRefreshLayout.RefreshLayoutDelegate, EditSearchView.EditSearchListener, EditSearchView.OnSearchEditorActionListener {

    @Bind(R.id.rl_refresh)
    ABRefreshLayout mRefreshLayout;

    @Bind(R.id.rv_recyclerview)
    RecyclerView recyclerView;

    @Bind(R.id.editSearchView)
    public
    EditSearchView editSearchView;

    /**
     * Created in initView; click handlers use its row list, indexed by the clicked position.
     */
    private ConsumerAdapter adapter;
    /**
     * Only used to delay searchRunnable. Created with no Looper argument, it posts to the Looper
     * of the thread that builds the fragment.
     */
    Handler handler = new Handler() {
    };
    /**
     * Set on each phone-icon tap, together with phone, before callPhone validates the number.
     */
    private NormalDialog dialog;
    private String phone;

    /**
     * Debounced search task, posted by afterTextChanged and removed again by each later keystroke
     * or by onDestroy.
     */
    Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // A search starts again from page 1, as a refresh does.
            getViewModel().setAction(PageSign.ACTION_REFRESH);
            getViewModel().loadFirstData();
        }
    };

    @Override
    protected int tellMeLayout() {
        return R.layout.fragment_gconsumer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {


        // Both click listeners are set on the adapter before it is attached to the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ConsumerAdapter(recyclerView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(adapter);

        mRefreshLayout.setRefreshViewHolder(ABRefreshHolderUtil.getHolder(getContext()));
        mRefreshLayout.setDelegate(this);

        // Hint text: enter a name, company name or phone number to search.
        editSearchView.setHint("请输入姓名、企业名、手机号进行搜索");
        editSearchView.setLL2Gone();
        editSearchView.setEditSearchTextListener(this);
        editSearchView.setOnSearchEditorActionListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the detail screen reloads page 1.
        loadData();
    }

    public void loadData() {
        // ACTION_REFRESH is also what pull-to-refresh sets, and ACTION_LOAD_MORE what load-more
        // sets. The same loadFirstData call then serves both.
        getViewModel().setAction(PageSign.ACTION_REFRESH);
        getViewModel().loadFirstData();
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // Only the phone icon is handled; taps on other child views do nothing.
        switch (childView.getId()) {
            case R.id.iv_phone:
                phone = adapter.getDatas().get(position).getPhone();
                // The dialog text asks whether to call this row's name; it is built before
                // validation, so an invalid number still creates a dialog that is never shown.
                dialog = DialogUtils.showDoubleNoTitleDialog(context, "确定拨打" + adapter.getDatas().get(position).getName() + "的电话?");
                callPhone(phone, dialog);
                break;
            default:

                break;
        }
    }

    /**
     * Checks, in order, that the number is non-empty and that CheckRule accepts it, showing a
     * toast and returning on the first failure. Only then is the dialog shown. Its first button
     * just dismisses, and its second dials.
     */
    private void callPhone(String phoneNumber, NormalDialog dialog) {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showCustomMessage("电话不存在");
            return;
        }
        if (!CheckRule.checkTelephone(phoneNumber)) {
            ToastUtils.showCustomMessage("手机号码格式不正确");
            return;
        }
        dialog.show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // If the fragment's view has been destroyed while the dialog was open, the
                        // tap does nothing and the dialog stays up.
                        if (getView() == null) {
                            return;
                        }
                        if (TextUtils.isEmpty(phoneNumber)) {
                            return;
                        }
                        ABTelephoneCall.dial(context, phoneNumber);
                        dialog.dismiss();
                    }
                });
    }


    @Override
    public void onRVItemClick(ViewGroup parent, View childView, int position) {
        // The detail screen gets the view model's contract type plus the tapped row's customer
        // type and uid under these keys.
        Bundle bundle = new Bundle();
        bundle.putInt("contract_type", getViewModel().contractType);
        bundle.putInt("customer_type", adapter.getDatas().get(position).getCustomer_type());
        bundle.putLong("uid", adapter.getDatas().get(position).getUid());
        readyGo(GConsumerDetailActivity.class, bundle);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null removes every pending callback and message, including a queued searchRunnable, so
        // no search runs after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onTextChanged(boolean isVisilable) {

    }

    /**
     * Does nothing and returns false; searches start only from afterTextChanged.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        return false;
    }

    /**
     * Each change cancels the pending search and reschedules it 500 ms later. Example: keys at 0
     * ms and 200 ms give one search at 700 ms.
     */
    @Override
    public void afterTextChanged(String s) {
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable, 500);
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }


    @Nullable
    @Override
    public Class<GConsumerFragVM> getViewModelClass() {
        return GConsumerFragVM.class;
    }

    @Override
    public void onRefreshLayoutBeginRefreshing(ABRefreshLayout refreshLayout) {
        getViewModel().setAction(PageSign.ACTION_REFRESH);
        getViewModel().loadFirstData();
    }

    /**
     * Load-more sets action value 1 rather than a named constant, then calls the same
     * loadFirstData as a refresh.
     */
    @Override
    public boolean onRefreshLayoutBeginLoadingMore(ABRefreshLayout refreshLayout) {
        getViewModel().setAction(1);
        getViewModel().loadFirstData();
        return false;
    }

    /**
     * showDataView is called before the rows are set. endRefresh stops both indicators, because
     * this may follow either gesture.
     */
    public void refreshData(List<ConsumerBean> consumers) {
        showDataView();
        adapter.setDatas(consumers);
        endRefresh();
    }

    public void moreData(List<ConsumerBean> consumers) {
        showDataView();
        adapter.addMoreDatas(consumers);
        endRefresh();
    }


    /**
     * Ends both states unconditionally; ending one that is not running is expected here, since
     * callers do not track which gesture started.
     */
    public void endRefresh() {
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets mRefreshLayout, recyclerView and editSearchView back to null, so anything touching
        // them after this point sees null.
        ButterKnife.unbind(this);
    }

    /**
     * The list is the view handed to BaseFragment's status handling.
     */
    @Override
    protected View getStatusTargetView() {
        return recyclerView;
    }
}
