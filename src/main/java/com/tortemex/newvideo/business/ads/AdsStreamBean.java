/*
 * Stream ad record whose content sits in a list of AdMaterials, each carrying an action, an icon
 * and display conditions. Each convert2* method builds a fresh display model from the first
 * material only, tagged resource_type "ad", with customer as source and the shared AdsBean
 * identifiers copied in. An empty list yields a blank model of the requested type. adMaterials
 * must be non-null, and its first material must have adAction and adConditions, because these are
 * dereferenced without checks.
 */
package com.tortemex.newvideo.business.ads;

import android.text.TextUtils;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.FocusInfo;
import com.elnonor.core.bean.MediaActionInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.core.bean.awhile.AwhileInfo;
import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;

import java.io.Serializable;
import java.util.List;

public class AdsStreamBean extends AdsBean implements Serializable {

    /**
     * Compared with "image" to choose display_type: "image" gives 3; anything else, including the
     * empty default, gives 4.
     */
    public String adMaterialType = "";

    public String customer = "";
    public String customerIcon = "";

    /**
     * Only element 0 is read by the conversions; later materials are ignored.
     */
    public List<AdMaterials> adMaterials;
    public String adPositionId = "";
    public int index;

    public ProgramInfo convert2ProgramInfo() {
        // An empty list returns a new ProgramInfo with no ad fields set, so resource_type is not
        // set to "ad" in that case.
        if (adMaterials.size() == 0) {
            return new ProgramInfo();
        }
        ProgramInfo programInfo = new ProgramInfo();
        AdMaterials adInfo = adMaterials.get(0);
        programInfo.title = adInfo.text;
        programInfo.resource_type = "ad";
        // Image dimensions stay strings here; only convert2AwhileInfo parses them into ints.
        programInfo.ad_imageHeight = adInfo.imageHeight;
        programInfo.ad_imageWidth = adInfo.imageWidth;
        programInfo.cover = adInfo.imageURL;
        programInfo.source = customer;
        programInfo.showType = adInfo.adConditions.showType;
        programInfo.adUrl = adInfo.adAction.url;
        programInfo.ad_resource_id = resource_id;
        programInfo.ad_resource_type = resource_type;
        programInfo.ad_position = ads_position_name;
        programInfo.ad_unit = adPosition;
        return programInfo;
    }

    /**
     * Adds display_type, the video URL and a parsed duration to the fields convert2ProgramInfo
     * sets.
     */
    public VideoInfo convert2VideoInfo() {
        if (adMaterials.size() == 0) {
            return new VideoInfo();
        }
        VideoInfo videoInfo = new VideoInfo();
        AdMaterials adInfo = adMaterials.get(0);
        videoInfo.title = adInfo.text;
        videoInfo.resource_type = "ad";
        videoInfo.ad_imageHeight = adInfo.imageHeight;
        videoInfo.ad_imageWidth = adInfo.imageWidth;
        videoInfo.cover = adInfo.imageURL;
        videoInfo.source = customer;
        // For example, adMaterialType "video" gives display_type 4.
        videoInfo.display_type = "image".equals(adMaterialType)?3:4;
        videoInfo.showType = adInfo.adConditions.showType;
        videoInfo.adUrl = adInfo.adAction.url;
        videoInfo.adVideoUrl = adInfo.adConditions.videourl;
        // A null videotime skips the assignment and keeps VideoInfo's own duration; "" sets 0 and
        // "20" sets 20.
        if (adInfo.adConditions.videotime != null) {
            videoInfo.duration = !TextUtils.isEmpty(adInfo.adConditions.videotime) && TextUtils.isDigitsOnly(adInfo.adConditions.videotime)?Integer.parseInt(adInfo.adConditions.videotime):0;
        }
        videoInfo.ad_resource_id = resource_id;
        videoInfo.ad_resource_type = resource_type;
        videoInfo.ad_position = ads_position_name;
        videoInfo.ad_unit = adPosition;
        return videoInfo;
    }
    /**
     * Same fields as convert2BaseInfo plus display_type; no video URL or duration.
     */
    public FocusInfo convert2FocusInfo() {
        if (adMaterials.size() == 0) {
            return new FocusInfo();
        }
        FocusInfo focusInfo = new FocusInfo();
        AdMaterials adInfo = adMaterials.get(0);
        focusInfo.title = adInfo.text;
        focusInfo.resource_type = "ad";
        focusInfo.ad_imageHeight = adInfo.imageHeight;
        focusInfo.ad_imageWidth = adInfo.imageWidth;
        focusInfo.cover = adInfo.imageURL;
        focusInfo.source = customer;
        focusInfo.showType = adInfo.adConditions.showType;
        focusInfo.display_type = "image".equals(adMaterialType)?3:4;
        focusInfo.adUrl = adInfo.adAction.url;
        focusInfo.ad_resource_id = resource_id;
        focusInfo.ad_resource_type = resource_type;
        focusInfo.ad_position = ads_position_name;
        focusInfo.ad_unit = adPosition;
        return focusInfo;
    }

