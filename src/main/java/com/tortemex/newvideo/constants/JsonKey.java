package com.tortemex.newvideo.constants;

import java.util.HashMap;
import java.util.Map;

public class JsonKey {
    public interface H5ANDAPP {
        /**
         * 原生页
         */
        String NATIVE = "navigateByRouter";
        /**
         * 打开评论
         */
        String COMMENT = "openCommentView";
    }

    /**
     * Maps a page or channel key to an ad slot id. The ids are kept as strings; at 14 digits they
     * exceed int range. Each key is put once, and a repeated put would replace the earlier id.
     */
    public static Map<String,String> ABADS = new HashMap<>();
    static {
        ABADS.put("self_media", "30042545394587");//自媒体
        ABADS.put("home_politics", "30041064195334");// 时政
        ABADS.put("home_international", "30057658468173");// 国际
        ABADS.put("home_chinese", "30042545280674");// 中文
        ABADS.put("home_finance", "30042545233045");// 财经
        ABADS.put("home_social", "30042545194082");// 社会
        ABADS.put("video_all", "30041063646892");// 视频全部
        ABADS.put("video_horizon", "30041063613920");// 横向
        ABADS.put("video_military", "30041063579945");// 军事
        ABADS.put("video_finance", "30041063395914");// 财经
        ABADS.put("video_dialogue", "30041063546916");// 对话
        ABADS.put("video_documentary", "30041063514578");// 纪录片
        ABADS.put("video_culture", "30041063446619");// 文化
        ABADS.put("video_health", "30041063346980");// 健康
        ABADS.put("video_ceremony", "30041063230946");// 仪式感
        ABADS.put("video_detail", "30057943633991");// 推荐视频流

    }

    /**
     * @des 投诉
     */
    public interface FaqType {
        String OTHER = "other";
        String ERROR = "error";
        String SUGGEST = "suggest";
    }

    /**
     * @des 加载更多控件状态
     */
    public interface LoadingTextViewStatus{
        /**
         * FaqType.ERROR uses the same string "error"; compare against the interface that fits the
         * context, not the raw text.
         */
        String LOADING="loading";  // 加载中
        String COMPLETE="complete";
        String ERROR="error"; // 请重试
    }

    /**
     * @description 广告展示类型
     */
    public interface AdShowType {
        /** 大图 */
        String LARGE = "large";
        /** 视频 */
        String VIDEO = "video";
        /** 图片 */
        String IMG = "img";
    }

    /**
     * @description 评论
     */
    public interface CommentCreatorType {
        int NORMAL = 0;                     // 普通用户
        int OFFICIAL = 1;                  // 官方用户
        int CREATOR = 2;                 // 微头条账号
    }

    /**
     * @description 标记类型
     */
    public interface MarksType {
        /** 原创 */
        int ORIGINAL = 2;

        /** 独家 */
        int EXCLUSIVE = 1;

        /** 快讯 */
        int KUAIXUN = 3;
    }

    /**
     * @description 时间展示类型
     */
    public interface TIME_DISPLAY_TYPE {
        /** 展示时长 */
        int DURATION = 1;

        /** 展示发布时间 */
        int DATE = 2;

        /** 不展示 */
        int NONE = 0;
    }

    /**
     * @description 投稿状态
     */
    public interface FEED_STATUS {
        /** 审核中 */
        int AUDIT_ING = 1;

        /** 写 */
        int WRITE = 0;

        /** 上线 */
        int PASS = 2;

        /** 未通过 */
        int FAIL = 3;
    }

    /**
     * @description 用户认证状态
     */
    public interface USER_CERTIFICATE_TYPE {
        /**
         * Values run from 2 down to 0, with the lowercase none meaning not certified. A higher
         * number is not a higher level: a media or company account is 1, a normal user 2.
         */
        int NORMAL = 2;             // 普通用户

        int COMPANY = 1;           // 媒体/企业用户

        int none = 0;               // 未认证用户
    }



    /**
     * @description 模块展示类型
     */
    public interface MODULE_DISPLAY_TYPE {
        /** 视频-大 */
        int VIDEO_BIG = 101;

        /** /视频-中 */
        int VIDEO_MIDDLE = 102;

        /** 视频-小 */
        int VIDEO_SMALL = 103;

        /** 锁屏封面-小 */
        int SHORT_VIDEO = 104;

        /** 圆形封面-小 */
        int CIRCLE_COVER = 105;

        /** Banner-小 */
        int BANNER = 200;

        /** 竖轮播封面 */
        int DEFAULT_VERTICAL_COVER = 300;
    }

    /**
     * 跳转类型
     */
    public interface ChannelType {
        /**
         * Codes 0 to 8 are contiguous; any value outside that range has no constant here.
         */
        int NORMAL = 0;             // 普通栏目

        int CHOICE = 1;            // 精选页

        int PROGRAM = 2;           // 点播单视频

        int TRUPMS = 3;           // 重大新闻（直播）

        int HOTPOINT = 4;        // 热点

        int H5 = 5;                     // H5

        int SPECIAL = 6;             // 专题

        int FOLLOW = 7;             // 关注

