/*
 * Draws a solid divider after each RecyclerView item, optionally skipping the last one.
 * getItemOffsets reserves a gap below or to the right of an item, and onDraw paints the rectangle
 * into that same gap. Both use hasLine, so the reserved space and the drawn line always agree.
 */
package com.jalvidor.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分隔线：orientation 0 为项与项之间的横线，1 为竖线；
 * dividerHeight 为线宽（像素），colorRes 为颜色资源；skipLast 为 1 时最后一项后不画线。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation, dividerHeight, skipLast;
    private final Paint paint = new Paint();

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int colorRes, int skipLast) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        this.skipLast = skipLast;
        paint.setColor(context.getResources().getColor(colorRes));
    }

    private boolean hasLine(View view, RecyclerView parent) {
        // With skipLast 1 the item at adapter position itemCount - 1 gets no line: in a list of 5,
        // position 4 is left out. Any other skipLast value gives every item a line. An adapter
        // must be attached.
        return skipLast != 1 || parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLine(view, parent)) return;
        // Any orientation other than 0 is treated as the vertical-line case.
        if (orientation == 0) outRect.bottom = dividerHeight;
        else outRect.right = dividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(child, parent)) continue;
            if (orientation == 0) {
                // Spans the parent's width inside its padding, from the child's bottom down
                // dividerHeight pixels.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + dividerHeight, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