    /**
     * Writes the same fields as convert2BaseInfo into a MediaActionInfo.
     */
    public MediaActionInfo convert2MediaActionInfo() {
        if (adMaterials.size() == 0) {
            return new MediaActionInfo();
        }
        MediaActionInfo mediaActionInfo = new MediaActionInfo();
        AdMaterials adInfo = adMaterials.get(0);
        mediaActionInfo.title = adInfo.text;
        mediaActionInfo.resource_type = "ad";
        mediaActionInfo.ad_imageHeight = adInfo.imageHeight;
        mediaActionInfo.ad_imageWidth = adInfo.imageWidth;
        mediaActionInfo.cover = adInfo.imageURL;
        mediaActionInfo.source = customer;
        mediaActionInfo.showType = adInfo.adConditions.showType;
        mediaActionInfo.adUrl = adInfo.adAction.url;
        mediaActionInfo.ad_resource_id = resource_id;
        mediaActionInfo.ad_resource_type = resource_type;
        mediaActionInfo.ad_position = ads_position_name;
        mediaActionInfo.ad_unit = adPosition;
        return mediaActionInfo;
    }

    /**
     * The fullest mapping: it also fills subscription name and icon from the customer fields,
     * passes the video URL to setUrl, and parses the duration and image size into ints.
     */
    public AwhileInfo convert2AwhileInfo() {
        if (adMaterials.size() == 0) {
            return new AwhileInfo();
        }
        AwhileInfo awhileInfo = new AwhileInfo();
        AdMaterials adInfo = adMaterials.get(0);
        awhileInfo.title = adInfo.text;
        awhileInfo.resource_type = "ad";
        awhileInfo.ad_imageHeight = adInfo.imageHeight;
        awhileInfo.ad_imageWidth = adInfo.imageWidth;
        awhileInfo.cover = adInfo.imageURL;
        awhileInfo.source = customer;
        awhileInfo.subscription_name = customer;
        awhileInfo.subscription_icon = customerIcon;
        awhileInfo.display_type = "image".equals(adMaterialType)?3:4;
        awhileInfo.showType = adInfo.adConditions.showType;
        awhileInfo.adUrl = adInfo.adAction.url;
        awhileInfo.setUrl(adInfo.adConditions.videourl);
        // Same videotime handling as convert2VideoInfo.
        if (adInfo.adConditions.videotime != null) {
            awhileInfo.duration = !TextUtils.isEmpty(adInfo.adConditions.videotime) && TextUtils.isDigitsOnly(adInfo.adConditions.videotime)?Integer.parseInt(adInfo.adConditions.videotime):0;
        }
        // A decimal integer imageWidth or imageHeight is used as is; the empty default or any
        // other text gives 0.
        awhileInfo.width = !TextUtils.isEmpty(adInfo.imageWidth) && TextUtils.isDigitsOnly(adInfo.imageWidth)?Integer.parseInt(adInfo.imageWidth):0;
        awhileInfo.height = !TextUtils.isEmpty(adInfo.imageHeight) && TextUtils.isDigitsOnly(adInfo.imageHeight)?Integer.parseInt(adInfo.imageHeight):0;
        awhileInfo.ad_resource_id = resource_id;
        awhileInfo.ad_resource_type = resource_type;
        awhileInfo.ad_position = ads_position_name;
        awhileInfo.ad_unit = adPosition;
        return awhileInfo;
    }

    /**
     * Writes the field set that every conversion here shares, without display_type or video data.
     */
    @Override
    public BaseInfo convert2BaseInfo() {
        if (adMaterials.size() == 0) {
            return new BaseInfo();
        }
        BaseInfo baseInfo = new BaseInfo();
        AdMaterials adInfo = adMaterials.get(0);
        baseInfo.title = adInfo.text;
        baseInfo.resource_type = "ad";
        baseInfo.ad_imageHeight = adInfo.imageHeight;
        baseInfo.ad_imageWidth = adInfo.imageWidth;
        baseInfo.cover = adInfo.imageURL;
        baseInfo.source = customer;
        baseInfo.showType = adInfo.adConditions.showType;
        baseInfo.adUrl = adInfo.adAction.url;
        baseInfo.ad_resource_id = resource_id;
        baseInfo.ad_resource_type = resource_type;
        baseInfo.ad_position = ads_position_name;
        baseInfo.ad_unit = adPosition;
        return baseInfo;
    }

    /**
     * Inner, non-static class, so each instance is tied to an enclosing AdsStreamBean.
     */
    public class AdMaterials implements Serializable {
        public String imageURL = "";
        public String imageWidth = "";
        public String imageHeight = "";
        public String text = "";
        /**
         * Looked up when each instance is created, so it keeps the language in effect then; the
         * conversions take source from customer instead of this field.
         */
        public String source = LanguageUtils.getInstance().getString(R.string.program_video_ad);
        public String vdescription = "";
        public String adId = "";
        public String adStartTime ="";
        public String adEndTime = "";
        /**
         * adAction and adConditions must be set before any convert2* call on a non-empty list.
         */
        public AdAction adAction;
        public Icon icon;
        public AdConditions adConditions;

        /**
         * The conversions in this class read only url.
         */
        public class AdAction implements Serializable {
            public String type = "";
            public String url = "";
            public String dpl_url = "";
            public List<String> pvurl;
            public List<String> async_click;
        }

        /**
         * Not read by any conversion in this class.
         */
        public class Icon implements Serializable {
            public String text ="";
            public int showIcon = 1;  // 0, 1 是否显示
        }

        /**
         * showType is copied by every conversion, while videotime and videourl are used only by
         * the video and awhile ones. index and videopage are read by none.
         */
        public class AdConditions implements Serializable {
            public String showType = "";
            public String index = "";
            public String videotime = "";
            public String videourl = "";
            public String videopage = "";
        }
    }
}
