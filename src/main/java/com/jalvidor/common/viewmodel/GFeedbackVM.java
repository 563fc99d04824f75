/*
 * Reads the sign once when the view model is created, then sends it with the typed text as one
 * feedback request; success shows the thanks message and closes the screen.
 */
package com.jalvidor.common.viewmodel;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.angrybirds2017.baselib.ToastUtils;
import com.angrybirds2017.baselib.mvvm.AbstractViewModel;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.common.R;
import com.jalvidor.common.net.NetCommon;
import com.jalvidor.common.view.activity.GFeedbackActivity;

/**
 * Sends the user's feedback, marked with the app it comes from (the FEED_BACK_SIGN extra).
 */
public class GFeedbackVM extends AbstractViewModel<GFeedbackActivity> {
    public static final String FEED_BACK_SIGN = "FEED_BACK_SIGN";
    private String sign;

    @Override
    public void onCreate(@Nullable Bundle oldState, @Nullable Bundle persistedState) {
        super.onCreate(oldState, persistedState);
        // Taken from the oldState bundle under FEED_BACK_SIGN with no default, so a missing key
        // leaves sign null and it is passed on as null.
        sign = oldState.getString(FEED_BACK_SIGN);
    }

    public void submit(String content) {
        NetCommon.get().feedback(sign, content).showProgress(getView()).execute(new OnABNetEventListener() {
            @Override
            public void netRequestSuccess(ABNetEvent event) {
                ToastUtils.showCustomMessage(R.string.sa_feedback_ok);
                getView().finish();
            }

            @Override
            public boolean netRequestFail(ABNetEvent event) {
                // Failure neither toasts nor finishes, so the typed text stays on screen.
                return false;
            }
        });
    }
}
