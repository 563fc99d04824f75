// Replacement for the com.angrybirds2017 baselib library: small system helpers.
package com.angrybirds2017.baselib;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SystemTool {
    /** Hides the soft keyboard of the activity's focused view, if there is one. */
    public static void hideKeyboardSafe(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        View focus = ((Activity) context).getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
