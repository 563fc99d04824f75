/*
 * A FrameLayout that stacks a full-size, center-cropped ImageView under a bottom-aligned caption
 * with a shaded background. The image comes from the defaultImage attribute and falls back to an
 * add-photo drawable; callers load other images through getImageView. setText shows the caption
 * for a string resource id, or hides it when passed -1.
 */
package com.jalvidor.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvidor.common.R;

/**
 * 证件图片，上面叠一行审核状态文字；文字资源为 -1 时不显示。
 */
public class VerifyImageView extends FrameLayout {
    private ImageView imageView;
    private TextView textView;

    public VerifyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerifyImageView);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(a.getResourceId(R.styleable.VerifyImageView_defaultImage, R.drawable.widget_photo_add));
        // The attribute array is recycled once its only value has been read, and it must not be
        // used after this.
        a.recycle();
        // Added before the caption, so the caption is drawn on top of the image.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getResources().getColor(R.color.widget_white));
        textView.setBackgroundColor(getResources().getColor(R.color.widget_shade));
        // Stays hidden until setText receives a resource id other than -1.
        textView.setVisibility(GONE);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setText(int resId) {
        if (resId == -1) {
            textView.setVisibility(GONE);
        } else {
            textView.setText(resId);
            textView.setVisibility(VISIBLE);
        }
    }
}
