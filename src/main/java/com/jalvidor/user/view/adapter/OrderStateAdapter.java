/*
 * Binds order rows whose right side shows either an offer panel (ll_offer with a price) or a
 * coloured status label (tv_status), chosen from statusType, tender_flag, tender_status and
 * status. The rest of the row shows origin and destination, goods name, weight, volume, truck
 * length and type, the start time, the transport type and an order number. Divider lines are
 * hidden along with absent values. statusType is read on every bind, so changing it affects rows
 * bound afterwards.
 */
package com.jalvidor.user.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.angrybirds2017.baselib.adapter.core.RecyclerViewAdapter;
import com.angrybirds2017.baselib.adapter.core.ViewHolderHelper;
import com.jalvidor.common.utils.DateUtils;
import com.jalvidor.common.utils.StringUtil;
import com.jalvidor.user.R;
import com.jalvidor.user.bean.OrderStateBean;

public class OrderStateAdapter extends RecyclerViewAdapter<OrderStateBean> {
    public OrderStateAdapter(RecyclerView mRecyclerView) {
        super(mRecyclerView, R.layout.item_orderstate);
    }

    /**
     * Defaults to 0; only the value 3 selects the fixed-label branch in fillData.
     */
    int statusType;

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    @Override
    protected void fillData(final ViewHolderHelper helper, int position, OrderStateBean item) {
        // With statusType 3 the offer panel is always hidden: tender_status -1 gets colour C23 and
        // the first fixed label, and any other value gets C5 and the second.
        if (statusType == 3) {
            if (item.getTender_status() == -1) {
                helper.setBackgroundColorRes(R.id.tv_status, R.color.C23);
                helper.setText(R.id.tv_status, "未中标");
            } else {
                helper.setBackgroundColorRes(R.id.tv_status, R.color.C5);
                helper.setText(R.id.tv_status, "已取消");
            }
            helper.setVisibility(R.id.ll_offer, View.GONE);
            helper.setVisibility(R.id.tv_status, View.VISIBLE);
        } else {

            // Otherwise bindTenderStatus handles tender_flag 0 and tender_status 10, 20 or 0; any
            // other tender_status shows getStatusName, in C5 for -1 or 40 and C23 otherwise. E.g.
            // tender_flag 1 with tender_status 40 gives a C5 status label.
            if (item.getTender_flag() == 0) {
                bindTenderStatus(helper, item);
            } else if (item.getTender_status() == 10 || item.getTender_status() == 20 || item.getTender_status() == 0) {
                bindTenderStatus(helper, item);
            } else {
                if (item.getTender_status() == -1 || item.getTender_status() == 40)
                    helper.setBackgroundColorRes(R.id.tv_status, R.color.C5);
                else
                    helper.setBackgroundColorRes(R.id.tv_status, R.color.C23);

                helper.setText(R.id.tv_status, item.getStatusName());
                helper.setVisibility(R.id.ll_offer, View.GONE);
                helper.setVisibility(R.id.tv_status, View.VISIBLE);

            }

        }
        // Province and city are joined without a separator unless they are equal, in which case
        // only the city shows; equals is called on the province, so it must be non-null.
        if (item.getFrom_province().equals(item.getFrom_city())) {
            helper.setText(R.id.orderStartTv, item.getFrom_city());
        } else {

            helper.setText(R.id.orderStartTv, item.getFrom_province() + item.getFrom_city());

        }
        if (item.getTo_province().equals(item.getTo_city())) {
            helper.setText(R.id.orderEndTv, item.getTo_city());
        } else {
            helper.setText(R.id.orderEndTv, item.getTo_province() + item.getTo_city());
        }

        helper.setText(R.id.orderGoodName, StringUtil.getLengthStr(item.getGoods_name()));
        // A non-positive weight hides both the text and its divider; a positive weight is turned
        // into a string, passed to StringUtil.getDelZero and given a unit suffix. Volume and truck
        // length below follow the same pattern.
        if (item.getWeight() > 0) {
            helper.setText(R.id.orderWeightTv, StringUtil.getDelZero(item.getWeight() + "") + "吨");
            helper.setVisibility(R.id.orderWeightTv, View.VISIBLE);
            helper.setVisibility(R.id.lineWeight, View.VISIBLE);

        } else {
            helper.setVisibility(R.id.orderWeightTv, View.GONE);
            helper.setVisibility(R.id.lineWeight, View.GONE);
        }
        if (item.getVolume() > 0) {
            helper.setText(R.id.orderVolumeTv, StringUtil.getDelZero(item.getVolume() + "") + "方");
            helper.setVisibility(R.id.orderVolumeTv, View.VISIBLE);
            helper.setVisibility(R.id.lineVolume, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.orderVolumeTv, View.GONE);
            helper.setVisibility(R.id.lineVolume, View.GONE);
        }

        if (item.getTruck_len() > 0) {
            helper.setText(R.id.orderLongTv, StringUtil.getDelZero(item.getTruck_len() + "") + "米");
            helper.setVisibility(R.id.orderLongTv, View.VISIBLE);
            helper.setVisibility(R.id.lineTruckLen, View.VISIBLE);
        } else {
            helper.setVisibility(R.id.orderLongTv, View.GONE);
            helper.setVisibility(R.id.lineTruckLen, View.GONE);
        }
        // A truck type containing the fixed marker hides the type text and its divider; the line
        // after this block sets the text either way.
        if (item.getTruck_type().contains("不限")) {
            helper.setVisibility(R.id.lineLongType, View.GONE);
            helper.setVisibility(R.id.orderLongTypeTv, View.GONE);
        } else {
            helper.setVisibility(R.id.lineLongType, View.VISIBLE);
            helper.setVisibility(R.id.orderLongTypeTv, View.VISIBLE);
            helper.setText(R.id.orderLongTypeTv, item.getTruck_type());
        }
        helper.setText(R.id.orderLongTypeTv, item.getTruck_type());


        // The start time is formatted only when present; a recycled row is cleared first.
        helper.setText(R.id.tv_time, "");
        if (!TextUtils.isEmpty(item.getFrom_begin_time())) {
            helper.setText(R.id.tv_time, DateUtils.timedate("" + item.getFrom_begin_time(), "yyyy-MM-dd HH:mm"));
        }

        // transport_type 1 shows onecar; every other value shows zerocar.
        if (item.getTransport_type() == 1) {
            helper.setVisibility(R.id.onecar, View.VISIBLE);
            helper.setVisibility(R.id.zerocar, View.GONE);
        } else {
            helper.setVisibility(R.id.onecar, View.GONE);
            helper.setVisibility(R.id.zerocar, View.VISIBLE);
        }
        // Rows with individual equal to 0 show order_sn; all others show order_id. Either is
        // skipped when empty, leaving the row's number cleared.
        helper.setText(R.id.tv_order_sn, "");
        if(item.getIndividual() ==0) {
            if (!TextUtils.isEmpty(item.getOrder_sn())) {
                helper.setText(R.id.tv_order_sn, item.getOrder_sn());
            }
        }else {
            if (!TextUtils.isEmpty(item.getOrder_id())) {
                helper.setText(R.id.tv_order_sn, item.getOrder_id());
            }
        }
    }

