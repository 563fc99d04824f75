package com.jalvidor.common.utils;

import com.jalvidor.common.bean.PushBean;

import java.util.List;

/**
 * What the popup of push messages goes by: the messages not yet shown, whether the popup is up
 * and when it was last closed (milliseconds).
 */
public class PushRule {

    public static List<PushBean> pushBeanList;
    public static long closeTime;
    private static boolean show;

    public static boolean isShow() {
        return show;
    }

    /**
     * The popup calls this when it opens (true) and closes (false); closing stamps closeTime.
     */
    public static void setShow(boolean isShow) {
        show = isShow;
        if (!isShow) {
            closeTime = System.currentTimeMillis();
        }
    }
}
