/*
 * Draws five star images in a row and maps a click on star i (counting from 0) to a rating of i +
 * 1. Each click updates the drawn stars through setStar. It then reports the rating to the
 * optional listener, together with the object set by setBindObject, so one listener can serve many
 * bars, such as one per list item.
 */
package com.jalvidor.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvidor.common.R;

/**
 * 星级评分：点第 n 颗星评 n 星，回调时带上绑定的对象。
 */
public class MyRatingBar extends LinearLayout {
    private int star;
    private boolean mClickable;
    private Object bindObject;
    private OnRatingListener listener;

    public interface OnRatingListener {
        void onRating(Object obj, int number);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyRatingBar);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        // Stars respond to clicks unless starClickable is false; setmClickable can change this
        // later.
        mClickable = a.getBoolean(R.styleable.MyRatingBar_starClickable, true);
        a.recycle();
        for (int i = 0; i < 5; i++) {
            ImageView iv = new ImageView(context);
            final int number = i + 1;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mClickable) return;
                    setStar(number);
                    if (listener != null) listener.onRating(bindObject, number);
                }
            });
            LayoutParams lp = new LayoutParams(size, size);
            // Each star is 20 dp square, with a quarter of that, 5 dp, of spacing to its right.
            lp.rightMargin = size / 4;
            addView(iv, lp);
        }
        // Starts with all five stars empty.
        setStar(0);
    }

    /**
     * Fills the stars whose index is below star: setStar(3) fills the first three and leaves two
     * empty. Values above 5 fill all of them, and zero or negative values fill none. The raw value
     * is kept for getStar, and the listener is not called.
     */
    public void setStar(int star) {
        this.star = star;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < star ? R.drawable.widget_star_fill : R.drawable.widget_star_empty);
        }
    }

    public int getStar() {
        return star;
    }

    public void setmClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setBindObject(Object bindObject) {
        this.bindObject = bindObject;
    }

    public void setOnRatingListener(OnRatingListener listener) {
        this.listener = listener;
    }
}
