// Stand-in for the com.angrybirds2017 map library (location is the device's): one fix with the
// address that Android's Geocoder found for it (empty fields where it found none).
package com.angrybirds2017.map.location;

import android.location.Address;

public class ABLocationData {
    private final double latitude;
    private final double longitude;
    private String country = "", province = "", city = "", district = "", street = "", streetNumber = "";
    private String adCode = "", cityCode = "", aoiName = "", addrStr = "";

    public ABLocationData(double latitude, double longitude, Address address) {
        this.latitude = latitude;
        this.longitude = longitude;
        if (address == null) return;
        country = text(address.getCountryName());
        province = text(address.getAdminArea());
        city = text(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea());
        district = text(address.getSubLocality());
        street = text(address.getThoroughfare());
        streetNumber = text(address.getSubThoroughfare());
        adCode = text(address.getPostalCode());
        aoiName = text(address.getFeatureName());
        addrStr = address.getMaxAddressLineIndex() >= 0 ? text(address.getAddressLine(0))
                : country + province + city + district + street + streetNumber;
    }

    /** The same place at other coordinates. */
    ABLocationData(ABLocationData from, double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        country = from.country;
        province = from.province;
        city = from.city;
        district = from.district;
        street = from.street;
        streetNumber = from.streetNumber;
        adCode = from.adCode;
        cityCode = from.cityCode;
        aoiName = from.aoiName;
        addrStr = from.addrStr;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getAddrStr() {
        return addrStr;
    }

    /** A short description: the address with its area name, as "在...附近". */
    public String getLocationDescribe() {
        return addrStr.isEmpty() ? "" : "在" + (aoiName.isEmpty() ? addrStr : aoiName) + "附近";
    }
}
