package com.jalvidor.common.utils;

import android.content.Context;

import com.angrybirds2017.baselib.ABTelephoneCall;
import com.jalvidor.common.R;

public class JalvidorCallUtil {

    /**
     * Opens the dialer with the customer service line.
     */
    public static void dialSupport(Context context) {
        ABTelephoneCall.dial(context, context.getString(R.string.common_service_phone));
    }
}
