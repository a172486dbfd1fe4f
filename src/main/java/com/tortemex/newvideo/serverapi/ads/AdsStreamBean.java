/*
 * Information-flow ad record whose converters turn its first AdMaterials entry into the app's
 * display beans: BaseInfo, ProgramInfo, ModuleDataResource, MediaActionInfo, FocusInfo, VideoInfo
 * and AwhileInfo. Each converter returns an empty bean when the materials list is empty. Otherwise
 * it sets resource_type to ad and copies text, image, customer, showType and the action url from
 * the first material, plus the shared ad fields from AdsBean. Later entries in the list are not
 * read. The focus, video and awhile results also get a display_type from adMaterialType, and the
 * video and awhile ones take the video url and duration.
 */
package com.tortemex.newvideo.serverapi.ads;

import android.text.TextUtils;

import com.tortemex.newvideo.bean.AwhileInfo;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.FocusInfo;
import com.tortemex.newvideo.bean.MediaActionInfo;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.bean.program.ModuleDataResource;

import java.io.Serializable;
import java.util.List;

/**
 * 信息流广告
 */

public class AdsStreamBean extends AdsBean implements Serializable {

    public String customer = "";
    public String adPositionId = "";

    public String adMaterialType = "";

    /**
     * A primitive, so it is 0 when never set.
     */
    public int index;
    /**
     * Must be non-null before any converter is called, since each one begins with
     * adMaterials.size().
     */
    public List<AdMaterials> adMaterials;

    @Override
    public BaseInfo convert2BaseInfo() {
        // An empty list yields a bare BaseInfo with none of the ad fields set, not even
        // resource_type.
        if (adMaterials.size() == 0) {
            return new BaseInfo();
        }
        BaseInfo baseInfo = new BaseInfo();
        // This material's adConditions and adAction must be non-null, because showType and url are
        // read from them without checks.
        AdMaterials material = adMaterials.get(0);
        baseInfo.title = material.text;
        baseInfo.resource_type = "ad";
        baseInfo.cover = material.imageURL;
        baseInfo.ad_imageWidth = material.imageWidth;
        // Width and height are copied as strings; only convert2AwhileInfo parses them into
        // numbers.
        baseInfo.ad_imageHeight = material.imageHeight;
        // source takes the bean's customer, not the material's own source field.
        baseInfo.source = customer;
        baseInfo.showType = material.adConditions.showType;
        baseInfo.adUrl = material.adAction.url;
        baseInfo.ad_resource_id = resource_id;
        baseInfo.ad_resource_type = resource_type;
        baseInfo.ad_position = ads_position_name;
        // ad_unit comes from adPosition, which AdsBean starts as an empty string.
        baseInfo.ad_unit = adPosition;

        return baseInfo;
    }

    /**
     * Same field mapping as convert2BaseInfo, into a ProgramInfo.
     */
    public ProgramInfo convert2ProgramInfo() {
        if (adMaterials.size() == 0) {
            return new ProgramInfo();
        }
        ProgramInfo programInfo = new ProgramInfo();
        AdMaterials material = adMaterials.get(0);
        programInfo.title = material.text;
        programInfo.resource_type = "ad";
        programInfo.ad_imageWidth = material.imageWidth;
        programInfo.ad_imageHeight = material.imageHeight;
        programInfo.cover = material.imageURL;
        programInfo.source = customer;
        programInfo.showType = material.adConditions.showType;
        programInfo.adUrl = material.adAction.url;
        programInfo.ad_resource_id = resource_id;
        programInfo.ad_resource_type = resource_type;
        programInfo.ad_position = ads_position_name;
        programInfo.ad_unit = adPosition;
        return programInfo;
    }

