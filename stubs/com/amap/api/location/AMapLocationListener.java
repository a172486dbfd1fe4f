/*
 * Stand-in for AMap (Gaode) location and search SDKs (com.amap.api, not served here; see
 * AMapLocationClient and PoiSearch):
 * receives location fixes.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
