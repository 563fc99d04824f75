package com.jalvidor.user;

import com.jalvidor.user.application.MyApplication;

/**
 * Settings of the app. NET: where the backend and its file host are (string resources).
 */
public enum C {
    NET;

    public String getHost() {
        return MyApplication.getInstance().getString(R.string.net_host);
    }

    public String getFileHost() {
        return MyApplication.getInstance().getString(R.string.net_file_host);
    }
}
