package com.jalvidor.common.view.activity;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.jalvidor.common.R;

/**
 * The SMS code button of the login and register screens. State 0: ready to ask, 1: asking,
 * 2: sent, counting down 60 s before it may ask again.
 */
class CodeTimer extends CountDownTimer {
    private final TextView button;

    CodeTimer(TextView button) {
        super(60000, 1000);
        this.button = button;
    }

    void setType(int type) {
        cancel();
        button.setEnabled(type == 0);
        if (type == 0) {
            button.setText(R.string.sa_get_code);
        } else if (type == 1) {
            button.setText(R.string.sa_code_sending);
        } else {
            start();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setText(button.getResources().getString(R.string.sa_code_wait, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        setType(0);
    }
}
