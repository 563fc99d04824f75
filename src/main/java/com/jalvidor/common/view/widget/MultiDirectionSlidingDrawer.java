/*
 * Turns two inflated children into a drawer. The content view, found by an id from attributes,
 * starts hidden, and clicking the handle view slides it in or out. The opened flag is the one
 * shared state; the click handler, animateOpen, animateClose and the end-of-close callback all
 * read or write it. Content is looked up in onFinishInflate, so animateOpen and animateClose work
 * only after inflation has completed.
 */
package com.jalvidor.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.jalvidor.common.R;

/**
 * 抽屉：handle 与 content 两个子视图（由属性给出 id），content 按 direction 滑入滑出；点 handle 开合。
 */
public class MultiDirectionSlidingDrawer extends LinearLayout {
    /**
     * Values of the direction attribute: 0 and 1 make the layout vertical, and any other value
     * makes it horizontal.
     */
    private static final int TOP_TO_BOTTOM = 0, BOTTOM_TO_TOP = 1, LEFT_TO_RIGHT = 2;
    private final int handleId, contentId, direction;
    private View content;
    private boolean opened;

    public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiDirectionSlidingDrawer);
        handleId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_handle, 0);
        contentId = a.getResourceId(R.styleable.MultiDirectionSlidingDrawer_content, 0);
        direction = a.getInt(R.styleable.MultiDirectionSlidingDrawer_direction, TOP_TO_BOTTOM);
        a.recycle();
        // Orientation also serves as the axis for slide: vertical layouts move along Y, horizontal
        // ones along X.
        setOrientation(direction <= BOTTOM_TO_TOP ? VERTICAL : HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = findViewById(contentId);
        content.setVisibility(GONE);
        View handle = findViewById(handleId);
        // Without a handle the drawer can still be driven through animateOpen and animateClose.
        if (handle != null) {
            handle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (opened) animateClose();
                    else animateOpen();
                }
            });
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public void animateOpen() {
        // The flag changes before the animation starts, so isOpened reports the target state while
        // the animation plays.
        opened = true;
        content.setVisibility(VISIBLE);
        content.startAnimation(slide(1, 0));
    }

    public void animateClose() {
        opened = false;
        Animation out = slide(0, 1);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Re-checking the flag keeps content visible if animateOpen ran before this
                // closing animation ended.
                if (!opened) content.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        content.startAnimation(out);
    }

    /** from/to：1 为完全收起处，0 为展开处 */
    private Animation slide(float from, float to) {
        // Directions 0 and 2 hide the content before its leading edge (above or to the left), so
        // the sign is negative, while other directions hide it past the trailing edge. For
        // example, opening with direction 0 runs Y from -1 to 0, moving the content down by its
        // own height into place.
        float sign = direction == TOP_TO_BOTTOM || direction == LEFT_TO_RIGHT ? -1 : 1;
        boolean vertical = getOrientation() == VERTICAL;
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, vertical ? 0 : from * sign, Animation.RELATIVE_TO_SELF, vertical ? 0 : to * sign,
                Animation.RELATIVE_TO_SELF, vertical ? from * sign : 0, Animation.RELATIVE_TO_SELF, vertical ? to * sign : 0);
        // Both opening and closing last 250 ms.
        anim.setDuration(250);
        return anim;
    }
}
