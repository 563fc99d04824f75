package com.jalvidor.common.viewmodel;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.ProjectDetailBean;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.common.view.activity.BaseGoodsDetailActivity;

/**
 * The goods of the "GOODID" extra. Subclasses load them into projectDetailBean and bid for or
 * cancel a fixed price; the dialogs that lead there are here.
 */
public abstract class BaseGoodsDetailVM<T extends BaseGoodsDetailActivity> extends AbstractViewModel<T> {
    protected String goods_id;
    public ProjectDetailBean projectDetailBean;

    @Override
    public void onCreate(@Nullable Bundle oldState, @Nullable Bundle persistedState) {
        super.onCreate(oldState, persistedState);
        if (oldState != null) {
            goods_id = oldState.getString("GOODID");
        }
    }

    public abstract void getGoodsData();

    /** Bids at the fixed price of the goods. */
    public abstract void applyfixedprice();

    /** Takes the fixed price bid back. */
    public abstract void cancelfixedprice();

    /**
     * Asks to confirm message; confirming bids (isQuotedPrice 0) or cancels the bid (1). A user
     * who is logged out is sent to login instead.
     */
    public void showFixedPriceDailog(final int isQuotedPrice, String message) {
        final NormalDialog dialog = DialogUtils.showDoubleNoTitleDialog(getView(), message);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                if (!NetCommon.isLogin()) {
                    getView().reLogin();
                } else if (isQuotedPrice == 0) {
                    applyfixedprice();
                } else {
                    cancelfixedprice();
                }
            }
        });
        dialog.show();
    }

    /** The user is not certified: offers to go to the certification. */
    public void showDailog() {
        final NormalDialog dialog = DialogUtils.showDoubleNoTitleDialog(getView(),
                getView().getString(R.string.sb_need_certify), getView().getString(R.string.common_cancel),
                getView().getString(R.string.sb_go_certify));
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                getView().goToMyApprove();
            }
        });
        dialog.show();
    }
}
