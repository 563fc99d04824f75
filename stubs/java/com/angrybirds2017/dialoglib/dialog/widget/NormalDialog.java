// Replacement for the com.angrybirds2017 dialoglib library: a plain dialog with a message or a
// custom view, and one or two buttons.
package com.angrybirds2017.dialoglib.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.angrybirds2017.dialoglib.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {
    private final TextView contentView;
    private final FrameLayout childLayout;
    private final TextView[] buttons = new TextView[2];
    private final View buttonDivider;
    private View childView;
    private OnBtnClickL[] listeners = new OnBtnClickL[0];

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        root.setBackground(bg);

        contentView = text(context, 16, Color.parseColor("#555555"));
        contentView.setPadding(dp(20), dp(24), dp(20), dp(24));
        root.addView(contentView);
        childLayout = new FrameLayout(context);
        root.addView(childLayout);
        root.addView(line(context, LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout bar = new LinearLayout(context);
        for (int i = 0; i < 2; i++) {
            final int index = i;
            buttons[i] = text(context, 16, Color.parseColor("#2D8CF0"));
            buttons[i].setPadding(0, dp(12), 0, dp(12));
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < listeners.length && listeners[index] != null) {
                        listeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            bar.addView(buttons[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (i == 0) bar.addView(line(context, 1, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        buttonDivider = bar.getChildAt(1);
        root.addView(bar);
        buttons[0].setText("取消");
        buttons[1].setText("确定");
        setContentView(root);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public NormalDialog content(String content) {
        contentView.setText(content);
        return this;
    }

    public NormalDialog contentTextSize(float sp) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    /** Shows the given layout in place of the message. */
    public NormalDialog childView(int layoutRes) {
        childView = LayoutInflater.from(getContext()).inflate(layoutRes, childLayout, false);
        childLayout.removeAllViews();
        childLayout.addView(childView);
        contentView.setVisibility(View.GONE);
        return this;
    }

    public View getChildView() {
        return childView;
    }

    /** 1 shows only the first button, 2 both. */
    public NormalDialog btnNum(int num) {
        buttons[1].setVisibility(num > 1 ? View.VISIBLE : View.GONE);
        buttonDivider.setVisibility(num > 1 ? View.VISIBLE : View.GONE);
        return this;
    }

    public NormalDialog btnText(String... texts) {
        for (int i = 0; i < texts.length && i < 2; i++) buttons[i].setText(texts[i]);
        return this;
    }

    public NormalDialog btnTextColor(int... colors) {
        for (int i = 0; i < colors.length && i < 2; i++) buttons[i].setTextColor(colors[i]);
        return this;
    }

    public NormalDialog canceledOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
        return this;
    }

    /** One listener per button, left first; a button without one just closes the dialog. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        this.listeners = listeners;
    }

    private TextView text(Context context, float sp, int color) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }

    private View line(Context context, int width, int height) {
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#E5E5E5"));
        view.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return view;
    }

    private int dp(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
