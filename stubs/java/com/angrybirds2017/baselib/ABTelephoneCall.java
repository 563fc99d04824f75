// Replacement for the com.angrybirds2017 baselib library: opens the dialer with a number.
package com.angrybirds2017.baselib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ABTelephoneCall {
    public static void dial(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }
}
