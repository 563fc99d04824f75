/*
 * Lists an order's goods and lets the user request unloading for one good at a time through a
 * single yes/no dialog built at bind. Confirming sends the request for that good. On success the
 * good is marked with unloading_tip 1, the list is redrawn, and the activity finishes once every
 * good is marked. Any response, success or failure, dismisses the dialog.
 */
package com.jalvidor.user.viewmodel;

import android.support.annotation.NonNull;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.NetRequest;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.bean.OrderDetailBean;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.user.net.Net;
import com.jalvidor.user.view.activity.BUnloadApplicationActivity;

import java.util.ArrayList;
import java.util.List;

public class BUnloadApplicationVM extends AbstractViewModel<BUnloadApplicationActivity> implements OnABNetEventListener {

    public static final String GOODID = "goodId";
    public static final String ORDERID = "orderId";
    private List<OrderDetailBean.SubGoodsBean> goods = new ArrayList<>();
    /**
     * Built once in onBindView and reused for every good; its button listeners are replaced on
     * each showAffrimCarDialog call.
     */
    private NormalDialog confirmDialog;
    /**
     * The good of the latest request, read by netRequestSuccess to know which good to mark; only
     * one is tracked at a time.
     */
    private String goodId;
    private String orderId;

    @Override
    public void onBindView(@NonNull BUnloadApplicationActivity view) {
        super.onBindView(view);

        if (getView() != null) {
            orderId = getView().getIntent().getStringExtra(ORDERID);
            if (getView().getIntent().getSerializableExtra(GOODID) != null) {
                // Unchecked cast: the extra must be a List of SubGoodsBean.
                goods.addAll((List<OrderDetailBean.SubGoodsBean>) getView().getIntent().getSerializableExtra(GOODID));
                if (goods != null && goods.size() > 0) {
                    getView().refreshData(goods);
                }
            }
            confirmDialog = DialogUtils.showDoubleNoTitleDialog(getView(), "是否发起卸货申请?", "否", "是");
        }

    }

    /**
     * 确认对话框
     */
    public void showAffrimCarDialog(final String goodId) {

        if (getView() != null) {
            if (confirmDialog != null) {
                confirmDialog.show();
            }
            // Listeners are set after show on every call, so the confirm button always applies to
            // the goodId passed last.
            confirmDialog.setOnBtnClickL(
                    new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            confirmDialog.dismiss();
                        }
                    }, new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            // The dialog stays open while the request runs; both result callbacks
                            // dismiss it.
                            applyUnload(goodId);
                        }
                    });
        }
    }

    /**
     * 卸货申请
     */
    private NetRequest unloadRequest;

    private void applyUnload(String goodId) {
        this.goodId = goodId;
        unloadRequest = Net.get().receipted(orderId, goodId)
                .showProgress(getView())
                .execute(this);
    }

    @Override
    public void netRequestSuccess(ABNetEvent event) {
        // Dismissed for any response, before checking which request it was.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if (event.whatEqual(unloadRequest)) {
            ToastUtils.showCustomMessage("发起卸货申请成功");
            // Marks each good whose id equals the requested one and redraws the list after each
            // mark.
            for (int i = 0; i < goods.size(); i++) {
                if (goods.get(i).getGoods_id().equals(goodId)) {
                    goods.get(i).setUnloading_tip(1);
                    if (getView() != null) {
                        getView().refreshData(goods);
                    }
                }
            }
            //全部提交申请了才关闭页面
            for (int j = 0; j < goods.size(); j++) {
                // Stops at the first good still at 0; the activity finishes only when the loop
                // reaches the last index, so every good must be nonzero. Example: tips [1, 0, 1]
                // break at index 1 and the page stays open; an empty list never finishes.
                if (goods.get(j).getUnloading_tip() == 0) {
                    break;
                } else {
                    if (j == goods.size() - 1) {
                        if (getView() != null) {
                            getView().finish();
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean netRequestFail(ABNetEvent event) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        // Failures are not consumed; the dialog is only closed.
        return false;
    }

}
