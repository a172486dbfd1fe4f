/*
 * Head ad record whose BaseInfo conversion marks it as an ad, uses url as adUrl, leaves title and
 * source empty and turns length into a duration.
 */
package com.tortemex.newvideo.serverapi.ads;

import android.text.TextUtils;

import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.MaterialInfo;

/**
 * 头部广告
 */

public class AdsHeadBean extends AdsBean {

    public MaterialInfo materialInfo;
    public String pos = "";
    public String type = "";
    public String url = "";
    public String length = "";
    public String click = "";
    public BaseInfo videoInfo;

    @Override
    public BaseInfo convert2BaseInfo() {
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.title = "";
        baseInfo.source = "";
        baseInfo.resource_type = "ad";
        baseInfo.adUrl = url;
        // "30" gives 30; an empty or non-digit length gives 0; an all-digit value past the int
        // range throws NumberFormatException.
        baseInfo.duration = !TextUtils.isEmpty(length) && TextUtils.isDigitsOnly(length) ? Integer.parseInt(length) : 0;
        baseInfo.ad_resource_id = resource_id;
        baseInfo.ad_resource_type = resource_type;
        baseInfo.ad_position = ads_position_name;
        baseInfo.ad_unit = adPosition;
        return baseInfo;
    }

    @Override
    public String toString() {
        // Omits materialInfo, videoInfo and the inherited fields.
        return "AdsHeadBean{" +
                "pos='" + pos + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", length='" + length + '\'' +
                ", click='" + click + '\'' +
                '}';
    }
}
