/*
 * Collects the device and place fields sent with a login request. getFromDache fills a new bean
 * with the Android id, brand, OS release, operator and active network names, fixed os, map and
 * channel values, and the city and coordinates of the LocationModel cached under its key. The
 * fields are private with getters only, so outside code fills them only through this factory.
 */
package com.jalvidor.common.bean;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import com.angrybirds2017.baselib.cache.cachemanager.DataCache;
import java.io.Serializable;

public class LoginRequestCommonBean implements Serializable {
    private String imei;
    private String brand;
    private String ostype;
    private String osversion;
    private String sp_type;
    private String networktype;
    private String maptype;
    private String channel;
    private String city;
    private String lng;
    private String lat;

    /** Device fields of this phone, and the place of the last fix the app cached (LocationModel.CACHE_KEY). */
    public static LoginRequestCommonBean getFromDache(Context context) {
        LoginRequestCommonBean bean = new LoginRequestCommonBean();
        // The imei field receives the Secure ANDROID_ID rather than a telephony IMEI, which needs
        // no phone permission.
        bean.imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        bean.brand = Build.BRAND;
        bean.ostype = "android";
        bean.osversion = Build.VERSION.RELEASE;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service gives an empty operator name instead of an exception.
        bean.sp_type = tm == null ? "" : tm.getNetworkOperatorName();
        // With no active network, as when the phone is offline, networktype is left empty.
        NetworkInfo net = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        bean.networktype = net == null ? "" : net.getTypeName();
        bean.maptype = "gps";
        bean.channel = "official";
        // Reads the last fix cached under LocationModel.CACHE_KEY. With none cached, city, lng and
        // lat all become empty strings rather than null.
        LocationModel location = (LocationModel) DataCache.getSerializableDirect(LocationModel.CACHE_KEY);
        bean.city = location == null ? "" : location.city;
        // Coordinates go out as decimal text, so for example 120.15 becomes "120.15".
        bean.lng = location == null ? "" : String.valueOf(location.lng);
        bean.lat = location == null ? "" : String.valueOf(location.lat);
        return bean;
    }

    public String getImei() { return imei; }
    public String getBrand() { return brand; }
    public String getOstype() { return ostype; }
    public String getOsversion() { return osversion; }
    public String getSp_type() { return sp_type; }
    public String getNetworktype() { return networktype; }
    public String getMaptype() { return maptype; }
    public String getChannel() { return channel; }
    public String getCity() { return city; }
    public String getLng() { return lng; }
    public String getLat() { return lat; }
}
