/*
 * Runs an image carousel in a JazzyViewPager, with a row of dots laid over its bottom edge.
 * setImages builds one dot per image and a fresh adapter. When circulation is on and there are at
 * least two images, the adapter adds a copy of the last image before the first and a copy of the
 * first after the last. toReal maps pager pages back to image indexes for loading, clicks and
 * dots. A self-reposting Runnable advances one page every delayTime milliseconds while autoplay is
 * on; it is removed on detach and before each new image set.
 */
package com.jalvidor.common.view.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvidor.common.R;
import com.jalvidor.common.view.widget.jazzyviewpager.JazzyViewPager;

import java.util.List;

/**
 * 图片轮播：可循环、自动翻页，底部圆点指示；点击回调的位置从 1 开始。
 */
public class Banner extends FrameLayout {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int LEFT = 5, CENTER = 6, RIGHT = 7;
    private JazzyViewPager pager;
    private LinearLayout indicator;
    private boolean autoPlay, circulation;
    /**
     * delayTime is the autoplay interval in milliseconds. count is the number of real images, not
     * counting the two looping extras.
     */
    private int delayTime = 2000, count;
    private List<?> images;
    private ImageView.ScaleType scaleType;
    private OnLoadImageListener loadListener;
    private OnBannerClickListener clickListener;

    public interface OnLoadImageListener {
        void OnLoadImage(ImageView view, Object url);
    }

    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // Stops reposting when there is at most one image or autoplay is off, so the chain
            // ends on its own.
            if (count > 1 && autoPlay) {
                // Moves to the next page, or to page 0 when already on the adapter's last page.
                pager.setCurrentItem(pager.getCurrentItem() + 1 < pager.getAdapter().getCount() ? pager.getCurrentItem() + 1 : 0);
                postDelayed(task, delayTime);
            }
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new JazzyViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                int real = toReal(position);
                // Highlights only the dot of the real image index, so both copies of an image
                // light the same dot.
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    indicator.getChildAt(i).setBackgroundResource(i == real ? R.drawable.widget_dot_selected : R.drawable.widget_dot_normal);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Jumps only once scrolling has settled and only in looping mode, so the swap
                // never happens mid-swipe.
                if (state != ViewPager.SCROLL_STATE_IDLE || !looping()) return;
                // Landing on the leading copy at page 0 jumps without animation to the real last
                // image at page count. Landing on the trailing copy at count+1 jumps to page 1.
                // E.g. with 3 images, page 0 goes to 3 and page 4 goes to 1.
                if (pager.getCurrentItem() == 0) pager.setCurrentItem(count, false);
                else if (pager.getCurrentItem() == count + 1) pager.setCurrentItem(1, false);
            }
        });
    }

    private boolean looping() {
        // Looping needs circulation and at least two images, so a single image gets no extra
        // pages.
        return circulation && count > 1;
    }

    private int toReal(int position) {
        // Shifts by one page and wraps, e.g. with 3 images pages 0,1,2,3,4 map to images
        // 2,0,1,2,0. Without looping, the page number is the image index.
        return looping() ? (position - 1 + count) % count : position;
    }

    public void setBannerStyle(int style) {
        indicator.setVisibility(style == CIRCLE_INDICATOR ? VISIBLE : GONE);
    }

    public void setIndicatorGravity(int gravity) {
        // LEFT and RIGHT map to start and end; any other value centres the dots.
        int g = gravity == LEFT ? Gravity.START : gravity == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) indicator.getLayoutParams()).gravity = Gravity.BOTTOM | g;
        indicator.requestLayout();
    }

    /**
     * autoPlay and circulation must be set before setImages, which uses them to pick the first
     * page and to start playback.
     */
    public void isAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void isCirculation(boolean circulation) {
        this.circulation = circulation;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setTransitionEffect(JazzyViewPager.TransitionEffect effect) {
        pager.setTransitionEffect(effect);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.clickListener = listener;
    }

    public void setImages(List<?> images, ImageView.ScaleType scaleType, OnLoadImageListener listener) {
        this.images = images;
        this.scaleType = scaleType;
        this.loadListener = listener;
        count = images.size();
        indicator.removeAllViews();
        // Dots are 7dp squares with half a dot of margin on each side.
        int size = (int) (7 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            indicator.addView(dot, lp);
        }
        pager.setAdapter(new ImageAdapter());
        // In looping mode the first real image sits at page 1.
        pager.setCurrentItem(looping() ? 1 : 0, false);
        // Without looping the pager stays on page 0, so no page-selected callback marks a dot, and
        // the first dot is marked here.
        if (!looping() && count > 0) indicator.getChildAt(0).setBackgroundResource(R.drawable.widget_dot_selected);
        // Removing the pending task first keeps repeated calls from running two autoplay chains.
        removeCallbacks(task);
        if (autoPlay) postDelayed(task, delayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the autoplay chain so it does not keep reposting after the view leaves the window.
        removeCallbacks(task);
        super.onDetachedFromWindow();
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return looping() ? count + 2 : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = toReal(position);
            ImageView view = new ImageView(getContext());
            view.setScaleType(scaleType);
            // loadListener must be set through setImages before pages are built. It receives the
            // image entry at the real index.
            loadListener.OnLoadImage(view, images.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Positions passed to the click listener start at 1, e.g. the first image
                    // reports 1.
                    if (clickListener != null) clickListener.OnBannerClick(v, real + 1);
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
