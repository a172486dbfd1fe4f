/*
 * Collects string constants for world-section layout models, article kinds, display formats,
 * channel-management keys and sort flags, plus static predicates that test a source, style or type
 * string against fixed literals. Each predicate calls equalsIgnoreCase on the literal, so a null
 * argument returns false and case is ignored, for example MIX makes isMix true.
 */
package com.tortemex.video.dao.db.constants;

public class ChannelConstants {

    /**
     * 以下为World栏目属性
     */
    public static final String WORLD_TYPE_DAYSAYING = "daysayingmodel";
    public static final String WORLD_TYPE_PICPLAY = "picplaymodel";
    public static final String WORLD_TYPE_RATE = "ratemodel";
    public static final String WORLD_TYPE_SUBSCRIBE = "subscribemodel";
    public static final String WORLD_TYPE_DOUBLE = "doublemodel";
    public static final String WORLD_TYPE_HEAD = "headmodel";
    public static final String WORLD_TYPE_CARDSCROLL = "cardscrollmodel";
    public static final String WORLD_TYPE_LABLE = "lablemodel";

    public static final String ARTICLE_TYPE_PIC = "picture";
    public static final String ARTICLE_TYPE_TEXT = "article";
    public static final String ARTICLE_TYPE_VIDEO = "video";
    public static final String ARTICLE_TYPE_Live = "live";
    public static final String ARTICLE_TYPE_TOPIC = "topic";

    /**
     * Display format names; TOPIC_FORMAT holds topic1, which differs from the topic article type
     * above, so the two cannot be swapped.
     */
    public static final String BIG_PICTURE_FORMAT = "pic";
    public static final String BANNER_FORMAT = "banner";
    public static final String SLIDE_FORMAT = "slide";
    public static final String TOPIC_FORMAT = "topic1";
    public static final String PICPLAY_FORMAT = "picplay";
    public static final String STANDARD_FORMAT = "standard";

    public static boolean isPicture(String source) {
        return ("picture".equalsIgnoreCase(source));
    }

    public static boolean isMix(String source) {
        return ("mix".equalsIgnoreCase(source));
    }

    public static boolean isColumn(String source) {
        return ("column".equalsIgnoreCase(source));
    }

    public static boolean isFm(String source) {
        return ("fm".equalsIgnoreCase(source));
    }

    /**
     * Three source strings count as a topic here: cmpptopic, lianbo and focus. FOCUS matches
     * because case is ignored, while a bare topic does not; isTopicNew is the check for that
     * value.
     */
    public static boolean isTopic(String source) {
        return ("cmpptopic".equalsIgnoreCase(source) || "lianbo".equalsIgnoreCase(source) || "focus".equalsIgnoreCase(source));
    }

    public static boolean isRecommend(String source) {
        return ("recommend".equalsIgnoreCase(source));
    }

    public static boolean isVR(String source) {
        return ("vr".equalsIgnoreCase(source));
    }

    public static boolean isHandPick(String source) {
        return ("handpick".equalsIgnoreCase(source));
    }

    /**
     * Compares against the same literal as ARTICLE_TYPE_TEXT, so a style of article is the text
     * article type.
     */
    public static boolean isArticle(String style) {
        return ("article".equalsIgnoreCase(style));
    }

    public static boolean isTopicNew(String type) {
        return ("topic".equalsIgnoreCase(type));
    }

    /**
     * The world list predicates compare against path-like values with a leading slash, so list_all
     * without the slash returns false.
     */
    public static boolean isWorldAll(String type) {
        return ("/list_all".equalsIgnoreCase(type));
    }

    public static boolean isWorldHumanity(String type) {
        return ("/list_humanity".equalsIgnoreCase(type));
    }

    public static boolean isWorldAffairs(String type) {
        return ("/list_affairs_related".equalsIgnoreCase(type));
    }

    public static boolean isWorldBusiness(String type) {
        return ("/list_business".equalsIgnoreCase(type));
    }

    public static final String CHANNEL_MANAGE_NEED_UPDATE = "channel_manage_need_update";

    public static final String KEY_RED_POINT = "red_point";
    public static final String KEY_HAS_EDITED = "has_edited"; // 编辑状态 是否改变
    // 频道排序标志
    public static final String UP = "up";
    public static final String DOWN = "down";
    public static final String AUTO = "auto ";
    public static final String DEFAULT = "default";


}
