package com.jalvidor.common.viewmodel;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.jalvidor.common.bean.ProjectDetailBean;
import com.jalvidor.common.view.activity.BaseQuotedPriceActivity;

/**
 * A quote for the order of the "ProjectDetailBean" extra: the total price, its split into
 * prepaid and final cash and fuel card, the unit (offer_type 1 per ton, 2 per cubic metre) and a
 * remark. The view fills the fields; subclasses check the certification and send the quote.
 */
public abstract class BaseQuotedPriceVM<T extends BaseQuotedPriceActivity> extends AbstractViewModel<T> {
    public static final int OFFER_WEIGHT = 1;
    public static final int OFFER_VOLUME = 2;
    protected String order_id;
    public float price;
    public float prepay_cash;
    public float prepay_oilcard;
    public float final_cash;
    public float final_oilcard;
    public int offer_type = OFFER_WEIGHT;
    public String remark = "";
    protected NormalDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle oldState, @Nullable Bundle persistedState) {
        super.onCreate(oldState, persistedState);
        ProjectDetailBean bean = oldState == null ? null : (ProjectDetailBean) oldState.getSerializable("ProjectDetailBean");
        if (bean != null) {
            order_id = bean.getOrder_id();
        }
    }

    /** Sends the quote; on success the view closes its dialog and gets the price back. */
    public abstract void offer();

    /** Checks the certification; a certified user gets the view's confirm dialog. */
    public abstract void authentication();
}