    @Override
    protected void setItemChildListener(ViewHolderHelper helper) {

    }

    /**
     * Only status 10 shows the offer panel with the price. It is styled green with the first title
     * when tender_flag is 2, and blue with the second title otherwise; other statuses show
     * getStatusName as a coloured label.
     */
    private void bindTenderStatus(ViewHolderHelper helper, OrderStateBean item) {


        if (item.getStatus() == 10) {
            if (item.getTender_flag() == 2) {
                helper.setText(R.id.rightTitleTv, "一口价(元)");
                helper.setBackgroundRes(R.id.ll_offer, R.drawable.bg_green_left_corn);
                helper.setTextColor(R.id.rightTitleTv, R.color.C02);
                helper.setTextColor(R.id.offerTv, R.color.C02);
            } else {
                helper.setText(R.id.rightTitleTv, "已报价(元)");
                helper.setBackgroundRes(R.id.ll_offer, R.drawable.bg_blue_left_corn);
                helper.setTextColor(R.id.rightTitleTv, R.color.C01);
                helper.setTextColor(R.id.offerTv, R.color.C01);
            }
            helper.setVisibility(R.id.ll_offer, View.VISIBLE);
            helper.setText(R.id.offerTv, item.getPrice());
            helper.setVisibility(R.id.tv_status, View.GONE);

        } else {
            // Status 20 or 21 gives C1, 30 or 50 gives C02, 40 or 60 gives C05, and anything else
            // gives C23; e.g. status 50 yields a C02 label.
            if (item.getStatus() == 20 || item.getStatus() == 21)
                helper.setBackgroundColorRes(R.id.tv_status, R.color.C1);
            else if (item.getStatus() == 30 || item.getStatus() == 50)
                helper.setBackgroundColorRes(R.id.tv_status, R.color.C02);
            else if (item.getStatus() == 40 || item.getStatus() == 60) {
                helper.setBackgroundColorRes(R.id.tv_status, R.color.C05);
            } else {
                helper.setBackgroundColorRes(R.id.tv_status, R.color.C23);
            }
            helper.setText(R.id.tv_status, item.getStatusName());
            helper.setVisibility(R.id.ll_offer, View.GONE);
            helper.setVisibility(R.id.tv_status, View.VISIBLE);

        }

    }


}
