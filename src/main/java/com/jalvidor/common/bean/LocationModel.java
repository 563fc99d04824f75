package com.jalvidor.common.bean;

import java.io.Serializable;

public class LocationModel implements Serializable {
    public String province;
    public String city;
    public String district;
    public double lat;
    public double lng;

    /** DataCache key of the last located place. */
    public static final String CACHE_KEY = "LOCATION_MODEL";
}
