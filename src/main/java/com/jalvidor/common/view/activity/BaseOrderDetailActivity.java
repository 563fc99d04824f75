package com.jalvidor.common.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.angrybirds2017.baselib.ABTelephoneCall;
import com.angrybirds2017.baselib.SystemTool;
import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.jalvidor.common.R;
import com.jalvidor.common.authority.AuthorityBean;
import com.jalvidor.common.bean.CostDetailsBean;
import com.jalvidor.common.bean.ProjectDetailBean;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.utils.DateUtils;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.common.viewmodel.BaseOrderDetailVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

import java.util.List;

/**
 * One order: its state with the notes that go with it, route and places, goods and truck, fees,
 * shipper, remark and receipt, and the actions of its state in the bottom bar. The sections
 * stand in one column (getLeftView); a subclass adds its own view to it (initLeftView) and
 * places the remark and receipt sections. Taps go to onClick, which subclasses extend.
 */
public abstract class BaseOrderDetailActivity<VM extends BaseOrderDetailVM<BaseOrderDetailActivity>> extends BaseActivity<BaseOrderDetailActivity, VM>
        implements View.OnClickListener {
    protected Context mContext;
    /** The toolbar's menu button, where its pop-up hangs. */
    protected TextView rightTitle;
    private int orderState;
    private int orderType;
    private String agencyFee = "";
    private String sendPhone;
    private LinearLayout leftLayout, fromList, toList;
    private ViewGroup feesLayout;
    private View leftView, remarkView, receiptView;
    private TextView tvState, tvNotice, tvCancelReason, tvMoney, tvRight;
    private AuthorityBean rightAuth;
    private String rightAuthTip;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_order_detail;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        mContext = this;
        setTitle(R.string.sb_order_detail);
        setRightRes(getString(R.string.sb_more), 0, 0);
        rightTitle = btnMenu;
        tvState = (TextView) findViewById(R.id.tv_order_state);
        tvNotice = (TextView) findViewById(R.id.tv_order_notice);
        tvCancelReason = (TextView) findViewById(R.id.tv_cancel_reason);
        tvMoney = (TextView) findViewById(R.id.tv_order_money);
        tvRight = (TextView) findViewById(R.id.orderRightTv);
        fromList = (LinearLayout) findViewById(R.id.ll_from_list);
        toList = (LinearLayout) findViewById(R.id.ll_to_list);
        feesLayout = (ViewGroup) findViewById(R.id.fl_fees);
        setOrderDetailFeesModelLayout(R.layout.item_base_order_fees);
        initLeftView();
        addLeftView();
        initRemarkView();
        initReceiptView();
        for (int id : new int[]{R.id.itemExtraFree, R.id.orderLikeLayout, R.id.orderContact, R.id.orderLeftTv,
                R.id.orderLocationDistance, R.id.ivLocation, R.id.iv_call_sender}) {
            findViewById(id).setOnClickListener(this);
        }
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rightAuth != null && !rightAuth.isHasAuth()) {
                    ToastUtils.showCustomMessage(rightAuthTip);
                } else {
                    BaseOrderDetailActivity.this.onClick(v);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_call_sender) {
            rightClick(1);
        }
    }

    /** An action on the shipper: 1 is a call. */
    public void rightClick(int action) {
        SystemTool.hideKeyboardSafe(context);
    }

    /** The order shown, from the screen's start. */
    public abstract String getOrderId();

    // ---- the sections ----

    /** Finds the column of sections; subclasses then make their own view (setLeftView). */
    public void initLeftView() {
        leftLayout = (LinearLayout) findViewById(R.id.ll_order_left);
    }

    public void setLeftView(View view) {
        leftView = view;
    }

    /** Puts the subclass's view at the end of the column. */
    public void addLeftView() {
        if (leftView != null) {
            leftLayout.addView(leftView);
        }
    }

    /** The column of the order's sections: state, route, goods, then fees and the rest. */
    public ViewGroup getLeftView() {
        return leftLayout;
    }

    public void initRemarkView() {
        remarkView = LayoutInflater.from(this).inflate(R.layout.item_base_order_remark, leftLayout, false);
    }

    /** The remark section goes into parent. */
    public void setRemarkView(View parent) {
        ((ViewGroup) parent).addView(remarkView);
    }

    public void initReceiptView() {
        receiptView = LayoutInflater.from(this).inflate(R.layout.item_base_order_receipt, leftLayout, false);
        receiptView.findViewById(R.id.rlUploadReceipt).setOnClickListener(this);
    }

    /** The receipt section goes into parent. */
    public void setReceiptView(View parent) {
        ((ViewGroup) parent).addView(receiptView);
    }

    // ---- the state ----

    public int getOrderState() {
        return orderState;
    }

    public int getOrderType() {
        return orderType;
    }

    /** 3 is the driver's side, whose orders are waybills. */
    public void setOrderClassify(int classify) {
        setTitle(classify == 3 ? R.string.sb_waybill_detail : R.string.sb_order_detail);
    }

    public void setState(int state, int type, String name) {
        orderState = state;
        orderType = type;
        tvState.setText(name);
        tvCancelReason.setVisibility(View.GONE);
        receiptView.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
    }

    // Each flag shows (View.VISIBLE) or hides the note on one of the order's times.
    private void showNotes(int[] flags, int[] notes) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < flags.length; i++) {
            if (flags[i] == View.VISIBLE) {
                text.append(text.length() > 0 ? "\n" : "").append(getString(notes[i]));
            }
        }
        tvNotice.setText(text);
        tvNotice.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
    }

    private void showRight(int text) {
        tvRight.setText(text);
        tvRight.setVisibility(View.VISIBLE);
    }

    /** Quoted: change the quote, or cancel the bid of a fixed price (tender_flag 2). */
    public void loadLayoutQuote(int tenderFlag) {
        showNotes(new int[0], new int[0]);
        showRight(tenderFlag == 2 ? R.string.sb_cancel_bid : R.string.sb_edit_quote);
    }

    /** To arrange or to take (21, which pays the information fee). */
    public void loadLayoutAffirm(int expire_time, int cancel_time, int pickup_time) {
        showNotes(new int[]{expire_time, cancel_time, pickup_time},
                new int[]{R.string.sb_note_expire, R.string.sb_note_cancel, R.string.sb_note_pickup});
        if (orderState == 21) {
            tvRight.setText(getString(R.string.sb_pay_agency_fee, agencyFee));
            tvRight.setVisibility(View.VISIBLE);
        }
    }

    /** To leave or to sign (40, which asks to unload). */
    public void loadLayoutShipment(int expire_time, int send_time, int cancel_time, int deliver_time) {
        showNotes(new int[]{expire_time, send_time, cancel_time, deliver_time},
                new int[]{R.string.sb_note_expire, R.string.sb_note_send, R.string.sb_note_cancel, R.string.sb_note_deliver});
        if (orderState == 40) {
            showRight(R.string.sb_unload_apply);
        }
    }

    /** Delivered, waiting for the receipt. */
    public void loadLayoutUnReceipt(int expire_time, int cancel_time, int arrive_time) {
        showNotes(new int[]{expire_time, cancel_time, arrive_time},
                new int[]{R.string.sb_note_expire, R.string.sb_note_cancel, R.string.sb_note_arrive});
        receiptView.setVisibility(View.VISIBLE);
        showRight(R.string.sb_evaluate);
    }

    /** The receipt is back. */
    public void loadLayoutReceipt(int paycancel_time, int pay_time, int receipt_time) {
        showNotes(new int[]{paycancel_time, pay_time, receipt_time},
                new int[]{R.string.sb_note_paycancel, R.string.sb_note_pay, R.string.sb_note_receipt});
        receiptView.setVisibility(View.VISIBLE);
        showRight(R.string.sb_evaluate);
    }

    /** Cancelled in the state named lastState, or a lost bid, which offers to follow the shipper. */
    public void loadLayoutCancel(boolean lost, String lastState) {
        showNotes(new int[0], new int[0]);
        if (lost) {
            showRight(R.string.sb_add_customer);
        } else if (!TextUtils.isEmpty(lastState)) {
            tvNotice.setText(getString(R.string.sb_cancel_in, lastState));
            tvNotice.setVisibility(View.VISIBLE);
        }
    }

    /** The bottom right action needs the right code of the order group; tip is told otherwise. */
    public void setBottomRightTextViewAuth(long code, String tip) {
        rightAuth = new AuthorityBean(getResources().getInteger(R.integer.ORDER), code);
        rightAuthTip = tip != null ? tip : getString(R.string.no_auth);
    }

    public void setCancelReason(String reason) {
        boolean show = (orderState == 90 || orderState == 100) && !TextUtils.isEmpty(reason);
        tvCancelReason.setText(getString(R.string.sb_cancel_reason, reason));
        tvCancelReason.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setMoney(String money) {
        tvMoney.setText(money);
    }

    // ---- route and goods ----

    public void setOrderId(String orderSn, String orderId) {
        text(R.id.tv_order_sn, getString(R.string.sb_order_sn, orderSn));
    }

    public void setProjectName(String name) {
        text(R.id.tv_project_name, getString(R.string.sb_project, name)).setVisibility(TextUtils.isEmpty(name) ? View.GONE : View.VISIBLE);
    }

    public void setStartAddr(String addr) {
        text(R.id.tv_start_addr, addr);
    }

    public void setEndAddr(String addr) {
        text(R.id.tv_end_addr, addr);
    }

    public void setDistance(String distance) {
        text(R.id.orderLocationDistance, getString(R.string.sb_distance, distance));
    }

    /** "2装1卸": the loading and unloading places of the order. */
    public void showLoadingAndUnloadingTag(int pubType, int loadCount, int unloadCount) {
        text(R.id.tv_load_tag, getString(R.string.sb_load_tag, loadCount, unloadCount)).setVisibility(View.VISIBLE);
    }

    public void showFrom_To_List(int visibility) {
        findViewById(R.id.ll_from_to_list).setVisibility(visibility);
    }

    public void setFromData(List<ProjectDetailBean.FromInfoBean> from) {
        fromList.removeAllViews();
        if (from != null) {
            for (ProjectDetailBean.FromInfoBean f : from) {
                BaseGoodsDetailActivity.addAddress(fromList, true, AreaPicker.join(f.getProvince(), f.getCity(), f.getDistrict(), f.getAddr()), f.getTime_beg(), f.getTime_end());
            }
        }
    }

    public void setToData(List<ProjectDetailBean.ToInfoBean> to) {
        toList.removeAllViews();
        if (to != null) {
            for (ProjectDetailBean.ToInfoBean t : to) {
                BaseGoodsDetailActivity.addAddress(toList, false, AreaPicker.join(t.getProvince(), t.getCity(), t.getDistrict(), t.getAddr()), t.getTime_beg(), t.getTime_end());
            }
        }
    }

    /** The one loading and unloading place of a personal order. */
    public void setPersonData(List<ProjectDetailBean.FromInfoBean> from, List<ProjectDetailBean.ToInfoBean> to) {
        setFromData(from);
        setToData(to);
    }

    public void setGoodsInfo(String info) {
        setGoodsInfo(getString(R.string.sb_goods_info), info);
    }

    public void setGoodsInfo(String title, String info) {
        text(R.id.tv_goods_title, title);
        text(R.id.tv_goods_info, info);
    }

    /** A car-pool order: its loading time (Unix seconds). */
    public void showSpellViewVisible(String fromTimeBeg) {
        long time = Long.parseLong(fromTimeBeg);
        text(R.id.tv_spell_time, getString(R.string.sb_load_time, time > 0 ? DateUtils.timedate(fromTimeBeg, "yyyy-MM-dd HH:mm") : ""))
                .setVisibility(View.VISIBLE);
    }

    /** sub_type 2 is a part load; board_flag 1 asks for a low-bed truck. */
    public void setCarReq(int subType, String vehicleType, float vehicleLong, int boardFlag) {
        StringBuilder req = new StringBuilder();
        if (vehicleLong > 0) {
            req.append(getString(R.string.sb_car_length, String.valueOf(vehicleLong))).append(' ');
        }
        if (!TextUtils.isEmpty(vehicleType)) {
            req.append(vehicleType).append(' ');
        }
        req.append(getString(subType == 2 ? R.string.sb_less_load : R.string.sb_full_load));
        if (boardFlag == 1) {
            req.append(' ').append(getString(R.string.sb_low_board));
        }
        text(R.id.tv_car_req, getString(R.string.sb_car_req_line, req)).setVisibility(View.VISIBLE);
    }

    /** A car-pool order (pubType 2): how many of its goods asked to unload. */
    public void setCompleteApplyCount(int pubType, String complete, String total) {
        text(R.id.tv_complete_apply, getString(R.string.sb_complete_apply, complete, total))
                .setVisibility(pubType == 2 ? View.VISIBLE : View.GONE);
    }

    private TextView text(int id, CharSequence text) {
        TextView view = (TextView) findViewById(id);
        view.setText(text);
        return view;
    }

    // ---- fees ----

    /** The layout of the fee section (tv_price, tv_first_amount, tv_pay_amount, ll_cost_details). */
    public void setOrderDetailFeesModelLayout(int layout) {
        feesLayout.removeAllViews();
        LayoutInflater.from(this).inflate(layout, feesLayout, true);
    }

    /** The shipper's price and the driver's quote, with the payment plan of the order. */
    public void setPriceInfo(int tenderFlag, String firstAmount, String payAmount, String quotePrice, String quoteCash,
                             String quoteOilcard, String quoteCashFinal, String quoteOilcardFinal, CostDetailsBean cost) {
        showFees(tenderFlag, firstAmount, payAmount, quotePrice, quoteCash, quoteOilcard, quoteCashFinal, quoteOilcardFinal, cost);
    }

    /** As setPriceInfo, with the driver's own figures. */
    public void setPriceInfo_driver(int tenderFlag, String firstAmount, String payAmount, String quotePrice, String quoteCash,
                                    String quoteOilcard, String quoteCashFinal, String quoteOilcardFinal, CostDetailsBean cost) {
        showFees(tenderFlag, firstAmount, payAmount, quotePrice, quoteCash, quoteOilcard, quoteCashFinal, quoteOilcardFinal, cost);
    }

    private void showFees(int tenderFlag, String firstAmount, String payAmount, String quotePrice, String quoteCash,
                          String quoteOilcard, String quoteCashFinal, String quoteOilcardFinal, CostDetailsBean cost) {
        TextView price = (TextView) feesLayout.findViewById(R.id.tv_price);
        if (tenderFlag == 2) {
            price.setText(getString(R.string.sb_fixed_price, payAmount));
        } else if (!TextUtils.isEmpty(quotePrice)) {
            price.setText(getString(R.string.sb_my_quote, quotePrice, quoteCash, quoteOilcard, quoteCashFinal, quoteOilcardFinal));
        } else {
            price.setText(R.string.sb_wait_quote);
        }
        ((TextView) feesLayout.findViewById(R.id.tv_first_amount)).setText(getString(R.string.sb_first_amount, firstAmount));
        ((TextView) feesLayout.findViewById(R.id.tv_pay_amount)).setText(getString(R.string.sb_pay_amount, payAmount));
        ViewGroup details = (ViewGroup) feesLayout.findViewById(R.id.ll_cost_details);
        details.removeAllViews();
        costRow(details, R.string.sb_prepay_cash, cost.getPrepay_cash());
        costRow(details, R.string.sb_prepay_oilcard, cost.getPrepay_oilcard());
        costRow(details, R.string.sb_final_cash, cost.getFinal_cash());
        costRow(details, R.string.sb_final_oilcard, cost.getFinal_oilcard());
        if (!TextUtils.isEmpty(cost.getOilcard_no())) {
            addRow(details, getString(R.string.sb_oilcard_no, cost.getOilcard_no()));
        }
    }

    // Amounts of nothing ("", "0", "0.0") are left out.
    private void costRow(ViewGroup parent, int label, String amount) {
        try {
            if (amount != null && Float.parseFloat(amount) > 0) {
                addRow(parent, getString(label) + "：" + getString(R.string.sb_money, amount));
            }
        } catch (NumberFormatException e) {
            addRow(parent, getString(label) + "：" + amount);
        }
    }

    private void addRow(ViewGroup parent, String text) {
        TextView row = (TextView) LayoutInflater.from(this).inflate(R.layout.item_base_text_row, parent, false);
        row.setText(text);
        parent.addView(row);
    }

    /** The agency fee that the information-fee button pays. */
    public void setAgencyFee(String fee) {
        agencyFee = fee;
        if (orderState == 21) {
            tvRight.setText(getString(R.string.sb_pay_agency_fee, fee));
        }
    }

    public void showAgencyFee(String fee) {
        findViewById(R.id.ll_agency_fee).setVisibility(View.VISIBLE);
        text(R.id.tv_agency_fee, getString(R.string.sb_money, fee));
    }

    /** The extra fees row, for orders whose fees are paid to the driver (payee 2). */
    public void showExtraFress(int payeeType) {
        findViewById(R.id.itemExtraFree).setVisibility(payeeType == 2 ? View.VISIBLE : View.GONE);
    }

    // ---- shipper, remark, receipt ----

    /** dispType 2 is a company. */
    public void setSendName(String name, String phone, int dispType) {
        sendPhone = phone;
        text(R.id.tv_send_name, name);
        text(R.id.tv_send_type, getString(dispType == 2 ? R.string.sb_sender_company : R.string.sb_sender));
    }

    public void setIsAttention(boolean attention) {
        findViewById(R.id.orderLikeLayout).setSelected(attention);
        text(R.id.tv_like, getString(attention ? R.string.sb_followed : R.string.sb_follow));
    }

    /** Asks message, then dials phone. */
    public void showCallPhone(String message, final String phone) {
        final NormalDialog dialog = DialogUtils.showDoubleNoTitleDialog(this, message);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                ABTelephoneCall.dial(BaseOrderDetailActivity.this, phone);
            }
        });
        dialog.show();
    }

    public void setRemarks(List<String> labels, String remark) {
        ((TextView) remarkView.findViewById(R.id.tv_order_labels)).setText(labels == null ? "" : TextUtils.join("  ", labels));
        ((TextView) remarkView.findViewById(R.id.tv_order_remark)).setText(remark);
    }

    public void setReceiptPrice(String price) {
        ((TextView) receiptView.findViewById(R.id.tv_receipt_price)).setText(getString(R.string.sb_receipt_fee, price));
    }

    /** The receipts uploaded (the first is shown, with their count), or the upload prompt. */
    public void setDefaultReceipt(List<String> urls) {
        ImageView image = (ImageView) receiptView.findViewById(R.id.iv_receipt);
        TextView hint = (TextView) receiptView.findViewById(R.id.tv_receipt_hint);
        if (urls != null && !urls.isEmpty()) {
            NetCommon.imageLoader(this, urls.get(0), image, R.mipmap.icon_loading, R.mipmap.icon_loadfail);
            hint.setText(getString(R.string.sb_receipt_count, urls.size()));
        } else {
            image.setImageResource(R.mipmap.icon_upload);
            hint.setText(R.string.sb_upload_receipt);
        }
    }

    /** The pictures uploaded for the order; subclasses show them. */
    public void showUploadInfo(String url, int count) {
    }

    /** The order's pop-up menu is done with; subclasses close it. */
    public void closeSimpleCustomPop() {
    }
}
