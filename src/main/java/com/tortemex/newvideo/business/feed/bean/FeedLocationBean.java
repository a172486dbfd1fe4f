package com.tortemex.newvideo.business.feed.bean;

/**
 * A candidate place for a post: its name, the area it lies in and its coordinates.
 */
public class FeedLocationBean {

    private String place;
    private String area;
    private double latitude;
    private double longitude;

    public FeedLocationBean(String place, String area, double latitude, double longitude) {
        this.place = place;
        this.area = area;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getPlace() {
        return place;
    }

    public String getArea() {
        return area;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
