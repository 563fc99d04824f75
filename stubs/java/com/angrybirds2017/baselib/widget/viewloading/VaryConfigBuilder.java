// Replacement for the com.angrybirds2017 baselib library: builds a VaryConfig.
package com.angrybirds2017.baselib.widget.viewloading;

import android.view.View;

public class VaryConfigBuilder {
    private int emptyBtnVisible = View.VISIBLE;
    private View.OnClickListener errorClickListener;

    public VaryConfigBuilder setEmptyBtnVisible(int visible) {
        emptyBtnVisible = visible;
        return this;
    }

    public VaryConfigBuilder setErrorClickListener(View.OnClickListener listener) {
        errorClickListener = listener;
        return this;
    }

    public VaryConfig createVaryConfig() {
        return new VaryConfig(emptyBtnVisible, errorClickListener);
    }
}
