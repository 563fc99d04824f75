/*
 * A row of scrolling wheels, plus the reusable Column view that draws one wheel and handles
 * dragging it. setWheels replaces all columns from Wheel arrays, and getResult reads each column's
 * selected text. A Column keeps a selected index and a pixel offset. Dragging shifts the offset
 * and steps the selection each time it passes half an item height; on release the wheel snaps back
 * to the center and reports the index to its listener.
 */
package com.jalvidor.common.view.widget.popupwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvidor.common.R;

import java.util.Arrays;
import java.util.List;

/**
 * 滚轮选择器：每个 Wheel 一列，上下拖动，停下时对准中间一项；getResult 给出各列选中的文字。
 */
public class WheelView extends LinearLayout {
    /**
     * Starts empty, so getResult returns an empty array before setWheels is called.
     */
    private Column[] columns = new Column[0];

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWheels(Wheel[] wheels) {
        removeAllViews();
        columns = new Column[wheels.length];
        for (int i = 0; i < wheels.length; i++) {
            columns[i] = new Column(getContext());
            columns[i].setItems(Arrays.asList(wheels[i].items));
            addView(columns[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public String[] getResult() {
        String[] result = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            result[i] = columns[i].getSelectedText();
        }
        return result;
    }

    /** 一列滚轮，也供选项、时间选择器使用 */
    public static class Column extends View {
        /**
         * Rows in the measured height; drawing also covers one extra row above and below for
         * partly visible items.
         */
        private static final int VISIBLE_ITEMS = 5;
        private List<String> items = Arrays.asList();
        private int selected;
        /**
         * offset is the drag distance in pixels not yet turned into selection steps; lineSpacing
         * multiplies the text size to give the row height.
         */
        private float offset, lastY, lineSpacing = 2f;
        private boolean cyclic;
        private int normalColor, centerColor, dividerColor;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private OnSelectListener listener;

        public interface OnSelectListener {
            void onSelect(int index);
        }

        public Column(Context context) {
            super(context);
            normalColor = getResources().getColor(R.color.widget_text_gray);
            centerColor = getResources().getColor(R.color.widget_text_dark);
            dividerColor = getResources().getColor(R.color.widget_line);
            paint.setTextAlign(Paint.Align.CENTER);
            setTextSize(16);
        }

        public void setItems(List<String> items) {
            this.items = items;
            // The previous index is kept while it is still valid; for an empty list, min gives -1
            // and max lifts it to 0.
            selected = Math.max(0, Math.min(selected, items.size() - 1));
            offset = 0;
            requestLayout();
            invalidate();
        }

        public void setSelected(int index) {
            selected = items.isEmpty() ? 0 : Math.max(0, Math.min(index, items.size() - 1));
            invalidate();
        }

        public int getSelected() {
            return selected;
        }

        public String getSelectedText() {
            return items.isEmpty() ? "" : items.get(selected);
        }

        public void setTextSize(int sp) {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
            requestLayout();
        }

        public void setColors(int normal, int center, int divider) {
            normalColor = normal;
            centerColor = center;
            dividerColor = divider;
            invalidate();
        }

        public void setLineSpacing(float multiplier) {
            lineSpacing = multiplier;
            requestLayout();
        }

        public void setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
        }

        public void setOnSelectListener(OnSelectListener listener) {
            this.listener = listener;
        }

        private float itemHeight() {
            // Example: 16sp at density 2 is 32px text, which times the default 2 gives 64px rows
            // and a measured height of 320px.
            return paint.getTextSize() * lineSpacing;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (itemHeight() * VISIBLE_ITEMS));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float h = itemHeight(), centerY = getHeight() / 2f;
            paint.setColor(dividerColor);
            canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, paint);
            canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, paint);
            int n = items.size();
            // Runs from -3 to 3 around the selection, and is skipped entirely when the list is
            // empty.
            for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1 && n > 0; i++) {
                int index = selected + i;
                // The double modulo keeps negative indices in range: with 5 items, index -2 wraps
                // to 3.
                if (cyclic) index = ((index % n) + n) % n;
                else if (index < 0 || index >= n) continue;
                float y = centerY + i * h + offset;
                // Only the row within half a row of the center gets the center color.
                paint.setColor(Math.abs(y - centerY) < h / 2 ? centerColor : normalColor);
                // Subtracting half of descent plus ascent centers the glyphs vertically on y.
                canvas.drawText(items.get(index), getWidth() / 2f, y - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (items.isEmpty()) return false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastY = event.getY();
                    // Stops parents such as a scrolling container from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    offset += event.getY() - lastY;
                    lastY = event.getY();
                    float h = itemHeight();
                    // Dragging down by more than half a row moves to the previous item. A
                    // non-cyclic wheel stops at the first item, and the offset keeps growing
                    // instead.
                    while (offset > h / 2 && (cyclic || selected > 0)) {
                        offset -= h;
                        selected = (selected - 1 + items.size()) % items.size();
                    }
                    // The same step toward the next item, stopping at the last one unless the
                    // wheel is cyclic.
                    while (offset < -h / 2 && (cyclic || selected < items.size() - 1)) {
                        offset += h;
                        selected = (selected + 1) % items.size();
                    }
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    offset = 0;
                    invalidate();
                    // The listener fires on every release or cancel, even when the selection did
                    // not change.
                    if (listener != null) listener.onSelect(selected);
                    break;
            }
            return true;
        }
    }
}
