/*
 * Builds a vertical block of plain TextViews that describes each sub-shipment of a combined order.
 * setData clears the block, adds one count heading, then adds three lines per sub-goods entry: the
 * project and goods names, the route, and the weight, volume and item count. The type and status
 * arguments are not read.
 */
package com.jalvidor.common.view.widget;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvidor.common.R;
import com.jalvidor.common.bean.OrderDetailBean;

import java.util.List;

/**
 * 订单详情里的拼车货物块：每票子货物一段（项目与货物名、线路、重量体积件数）。
 */
public class SpellOrderModel extends LinearLayout {

    public SpellOrderModel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.widget_white));
        // Padding is 15dp converted to pixels; for example, at density 2.0 that is 30px
        // horizontally and 15px vertically.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
    }

    private void text(String s, int sp, int color) {
        TextView t = new TextView(getContext());
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(getResources().getColor(color));
        // The 4 here is raw pixels, unlike the dp-based padding of the block itself.
        t.setPadding(0, 4, 0, 4);
        t.setText(s);
        addView(t);
    }

    /** 按子货物逐票列出（type、status 为客户端类型和订单状态，列表内容不随其变化） */
    public void setData(int type, int status, List<OrderDetailBean.SubGoodsBean> subGoods) {
        // Clearing first means repeated setData calls replace the rows instead of appending to
        // them.
        removeAllViews();
        text(getResources().getString(R.string.widget_spell_count, subGoods.size()), 15, R.color.widget_text_dark);
        for (OrderDetailBean.SubGoodsBean g : subGoods) {
            text(g.getProject_name() + " " + g.getGoods_name(), 14, R.color.widget_text_dark);
            text(g.getFrom_province() + g.getFrom_city() + " → " + g.getTo_province() + g.getTo_city(), 13, R.color.widget_text_gray);
            text(getResources().getString(R.string.widget_spell_goods, g.getWeight(), g.getVolume(), g.getItems()), 13, R.color.widget_text_gray);
        }
    }
}
