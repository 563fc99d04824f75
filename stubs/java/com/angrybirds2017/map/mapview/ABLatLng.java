// Stand-in for the com.angrybirds2017 map library: a point, in degrees.
package com.angrybirds2017.map.mapview;

public class ABLatLng {
    private static final double EARTH_RADIUS_M = 6371008.8;
    public double latitude;
    public double longitude;

    public ABLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** The great-circle distance to other, in metres. */
    public double distanceTo(ABLatLng other) {
        double dLat = Math.toRadians(other.latitude - latitude);
        double dLng = Math.toRadians(other.longitude - longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(other.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    @Override
    public String toString() {
        return "ABLatLng{" + latitude + "," + longitude + "}";
    }
}
