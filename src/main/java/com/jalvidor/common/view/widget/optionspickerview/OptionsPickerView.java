/*
 * A dialog anchored at the bottom of the screen, with a title bar (cancel, title, confirm) above
 * three linked wheels for a three-level region choice. setPicker fills the first wheel from
 * CityBean names and keeps the second- and third-level lists. setSelectOptions then cascades,
 * filling each lower wheel from its parent's clamped selection. Scrolling the first wheel resets
 * the other two to their first entries, and scrolling the second resets the third. Confirm passes
 * the three selected indices to the builder's listener. setPicker must run before any selection
 * call, because the lower lists are read there.
 */
package com.jalvidor.common.view.widget.optionspickerview;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvidor.common.R;
import com.jalvidor.common.bean.CityBean;
import com.jalvidor.common.view.widget.popupwindow.WheelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 省市区三级联动选择器，从屏幕底部弹出；点“确定”回调三列的选中位置。
 */
public class OptionsPickerView {
    private final Dialog dialog;
    /**
     * One wheel per level, created in the constructor and never replaced.
     */
    private final WheelView.Column[] columns = new WheelView.Column[3];
    /**
     * First-wheel position from Builder.setSelectOptions, applied when setPicker loads the data.
     */
    private final int defaultOption1;
    /**
     * Second-level names indexed by first-level position; options3 is indexed by first and then
     * second position. Both stay null until setPicker.
     */
    private List<? extends List<String>> options2;
    private List<? extends List<? extends List<String>>> options3;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3, View v);
    }

    private OptionsPickerView(final Builder b) {
        Context context = b.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Whether tapping outside the dialog closes it; true unless the builder changes it.
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(context.getResources().getColor(R.color.widget_white));
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = button(context, context.getString(R.string.widget_cancel), b.cancelColor, b.subCalSize);
        TextView title = button(context, b.titleText, context.getResources().getColor(R.color.widget_text_dark), b.subCalSize);
        title.setGravity(Gravity.CENTER);
        TextView submit = button(context, b.submitText, b.submitColor, b.subCalSize);
        bar.addView(cancel);
        // The title takes all the remaining width between the two buttons.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            columns[i] = new WheelView.Column(context);
            columns[i].setTextSize(b.contentTextSize);
            columns[i].setLineSpacing(b.lineSpacingMultiplier);
            columns[i].setColors(context.getResources().getColor(R.color.widget_text_gray), b.textColorCenter, b.dividerColor);
            // Each wheel's cyclic flag comes from the builder's three-element array, which is all
            // false by default.
            columns[i].setCyclic(b.cyclic[i]);
            wheels.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        columns[0].setOnSelectListener(new WheelView.Column.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                // Changing the first level resets the second and third wheels to their first
                // entries, after refilling them for the new parent.
                setSelectOptions(index, 0, 0);
            }
        });
        columns[1].setOnSelectListener(new WheelView.Column.OnSelectListener() {
            @Override
            public void onSelect(int index) {
                // Keeps the first wheel's current selection while refilling the third wheel for
                // the new second-level position.
                setSelectOptions(columns[0].getSelected(), index, 0);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs; the builder's listener is required
                // here and receives the three selected indices and the clicked view.
                dialog.dismiss();
                b.listener.onOptionsSelect(columns[0].getSelected(), columns[1].getSelected(), columns[2].getSelected(), v);
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        defaultOption1 = b.option1;
    }

    private static TextView button(Context context, String text, int color, int sp) {
        TextView t = new TextView(context);
        // 15dp of padding on every side, for example 45px at density 3.0.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        t.setText(text);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return t;
    }

    /**
     * Only the first level is supplied as CityBean, with its display text taken from
     * getPickerViewText. The deeper lists are held by reference and read each time the selection
     * changes.
     */
    public void setPicker(List<CityBean> options1, List<? extends List<String>> options2, List<? extends List<? extends List<String>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        List<String> names = new ArrayList<>();
        for (CityBean bean : options1) names.add(bean.getPickerViewText());
        columns[0].setItems(names);
        setSelectOptions(defaultOption1, 0, 0);
    }

    /**
     * Column.setSelected clamps each wheel's index before that index picks the next level's list,
     * so an out-of-range request lands on the nearest valid item. Example: option1 = 9 with 5
     * entries selects index 4, and the second wheel then shows options2.get(4). A parent index
     * past the end of a lower list gives that wheel an empty list and selection 0.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        columns[0].setSelected(option1);
        int i1 = columns[0].getSelected();
        columns[1].setItems(i1 < options2.size() ? options2.get(i1) : Collections.<String>emptyList());
        columns[1].setSelected(option2);
        int i2 = columns[1].getSelected();
        columns[2].setItems(i1 < options3.size() && i2 < options3.get(i1).size() ? options3.get(i1).get(i2) : Collections.<String>emptyList());
        columns[2].setSelected(option3);
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        /**
         * The title is empty and the confirm text is the localized default unless overridden; the
         * colors are filled from resources in the constructor.
         */
        private String titleText = "", submitText;
        private int dividerColor, textColorCenter, cancelColor, submitColor;
        private float lineSpacingMultiplier = 2f;
        private boolean[] cyclic = new boolean[3];
        /**
         * Buttons and title use 15sp, wheel text uses 16sp, and the first wheel's default position
         * is 0.
         */
        private int subCalSize = 15, contentTextSize = 16, option1;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
            submitText = context.getString(R.string.widget_sure);
            dividerColor = context.getResources().getColor(R.color.widget_line);
            textColorCenter = context.getResources().getColor(R.color.widget_text_dark);
            cancelColor = submitColor = context.getResources().getColor(R.color.widget_tab_selected);
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setLineSpacingMultiplier(float lineSpacingMultiplier) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            return this;
        }

        /**
         * Replaces the whole array, so each wheel gets its own flag in order.
         */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            cyclic = new boolean[]{cyclic1, cyclic2, cyclic3};
            return this;
        }

        public Builder setSubmitText(String submitText) {
            this.submitText = submitText;
            return this;
        }

        /** 取消、确定、标题的字号（sp） */
        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /** 第一列默认选中的位置 */
        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        /**
         * Builds the whole view tree immediately; data must still be supplied through setPicker
         * before show.
         */
        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
