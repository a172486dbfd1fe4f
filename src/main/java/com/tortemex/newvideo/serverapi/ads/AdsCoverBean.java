/*
 * Cover ad record with display fields and a link. Its conversion to BaseInfo marks it as an ad and
 * carries over the title, the link url, the shared ad fields and a parsed duration.
 */
package com.tortemex.newvideo.serverapi.ads;

import android.text.TextUtils;

import com.tortemex.newvideo.bean.BaseInfo;

/**
 * 封面广告
 */

public class AdsCoverBean extends AdsBean {

    public String duration = "";
    public String updateTime = "";
    public String detailImage = "";
    public String title = "";
    public String desc = "";
    public String button = "";
    public String h5zip = "";
    public String adPositionId = "";
    public String advert_source = "";
    public String showInfo="";
    public String expiredate;
    public Link link;

    @Override
    public BaseInfo convert2BaseInfo() {
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.title = title;
        baseInfo.source = "";
        baseInfo.resource_type = "ad";
        // A null link gives an empty adUrl instead of a NullPointerException.
        baseInfo.adUrl = link != null ? link.url : "";
        baseInfo.ad_resource_id = resource_id;
        baseInfo.ad_resource_type = resource_type;
        baseInfo.ad_position = ads_position_name;
        baseInfo.ad_unit = adPosition;

        // Only a non-empty all-digit string is parsed: "15" gives 15, while "", "1.5" or "-3" give
        // 0; an all-digit string too long for an int still throws NumberFormatException.
        baseInfo.duration = !TextUtils.isEmpty(duration) && TextUtils.isDigitsOnly(duration) ? Integer.parseInt(duration) : 0;
        return baseInfo;
    }

    @Override
    public String toString() {
        // Leaves out link and the inherited AdsBean fields.
        return "AdsCoverBean{" +
                "duration='" + duration + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", detailImage='" + detailImage + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", button='" + button + '\'' +
                ", h5zip='" + h5zip + '\'' +
                ", adPositionId='" + adPositionId + '\'' +
                ", advert_source='" + advert_source + '\'' +
                ", showInfo='" + showInfo + '\'' +
                ", expiredate='" + expiredate + '\'' +
                '}';
    }

    public static class Link {
        public String type;
        public String url;
        public String dpl_url;

        /**
         * Starts every field as an empty string, so a new Link has no null fields.
         */
        public Link() {
            this.type = "";
            this.url = "";
            this.dpl_url = "";
        }
    }
}
