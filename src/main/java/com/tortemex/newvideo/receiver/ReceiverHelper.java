/*
 * Maps a short destination keyword from an incoming message to the activity name to launch and the
 * Intent flag to launch it with, and holds the extra keys those activities read. Each PageParams
 * interface groups an activity name, its parameter keys and a flag. getWhere2Go and getWhereFlag
 * choose from these by the same keyword, so a caller needs both results to build one Intent. An
 * unknown or null keyword falls back to the splash activity with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.tortemex.newvideo.receiver;

import android.content.Intent;

import com.tortemex.newvideo.business.awhile.activity.ShortVideoPlayListActivity;
import com.tortemex.newvideo.business.feed.activity.FeedDetailActivity;
import com.tortemex.newvideo.business.topic.activity.TopicCenterActivity;

public class ReceiverHelper {
    public static final String WHERE_TO_ARTICLE = "article";
    public static final String WHERE_TO_HOME_24HOURS = "ticker";
    public static final String WHERE_TO_SPECIAL_DETAIL = "special";
    public static final String WHERE_TO_VIDEO_DETAIL = "video";
    public static final String WHERE_TO_AWHILE = "awhile";
    public static final String WHERE_TO_TVLIVE = "live";
    public static final String PACKAGE_NAME = "com.elnonor.video";

    /**
     * Topic2PageParams and FeedPageParams inherit these keys and this flag; the guid goes under
     * the same "resource_id" key that the other interfaces use.
     */
    public interface BasePageParams {
        //跳转的资源类型
        String PARAMS_RESOURCE_TYPE = "resource_type";
        String PARAMS_RESOURCE_GUID = "resource_id";
        int ACTION_NEW_TASK_FLAG = Intent.FLAG_ACTIVITY_NEW_TASK;
    }

    public interface Topic2PageParams extends BasePageParams {
        /**
         * Taken from the class object, so the fully qualified name follows the activity if it is
         * renamed or moved, unlike the hard-coded name strings below.
         */
        String ACTION = TopicCenterActivity.class.getName();
    }

    public interface FeedPageParams extends BasePageParams {
        String ACTION = FeedDetailActivity.class.getName();
    }

    public interface CategoryPageParams {
        String ACTION_VIDEO = ".ActivityMainTab";
        String ACTION_RESOURCE = "resource_id";
        String ACTION_RESOURCE_TYPE = "resource_type";
    }

    public interface ArticlePageParams {
        String ACTION_ARTICLE = "com.elnonor.video.ArticleDetailActivity";
        String ACTION_TO_ARTICLE_PAGE_PARAM_GUID = "resource_id";
        int ACTION_FLAG = Intent.FLAG_ACTIVITY_NEW_TASK;
    }

    /**
     * 24小时
     */
    public interface Hours24PageParams {
        String ACTION_24HOURS = "com.elnonor.video.TickerDetailActivity";
        String ACTION_TO_24HOURS_PAGE_PARAMS_24HOURS = "resource_id";
        /**
         * getWhereFlag takes the "ticker" flag from here (CLEAR_TOP). getWhere2Go takes the
         * "ticker" activity from TickerPageParams, which has the same name string but a NEW_TASK
         * flag.
         */
        int ACTION_FLAG = Intent.FLAG_ACTIVITY_CLEAR_TOP;
    }

    public interface SpecialPageParams {
        String ACTION_TOPIC_DETAIL = "com.elnonor.video.SpecialDetailActivity";
        String ACTION_TO_TOPIC_DETAIL_PAGE_PARAMS_TOPICID = "resource_id";//专题
        int ACTION_FLAG = Intent.FLAG_ACTIVITY_NEW_TASK;
    }

    public interface VideoDetailPageParams {
        String ACTION_VIDEO_DETAIL = "com.elnonor.video.VideoDetailActivity";
        String ACTION_TO_VIDEO_DETAIL_PAGE_PARAMS_VIDEOGUID = "resource_id";
        int ACTION_FLAG = Intent.FLAG_ACTIVITY_NEW_TASK;
    }

    public interface MomentPageParams {
        String ACTION_MOMENT = ShortVideoPlayListActivity.class.getName();
        String ACTION_TO_MOMENT_VIDEO_PAGE_PARAMS_GUID = "resource_id";
        int ACTION_FLAG = Intent.FLAG_ACTIVITY_NEW_TASK;
    }


    public interface LivePageParams {
        String ACTION_LIVE = "com.elnonor.video.LiveDetailActivity";
        String ACTION_TO_LIVE_PAGE_PARAMS_LIVE = "resource_id";
        String ACTION_TO_LIVE_PAGE_PARAMS_LIVE_TYPE = "resource_type";

        int ACTION_FLAG = Intent.FLAG_ACTIVITY_CLEAR_TOP;

    }

    public interface TvLivePageParams {
        String ACTION_LIVE = "com.elnonor.video.ActivityMainTab";
    }

    public interface TickerPageParams {
        String ACTION_ARTICLE = "com.elnonor.video.TickerDetailActivity";
        String ACTION_TO_TICKER_PAGE_PARAM_GUID = "resource_id";
        int ACTION_FLAG = Intent.FLAG_ACTIVITY_NEW_TASK;
    }

    // 默认的参数
    public interface DEFAULTPageParams {
        String ACTION_DEFAULT = "com.elnonor.video.SplashActivity";
        int ACTION_FLAG = Intent.FLAG_ACTIVITY_CLEAR_TOP;
    }

    /**
     * The constant is compared against the argument, so a null keyword fails every test and
     * reaches the splash activity instead of throwing. For example, "awhile" returns
     * ShortVideoPlayListActivity's full class name. "dynamic" and "topic" are matched as literals
     * here, not through the WHERE_TO_ constants.
     */
    public static String getWhere2Go(String where) {
        return WHERE_TO_ARTICLE.equals(where) ? ArticlePageParams.ACTION_ARTICLE :
                WHERE_TO_HOME_24HOURS.equals(where) ? TickerPageParams.ACTION_ARTICLE :
                        WHERE_TO_SPECIAL_DETAIL.equals(where) ? SpecialPageParams.ACTION_TOPIC_DETAIL :
                                WHERE_TO_VIDEO_DETAIL.equals(where) ? VideoDetailPageParams.ACTION_VIDEO_DETAIL :
                                        WHERE_TO_AWHILE.equals(where) ? MomentPageParams.ACTION_MOMENT :
                                                WHERE_TO_TVLIVE.equals(where) ? LivePageParams.ACTION_LIVE :
                                                        "dynamic".equals(where) ? FeedPageParams.ACTION :
                                                                "topic".equals(where) ? Topic2PageParams.ACTION : DEFAULTPageParams.ACTION_DEFAULT;
    }

    /**
     * Tests the keywords in the same order as getWhere2Go but has no "dynamic" or "topic" case.
     * Those two therefore get DEFAULTPageParams.ACTION_FLAG (CLEAR_TOP), although getWhere2Go
     * sends them to the feed and topic activities. For example, "live" gets CLEAR_TOP and
     * "article" gets NEW_TASK.
     */
    public static int getWhereFlag(String where) {
        return WHERE_TO_ARTICLE.equals(where) ? ArticlePageParams.ACTION_FLAG :
                WHERE_TO_HOME_24HOURS.equals(where) ? Hours24PageParams.ACTION_FLAG :
                        WHERE_TO_SPECIAL_DETAIL.equals(where) ? SpecialPageParams.ACTION_FLAG :
                                WHERE_TO_VIDEO_DETAIL.equals(where) ? VideoDetailPageParams.ACTION_FLAG :
                                        WHERE_TO_AWHILE.equals(where) ? MomentPageParams.ACTION_FLAG :
                                                WHERE_TO_TVLIVE.equals(where) ? LivePageParams.ACTION_FLAG : DEFAULTPageParams.ACTION_FLAG;
    }
}
