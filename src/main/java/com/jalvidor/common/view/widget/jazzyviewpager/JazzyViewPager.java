/*
 * A ViewPager whose page transition can be switched between the default slide and a zoom effect
 * through setTransitionEffect.
 */
package com.jalvidor.common.view.widget.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 可切换翻页动画的 ViewPager。
 */
public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard, ZoomIn
    }

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        if (effect == TransitionEffect.ZoomIn) {
            setPageTransformer(false, new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Pages shrink linearly with distance from the center, capped at one page:
                    // position 0 gives scale 1, 0.5 gives 0.85, and 1 or beyond gives 0.7.
                    float scale = 1 - Math.min(1, Math.abs(position)) * 0.3f;
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            });
        } else {
            // A null transformer restores the plain slide.
            setPageTransformer(false, null);
        }
    }
}
