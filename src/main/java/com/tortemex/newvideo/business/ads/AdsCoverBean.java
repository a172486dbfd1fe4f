/*
 * Cover ad record with display text, timing, image, link and source fields. convert2BaseInfo turns
 * it into a BaseInfo tagged "ad", copying the shared AdsBean identifiers and parsing duration into
 * an int.
 */
package com.tortemex.newvideo.business.ads;

import android.text.TextUtils;

import com.elnonor.core.bean.BaseInfo;

public class AdsCoverBean extends AdsBean {
    /**
     * - 广告播放时长
     */
    public String duration ="";
    /**
     * - 广告缓存更新时长
     */
    public String updateTime ="";

    public String expiredate;
    /**
     * - 开屏广告图
     */
    public String detailImage ="";

    public String title ="";

    public String desc ="";

    public String button ="";

    public String h5zip ="";

    public String adPositionId ="";

    /**
     *  - LINK : 记录点击广告的跳转链接信息
     */
    public Link link;
    /**
     *  - 广告来源
     */
    public String advert_source ="";
    public String showInfo ="";

    /**
     * Prints only this class's own strings; the inherited AdsBean fields and link are left out.
     */
    @Override
    public String toString() {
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
                ", expiredate='" + expiredate +'\'' +
                '}';
    }

    /**
     * Link target for the cover ad; convert2BaseInfo reads only url.
     */
    public static class Link {
        public String type ="";
        public String url ="";
        public String dpl_url ="";
    }

    @Override
    public BaseInfo convert2BaseInfo() {
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.title = title;
        baseInfo.source = "";
        baseInfo.resource_type = "ad";
        // link may be absent, so adUrl falls back to an empty string instead of dereferencing
        // null.
        baseInfo.adUrl = link != null ? link.url : "";
        baseInfo.ad_resource_id = resource_id;
        baseInfo.ad_resource_type = resource_type;
        baseInfo.ad_position = ads_position_name;
        baseInfo.ad_unit = adPosition;
        // duration is parsed only when it is non-empty and all digits: "15" gives 15, while "" or
        // "1.5" gives 0. A digit string beyond int range, such as "99999999999", still reaches
        // parseInt and throws NumberFormatException.
        baseInfo.duration = !TextUtils.isEmpty(duration) && TextUtils.isDigitsOnly(duration)?Integer.parseInt(duration):0;
        return baseInfo;
    }
}
