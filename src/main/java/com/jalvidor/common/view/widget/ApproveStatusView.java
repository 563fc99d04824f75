/*
 * Shows an approval state as a coloured headline, with an optional line of explanation beneath it.
 * setType picks the text and the colour from two parallel arrays by index, and hides the
 * explanation when it is empty.
 */
package com.jalvidor.common.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvidor.common.R;

/**
 * 认证状态条：0 未认证，1 审核中，2 认证失败，3 已认证，下方显示说明（如失败原因）。
 */
public class ApproveStatusView extends LinearLayout {
    /**
     * The index is the status type: 0 to 3 map to these entries in order, matching COLORS position
     * for position.
     */
    private static final int[] TEXTS = {R.string.widget_approve_none, R.string.widget_approve_ing,
            R.string.widget_approve_failed, R.string.widget_approve_ok};
    private static final int[] COLORS = {R.color.widget_text_gray, R.color.widget_approve_ing,
            R.color.widget_badge, R.color.widget_approve_ok};
    private TextView status, desc;

    public ApproveStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels, e.g. 24px at density 2.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        status = new TextView(context);
        status.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        addView(status);
        desc = new TextView(context);
        desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        desc.setTextColor(getResources().getColor(R.color.widget_text_gray));
        addView(desc);
        // Starts in state 0 with no explanation, so the description line begins hidden.
        setType(0, "");
    }

    public void setType(int type, String description) {
        // type must be 0 to 3; any other value falls outside both arrays.
        status.setText(TEXTS[type]);
        status.setTextColor(getResources().getColor(COLORS[type]));
        desc.setText(description);
        desc.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
    }
}
