/*
 * Defines the string values for content, live, ad and topic types that CheckIfengType compares
 * against, plus two enums: list layout forms and list tags that do not open a new page.
 */
package com.tortemex.video.dao.db.constants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 凤凰中能用到的类型
 */
public class IfengType {

    public static final String TYPE_All = "all_audio_video";
    public static final String TYPE_LIVE = "live";
    /**
     * Mixed-case values such as liveRoom, vrLive and videoGroup are matched with equalsIgnoreCase
     * in CheckIfengType, so incoming case does not matter there.
     */
    public static final String TYPE_LIVE_ROOM = "liveRoom";
    public static final String TYPE_CMCCLIVE = "cmcclive";
    public static final String TYPE_VRLIVE = "vrLive";
    public static final String TYPE_VRVIDEO = "vrVideo";
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_VIDEO_GROUP = "videoGroup";
    public static final String TYPE_ARTICLE = "article";
    /**
     * The two H5 player values differ only in case because isH5 compares with case-sensitive
     * equals and needs each spelling listed.
     */
    public static final String TYPE_H5_HIGHCASE = "ifengVideoPlayer";
    public static final String TYPE_H5_LOWCASE = "ifengvideoplayer";
    public static final String WEMEDIA = "wemedia";

    /**
     * Shares the value column with TYPE_COLUMN below; changing one without the other makes
     * isProgram and isColumn disagree.
     */
    public static final String TYPE_PROGRAM = "column";
    public static final String TYPE_FM = "fm";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_SIGNIN = "signin";
    public static final String TYPE_TEXT = "text";
    public static final String TYPE_AWAKEN = "awaken";
    // 广告类型
    public static final String TYPE_ADVERT = "advert";
    public static final String TYPE_G_IN = "gin";
    public static final String TYPE_G_OUT = "gout";
    public static final String TYPE_AD_IN = "adin";
    public static final String TYPE_AD_OUT = "adout";
    public static final String TYPE_AD_APP = "adapp";
    public static final String TYPE_AD_BACKEND = "adbackend";
    public static final String TYPE_AD_NEW = "adnew";
    public static final String TYPE_BROWSER = "browser";
    public static final String TYPE_WEBFULL = "webfull";

    // 专题种类
    public static final String TYPE_TOPIC = "topic";
    public static final String TYPE_TOPIC_CMPPTOPIC = "cmpptopic";
    /**
     * Same value as TYPE_TOPIC_CMPPTOPIC, so either constant matches the same input.
     */
    public static final String TYPE_TOPIC_AD_CMPPTOPIC = "cmpptopic";
    public static final String TYPE_TOPIC_BIG_CMPP_TOPIC = "bigCmppTopic";
    public static final String TYPE_TOPIC_AFFILIATE = "ifengLianbo";
    public static final String TYPE_TOPIC_LIANBO = "lianbo";
    public static final String TYPE_TOPIC_SPECIAL = "special";
    public static final String TYPE_TOPIC_FOCUS = "focus";
    public static final String TYPE_TOPIC_IFENGFOCUS = "ifengFocus";
    public static final String TYPE_WEB = "web";

    /**
     * List页面的布局形式
     */
    public enum LayoutType {
        /**
         * Constant names are the enum names, so renaming one changes what name() returns and what
         * valueOf accepts.
         */
        vod, topic, column, offline, ifengType, fm, fm_offline
    }

    ;

    public static final String TYPE_COLUMN = "column";

    private static final Logger logger = LoggerFactory.getLogger(IfengType.class);


    // 非页面跳转类型
    public enum ListTag {
        /*相关*/related,
        /*热点*/hotspot,
        /*排行*/ranking,
        /*最近播放栏目*/columnplayed,
        /*离线*/offline,
        Introduction,
        /*专题*/topic,
        /*评论*/comment,
        /*图片新闻*/picture,
        /*电台*/fm;
    }

}
