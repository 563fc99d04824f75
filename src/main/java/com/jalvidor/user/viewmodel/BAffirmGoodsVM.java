/*
 * Backs the unloading confirmation screen. It reads the order ID and its goods from the launching
 * intent, shows the first good as the title and lists the others. After the user confirms in a
 * dialog, it asks the server to mark a good received. Each success marks the pending good as
 * requested and closes the screen once no good has a zero unloading tip.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;
import android.widget.ArrayAdapter;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.NetRequest;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.OrderDetailBean;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.user.R;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.BAffirmGoodsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 卸货确认—ViewModel
 */

public class BAffirmGoodsVM extends AbstractViewModel<BAffirmGoodsActivity> implements OnABNetEventListener {
    private NetRequest receiptRequest;
    private NormalDialog affirmDialog;
    private ArrayAdapter<String> adapter;
    /**
     * Set before each receipt request so the success handler knows which good to mark.
     */
    private String pendingGoodsId;
    private String orderId;
    private List<OrderDetailBean.SubGoodsBean> goods = new ArrayList<>();
    public static final String GOODID = "goodId";
    public static final String ORDERID = "orderId";

    @Override
    public void onBindView(@NonNull BAffirmGoodsActivity view) {
        super.onBindView(view);
        if (getView() != null) {
            orderId = getView().getIntent().getStringExtra(ORDERID);
            if (getView().getIntent().getSerializableExtra(GOODID) != null) {
                goods.addAll((List<OrderDetailBean.SubGoodsBean>) getView().getIntent().getSerializableExtra(GOODID));
                if (goods != null && goods.size() > 0) {
                    // A single good gets the title with the flag true and no list, while with
                    // several the rest are listed below; either way the confirm button is enabled
                    // only when the first good's unloading tip is 0.
                    if (goods.size() == 1) {
                        getView().initTitile(goods.get(0), true);
                        if (goods.get(0).getUnloading_tip() == 0) {
                            getView().setAffirmBtnClick(true);
                        } else {
                            getView().setAffirmBtnClick(false);
                        }
                    } else {
                        getView().initTitile(goods.get(0), false);
                        initItemGood(goods.get(0).getGoods_id());
                        if (goods.get(0).getUnloading_tip() == 0) {
                            getView().setAffirmBtnClick(true);
                        } else {
                            getView().setAffirmBtnClick(false);
                        }
                    }
                }
            }
            // Built only here, and showAffrimCarDialog relies on it, so that method must not run
            // before the view is bound.
            affirmDialog = DialogUtils.showDoubleNoTitleDialog(getView(), "是否发起卸货申请?", "否", "是");
        }
    }

    /**
     * 卸货列表
     * 删除上面的item再显示所有剩余的商品信息
     */
    public void initItemGood(String id) {
        List<String> list = new ArrayList<>();
        List<OrderDetailBean.SubGoodsBean> goodsList = new ArrayList<>();
        // Keeps every good whose ID differs from id, so any duplicates of that ID drop too; with
        // IDs A, B and C and id A, the list shows B and C as "project goods" text.
        for (int i = 0; i < goods.size(); i++) {
            if (!id.equals(goods.get(i).getGoods_id())) {
                list.add(goods.get(i).getProject_name() + " " + goods.get(i).getGoods_name());
                goodsList.add(goods.get(i));
            }
        }
        if (getView() != null) {
            adapter = new ArrayAdapter<String>(getView(), R.layout.item_add_address, R.id.addressTv, list);
            getView().initListView(adapter, list, goodsList);
        }
    }

    private void requestReceipt(String goodsId) {
        pendingGoodsId = goodsId;
        receiptRequest = Net.get().receipted(orderId, goodsId).showProgress(getView()).execute(this);
    }

    public void showAffrimCarDialog(final String goodsId) {
        if (getView() != null) {
            affirmDialog.show();
            // Listeners are reset on each show so the confirm button uses this call's goodsId; the
            // dialog stays open until the request returns.
            affirmDialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    affirmDialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    requestReceipt(goodsId);
                }
            });
        }
    }

    @Override
    public void netRequestSuccess(ABNetEvent event) {
        if (event.whatEqual(receiptRequest)) {
            if (getView() != null) {
                getView().setAffirmBtnClick(false);
            }
        }
        if (affirmDialog != null) {
            affirmDialog.dismiss();
        }
        ToastUtils.showCustomMessage("发起卸货申请成功");
        // Marks the requested good, then scans: a zero tip breaks out, while reaching the last
        // index without one finishes the screen. Tips 1,0 stop at index 1; tips 1,1 finish; an
        // empty list never finishes.
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).getGoods_id().equals(pendingGoodsId)) {
                goods.get(i).setUnloading_tip(1);
            }
        }
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).getUnloading_tip() == 0) {
                break;
            } else if (i == goods.size() - 1) {
                if (getView() != null) {
                    getView().finish();
                }
            }
        }
    }

    @Override
    public boolean netRequestFail(ABNetEvent event) {
        if (affirmDialog != null) {
            affirmDialog.dismiss();
        }
        return false;
    }
}
