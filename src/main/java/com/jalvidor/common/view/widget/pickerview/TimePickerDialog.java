/*
 * A DialogFragment showing wheels for year, month and day, plus hour for the hour type, bounded by
 * the builder's minimum and maximum milliseconds. The field current holds the chosen instant. Each
 * wheel change rebuilds it with selectedMillis, and refresh then recomputes every wheel's range
 * and selection from it. Confirm dismisses the dialog and hands selectedMillis(4) to the builder's
 * callback. Settings are read from the Builder attached in build, so the fragment must be created
 * through build.
 */
package com.jalvidor.common.view.widget.pickerview;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvidor.common.R;
import com.jalvidor.common.view.widget.popupwindow.WheelView;
import com.jalvidor.common.view.widget.pickerview.data.Type;
import com.jalvidor.common.view.widget.pickerview.listener.OnDateSetListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期时间选择对话框：年、月、日（、时）滚轮，范围限定在最小和最大时间之间；点“确定”回调所选时间的毫秒数。
 */
public class TimePickerDialog extends DialogFragment {
    /**
     * Calendar field for each wheel position; index 2 is the day and index 3 the hour.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY};
    private Builder b;
    private final WheelView.Column[] columns = new WheelView.Column[4];
    /**
     * The value shown at position 0 of each wheel, so a wheel's field value is firsts[i] plus its
     * selected index.
     */
    private final int[] firsts = new int[4];
    /**
     * The selected instant in milliseconds, kept within the builder's range.
     */
    private long current;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(getResources().getColor(R.color.widget_white));
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setBackgroundColor(b.themeColor);
        TextView cancel = button(b.cancelString);
        TextView sure = button(b.sureString);
        bar.addView(cancel);
        bar.addView(new View(getActivity()), new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(sure);
        root.addView(bar);
        LinearLayout wheels = new LinearLayout(getActivity());
        int count = b.type == Type.YEAR_MOUTH_DAY_HOUR ? 4 : 3;
        for (int i = 0; i < count; i++) {
            final int column = i;
            columns[i] = new WheelView.Column(getActivity());
            columns[i].setTextSize(b.textSize);
            columns[i].setColors(b.normalColor, b.selectorColor, getResources().getColor(R.color.widget_line));
            // The year wheel never cycles; the builder's flag applies only to the others.
            columns[i].setCyclic(b.cyclic && i > 0);
            columns[i].setOnSelectListener(new WheelView.Column.OnSelectListener() {
                @Override
                public void onSelect(int index) {
                    // Uses the wheels up to and including the one that moved. For example, after a
                    // month change, year and month come from the wheels, while day and hour are
                    // taken from current.
                    current = selectedMillis(column + 1);
                    refresh();
                }
            });
            wheels.addView(columns[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        // The builder's starting time is clamped into [min, max] before the first refresh.
        current = Math.max(b.min, Math.min(b.max, b.current));
        refresh();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Asks for all four wheels, but the loop stops at the first missing column, so a
                // three-wheel dialog works the same way.
                b.callBack.onDateSet(TimePickerDialog.this, selectedMillis(4));
            }
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return dialog;
    }

    private TextView button(String text) {
        TextView t = new TextView(getActivity());
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        t.setText(text);
        t.setTextColor(getResources().getColor(R.color.widget_white));
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        return t;
    }

    /** 用前 n 列的选中值（其余列取 current 的值，日取不超过当月天数）算出时间，限定在范围内 */
    private long selectedMillis(int n) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(current);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Setting the day to 1 first keeps a day such as 31 from rolling the month forward while
        // the year and month are changed.
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < n && columns[i] != null; i++) {
            int value = firsts[i] + columns[i].getSelected();
            if (i == 2) day = value;
            else c.set(FIELDS[i], value);
        }
        // Example: with day 31 chosen and the month set to February of a non-leap year,
        // getActualMaximum is 28, so the date becomes the 28th.
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // Without an hour wheel the time is midnight; minutes and smaller fields are always
        // zeroed.
        if (columns[3] == null) c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // A final clamp: a rebuilt date below min or above max snaps to that boundary instant.
        return Math.max(b.min, Math.min(b.max, c.getTimeInMillis()));
    }

    /** 按 current 重排各列的可选范围和选中项 */
    private void refresh() {
        Calendar cur = Calendar.getInstance(), min = Calendar.getInstance(), max = Calendar.getInstance();
        cur.setTimeInMillis(current);
        min.setTimeInMillis(b.min);
        max.setTimeInMillis(b.max);
        // atMin and atMax stay true only while every higher field of current equals the bound's
        // field. Only then is this wheel's range cut at the bound; otherwise it spans the field's
        // full calendar range. Example: if min falls on day 10 of March and current is in May of
        // the same year, the month wheel starts at March, but the day wheel runs from 1 to the end
        // of May.
        boolean atMin = true, atMax = true;
        String[] units = {b.yearText, b.monthText, b.dayText, b.hourText};
        for (int i = 0; i < 4 && columns[i] != null; i++) {
            int from = atMin ? min.get(FIELDS[i]) : cur.getActualMinimum(FIELDS[i]);
            int to = atMax ? max.get(FIELDS[i]) : cur.getActualMaximum(FIELDS[i]);
            List<String> items = new ArrayList<>();
            // Calendar months are zero-based, so the month label adds 1; each label also gets its
            // unit suffix, which is empty by default.
            for (int v = from; v <= to; v++) items.add((i == 1 ? v + 1 : v) + units[i]);
            firsts[i] = from;
            columns[i].setItems(items);
            // Because current is already clamped to the range, this index falls within the list
            // just built.
            columns[i].setSelected(cur.get(FIELDS[i]) - from);
            atMin &= cur.get(FIELDS[i]) == min.get(FIELDS[i]);
            atMax &= cur.get(FIELDS[i]) == max.get(FIELDS[i]);
        }
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancelString, sureString, yearText = "", monthText = "", dayText = "", hourText = "";
        private boolean cyclic;
        /**
         * min defaults to 0 and max to Long.MAX_VALUE; current defaults to the time the builder
         * was created.
         */
        private long min, max = Long.MAX_VALUE, current = System.currentTimeMillis();
        private int themeColor, normalColor, selectorColor, textSize = 16;
        private Type type = Type.YEAR_MOUTH_DAY;

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setCancelStringId(String cancelString) {
            this.cancelString = cancelString;
            return this;
        }

        public Builder setSureStringId(String sureString) {
            this.sureString = sureString;
            return this;
        }

        public Builder setYearText(String yearText) {
            this.yearText = yearText;
            return this;
        }

        public Builder setMonthText(String monthText) {
            this.monthText = monthText;
            return this;
        }

        public Builder setDayText(String dayText) {
            this.dayText = dayText;
            return this;
        }

        public Builder setHourText(String hourText) {
            this.hourText = hourText;
            return this;
        }

        /** 月、日、时三列是否循环滚动 */
        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long min) {
            this.min = min;
            return this;
        }

        public Builder setMaxMillseconds(long max) {
            this.max = max;
            return this;
        }

        public Builder setCurrentMillseconds(long current) {
            this.current = current;
            return this;
        }

        public Builder setThemeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int selectorColor) {
            this.selectorColor = selectorColor;
            return this;
        }

        public Builder setWheelItemTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * The builder is handed over by reference, so builder changes made before the dialog is
         * created are still seen.
         */
        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.b = this;
            return dialog;
        }
    }
}
