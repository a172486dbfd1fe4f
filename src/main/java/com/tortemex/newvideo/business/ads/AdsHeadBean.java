/*
 * Head ad record with position, type, url, length and click strings plus optional material and
 * video info. convert2BaseInfo maps it to a BaseInfo tagged "ad" with empty title and source,
 * copying the shared identifiers.
 */
package com.tortemex.newvideo.business.ads;

import android.text.TextUtils;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MaterialInfo;

public class AdsHeadBean extends AdsBean {
    public String pos ="";
    public String type ="";
    public String url ="";
    public String length ="";

    public String click ="";
    public MaterialInfo materialInfo;
    public BaseInfo videoInfo;

    @Override
    public BaseInfo convert2BaseInfo() {
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.title = "";
        baseInfo.source = "";
        baseInfo.resource_type = "ad";
        // url is copied as is, with no fallback like the cover ad's link check.
        baseInfo.adUrl = url;
        // length serves as the duration: "30" gives 30, while "" or "3s" gives 0.
        baseInfo.duration = !TextUtils.isEmpty(length) && TextUtils.isDigitsOnly(length)?Integer.parseInt(length):0;
        baseInfo.ad_resource_id = resource_id;
        baseInfo.ad_resource_type = resource_type;
        baseInfo.ad_position = ads_position_name;
        baseInfo.ad_unit = adPosition;
        return baseInfo;
    }

    @Override
    public String toString() {
        // materialInfo, videoInfo and the inherited identifiers are not printed.
        return "AdsHeadBean{" +
                "pos='" + pos + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", length='" + length + '\'' +
                ", click='" + click + '\'' +
                '}';
    }
}
