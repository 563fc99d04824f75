/*
 * Builds an evaluation summary block in code, stacking a headline, hot tags, reviewer name, a star
 * bar, the comment and a date. refreshView fills them from the newest evaluation, the total count
 * and the tag list.
 */
package com.jalvidor.common.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvidor.common.R;
import com.jalvidor.common.bean.AllEvaluateBean;
import com.jalvidor.common.utils.DateUtils;

import java.util.List;

/**
 * 客户详情里的评价块：评价总数、热门标签和最新一条评价（评价人、星级、内容、时间）。
 */
public class DetailAssessModel extends LinearLayout {
    private final TextView title, tags, name, content, time;
    private final MyRatingBar ratingBar;

    public DetailAssessModel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        // Each text() call adds its view at once, so the call order here fixes the vertical order,
        // with the rating bar added right after name.
        title = text(context, 15, R.color.widget_text_dark);
        tags = text(context, 13, R.color.widget_approve_ing);
        name = text(context, 14, R.color.widget_text_dark);
        ratingBar = new MyRatingBar(context, null);
        ratingBar.setmClickable(false);
        addView(ratingBar);
        content = text(context, 14, R.color.widget_text_dark);
        time = text(context, 12, R.color.widget_text_gray);
        title.setText(getResources().getString(R.string.widget_assess_count, 0));
    }

    private TextView text(Context context, int sp, int color) {
        TextView t = new TextView(context);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(getResources().getColor(color));
        // This padding is 4 raw pixels, not dp.
        t.setPadding(0, 4, 0, 4);
        addView(t);
        return t;
    }

    public void refreshView(AllEvaluateBean latest, int totalComment, List<String> hotTags) {
        title.setText(getResources().getString(R.string.widget_assess_count, totalComment));
        // Tags are joined with two spaces, and a null list shows an empty line.
        tags.setText(hotTags == null ? "" : TextUtils.join("  ", hotTags));
        // latest must not be null, since each of its fields is read directly.
        name.setText(latest.getName());
        // The star value is rounded to whole stars, e.g. 3.5 becomes 4.
        ratingBar.setStar(Math.round(latest.getStar()));
        content.setText(latest.getContent());
        time.setText(DateUtils.timedate(latest.getCreate_time() + "", "yyyy-MM-dd"));
    }
}
