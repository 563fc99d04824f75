package com.jalvidor.common.utils;

import com.alibaba.fastjson.JSONObject;
import com.angrybirds2017.baselib.SPUtils;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;

import java.util.Map;

/**
 * Keeps the addresses of the backend's web pages (htmlurl answers an object of name to URL, e.g.
 * {"about":"http://...","help":"http://..."}), so that the screens showing them read getUrl(name).
 */
public class ProcessHtmlUrlCallback implements OnABNetEventListener {

    private static final String KEY_PREFIX = "HTML_URL_";

    public static String getUrl(String name) {
        return (String) SPUtils.get(KEY_PREFIX + name, "");
    }

    @Override
    public void netRequestSuccess(ABNetEvent event) {
        Object data = event.getNetResult();
        if (data instanceof JSONObject) {
            for (Map.Entry<String, Object> entry : ((JSONObject) data).entrySet()) {
                SPUtils.put(KEY_PREFIX + entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    @Override
    public boolean netRequestFail(ABNetEvent event) {
        // The pages keep the addresses of the last start; nothing to tell the user.
        return true;
    }
}
