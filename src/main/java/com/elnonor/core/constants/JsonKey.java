/*
 * Groups the fixed values that JSON fields and app code compare against into nested interfaces.
 * Their fields are implicitly public static final, so callers write JsonKey.DisplayType.VIDEO and
 * the compiler inlines the value. Each group is either int codes or string codes, and a value must
 * be compared with the same type: a string group such as TRIBUTE_MODE holds "0", not 0. The same
 * string can appear in several groups, such as "comment" in ResourceType, TaskActionType and
 * CounterType. A string alone therefore does not say which group it came from.
 */
package com.elnonor.core.constants;

/**
 * Json keys
 */
public class JsonKey {


    public interface DisplayType {
        /**
         * Codes run from 1 to 7 with no 0, so an int field left at its default 0 matches none of
         * them.
         */
        int VIDEO = 1;    // 视频
        int AUDIO = 2;    // 音频
        int IMAGE = 3;    // 图文
        int TEXT = 4;    // 文本
        int BIGPIC = 5;//大图
        int THREEPIC = 6;//三图或多图
        int USER = 7;    //用户
    }

    public interface ResourceType {
        /**
         * Values are lowercase strings and must match exactly, for example "dynamic" for FEED and
         * "album" for VIDEO_ALBUM.
         */
        String ARTICLE = "article";//文章(含音频文章)
        String VIDEO = "video";//视频
        String VIDEO_ALBUM = "album";//视频合集(综艺影视)
        String TICKER = "ticker";//快讯
        String FEED = "dynamic";//动态资讯
        String CHOICE = "choice";//App首页精选推荐
        String SUBSCRIPTION = "subscription";//关注页面
        String CATEGORY = "category";//栏目标签
        String CATEGORY_HOME = "category_home";//栏目首页
        String TOPIC = "topic";//精选推荐
        String SPECIAL = "special";//专题
        String LABEL = "label";
        String COMMENT = "comment";//评论列表
        String USER = "user";//个人信息
        String LIVE = "live";//直播
        String AWHILE = "awhile";//刷一刷
        String AWHILE_TAG = "awhile_tag";//刷一刷
        String AD = "ad";
        String VIDEO_HOT = "video_hot";//视频首页，热点模块
        String VIDEO_ALL = "video_all";//视频首页，全部视频模块
        String HOTPOINT = "home_hotpoint";//精选-热点
        String PROGRAM = "program";//节目单
        String AD_THIRD = "ad_third";
    }

    public interface LiveType {
        String BUSINESS = "business";//商务直播
        String TV = "tv";//电视直播
    }


    public interface LiveResourceType {
        String SCHEDULE = "schedule";//直播节目单
        String TIMELINE = "timeline";//直播时间轴
    }

    public interface LiveStatus {
        /**
         * Numbered in lifecycle order, from waiting (1) through live (2) and finished (3) to
         * playback (4).
         */
        int WAIT = 1;//等待开播中
        int LIVING = 2;//正在直播
        int FINISH = 3;//直播结束
        int PLAYBACK = 4;//直播回看
    }

    public interface TaskActionType {
        String READ = "read";
        String COMMENT = "comment";
        String COLLECT = "collect";
        String PRAISE = "praise";
        String SHARE = "share";
        String SUBSCRIBE = "subscribe";
        String USER_INFORMATION = "user_information";

    }

    public interface TaskType {
        String DAILY = "daily";
        String GROWTH = "growth";
        String SIGN_IN = "sign_in";
    }

    public interface CounterType {
        String COMMENT = "comment";//评论
        String SHARE = "share";//分享
        String PRAISE = "praise";//点赞
        String COLLECT = "collect";//收藏
        String LABEL = "label";//类别标签
        String READ = "read";//阅读
        String SUBSCRIBE = "subscribe";//我的订阅
        String DOWNLOAD = "download";
    }

    public interface AdShowType {
        String IMG = "img";//图片
        String VIDEO = "video";//视频
        String LARGE = "large";//大图

    }

    public interface ChannelType {
        /**
         * NORMAL is 0, so an int channel field that is never set counts as a normal channel.
         */
        int NORMAL = 0;
        int CHOICE = 1;//精选
        int PROGRAM = 2;//节目单
        int TRUPMS = 3;
        int HOTPOINT = 4;//热点

        int H5 = 5;//h5
        int SPECIAL = 6;//专题
        int FOLLOW = 7;//我的关注
        int FH_MEDIA = 8; //更多自媒体
    }

    public interface MarksType {
        int EXCLUSIVE = 1;//独家
        int ORIGINAL = 2;//原创
        int KUAIXUN = 3;//快讯
    }

    public interface VideoType {
        int COMPLETE = 1;//完整视频
        int PART = 2;//片段
        int BEHIND_THE_SCENE = 3;//幕后
    }

