/*
 * Shows one photo slot: a hidden photo frame with a count badge and a visible "add" image side by
 * side, with a caption below. setIvPto reveals the frame and loads the picture from a local file
 * or a URL. hideDefaultImage removes the add image, and setNum drives the badge. Clicks on either
 * image go to one PhotoClickListener, passing this whole view and the position given in
 * setOnPhotoClickListener, so several slots can share a listener.
 */
package com.jalvidor.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvidor.common.R;
import com.jalvidor.common.net.NetCommon;

import java.io.File;

/**
 * 照片位：已传的照片（带张数）加一个添加图；点添加图回调 onIvDefaultClick，点照片回调 onIvDetailClick。
 */
public class PhotoView extends LinearLayout {
    private ImageView photo, defaultImage;
    private FrameLayout photoFrame;
    private TextView num;
    private PhotoClickListener listener;
    private int position;

    public interface PhotoClickListener {
        void onIvDefaultClick(View v, int position);

        void onIvDetailClick(View v, int position);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The photo and the add image are both 90 dp square, converted to pixels and truncated.
        int size = (int) (90 * getResources().getDisplayMetrics().density);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PhotoView);
        LinearLayout row = new LinearLayout(context);
        photoFrame = new FrameLayout(context);
        photoFrame.setVisibility(GONE);
        photo = new ImageView(context);
        photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
        photoFrame.addView(photo, new FrameLayout.LayoutParams(size, size));
        num = new TextView(context);
        num.setTextColor(getResources().getColor(R.color.widget_white));
        num.setBackgroundColor(getResources().getColor(R.color.widget_badge));
        num.setVisibility(GONE);
        // -2 is WRAP_CONTENT for width and height; the badge sits at the photo's top right corner.
        photoFrame.addView(num, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.TOP));
        row.addView(photoFrame);
        defaultImage = new ImageView(context);
        defaultImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Falls back to the add drawable when the defaultImage attribute is absent.
        defaultImage.setImageResource(a.getResourceId(R.styleable.PhotoView_defaultImage, R.drawable.widget_photo_add));
        row.addView(defaultImage, new LayoutParams(size, size));
        addView(row);
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        title.setTextColor(getResources().getColor(R.color.widget_text_gray));
        title.setText(a.getString(R.styleable.PhotoView_title));
        addView(title);
        a.recycle();
        defaultImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes PhotoView.this rather than the clicked image, so v is the whole slot.
                if (listener != null) listener.onIvDefaultClick(PhotoView.this, position);
            }
        });
        photo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onIvDetailClick(PhotoView.this, position);
            }
        });
    }

    /**
     * position stays 0 until this is called.
     */
    public void setOnPhotoClickListener(PhotoClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    public void hideDefaultImage() {
        defaultImage.setVisibility(GONE);
    }

    /** url 为本地文件路径或网址 */
    public void setIvPto(String url) {
        photoFrame.setVisibility(VISIBLE);
        // A path that names an existing file loads from disk. Any other string, including a local
        // path whose file is missing, goes to the network loader with the default photo as
        // placeholder. url must not be null, since File rejects null.
        File file = new File(url);
        if (file.exists()) {
            NetCommon.imageLoaderFile(getContext(), file, photo);
        } else {
            NetCommon.imageLoader(getContext(), url, photo, R.drawable.widget_photo_default, R.drawable.widget_photo_default);
        }
    }

    public void setNum(int count) {
        num.setText(String.valueOf(count));
        // The badge is hidden for zero or negative counts, but its text is still updated.
        num.setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
