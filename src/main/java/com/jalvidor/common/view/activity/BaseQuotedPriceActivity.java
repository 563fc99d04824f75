/*
 * Reads the order's weight and volume from the extra and turns a unit price into a total. The
 * total is redrawn on every edit of the price field and on every switch of unit. total() is the
 * one place the total is computed: showTotal, submit and the confirm dialog all call it, and
 * isWeigth picks whether weigth or volume multiplies the price. submit only gates the request. The
 * dialog built in NormalDialogStyleTwo copies the entered amounts into the view model and calls
 * offer.
 */
package com.jalvidor.common.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;
import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.jalvidor.common.R;
import com.jalvidor.common.bean.ProjectDetailBean;
import com.jalvidor.common.utils.ArithUtil;
import com.jalvidor.common.utils.DialogUtils;
import com.jalvidor.common.viewmodel.BaseQuotedPriceVM;
import com.jalvidor.user.view.activity.base.BaseActivity;

/**
 * The quote of an order ("ProjectDetailBean" extra): a unit price per ton or per cubic metre
 * gives the total, which is split into prepaid and final cash and fuel card. Submitting checks
 * the input, then the certification, then asks to confirm.
 */
public abstract class BaseQuotedPriceActivity<VM extends BaseQuotedPriceVM<BaseQuotedPriceActivity>> extends BaseActivity<BaseQuotedPriceActivity, VM> {
    /**
     * Quantities copied from the bean; they stay 0 when the extra is missing, so every total is
     * then 0 and submit refuses.
     */
    protected float weigth;
    protected float volume;
    /**
     * Set only through switch2type; total() uses it to pick the multiplier, and the confirm step
     * uses it to pick offer_type.
     */
    protected boolean isWeigth = true;
    /** The confirm dialog; the view model closes it once the quote is sent. */
    public NormalDialog dialog;
    private ProjectDetailBean bean;
    private TextView rbWeight, rbVolume, tvUnit, tvTotal;
    private EditText etUnitPrice, etPrepayCash, etPrepayOil, etFinalCash, etFinalOil, etRemark;

    @Override
    protected int tellMeLayout() {
        return R.layout.activity_base_quoted_price;
    }

    @Override
    protected void getBundleExtras(@NonNull Bundle extras) {
        // A missing extra leaves bean null: the quantities keep 0 and the goods line in initView
        // is left unfilled.
        bean = (ProjectDetailBean) extras.getSerializable("ProjectDetailBean");
        if (bean != null) {
            weigth = bean.getWeight();
            volume = bean.getVolume();
        }
    }

    @Override
    protected View getStatusTargetView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setTitle(R.string.sb_quote);
        rbWeight = (TextView) findViewById(R.id.rb_isWeigth);
        rbVolume = (TextView) findViewById(R.id.rb_isVolume);
        tvUnit = (TextView) findViewById(R.id.tv_unit);
        tvTotal = (TextView) findViewById(R.id.tv_total_price);
        etUnitPrice = (EditText) findViewById(R.id.et_unit_price);
        etPrepayCash = (EditText) findViewById(R.id.et_prepay_cash);
        etPrepayOil = (EditText) findViewById(R.id.et_prepay_oilcard);
        etFinalCash = (EditText) findViewById(R.id.et_final_cash);
        etFinalOil = (EditText) findViewById(R.id.et_final_oilcard);
        etRemark = (EditText) findViewById(R.id.et_quote_remark);
        if (bean != null) {
            ((TextView) findViewById(R.id.tv_quote_goods)).setText(getString(R.string.sb_goods_amount,
                    bean.getGoods_name(), String.valueOf(weigth), String.valueOf(volume)));
        }
        etUnitPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showTotal();
            }
        });
        findViewById(R.id.btn_quote_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // Per ton unless the weight is under 0.001 while the volume is not. Example: weigth 0,
        // volume 12.5 gives false, so the price is per cubic metre; both 0 gives true, so it is
        // per ton. This runs last because switch2type calls showTotal, which needs tvTotal bound.
        switch2type(weigth >= 0.001 || volume < 0.001);
    }

    /** Quotes per ton (true) or per cubic metre. */
    protected void switch2type(boolean weight) {
        isWeigth = weight;
        rbWeight.setSelected(weight);
        rbVolume.setSelected(!weight);
        tvUnit.setText(weight ? R.string.sb_unit_ton : R.string.sb_unit_cube);
        showTotal();
    }

    /**
     * Blank or unparsable text counts as 0, so an empty field means "no amount" rather than an
     * error. Example: " 12.5 " gives 12.5 and "" gives 0.
     */
    private static float number(EditText edit) {
        try {
            return Float.parseFloat(edit.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private float total() {
        // Example: a unit price of 200 per ton with weigth 3.5 gives 700.
        return number(etUnitPrice) * (isWeigth ? weigth : volume);
    }

    private void showTotal() {
        tvTotal.setText(getString(R.string.sb_total_price, ArithUtil.keepFloatCountTwo(total())));
    }

    private void submit() {
        float total = total();
        // The four payment parts; any blank part adds 0.
        float parts = number(etPrepayCash) + number(etPrepayOil) + number(etFinalCash) + number(etFinalOil);
        // Covers a blank or zero price and a zero quantity alike.
        if (total <= 0) {
            ToastUtils.showCustomMessage(getString(R.string.sb_input_price));
        } else if (parts > 0 && Math.abs(parts - total) > 0.01) {
            ToastUtils.showCustomMessage(getString(R.string.sb_parts_mismatch));
        } else {
            getViewModel().authentication();
        }
    }

    /** Asks to confirm the quote; confirming fills the view model and sends it. */
    public void NormalDialogStyleTwo() {
        // Computed once and held as final, so the amount shown in the question is the amount
        // stored in vm.price.
        final float total = total();
        dialog = DialogUtils.showDoubleNoTitleDialog(this, getString(R.string.sb_quote_ask, ArithUtil.keepFloatCountTwo(total)));
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // The first button only closes the dialog; nothing is sent.
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                VM vm = getViewModel();
                vm.price = total;
                vm.prepay_cash = number(etPrepayCash);
                vm.prepay_oilcard = number(etPrepayOil);
                vm.final_oilcard = number(etFinalOil);
                // Without a split the whole price is paid in cash at the end.
                boolean split = vm.prepay_cash + vm.prepay_oilcard + vm.final_oilcard + number(etFinalCash) > 0;
                // Example: price 700 with all four parts blank sends final_cash 700 and 0 for the
                // other three parts.
                vm.final_cash = split ? number(etFinalCash) : total;
                vm.offer_type = isWeigth ? BaseQuotedPriceVM.OFFER_WEIGHT : BaseQuotedPriceVM.OFFER_VOLUME;
                vm.remark = etRemark.getText().toString().trim();
                // All fields are assigned first, because offer is what sends them.
                vm.offer();
            }
        });
        dialog.show();
    }

    /** The quote was sent at this price. */
    public abstract void backResult(String numBack);
}
