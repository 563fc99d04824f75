// Replacement for the com.angrybirds2017 baselib library: how a screen's empty and error views look and react.
package com.angrybirds2017.baselib.widget.viewloading;

import android.view.View;

public class VaryConfig {
    final int emptyBtnVisible;
    final View.OnClickListener errorClickListener;

    VaryConfig(int emptyBtnVisible, View.OnClickListener errorClickListener) {
        this.emptyBtnVisible = emptyBtnVisible;
        this.errorClickListener = errorClickListener;
    }
}
