/*
 * Buffers recent location points as a JSON array in DataCache and sends them to the server.
 * saveLocationBean appends a point and keeps at most the 10 newest, while upload takes the whole
 * array out of the cache before the request and puts it back only if the request fails. Both
 * methods are synchronized on the class, but the failure callback runs later, outside that lock,
 * and replaces whatever is stored under the key at that moment.
 */
package com.jalvidor.user.track;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import com.angrybirds2017.http.ABNetEvent;
import com.angrybirds2017.http.net.OnABNetEventListener;
import com.jalvidor.user.net.Net;

public class Track {

    private static final String TRACK_CACHE_KEY = "DRIVER_TRACK_KEY";

    //追加一条位置数据
    private static JSONArray appendLocation(JSONArray jsonArray, float lat, float lng, String address) {
        // A null list, as when nothing is cached yet, starts a new array.
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        JSONObject jsonObject = new JSONObject();
        //时间戳, 单位为秒
        jsonObject.put("timestamp", System.currentTimeMillis() / 1000);
        jsonObject.put("lat", lat);
        jsonObject.put("lng", lng);
        jsonObject.put("address", address);
        jsonObject.put("cord_type", 2);
        jsonArray.add(jsonObject);
        return jsonArray;
    }

    public static String data;

    public static synchronized void saveLocationBean(float lat, float lng, String address) {
        // Points with a negative latitude or longitude are dropped without being stored.
        if (lat < 0 || lng < 0) {
            return;
        }

        JSONArray beanList = (JSONArray) DataCache.getSerializableDirect(TRACK_CACHE_KEY);
        JSONArray savedBeanList = appendLocation(beanList, lat, lng, address);
        //过滤掉超过10条的数据，防止过量
        while (savedBeanList.size() > 10) {
            // Drops the oldest entries first; for example 10 cached points plus the new one make
            // 11, and one removal at index 0 leaves the 10 newest.
            savedBeanList.remove(0);
        }
        data = savedBeanList.toJSONString();

        DataCache.putSerializableDirect(TRACK_CACHE_KEY, savedBeanList);
    }

    public static synchronized void upload() {
        try {
            final JSONArray trackArray = (JSONArray) DataCache.getSerializableDirect(TRACK_CACHE_KEY);
            if (trackArray != null) {
                // Removing the key before the request means points saved in the meantime start a
                // fresh array.
                DataCache.remove(TRACK_CACHE_KEY);
                Net.get().uposition(3, trackArray.toJSONString()).execute(new OnABNetEventListener() {
                    @Override
                    public void netRequestSuccess(ABNetEvent abNetEvent) {
                    }

                    @Override
                    public boolean netRequestFail(ABNetEvent aBNetEvent) {
                        DataCache.putSerializableDirect(TRACK_CACHE_KEY, trackArray);
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
