/*
 * It uses the application instance, so callers without an activity can show a toast.
 */
package com.jalvidor.common.utils;

import android.widget.Toast;

import com.jalvidor.common.application.CommonApp;

/**
 * Short toasts in the application's context.
 */
public class ToastUtils {

    public static void showCustomMessage(String message) {
        Toast.makeText(CommonApp.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
