// Stand-in for the Umeng social SDK's ContextUtil: the package name of the running app.
package com.umeng.socialize.utils;

import com.angrybirds2017.baselib.BaseLibApplication;

public class ContextUtil {
    public static String getPackageName() {
        return BaseLibApplication.getAppContext().getPackageName();
    }
}
