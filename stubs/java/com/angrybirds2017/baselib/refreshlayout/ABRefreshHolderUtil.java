// Replacement for the com.angrybirds2017 baselib library: gives the app's refresh header and footer.
package com.angrybirds2017.baselib.refreshlayout;

import android.content.Context;

public class ABRefreshHolderUtil {
    public static ABRefreshViewHolder getHolder(Context context) {
        return new ABRefreshViewHolder(context);
    }
}
