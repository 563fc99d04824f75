package com.jalvidor.common.application;

import android.app.Activity;
import android.app.Application;

import com.angrybirds2017.baselib.BaseLibApplication;
import com.jalvidor.common.utils.BaseGuideUtils;

/**
 * The application base of the apps on this library.
 */
public abstract class CommonApp extends BaseLibApplication {

    private static CommonApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Application getInstance() {
        return instance;
    }

    /**
     * The first-use guides of the app's screens.
     */
    public abstract BaseGuideUtils getGuideUtils();

    /**
     * Ends the session (as on a failed token): clears the login and opens the login screen.
     */
    public abstract void logout(Activity activity);
}
