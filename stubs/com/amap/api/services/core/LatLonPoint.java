/*
 * Stand-in for AMap (Gaode) location and search SDKs (com.amap.api, not served here; see
 * AMapLocationClient and PoiSearch):
 * a point by latitude and longitude.
 */
package com.amap.api.services.core;

public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