    public interface EPISODES_TYPE {
        /**
         * The numbering skips 2, so values here run 1, 3 and 4.
         */
        int POSITIVE = 1;//正片
        int TITBITS = 3;//花絮
        int TRAILER = 4;//预告片
    }

    public interface MEDIA_CATEGORY_TYPE {
        int ELNONOR_MEDIUM = 1;
        int WE_MEDIA = 2;//自媒体
        int COMPANY = 3;//企业号
        int INTERNATIONAL = 3;//国际媒体
    }

    public interface H5ANDAPP {
        /**
         * Values are method names sent from a web page to ask the app to open a native page or the
         * comment view.
         */
        String NATIVE = "navigateByRouter";//请求调app原生页面
        String COMMENT = "openCommentView";//请求调app评论
    }


    public interface LoadingTextViewStatus {
        String LOADING = "loading";//正在加载
        String COMPLETE = "complete";//完成
        String ERROR = "error";//加载失败
    }

    public interface MaterialType {
        int VIDEO = 1;//视频
        int AUDIO = 2;//音频
        int IMAGE = 3;//图片
        int FILE = 4;//文件
    }

    public interface AuthType {
        /**
         * Starts at 0, unlike most int groups here, which start at 1.
         */
        int ALI = 0;//阿里云认证
        int TX = 1;//腾讯云认证
        int FENGHUANG = 2;//凤凰认证
    }

    public interface LANGUAGE_TAG {
        String ZH = "zh";
        /**
         * Language tags in the language-region form, for example "zh-TW". ZH is the bare language
         * with no region.
         */
        String ZH_CN = "zh-CN";//简体
        String ZH_TW = "zh-TW";//台湾繁体
        String ZH_HK = "zh-HK";//香港繁体
        String ZH_MO = "zh-MO";//澳门繁体
    }

    public interface CommentCreatorType {
        int NORMAL = 0;//普通用户
        int OFFICIAL = 1;//官方
        int CREATOR = 2;
    }

    public interface FEED_STATUS {
        int WRITE = 0;
        int AUDIT_ING = 1;//审核中
        int PASS = 2;//审核通过
        int FAIL = 3;//审核失败
    }

    public interface USER_CERTIFICATE_TYPE {
        /**
         * The lowercase member none is a plain constant 0 and is spelled that way when referenced.
         */
        int none = 0;
        int COMPANY = 1;//企业认证
        int NORMAL = 2;
    }

    public interface MODULE_DISPLAY_TYPE {
        /**
         * Codes are grouped by hundreds: 101 to 105 for the video layouts, 200 for the banner and
         * 300 for the default vertical cover.
         */
        int VIDEO_BIG = 101;
        int VIDEO_MIDDLE = 102;
        int VIDEO_SMALL = 103;
        int SHORT_VIDEO = 104;
        int CIRCLE_COVER = 105;
        int BANNER = 200;
        int DEFAULT_VERTICAL_COVER = 300;
    }

    public interface TIME_DISPLAY_TYPE {
        int NONE = 0;//不显示时间
        int DURATION = 1;// 显示时长
        int DATE = 2;//显示日期
    }

    public interface DataSourceType {

        String URL = "url";
        String JSON = "json";
        String MIX = "mix";

    }

    public interface PICTURE_STYLE {
        /**
         * Names start with an underscore because a Java identifier cannot begin with a digit. The
         * values use a hyphen, as in "16-9".
         */
        String _3_4 = "3-4";
        String _16_9 = "16-9";
        String _21_9 = "21-9";
    }

    public interface AD_STYLE {
        String CARD = "card";//卡片
        String BANNER = "banner";//banner
    }

    public interface ALBUM_TYPE {
        int MOVIE = 1;//电影
        int TV = 2;//电视剧
        int VARIETY_SHOW = 3;//综艺
        int PROGRAMME = 4;//节目
    }

    public interface AdsPosition {
        /**
         * Values are Chinese text in traditional characters, compared exactly, so both the script
         * and the characters must match.
         */
        String COVER = "開機屏";
        String HEAD = "前貼片";
        String STREAM = "信息流";
        String INTERSTITIAL = "插屏";
        String PAGE = "視頻單頁";
    }

    public interface TRIBUTE_MODE {
        /**
         * Modes are the strings "0", "1" and "2", so they are compared with equals, not with ==.
         */
        String NONE = "0";
        String HOME_PAGE = "1";
        String ALL_PAGE = "2";
    }

    public interface IMPORTANCE_TYPE {
        /**
         * Ranked in rising order, so a larger number means higher importance, from 1 up to 3.
         */
        int NORMAL = 1;
        int IMPORTANT = 2;
        int URGENT = 3;
    }
}
