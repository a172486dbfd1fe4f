/*
 * Pairs a place title with its coordinates, which LocationDetail keeps as strings rather than
 * numbers; both constructors only assign their arguments.
 */
package com.tortemex.newvideo.bean;

public class LocationInfo {

	public String title; // Location title
	public LocationDetail geo;
	

	public LocationInfo(String title, LocationDetail geo) {
		super();
		this.title = title;
		this.geo = geo;
	}

	public static class LocationDetail {
		public String latitude; // Latitude
		public String longitude; // Longitude
		
		public LocationDetail(String latitude, String longitude) {
			super();
			this.latitude = latitude;
			this.longitude = longitude;
		}
	}
}
