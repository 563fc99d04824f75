package com.jalvidor.common.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.jalvidor.common.bean.PushBean;

import java.util.ArrayList;

public class PushUtil {

    /**
     * The push's extra JSON read as a PushBean; an empty extra gives an empty bean.
     */
    public static PushBean getPushBean(String extra) {
        PushBean bean = TextUtils.isEmpty(extra) ? null : JSON.parseObject(extra, PushBean.class);
        return bean == null ? new PushBean() : bean;
    }

    /**
     * Queues the push for the message popup.
     */
    public static void setPushMessage(String extra) {
        if (PushRule.pushBeanList == null) {
            PushRule.pushBeanList = new ArrayList<>();
        }
        PushRule.pushBeanList.add(getPushBean(extra));
    }

    /**
     * The push's link, URL-decoded, for routing; none gives "".
     */
    public static String getUri(String url) {
        return TextUtils.isEmpty(url) ? "" : Uri.decode(url);
    }
}
