/*
 * It holds three fixed entries, each pairing a label with a layout-animation resource. A new array
 * is built on each call.
 */
package com.jalvidor.common.utils;

import com.jalvidor.common.R;
import com.jalvidor.common.bean.AnimationItem;

/**
 * The layout animations a list can run on its rows.
 */
public class MyAnimationUtil {

    public static AnimationItem[] getAnimationItems() {
        return new AnimationItem[]{
                new AnimationItem("Fall down", R.anim.common_layout_fall_down),
                new AnimationItem("Slide from right", R.anim.common_layout_slide_right),
                new AnimationItem("Slide from bottom", R.anim.common_layout_slide_bottom)
        };
    }
}
