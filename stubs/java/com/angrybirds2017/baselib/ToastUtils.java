// Replacement for the com.angrybirds2017 baselib library: short toasts in the application's context.
package com.angrybirds2017.baselib;

import android.widget.Toast;

public class ToastUtils {
    public static void showCustomMessage(String message) {
        Toast.makeText(BaseLibApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showCustomMessage(int resId) {
        showCustomMessage(BaseLibApplication.getAppContext().getString(resId));
    }
}
