package com.jalvidor.common.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the picdata of a bill upload, e.g. {"transport_protocol":[{"goods_id":"7","uri":["a.jpg","b.jpg"]}]}.
 */
public class JSONUtil {

    public static final String TRANSPORT_PROTOCOL = "transport_protocol";
    public static final String DELIVERY_BILL = "delivery_bill";

    /**
     * One entry for the goods with the uploaded file names, given joined by commas.
     */
    public static JSONArray getWaillJsonArray(String fileNames, String goodsId) {
        JSONArray uris = new JSONArray();
        for (String name : fileNames.split(",")) {
            if (name.length() > 0) {
                uris.put(name);
            }
        }
        try {
            return new JSONArray().put(new JSONObject().put("goods_id", goodsId).put("uri", uris));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static JSONObject getWailJsonObject(String key, JSONArray entries) {
        try {
            return new JSONObject().put(key, entries);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