    /**
     * Same field mapping, into a ModuleDataResource.
     */
    public ModuleDataResource convert2ModuleDataResource() {
        if (adMaterials.size() == 0) {
            return new ModuleDataResource();
        }
        ModuleDataResource dataResource = new ModuleDataResource();
        AdMaterials material = adMaterials.get(0);
        dataResource.title = material.text;
        dataResource.resource_type = "ad";
        dataResource.ad_imageWidth = material.imageWidth;
        dataResource.ad_imageHeight = material.imageHeight;
        dataResource.cover = material.imageURL;
        dataResource.source = customer;
        dataResource.showType = material.adConditions.showType;
        dataResource.adUrl = material.adAction.url;
        dataResource.ad_resource_id = resource_id;
        dataResource.ad_resource_type = resource_type;
        dataResource.ad_position = ads_position_name;
        dataResource.ad_unit = adPosition;
        return dataResource;
    }

    /**
     * Same field mapping, into a MediaActionInfo.
     */
    public MediaActionInfo convert2MediaActionInfo() {
        if (adMaterials.size() == 0) {
            return new MediaActionInfo();
        }
        MediaActionInfo mediaActionInfo = new MediaActionInfo();
        AdMaterials material = adMaterials.get(0);
        mediaActionInfo.title = material.text;
        mediaActionInfo.resource_type = "ad";
        mediaActionInfo.ad_imageWidth = material.imageWidth;
        mediaActionInfo.ad_imageHeight = material.imageHeight;
        mediaActionInfo.cover = material.imageURL;
        mediaActionInfo.source = customer;
        mediaActionInfo.showType = material.adConditions.showType;
        mediaActionInfo.adUrl = material.adAction.url;
        mediaActionInfo.ad_resource_id = resource_id;
        mediaActionInfo.ad_resource_type = resource_type;
        mediaActionInfo.ad_position = ads_position_name;
        mediaActionInfo.ad_unit = adPosition;
        return mediaActionInfo;
    }

    /**
     * Same field mapping plus display_type, into a FocusInfo.
     */
    public FocusInfo convert2FocusInfo() {
        if (adMaterials.size() == 0) {
            return new FocusInfo();
        }

        FocusInfo focusInfo = new FocusInfo();
        AdMaterials material = adMaterials.get(0);
        focusInfo.title = material.text;
        focusInfo.resource_type = "ad";
        focusInfo.ad_imageWidth = material.imageWidth;
        focusInfo.ad_imageHeight = material.imageHeight;
        focusInfo.cover = material.imageURL;
        focusInfo.source = customer;
        focusInfo.showType = material.adConditions.showType;
        // adMaterialType "image" gives display_type 3; any other value, including the default
        // empty string, gives 4.
        focusInfo.display_type = "image".equals(adMaterialType) ? 3 : 4;
        focusInfo.adUrl = material.adAction.url;
        focusInfo.ad_resource_id = resource_id;
        focusInfo.ad_resource_type = resource_type;
        focusInfo.ad_position = ads_position_name;
        focusInfo.ad_unit = adPosition;
        return focusInfo;
    }

    /**
     * Adds the video url and, when videotime is present, a parsed video duration to the common
     * mapping.
     */
    public VideoInfo convert2VideoInfo() {
        if (adMaterials.size() == 0) {
            return new VideoInfo();
        }
        VideoInfo videoInfo = new VideoInfo();
        AdMaterials material = adMaterials.get(0);
        videoInfo.title = material.text;
        videoInfo.resource_type = "ad";
        videoInfo.ad_imageWidth = material.imageWidth;
        videoInfo.ad_imageHeight = material.imageHeight;
        videoInfo.cover = material.imageURL;
        videoInfo.source = customer;
        videoInfo.display_type = "image".equals(adMaterialType) ? 3 : 4;
        videoInfo.showType = material.adConditions.showType;
        videoInfo.adUrl = material.adAction.url;
        // Copied without checks; the AdConditions default is an empty string.
        videoInfo.adVideoUrl = material.adConditions.videourl;
        // A null videotime leaves duration at VideoInfo's own default; "" or a non-digit string
        // sets 0, and "15" sets 15.
        if (material.adConditions.videotime != null) {
            videoInfo.duration = !TextUtils.isEmpty(material.adConditions.videotime) && TextUtils.isDigitsOnly(material.adConditions.videotime) ?
                    Integer.parseInt(material.adConditions.videotime) : 0;
        }
        videoInfo.ad_resource_id = resource_id;
        videoInfo.ad_resource_type = resource_type;
        videoInfo.ad_position = ads_position_name;
        videoInfo.ad_unit = adPosition;

        return videoInfo;
    }

