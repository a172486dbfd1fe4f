/*
 * Pairs a title with a nested latitude and longitude, all kept as unparsed strings.
 */
package com.elnonor.core.bean;

public class LocationInfo {
    public String title;
    public LocationDetail geo;

    public LocationInfo(String title, LocationDetail geo) {
        this.title = title;
        this.geo = geo;
    }

    /**
     * Static nested, so it can be built without a LocationInfo.
     */
    public static class LocationDetail{
        public String latitude;
        public String longitude;

        public LocationDetail(String latitude, String longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
