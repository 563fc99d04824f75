/*
 * Lists the user's bank cards in a paged list, both for managing them and, when opened with
 * NAME_CHOICE_BANK set to 1, for choosing one. getBundleExtras stores that value in type, and
 * initView picks the title from it. Every load sets the page action on the view model before
 * loadData; refreshData and moreData take the results and end both indicators. The two static
 * helpers format a card's number, and maskedNumber is also used on the card details screen.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.angrybirds2017.baselib.adapter.core.OnRVItemClickListener;
import com.angrybirds2017.baselib.adapter.core.RecyclerViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshHolderUtil;
import com.angrybirds2017.baselib.refreshlayout.ABRefreshLayout;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfig;
import com.angrybirds2017.baselib.widget.viewloading.VaryConfigBuilder;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.GMyBankCardEntity;
import com.jalvidor.common.net.loadandrefresh.PageSign;
import com.jalvidor.common.viewmodel.BaseBankCardVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

import java.util.List;

/**
 * The bank cards, pull to refresh and page on. "NAME_CHOICE_BANK" 1 (type) opens it for choosing a
 * card; the subclass handles a tapped card (onRVItemClick) and the toolbar's add button (onClick).
 */
public abstract class BaseBankCardActivity<VM extends BaseBankCardVM<BaseBankCardActivity>> extends BaseActivity<BaseBankCardActivity, VM>
        implements OnRVItemClickListener, View.OnClickListener, ABRefreshLayout.RefreshLayoutDelegate {
    /**
     * Read from the NAME_CHOICE_BANK extra; 1 means choosing a card, and getInt gives 0 when the
     * key is missing.
     */
    protected int type;
    /**
     * Protected and typed, so the subclass's onRVItemClick can read the card at the tapped
     * position.
     */
    protected RecyclerViewAdapter<GMyBankCardEntity> mAdapter;
    private ABRefreshLayout refreshLayout;

    /** A card as the lists name it: bank and the last four digits, e.g. "工商银行 (1234)". */
    static String cardLabel(GMyBankCardEntity card) {
        String number = card.getCardnumber();
        // The number must have at least four characters, or substring throws. For example, bank X
        // with number 1234567890123456 becomes "X (3456)".
        return card.getBank_name() + " (" + number.substring(number.length() - 4) + ")";
    }

    /** The card number with all but its last four digits hidden. */
    static String maskedNumber(GMyBankCardEntity card) {
        String number = card.getCardnumber();
        // The same four groups are printed whatever the number's length; for example,
        // 1234567890123456 becomes "**** **** **** 3456".
        return "**** **** **** " + number.substring(number.length() - 4);
    }

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_bank_card;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        type = extras.getInt("NAME_CHOICE_BANK");
    }

    @Override
    protected View getStatusTargetView() {
        return refreshLayout;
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
        // Type 1 gives the choose-card title; any other value gives the my-cards title.
        setTitle(type == 1 ? R.string.sc_choose_bank_card : R.string.sc_my_bank_card);
        setRightRes(getString(R.string.sc_add), 0, 0);
        refreshLayout = (ABRefreshLayout) findViewById(R.id.rl_refresh);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the bank name and the masked number, never the full number.
        mAdapter = new RecyclerViewAdapter<GMyBankCardEntity>(recyclerView, R.layout.item_base_bank_card) {
            @Override
            protected void fillData(ViewHolderHelper helper, int position, GMyBankCardEntity model) {
                helper.setText(R.id.tv_card_bank, model.getBank_name());
                helper.setText(R.id.tv_card_number, maskedNumber(model));
            }
        };
        mAdapter.setOnRVItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setRefreshViewHolder(ABRefreshHolderUtil.getHolder(this));
        refreshLayout.setDelegate(this);
    }

    @Override
    public void rightClick() {
        super.rightClick();
        // Passes the toolbar tap to this class's onClick, which subclasses implement, with btnMenu
        // as the view.
        onClick(btnMenu);
    }

    /**
     * Sets the action before loadData, so the view model knows whether this load is a refresh or
     * the next page.
     */
    private void load(int action) {
        getViewModel().setAction(action);
        getViewModel().loadData();
    }

    public void refreshData(List<GMyBankCardEntity> list) {
        mAdapter.setDatas(list);
        endRefresh();
    }

    public void moreData(List<GMyBankCardEntity> list) {
        mAdapter.addMoreDatas(list);
        endRefresh();
    }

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
        // The load-more indicator is ended by endRefresh when moreData or refreshData is called.
        return true;
    }
}
