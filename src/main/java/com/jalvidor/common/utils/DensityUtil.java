/*
 * Converts pixels to dp, rounded to nearest: 300 px at density 2.0 gives 150.
 */
package com.jalvidor.common.utils;

import android.content.Context;

public class DensityUtil {

    public static int px2dip(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
