// Replacement for the com.angrybirds2017 baselib library: the application base that keeps the context the utilities work in.
package com.angrybirds2017.baselib;

import android.app.Application;
import android.content.Context;

public class BaseLibApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
