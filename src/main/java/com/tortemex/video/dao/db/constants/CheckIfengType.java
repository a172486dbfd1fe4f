/*
 * Classifies type and click-style strings by comparing them to the IfengType constants; every
 * predicate calls the comparison on the constant or delegates to one that does, so a null argument
 * returns false. Single-type checks such as isAdin, isAdapp and isAdnew are reused by the wider
 * groupings isAD and isAdvert, and the live, topic and tagging predicates fold related constants
 * into one answer.
 */
package com.tortemex.video.dao.db.constants;

/**
 * 提供类型判断方法
 */
public class CheckIfengType {
    /**
     * Combines three checks: classic live, live room and isCmccLive; vrLive is not included, so
     * isVRLive must be asked separately.
     */
    public static boolean isLiveType(String type) {
        return isClassicsLiveType(type) || isLiveRoom(type) || isCmccLive(type);
    }

    public static boolean isClassicsLiveType(String type) {
        return IfengType.TYPE_LIVE.equalsIgnoreCase(type);
    }

    public static boolean isLiveRoom(String type) {
        return IfengType.TYPE_LIVE_ROOM.equalsIgnoreCase(type);
    }

    public static boolean isCmccLive(String type) {
        return IfengType.TYPE_CMCCLIVE.equalsIgnoreCase(type);
    }


    public static boolean isVRLive(String type) {
        return IfengType.TYPE_VRLIVE.equalsIgnoreCase(type);
    }

    public static boolean isVRVideo(String type) {
        return IfengType.TYPE_VRVIDEO.equalsIgnoreCase(type);
    }


    public static boolean isArticle(String type) {
        return IfengType.TYPE_ARTICLE.equalsIgnoreCase(type);
    }

    public static boolean isProgram(String type) {
        return IfengType.TYPE_PROGRAM.equalsIgnoreCase(type);
    }

    /**
     * Compares against the same TYPE_LIVE constant as isClassicsLiveType, so the two give the same
     * answer for any input.
     */
    public static boolean isTVLive(String type) {
        return IfengType.TYPE_LIVE.equalsIgnoreCase(type);
    }

    public static boolean isSignIn(String type) {
        return IfengType.TYPE_SIGNIN.equalsIgnoreCase(type);
    }

    /**
     * Accepts every type isAdvert accepts plus adbackend; for example adbackend makes isAD true
     * and isAdvert false.
     */
    public static boolean isAD(String type) {
        return isAdBackend(type) || IfengType.TYPE_ADVERT.equalsIgnoreCase(type) || IfengType.TYPE_G_IN.equalsIgnoreCase(type) ||
                IfengType.TYPE_G_OUT.equalsIgnoreCase(type) ||
                isAdin(type) || IfengType.TYPE_AD_OUT.equalsIgnoreCase(type) ||
                IfengType.TYPE_BROWSER.equalsIgnoreCase(type) || IfengType.TYPE_WEBFULL.equalsIgnoreCase(type) || isAdapp(type) || isAdnew(type);
    }

    public static boolean isAdvert(String type) {
        return IfengType.TYPE_ADVERT.equalsIgnoreCase(type) || IfengType.TYPE_G_IN.equalsIgnoreCase(type) ||
                IfengType.TYPE_G_OUT.equalsIgnoreCase(type) || isAdin(type) ||
                IfengType.TYPE_AD_OUT.equalsIgnoreCase(type) || IfengType.TYPE_BROWSER.equalsIgnoreCase(type) ||
                IfengType.TYPE_WEBFULL.equalsIgnoreCase(type) || isAdapp(type) || isAdnew(type);
    }

    /**
     * Promotion tagging covers adin, adout, adapp and adnew, while shouldTagBeAdvert covers gin,
     * gout, browser and webfull; the two sets do not overlap, and advert and adbackend are in
     * neither.
     */
    public static boolean shouldTagBePromotion(String type) {
        return IfengType.TYPE_AD_IN.equalsIgnoreCase(type) || IfengType.TYPE_AD_OUT.equalsIgnoreCase(type) || IfengType.TYPE_AD_APP.equalsIgnoreCase(type) || IfengType.TYPE_AD_NEW.equalsIgnoreCase(type);
    }

    public static boolean shouldTagBeAdvert(String type) {
        return IfengType.TYPE_G_IN.equalsIgnoreCase(type) || IfengType.TYPE_G_OUT.equalsIgnoreCase(type) || IfengType.TYPE_BROWSER.equalsIgnoreCase(type) || IfengType.TYPE_WEBFULL.equalsIgnoreCase(type);
    }

    /**
     * Tests the same four types as shouldTagBeAdvert and isAdFromWireless, so all three agree for
     * any input.
     */
    public static boolean shouldClickExposure(String type) {
        return IfengType.TYPE_G_IN.equalsIgnoreCase(type) || IfengType.TYPE_G_OUT.equalsIgnoreCase(type) || IfengType.TYPE_BROWSER.equalsIgnoreCase(type) || IfengType.TYPE_WEBFULL.equalsIgnoreCase(type);
    }

