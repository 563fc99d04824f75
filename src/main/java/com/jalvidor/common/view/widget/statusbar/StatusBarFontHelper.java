/*
 * Switches the status bar text between dark and light by setting or clearing one system UI flag on
 * the activity's decor view.
 */
package com.jalvidor.common.view.widget.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏文字颜色：dark 为 true 时用深色文字（API 23 起）。
 */
public class StatusBarFontHelper {

    public static void setStatusBarMode(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // Only that bit is toggled, so other visibility flags already set stay as they were.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
