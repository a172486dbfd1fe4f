/*
 * Carries the identifiers attached to one ad report as eight strings; it can be passed between
 * Android components as a Parcelable and stored with Java serialization. Values are set through
 * the no-argument constructor and setters. They can also be restored by CREATOR through the Parcel
 * constructor, which reads the strings in the same order that writeToParcel writes them.
 */
package com.ab.ads.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 上报接口数据类。
 */
public class ABReportData implements Parcelable, Serializable {

    private String union_data;

    private String union_app_id;

    private String union_place_id;

    /**
     * 被上报AB广告位的应用端ID
     */
    private String app_id;

    /**
     * 发起上报的AB广告位ID
     */
    private String placement_id;

    /**
     * 被上报的广告的来源平台ID
     */
    private String platform_type;

    /**
     * 被上报AB广告类型
     */
    private String ad_type;

    private String os;

    /**
     * The order must mirror writeToParcel exactly. Because every field is a string, a mismatch
     * would not fail; it would silently put each value into the wrong field.
     */
    protected ABReportData(Parcel in) {
        union_data = in.readString();
        union_app_id = in.readString();
        union_place_id = in.readString();
        app_id = in.readString();
        placement_id = in.readString();
        platform_type = in.readString();
        ad_type = in.readString();
        os = in.readString();
    }

    /**
     * Every field starts null until it is set.
     */
    public ABReportData() {

    }

    public String getUnion_data() {
        return union_data;
    }

    public void setUnion_data(String union_data) {
        this.union_data = union_data;
    }

    public String getUnion_app_id() {
        return union_app_id;
    }

    public void setUnion_app_id(String union_app_id) {
        this.union_app_id = union_app_id;
    }

    public String getUnion_place_id() {
        return union_place_id;
    }

    public void setUnion_place_id(String union_place_id) {
        this.union_place_id = union_place_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getPlacement_id() {
        return placement_id;
    }

    public void setPlacement_id(String placement_id) {
        this.placement_id = placement_id;
    }

    public String getPlatform_type() {
        return platform_type;
    }

    public void setPlatform_type(String platform_type) {
        this.platform_type = platform_type;
    }

    public String getAd_type() {
        return ad_type;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are parcelled and there are no file descriptors.
        return 0;
    }

    /**
     * Writes all eight fields in declaration order; writeString accepts null, so unset fields come
     * back as null after the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(union_data);
        dest.writeString(union_app_id);
        dest.writeString(union_place_id);
        dest.writeString(app_id);
        dest.writeString(placement_id);
        dest.writeString(platform_type);
        dest.writeString(ad_type);
        dest.writeString(os);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray only allocates an
     * array of the requested size with null slots.
     */
    public static final Creator<ABReportData> CREATOR = new Creator<ABReportData>() {
        @Override
        public ABReportData createFromParcel(Parcel in) {
            return new ABReportData(in);
        }

        @Override
        public ABReportData[] newArray(int size) {
            return new ABReportData[size];
        }
    };


}