        int FH_MEDIA = 8;             // 凤凰媒体（自媒体）
    }

    /**
     * 认证类型
     */
    public interface AuthType {
        int ALI = 0;                    // 阿里

        int TX = 1;                     // 腾讯

        int FENGHUANG = 2;        // 凤凰


    }

    /**
     * 用户操作计数
     */
    public interface CounterType {
        /** 分享 */
        String SHARE = "share";

        /** 点赞 */
        String PRAISE = "praise";
        /** 标签收藏 */
        String COLLECT = "collect";
        /** 标签订阅 */
        String SUBSCRIBE = "subscribe";
        /** 评论 */
        String COMMENT = "comment";

        /**
         * SHARE through COMMENT repeat the strings of TaskActionType, so a counter type and a task
         * action can be matched by value.
         */
        String READ = "read";

        String LABEL = "label";
    }

    /**
     * 广告位
     */
    public interface AdsPosition {
        /**
         * Values are Traditional Chinese text compared as exact strings, so the Simplified forms
         * of the same words will not match.
         */
        String COVER = "開機屏";
        String INTERSTITIAL = "插屏";
        String HEAD = "前貼片";
        String PAGE = "視頻單頁";
        String STREAM = "信息流";

    }



    /**
     * 任务-任务类型
     */
    public interface TaskType {
        /** 每日 */
        String DAILY = "daily";
        /** 成长 */
        String GROWTH = "growth";
        /** 签到 */
        String SIGN_IN = "sign_in";

    }

    /**
     * 任务-行为类型 类型划分 - h5和原生 对应表
     */
    public interface TaskActionType {
        /** 订阅  订阅订阅的人-与user_information共用**/
        String SUBSCRIBE = "subscribe";
        /** 评论   评论这条内容-与comment共用**/
        String COMMENT = "comment";
        /** 收藏  收藏收藏的内容**/
        String COLLECT = "collect";
        /** 分享  给朋友分享内容**/
        String SHARE = "share";
        /** 点赞  赞赞赞的内容**/
        String PRAISE = "praise";
        /** 个人建信息  个人信息**/
        String USER_INFORMATION = "user_information";
        /** 读 查看查看的内容**/
        String READ = "read";
    }

    /**
     * channel datails 数据类型 增加标识
     */
    public interface ResourceType {
        String HOTPOINT = "home_hotpoint";//热点页
        String LABEL = "label";//标签
        String LIVE = "live";
        String ARTICLE = "article";//新闻
        String AD = "ad";
        String VIDEO = "video";
        String SUBSCRIPTION = "subscription";//订阅
        /**
         * The value is "dynamic", not "feed"; match on the value, not the constant name.
         */
        String FEED = "dynamic";//微头条
        /*精选页-分类*/
        String CATEGORY_HOME = "category_home";
        String SPECIAL = "special";//专题
        /*栏目页-分类*/
        String CATEGORY = "category";
        String PROGRAM = "program";
        String TICKER = "ticker";
        String USER = "user";

        String TOPIC = "topic";//话题

        // 视频全部
        String VIDEO_ALL = "video_all";
        // 同上
        String VIDEO_HOT = "video_hot";
        String CHOICE = "choice";       //精选页
        /**
         * AWHILE_TAG is AWHILE plus "_tag", so a prefix test on "awhile" matches both.
         */
        String AWHILE = "awhile";           // 资讯流-好看视频
        String AWHILE_TAG = "awhile_tag";  // 资讯流-好看视频-标签数据
    }

    /**
     * channel details items 数据类型 标识
     */
    public interface DisplayType {
        /*视频*/
        int VIDEO = 1;
        /*音频*/
        int AUDIO = 2;//Live/vod/news/zhihu
        /*图片*/
        int IMAGE = 3;//Live/vod/news/zhihu
        /*文字*/
        int TEXT = 4;//Vod/news
        /*大图*/
        int BIGPIC = 5;
        /*三张*/
        int THREEPIC = 6;//Live/vod
        /*用户*/
        int USER = 7;//Subscribe

    }

    /**
     * 视频-类型（点播用）
     */
    public interface VideoType {
        /** 节目 */
        int COMPLETE = 1;

        /** 选段 */
        int PART = 2;

        /** 花絮 */
        int BEHIND_THE_SCENE = 3;
    }

    /**
     * 命中类型
     */
    public interface MaterialType {

        /** 视频 */
        int VIDEO = 1;

        /** 音频 */
        int AUDIO = 2;
        /** 图 */
        int IMAGE = 3;

        /** 文件 */
        int FILE = 4;

    }

    public interface LiveType {
        String BUSINESS = "business";
        String TV = "tv";
    }

    /**
     * Status codes start at 1, so an int field left at its default 0 matches no status.
     */
    public interface LiveStatus {
        int WAIT = 1;
        int LIVING = 2;
        int FINISH = 3;
        int PLAYBACK = 4;//直播加回看
    }
    /**
     * 直播类型
     */
    public interface LiveResourceType{
        String SCHEDULE="schedule";//节目
        String TIMELINE="timeline";//图文
    }
}
