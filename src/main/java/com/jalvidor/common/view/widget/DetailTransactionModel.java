/*
 * Shows a transaction history block as a vertical stack: a count heading, a container of one text
 * row per transaction, and a footer. The constructor builds all three once and starts the heading
 * at a count of zero. refreshView later rewrites the heading and rebuilds only the row container.
 * setListFoot shows or hides the footer on its own.
 */
package com.jalvidor.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvidor.common.R;
import com.jalvidor.common.bean.AllTransactionBean;
import com.jalvidor.common.utils.DateUtils;

import java.util.List;

/**
 * 客户详情里的历史交易块：交易总数、若干条交易（货物、线路、金额、时间），底部可显示“没有更多了”。
 */
public class DetailTransactionModel extends LinearLayout {
    private final TextView title, foot;
    private final LinearLayout list;

    public DetailTransactionModel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Padding is 15 dp converted to pixels and truncated, with half of that above and below;
        // at density 2 this gives 30 px at the sides and 15 px at top and bottom.
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        title = text(context, 15, R.color.widget_text_dark);
        title.setText(getResources().getString(R.string.widget_transaction_count, 0));
        addView(title);
        list = new LinearLayout(context);
        list.setOrientation(VERTICAL);
        addView(list);
        foot = text(context, 12, R.color.widget_text_gray);
        foot.setText(R.string.widget_no_more);
        addView(foot);
    }

    private TextView text(Context context, int sp, int color) {
        TextView t = new TextView(context);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(getResources().getColor(color));
        // The 6 here is raw pixels, not scaled by density.
        t.setPadding(0, 6, 0, 6);
        return t;
    }

    /**
     * count drives the heading on its own and need not equal items.size(); items must not be null,
     * or the loop throws.
     */
    public void refreshView(List<AllTransactionBean.ListBean> items, int count) {
        title.setText(getResources().getString(R.string.widget_transaction_count, count));
        // Old rows are removed first, so repeated calls replace the rows rather than append to
        // them.
        list.removeAllViews();
        for (AllTransactionBean.ListBean item : items) {
            TextView row = text(getContext(), 13, R.color.widget_text_dark);
            row.setText(getResources().getString(R.string.widget_transaction_row, item.getGoods_name(), item.getFrom_city(),
                    item.getTo_city(), item.getMoney(), DateUtils.timedate(item.getCreate_time() + "", "yyyy-MM-dd")));
            list.addView(row);
        }
    }

    public void setListFoot(boolean visible) {
        foot.setVisibility(visible ? VISIBLE : GONE);
    }
}
