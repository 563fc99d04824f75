/*
 * Builds a settings-style row in code: a title, an optional input field, a right-hand text and an
 * arrow image, all configured from XML attributes. The constructor decides once whether the input
 * field is shown, and that choice also sets how the right-hand text is laid out. The public
 * setters and getters then read or change the title, the right text and the field contents without
 * rebuilding the row.
 */
package com.jalvidor.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvidor.common.R;

/**
 * 一行条目：标题、可选输入框、右侧文字和右箭头。
 */
public class ItemView extends LinearLayout {
    private TextView titleView, rightView;
    private EditText edit2;
    private ImageView rightImage;

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = dp(15);
        setPadding(pad, 0, pad, 0);
        // Rows are at least 50 dp tall even when their texts are shorter.
        setMinimumHeight(dp(50));
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ItemView);
        titleView = text(context, 15, R.color.widget_text_dark);
        titleView.setText(a.getString(R.styleable.ItemView_title));
        addView(titleView);
        edit2 = new EditText(context);
        edit2.setBackgroundDrawable(null);
        edit2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        edit2.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        edit2.setSingleLine();
        edit2.setHint(a.getString(R.styleable.ItemView_edit2Hint));
        // The input field is hidden unless showEdit2 is true.
        edit2.setVisibility(a.getBoolean(R.styleable.ItemView_showEdit2, false) ? VISIBLE : GONE);
        addView(edit2, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightView = text(context, 14, R.color.widget_text_gray);
        rightView.setGravity(Gravity.END);
        rightView.setText(a.getString(R.styleable.ItemView_rightText));
        // The right text takes its color from the attribute only when the attribute is given;
        // otherwise it keeps the gray set by text().
        if (a.hasValue(R.styleable.ItemView_rightTextColor)) {
            rightView.setTextColor(a.getColor(R.styleable.ItemView_rightTextColor, 0));
        }
        // When the field is visible it takes the spare width and the right text wraps its content.
        // When the field is hidden, the right text gets width 0 with weight 1 and takes the spare
        // width itself, and its END gravity keeps the words at the right edge.
        addView(rightView, new LayoutParams(edit2.getVisibility() == VISIBLE ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, edit2.getVisibility() == VISIBLE ? 0 : 1));
        rightImage = new ImageView(context);
        rightImage.setImageResource(R.drawable.widget_arrow_right);
        // The arrow shows unless showRightImage is set to false.
        rightImage.setVisibility(a.getBoolean(R.styleable.ItemView_showRightImage, true) ? VISIBLE : GONE);
        LayoutParams lp = new LayoutParams(dp(8), dp(14));
        lp.leftMargin = dp(8);
        addView(rightImage, lp);
        a.recycle();
    }

    private TextView text(Context context, int sp, int color) {
        TextView t = new TextView(context);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        t.setTextColor(getResources().getColor(color));
        return t;
    }

    private int dp(int v) {
        // Adds 0.5 before truncating so the result rounds to the nearest pixel: dp(15) at density
        // 1.5 gives 22.5 + 0.5 = 23.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setRightText(String text) {
        rightView.setText(text);
    }

    public String getRightText() {
        return rightView.getText().toString();
    }

    public void setRightTextColor(int color) {
        rightView.setTextColor(color);
    }

    public void setRightImageVisibility(int visibility) {
        rightImage.setVisibility(visibility);
    }

    public void setEdit2Text(String text) {
        edit2.setText(text);
    }

    public String getEdit2Text() {
        // Trims surrounding whitespace, unlike getRightText.
        return edit2.getText().toString().trim();
    }
}
