/*
 * The two-button overloads build on each other. The content-only one supplies the default labels,
 * and the coloured one adds colours and outside-touch behaviour on top of the left/right one.
 */
package com.jalvidor.common.utils;

import android.content.Context;

import com.angrybirds2017.dialoglib.dialog.widget.NormalDialog;
import com.jalvidor.common.R;

/**
 * Builds untitled dialogs; the caller sets the listeners and shows them.
 */
public class DialogUtils {

    public static NormalDialog showDoubleNoTitleDialog(Context context, String content) {
        // The left label is common_cancel and the right is common_confirm.
        return showDoubleNoTitleDialog(context, content, context.getString(R.string.common_cancel), context.getString(R.string.common_confirm));
    }

    public static NormalDialog showDoubleNoTitleDialog(Context context, String content, String left, String right) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content(content).btnNum(2).btnText(left, right);
        return dialog;
    }

    /**
     * The colours go left then right. A false cancelOnTouchOutside keeps the dialog up when the
     * user taps outside it.
     */
    public static NormalDialog showDoubleNoTitleDialog(Context context, String content, String left, String right,
                                                       int leftColor, int rightColor, boolean cancelOnTouchOutside) {
        NormalDialog dialog = showDoubleNoTitleDialog(context, content, left, right);
        dialog.btnTextColor(leftColor, rightColor).canceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

    /**
     * It has a single button labelled common_confirm.
     */
    public static NormalDialog showSingleNoTitleDialog(Context context, String content) {
        NormalDialog dialog = new NormalDialog(context);
        dialog.content(content).btnNum(1).btnText(context.getString(R.string.common_confirm));
        return dialog;
    }

    /**
     * The layout takes the place of the message; reach its views through getChildView().
     */
    public static NormalDialog showCustomNoTitleDoubleDialog(Context context, int layoutRes, String left, String right) {
        NormalDialog dialog = new NormalDialog(context);
        // childView is set instead of content, so no message text is set.
        dialog.childView(layoutRes).btnNum(2).btnText(left, right);
        return dialog;
    }
}