    /**
     * Fullest mapping: adds the video url, the duration and integer image width and height to the
     * common fields.
     */
    public AwhileInfo convert2AwhileInfo() {
        if (adMaterials.size() == 0) {
            return new AwhileInfo();
        }
        AwhileInfo awhileInfo = new AwhileInfo();
        AdMaterials material = adMaterials.get(0);
        awhileInfo.title = material.text;
        awhileInfo.resource_type = "ad";
        awhileInfo.ad_imageWidth = material.imageWidth;
        awhileInfo.ad_imageHeight = material.imageHeight;
        awhileInfo.cover = material.imageURL;
        awhileInfo.source = customer;
        awhileInfo.display_type = "image".equals(adMaterialType) ? 3 : 4;
        awhileInfo.showType = material.adConditions.showType;
        awhileInfo.adUrl = material.adAction.url;
        // The video url goes through setUrl rather than a direct field assignment.
        awhileInfo.setUrl(material.adConditions.videourl);
        if (material.adConditions.videotime != null) {
            awhileInfo.duration = !TextUtils.isEmpty(material.adConditions.videotime) && TextUtils.isDigitsOnly(material.adConditions.videotime) ?
                    Integer.parseInt(material.adConditions.videotime) : 0;
        }
        // Only this converter parses the image size. A plain integer such as "640" is used as is;
        // an empty or non-integer value gives 0.
        awhileInfo.width = !TextUtils.isEmpty(material.imageWidth) && TextUtils.isDigitsOnly(material.imageWidth) ?
                Integer.parseInt(material.imageWidth) : 0;
        // Same rule as width: "360" gives 360, while "" or "360px" gives 0, and an all-digit value
        // past the int range throws NumberFormatException.
        awhileInfo.height = !TextUtils.isEmpty(material.imageHeight) && TextUtils.isDigitsOnly(material.imageHeight) ?
                Integer.parseInt(material.imageHeight) : 0;
        awhileInfo.ad_resource_id = resource_id;
        awhileInfo.ad_resource_type = resource_type;
        awhileInfo.ad_position = ads_position_name;
        awhileInfo.ad_unit = adPosition;
        return awhileInfo;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing AdsStreamBean, and
     * serializing it also serializes that enclosing bean.
     */
    public class AdMaterials implements Serializable {
        public String imageURL = "";
        public String imageWidth = "";
        public String imageHeight = "";
        public String text = "";
        /**
         * Default label for a material; none of the converters above read this field.
         */
        public String source = "推廣";
        public String vdescription = "";
        public String adId = "";
        public String adStartTime = "";
        public String adEndTime = "";
        public AdAction adAction;
        public AdConditions adConditions;
        public Icon icon;

        public class Icon implements Serializable {
            public String text = "";
            public int showIcon = 1;
        }

        public class AdConditions implements Serializable {
            /**
             * Held as strings; of these, convert2VideoInfo and convert2AwhileInfo parse only
             * videotime.
             */
            public String index = "";
            public String showType = "";
            public String videotime = "";
            public String videourl = "";
            public String videopage = "";
        }

        public class AdAction implements Serializable {
            public String type = "";
            public String url = "";
            public String dpl_url = "";
            /**
             * These lists stay null unless filled, and no converter here reads them.
             */
            public List<String> adpvurl;
            public List<String> pvurl;
            public List<String> async_click;
        }
    }

}