    public static boolean isAdFromWireless(String type) {
        return IfengType.TYPE_BROWSER.equalsIgnoreCase(type) || IfengType.TYPE_WEBFULL.equalsIgnoreCase(type)
                || IfengType.TYPE_G_IN.equalsIgnoreCase(type) || IfengType.TYPE_G_OUT.equalsIgnoreCase(type);
    }


    public static boolean isWEB(String type) {
        return IfengType.TYPE_WEB.equalsIgnoreCase(type);
    }

    public static boolean isAwaken(String type) {
        return IfengType.TYPE_AWAKEN.equalsIgnoreCase(type);
    }

    public static boolean isVideo(String type) {
        return IfengType.TYPE_VIDEO.equalsIgnoreCase(type);
    }

    public static boolean isVideoGroup(String type) {
        return IfengType.TYPE_VIDEO_GROUP.equalsIgnoreCase(type);
    }

    public static boolean isAdapp(String type) {
        return IfengType.TYPE_AD_APP.equalsIgnoreCase(type);
    }

    public static boolean isAdBackend(String type) {
        return IfengType.TYPE_AD_BACKEND.equalsIgnoreCase(type);
    }

    public static boolean isAdnew(String type) {
        return IfengType.TYPE_AD_NEW.equalsIgnoreCase(type);
    }


    public static boolean isAdin(String type) {
        return IfengType.TYPE_AD_IN.equalsIgnoreCase(type);
    }

    //是否为专题
    public static boolean isTopicType(String clickStyle) {
        // Seven click styles count as topics: topic, ifengLianbo, cmpptopic, focus, ifengFocus,
        // lianbo and special; bigCmppTopic is not among them.
        return IfengType.TYPE_TOPIC.equalsIgnoreCase(clickStyle)
                || IfengType.TYPE_TOPIC_AFFILIATE.equalsIgnoreCase(clickStyle)
                || IfengType.TYPE_TOPIC_CMPPTOPIC.equalsIgnoreCase(clickStyle)
                || IfengType.TYPE_TOPIC_FOCUS.equalsIgnoreCase(clickStyle)
                || IfengType.TYPE_TOPIC_IFENGFOCUS.equalsIgnoreCase(clickStyle)
                || IfengType.TYPE_TOPIC_LIANBO.equalsIgnoreCase(clickStyle)
                || IfengType.TYPE_TOPIC_SPECIAL.equalsIgnoreCase(clickStyle);
    }


    //是否为imcp专题
    public static boolean isImcpTopic(String clickStyle) {
        // Only the plain topic value matches, so this is narrower than isTopicType.
        return IfengType.TYPE_TOPIC.equalsIgnoreCase(clickStyle);
    }


    //是否为广告专题
    public static boolean isCmppTopic(String clickStyle) {
        return IfengType.TYPE_TOPIC_CMPPTOPIC.equalsIgnoreCase(clickStyle);
    }

    //是否为联播
    public static boolean isLianBo(String clickStyle) {
        // Accepts both lianbo and ifengLianbo.
        return IfengType.TYPE_TOPIC_LIANBO.equalsIgnoreCase(clickStyle)
                || IfengType.TYPE_TOPIC_AFFILIATE.equalsIgnoreCase(clickStyle);
    }


    //是否为星标
    public static boolean isFocus(String clickStyle) {
        return IfengType.TYPE_TOPIC_IFENGFOCUS.equalsIgnoreCase(clickStyle)
                || IfengType.TYPE_TOPIC_FOCUS.equalsIgnoreCase(clickStyle);
    }

    //是否为栏目
    public static boolean isColumn(String type) {
        // TYPE_COLUMN and TYPE_PROGRAM both hold column, so isColumn and isProgram agree for any
        // input.
        return IfengType.TYPE_COLUMN.equalsIgnoreCase(type);
    }

    //是否为电台
    public static boolean isFM(String type) {
        return IfengType.TYPE_FM.equalsIgnoreCase(type);
    }

    public static boolean isH5(String clickStyle) {
        // Uses case-sensitive equals with two spellings, so ifengVideoPlayer and ifengvideoplayer
        // match but IFENGVIDEOPLAYER does not.
        return IfengType.TYPE_H5_HIGHCASE.equals(clickStyle) || IfengType.TYPE_H5_LOWCASE.equals(clickStyle);
    }

    public static boolean isText(String clickStyle) {
        return IfengType.TYPE_TEXT.equalsIgnoreCase(clickStyle);
    }

    public static boolean isWeMedia(String dataType) {
        return IfengType.WEMEDIA.equalsIgnoreCase(dataType);
    }
}
