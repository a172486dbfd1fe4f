/*
 * Builds and fires the intents that move the user between the app's screens, one static method per
 * destination and no instances. Plain values such as ids, titles and flags go into intent extras.
 * Objects such as lists, beans and bitmaps go into the shared static intentValueMap under a random
 * UUID, and only that UUID string travels in the intent, so the started screen must fetch them
 * once with getIntentValue. Many launches end in one of the two private startActivityTransition
 * helpers, which apply a slide animation when the context is an Activity and add
 * FLAG_ACTIVITY_NEW_TASK otherwise. A few entry points choose the destination at run time:
 * startResourceActivity switches on a resource type or route URI, adsRedirect builds an in-app
 * deep link or falls back to a web page, and the feed-editor launchers send the user through the
 * login screen first when no one is logged in.
 */
package com.tortemex.newvideo.utils;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.elnonor.core.bean.ArticleInfo;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.LiveInfo;
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.core.bean.TickerInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.core.bean.topic.FeedInfo;
import com.elnonor.core.bean.topic.ImageInfo;
import com.elnonor.core.bean.topic.ResourceInfo;
import com.elnonor.core.bean.topic.TopicInfo;
import com.elnonor.firebase.GABundle;
import com.elnonor.flutter.ElnonorFultter;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.route.RouteManagerProvider;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.account.activity.AccountInputPhoneActivity;
import com.tortemex.newvideo.business.account.activity.EditNameActivityV2;
import com.tortemex.newvideo.business.account.activity.LoginActivity;
import com.tortemex.newvideo.business.account.activity.LogoffTipsActivity;
import com.tortemex.newvideo.business.ads.AdsActivity;
import com.tortemex.newvideo.business.ads.ThirdAdSplashActivity;
import com.tortemex.newvideo.business.article.AiArticleMakeCardActivity;
import com.tortemex.newvideo.business.article.ArticleDetailActivity;
import com.tortemex.newvideo.business.article.ArticleDetailActivityV6;
import com.tortemex.newvideo.business.audio.AudioPlayerActivity;
import com.tortemex.newvideo.business.awhile.activity.ShortVideoPlayListActivity;
import com.tortemex.newvideo.business.feed.FeedQuoteCreater;
import com.tortemex.newvideo.business.feed.activity.FeedDetailActivity;
import com.tortemex.newvideo.business.feed.activity.FeedEditActivity;
import com.tortemex.newvideo.business.follow.AllSubscriptionActivity;
import com.tortemex.newvideo.business.h5.activity.WebViewActivity;
import com.tortemex.newvideo.business.h5.activity.WebViewPopActivity;
import com.tortemex.newvideo.business.h5.activity.WebViewRedirectActivity;
import com.tortemex.newvideo.business.history.HistoryActivityKt;
import com.tortemex.newvideo.business.label.LabelDetailActivity;
import com.tortemex.newvideo.business.live.activity.BusinessLiveActivity;
import com.tortemex.newvideo.business.live.activity.TvLiveDetailActivity;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.media.activity.MediaDetailActivity;
import com.tortemex.newvideo.business.message.bean.NotificationCountInfo;
import com.tortemex.newvideo.business.mine.collection.MineCollectionActivity;
import com.tortemex.newvideo.business.mine.follow.FollowersActivity;
import com.tortemex.newvideo.business.mine.share.MakeAppShareCardActivity;
import com.tortemex.newvideo.business.program.activity.AllProgramActivityV2;
import com.tortemex.newvideo.business.program.activity.ProgramActivityV2;
import com.tortemex.newvideo.business.search.activity.SearchActivity;
import com.tortemex.newvideo.business.setting.activity.AboutActivity;
import com.tortemex.newvideo.business.setting.activity.LanguageSettingsOptionsActivity;
import com.tortemex.newvideo.business.setting.activity.ReportActivity;
import com.tortemex.newvideo.business.setting.activity.SettingActivityV2;
import com.tortemex.newvideo.business.special.SpecialDetailActivity;
import com.tortemex.newvideo.business.ticker.TickerDetailActivity;
import com.tortemex.newvideo.business.topic.activity.TopicCenterActivity;
import com.tortemex.newvideo.business.topic.activity.TopicSquareActivity;
import com.tortemex.newvideo.business.user.IntroductionEditActivity;
import com.tortemex.newvideo.business.user.UserCenterActivity;
import com.tortemex.newvideo.business.user.UserInformationActivity;
import com.tortemex.newvideo.business.video.activity.VideoDetailActivityV2;
import com.tortemex.newvideo.business.video.activity.VideoModuleListActivity;
import com.tortemex.newvideo.business.watchlate.WatchLaterActivity;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.customshare.ShareImageActivity;
import com.tortemex.newvideo.customshare.ShareImageActivityV6;
import com.tortemex.newvideo.downloader.activity.DownloadDetailsActivity;
import com.tortemex.newvideo.image.ImagePlayActivity;
import com.tortemex.newvideo.imageselector.ImageSelectorCropSecondActivity;
import com.tortemex.newvideo.imageselector.MediaPickerActivity;
import com.tortemex.newvideo.imageselector.view.CropActivity;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.videoplayer.activity.AutoStopFinishActivity;
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * All members are static and the class keeps no state besides intentValueMap, so callers use it
 * without creating an instance.
 */
public class IntentUtils {
    private static final Logger logger = org.slf4j.LoggerFactory.getLogger(IntentUtils.class);

    /**
     * Hand-off store keyed by a random UUID string; each value map holds the objects one launch
     * passes to its target screen. An entry stays here until getIntentValue is called with its
     * key, and this one plain HashMap is shared by every caller of every launcher below.
     */
    private static final HashMap<String, HashMap<String, Object>> intentValueMap = new HashMap<>();

    /**
     * Take-once lookup: the map is read and then removed in the same call, so a second call with
     * the same uuid returns null, as does a key that was never stored; a null uuid is also
     * accepted because HashMap permits null keys.
     */
    public static HashMap<String, Object> getIntentValue(String uuid) {
        HashMap<String, Object> map = intentValueMap.get(uuid);
        intentValueMap.remove(uuid);
        return map;
    }

    /**
     * Stores mapValue under uuid, replacing any map already held under that key; the same uuid has
     * to reach the target screen, usually as the uuid extra, for getIntentValue to find the map.
     */
    public static void createIntentValue(String uuid, HashMap<String, Object> mapValue) {
        intentValueMap.put(uuid, mapValue);
    }


    /* 视频 -start */

    /**
     * 播放单个视频
     *
     * @param startId
     */
    public static void toVideoDetailActivity(Context context, String startId) {
        Intent intent = new Intent(context, VideoDetailActivityV2.class);
        // resource_id is the extra key for this single-video path; the article, ticker, special,
        // feed-detail and followers launchers use the same key.
        intent.putExtra("resource_id", startId);
        startActivityTransition(context, intent);
    }

    /**
     * Play-list variant: the start id still travels as the resource_id extra, while the
     * VideoDetailPlayListInfo object goes into intentValueMap under data and only its uuid is put
     * in the intent.
     */
    public static void toVideoDetailActivityForPlayList(Context context, String startId, VideoDetailPlayListInfo info) {
        Intent intent = new Intent(context, VideoDetailActivityV2.class);
        intent.putExtra("resource_id", startId);
        HashMap<String, Object> mapValue = new HashMap<>();
        mapValue.put("data", info);
        String uuid = UUID.randomUUID().toString();
        intentValueMap.put(uuid, mapValue);
        intent.putExtra("uuid", uuid);
        // addFlags ORs the bit into the intent's flags, so when startActivityTransition adds
        // FLAG_ACTIVITY_NEW_TASK again for a non-Activity context the flags stay the same.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityTransition(context, intent);
    }

    /**
     * 播放单个视频
     *
     * @param commentinfo
     * @param startId
     */
    public static void toVideoDetailActivity(Context context, String startId, CommentInfo commentinfo) {
        toVideoDetailActivity(context, startId);
    }
    /* 视频 -end*/

    /* 专题 -start */

    /**
     * 专题详情
     *
     * @param startId     专题id
     * @param commentInfo 评论信息
     */
    public static void toTopicWebViewDetailActivity(Context context, String startId, CommentInfo commentInfo) {
        // Opens SpecialDetailActivity; putExtra with a CommentInfo compiles only because that type
        // can be stored in an Intent, and a null commentInfo is stored as a null extra.
        Intent intent = new Intent(context, SpecialDetailActivity.class);
        intent.putExtra("resource_id", startId);
        intent.putExtra("commentinfo", commentInfo);
        startActivityTransition(context, intent);
    }

    /* 专题 -end*/

    /* 新闻 -start */

    /**
     * 广告跳转: 无资源id时打开网页, 否则按资源类型拼接应用内链接打开
     *
     * @return 是否已跳转
     */
    public static boolean adsRedirect(Context context, String redirectUri, String resource_type, String resource_id, String title, BaseInfo adsInfo) {
        AppLogUtils.INSTANCE.d("web ready to start " + redirectUri);
        // A blank resource_id means there is no in-app target, so the web view is the only option;
        // when redirectUri is blank too, nothing opens and control falls through to return false.
        if (TextUtils.isEmpty(resource_id)) {
            if (!TextUtils.isEmpty(redirectUri)) {
                // Example: resource_id "", redirectUri set, title "" gives the program_video_ad
                // string as title, WebViewActivity opens and true is returned.
                if (TextUtils.isEmpty(title))
                    title = context.getString(R.string.program_video_ad);

                startWebViewActivity(context, redirectUri, title);
                return true;
            }
        } else {
            AppLogUtils.INSTANCE.d("adsRedirect resource_type = " + resource_type + " resource_id = " + resource_id);

            // Whitelist of route paths, each starting with a slash; resource_type is accepted only
            // when "/" plus resource_type equals one of them. The first block is read from string
            // resources on every call, the rest are literals.
            List<String> boundPathList = new ArrayList<>();
            boundPathList.add(context.getString(R.string.elnonor_video_path));
            boundPathList.add(context.getString(R.string.elnonor_video_path_resource));
            boundPathList.add(context.getString(R.string.elnonor_awhile_path));
            boundPathList.add(context.getString(R.string.elnonor_awhile_path_resource));
            boundPathList.add(context.getString(R.string.elnonor_article_path));
            boundPathList.add(context.getString(R.string.elnonor_article_path_resource));
            boundPathList.add(context.getString(R.string.elnonor_special_path));
            boundPathList.add(context.getString(R.string.elnonor_special_path_resource));

            boundPathList.add(context.getString(R.string.elnonor_program_path));
            boundPathList.add(context.getString(R.string.elnonor_program_path_resource));
            boundPathList.add(context.getString(R.string.elnonor_subscription_path));
            boundPathList.add(context.getString(R.string.elnonor_subscription_path_resource));
            boundPathList.add(context.getString(R.string.elnonor_live_path));
            boundPathList.add(context.getString(R.string.elnonor_ticker_path));
            boundPathList.add(context.getString(R.string.elnonor_ticker_path_resource));
            boundPathList.add(context.getString(R.string.elnonor_dynamic_path));
            boundPathList.add(context.getString(R.string.elnonor_dynamic_path_resource));
            boundPathList.add(context.getString(R.string.elnonor_topic_path));
            boundPathList.add(context.getString(R.string.elnonor_topic_path_resource));

            boundPathList.add("/previewlongshot");
            boundPathList.add("/splash/ads");
            boundPathList.add("/ad");
            boundPathList.add("/web");

            boundPathList.add("/label");
            boundPathList.add("/resource/label");

            boundPathList.add("/download");
            boundPathList.add("/guide");
            boundPathList.add("/video_play");
            boundPathList.add("/downloading");

            // The second test is String.contains on the literal "/resource/live.*", a plain
            // substring check, so resource_type live passes because "/live" occurs in it. Without
            // the isEmpty guard an empty type would pass as well, since "/" is a substring of that
            // literal.
            if (!TextUtils.isEmpty(resource_type) && (boundPathList.contains("/" + resource_type) || "/resource/live.*".contains("/" + resource_type))) {
                Intent intent = new Intent();
                // The link is built from the scheme and host string resources, and the intent
                // carries only this data URI, with no component class and no action.
                String scheme = context.getString(R.string.elnonor_scheme);
                String host = context.getString(R.string.elnonor_host);
                if ("label".equalsIgnoreCase(resource_type)) {
                    intent.setData(Uri.parse(scheme + "://" + host + "/" + resource_type + "?label=" + resource_id));
                } else {
                    intent.setData(Uri.parse(scheme + "://" + host + "/" + resource_type + "?resource_id=" + resource_id + "&resource_type=" + resource_type));
                }
                // Started with context.startActivity directly, so no slide animation is applied
                // and no task flag is added here.
                context.startActivity(intent);
                return true;
            }


        }
        // false tells the caller that nothing was started: either both resource_id and redirectUri
        // were blank, or resource_type was blank or outside the whitelist.
        return false;
    }

    /**
     * 图文/资讯详情
     *
     * @param startId     文章id
     * @param commentInfo 评论信息
     */
    public static void toArticleDetailActivity(Context context, String startId, CommentInfo commentInfo) {
        // Single-id path to ArticleDetailActivity; the list-based overload below opens
        // ArticleDetailActivityV6 instead.
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("resource_id", startId);
        intent.putExtra("commentinfo", commentInfo);
        startActivityTransition(context, intent);
    }

    /**
     * Opens the article at position of dataList; the detail page (V6) steps through the list.
     */
    public static void toArticleDetailActivity(Context context, List<ArticleInfo> dataList, int position) {
        Intent intent = new Intent(context, ArticleDetailActivityV6.class);
        HashMap<String, Object> mapValue = new HashMap<>();
        // The list and start index go through intentValueMap under dataList and position; position
        // is passed as given, with no check against the list size, and the list itself is stored
        // as the caller's reference.
        mapValue.put("dataList", dataList);
        mapValue.put("position", position);
        String uuid = UUID.randomUUID().toString();
        intentValueMap.put(uuid, mapValue);
        intent.putExtra("uuid", uuid);
        startActivityTransition(context, intent);
    }

    /**
     * 快讯详情
     *
     * @param startId     快讯id
     * @param commentInfo 评论信息
     */
    public static void toTickerDetailActivity(Context context, String startId, CommentInfo commentInfo) {
        Intent intent = new Intent(context, TickerDetailActivity.class);
        // Same resource_id and commentinfo keys as the article and special launchers, but the
        // target is TickerDetailActivity.
        intent.putExtra("resource_id", startId);
        intent.putExtra("commentinfo", commentInfo);
        startActivityTransition(context, intent);
    }
    /* 新闻 -end*/

    /* 节目 资源 -start */

    /**
     * 节目详情页
     *
     * @param program_id
     */
    public static void toProgramActivity(Context context, String program_id) {
        Intent intent = new Intent(context, ProgramActivityV2.class);
        // The id goes under program_id rather than the resource_id used by the content detail
        // launchers.
        intent.putExtra("program_id", program_id);
        startActivityTransition(context, intent);
    }

    /**
     * 自媒体列表
     *
     * @param media_id
     */
    public static void toMediaDetailActivity(Context context, String media_id) {
        // A null or empty media_id returns before any intent is built; the overload with
        // CommentInfo below performs no such check.
        if (TextUtils.isEmpty(media_id)) return;
        Intent intent = new Intent(context, MediaDetailActivity.class);
        intent.putExtra("media_id", media_id);
        startActivityTransition(context, intent);
    }

    /**
     * 自媒体列表（带评论）
     *
     * @param media_id
     */
    public static void toMediaDetailActivity(Context context, String media_id, CommentInfo commentInfo) {
        Intent intent = new Intent(context, MediaDetailActivity.class);
        intent.putExtra("media_id", media_id);
        intent.putExtra("commentinfo", commentInfo);
        startActivityTransition(context, intent);
    }

    /**
     * 节目详情页（带评论）
     *
     * @param program_id
     * @param commentInfo
     */
    public static void toProgramActivity(Context context, String program_id, CommentInfo commentInfo) {
        Intent intent = new Intent(context, ProgramActivityV2.class);
        intent.putExtra("program_id", program_id);
        // The comment goes under program_comment, a different key from the commentinfo used by the
        // article, ticker, special and media launchers.
        intent.putExtra("program_comment", commentInfo);
        startActivityTransition(context, intent);
    }
    /* 节目 资源 -end */

    public static void startMainTabActivity(Context context) {
        // Plain context.startActivity: no slide animation and no task flag, so this path needs a
        // context that can start activities on its own.
        Intent intent = new Intent(context, ActivityMainTab.class);
        context.startActivity(intent);
    }

    /**
     * Hands the launching intent's extras and data on to the main tab.
     */
    public static void startMainTabActivity(Context context, Intent launchIntent) {
        // A null launchIntent opens the main tab bare; otherwise its data URI, possibly null, and
        // all of its extras are copied, so a deep link or notification payload reaches the main
        // tab unchanged.
        Intent intent = new Intent(context, ActivityMainTab.class);
        if (launchIntent != null) {
            intent.setData(launchIntent.getData());
            if (launchIntent.getExtras() != null) {
                intent.putExtras(launchIntent.getExtras());
            }
        }
        context.startActivity(intent);
    }

    public static void startMainTabActivityToHome(Context context) {
        Intent intent = new Intent(context, ActivityMainTab.class);
        // _id picks the tab to show: home here, video in startMainTabActivityToProgram.
        intent.putExtra("_id", "home");
        context.startActivity(intent);
    }

    public static void startMainTabActivityToProgram(Context context) {
        Intent intent = new Intent(context, ActivityMainTab.class);
        intent.putExtra("_id", "video");
        context.startActivity(intent);
    }

    public static void restartMainTab(Context context) {
        // The application instance's finishAllActivity runs first, then a fresh main tab is
        // started from the same context.
        IfengApplication.getInstance().finishAllActivity();
        startMainTabActivity(context);
    }

    /**
     * 开屏广告页, cover数据以json通过intent传递
     */
    public static void startAdsActivity(Context context, String coverJson, Bundle bundle) {
        Intent intent = new Intent(context, AdsActivity.class);
        // The cover arrives as JSON text under ads_cover_json_key; the optional bundle is merged
        // afterwards, so a bundle key with that same name would replace the JSON.
        intent.putExtra("ads_cover_json_key", coverJson);
        if (bundle != null)
            intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startMomentVideoActivity(Context context, String resource_id, CommentInfo commentInfo) {
        // Opens the short-video list with extra_page 1, extra_position 1, mode type 0 and the
        // resource id itself as extra_data; user id and search key are passed as null.
        IntentUtils.startShortVideoActivity(context, 1, 1, 0, resource_id, null, null);
    }

    public static void toSearchActivity(Context context, String resource_id) {
        Intent intent = new Intent(context, SearchActivity.class);
        // Here the string argument is a search keyword, put under search_keyword.
        intent.putExtra("search_keyword", resource_id);
        context.startActivity(intent);
    }

    public static void toSearchActivity(Context context, List<TickerInfo> videoList, int startId) {
        Intent intent = new Intent(context, SearchActivity.class);
        // With a null or empty list the plain search screen opens and nothing is placed in
        // intentValueMap, so no uuid extra is sent.
        if (videoList == null || videoList.isEmpty()) {
            context.startActivity(intent);
            return;
        }
        HashMap<String, Object> mapValue = new HashMap<>();
        mapValue.put("list", videoList);
        // startId is stored under position together with the list, with no bounds check against
        // its size.
        mapValue.put("position", startId);
        String uuid = UUID.randomUUID().toString();
        intentValueMap.put(uuid, mapValue);
        intent.putExtra("uuid", uuid);
        context.startActivity(intent);
    }

    /**
     * 搜索结果页
     */
    public static void toSearchResultActivity(Context context, String resourceId) {
        Intent intent = new Intent(context, SearchActivity.class);
        // Same SearchActivity as toSearchActivity, but the id goes under _id rather than
        // search_keyword.
        intent.putExtra("_id", resourceId);
        context.startActivity(intent);
    }

    public static void startLoginActivity(Context context) {
        // Delegates with no next page and no arguments, so the login screen receives no
        // extra_next_page_name.
        startLoginActivity(context, null, null);
    }

    public static void startLoginActivity(Activity activity, String requestAction) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // action carries requestAction as given, null included.
        intent.putExtra("action", requestAction);
        activity.startActivity(intent);
        // Issued right after startActivity so the popup_up and activity_stay animations replace
        // the default transition.
        activity.overridePendingTransition(R.anim.popup_up, R.anim.activity_stay);
    }

    public static void startLoginActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // The login result comes back to this activity's onActivityResult with requestCode.
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.popup_up, R.anim.activity_stay);
    }

    public static void startLoginActivity(Context context, String nextPageName, Bundle args) {
        Intent intent = new Intent(context, LoginActivity.class);
        // args are copied only when a next page is named; with a blank nextPageName the bundle is
        // dropped and the login screen opens bare.
        if (!TextUtils.isEmpty(nextPageName)) {
            intent.putExtra("extra_next_page_name", nextPageName);
            if (args != null) {
                intent.putExtras(args);
            }
        }
        context.startActivity(intent);
    }

    public static void startPhoneNumberActivity(Activity activity, String requestAction) {
        Intent intent = new Intent(activity, AccountInputPhoneActivity.class);
        // Same action extra and popup transition as startLoginActivity(Activity, String), aimed at
        // the phone-number input screen.
        intent.putExtra("action", requestAction);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.popup_up, R.anim.activity_stay);
    }

    public static void startUserInfomationActivity(Context context) {
        Intent intent = new Intent(context, UserInformationActivity.class);
        startActivityTransition(context, intent);
    }

    public static void startRegisterAgreementActivity(Context context) {
        // The skin style string picks the agreement URL: exactly dark gives the dark page, any
        // other value the light one; the title string comes from LanguageUtils in both cases.
        if (SharePreUtils.getInstance().getSkinStyle().equals("dark")) {

            startWebViewActivity(context, DataInterface.USER_AGREEMENT_DARK,
                    LanguageUtils.getInstance().getString(R.string.mine_mine_agreement));

        } else {
            startWebViewActivity(context, DataInterface.USER_AGREEMENT_LIGHT,
                    LanguageUtils.getInstance().getString(R.string.mine_mine_agreement));
        }

    }

    public static void startRegisterAgreementPopActivity(Context context) {
        // Same dark or light choice as startRegisterAgreementActivity, opened in
        // WebViewPopActivity instead of WebViewActivity.
        if (SharePreUtils.getInstance().getSkinStyle().equals("dark")) {

            startWebViewPopActivity(context, DataInterface.USER_AGREEMENT_DARK,
                    LanguageUtils.getInstance().getString(R.string.mine_mine_agreement));

        } else {
            startWebViewPopActivity(context, DataInterface.USER_AGREEMENT_LIGHT,
                    LanguageUtils.getInstance().getString(R.string.mine_mine_agreement));
        }

    }

    public static void startWebViewPopActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewPopActivity.class);
        // WebViewPopActivity, WebViewActivity and WebViewRedirectActivity all take the address and
        // title under webview_url and webview_title.
        intent.putExtra("webview_url", url);
        intent.putExtra("webview_title", title);
        context.startActivity(intent);
    }

    public static void startAboutUsActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        startActivityTransition(context, intent);
    }

    public static void startLogoffTipsActivity(Context cotext) {
        Intent intent = new Intent(cotext, LogoffTipsActivity.class);
        cotext.startActivity(intent);
    }

    public static void startWebViewActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("webview_title", title);

        context.startActivity(intent);
    }

    public static void startWebViewRedirectActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewRedirectActivity.class);
        intent.putExtra("webview_url", url);
        intent.putExtra("webview_title", title);

        context.startActivity(intent);
    }

    public static void startAllWediaActivity(Context context) {
        Intent intent = new Intent(context, AllProgramActivityV2.class);
        // refer_page is the simple class name of the calling context, so a call from an activity
        // class named HomeActivity sends HomeActivity.
        intent.putExtra("refer_page", context.getClass().getSimpleName());
        startActivityTransition(context, intent);
    }

    public static void startAllSubscriptionActivity(Context context) {
        Intent intent = new Intent(context, AllSubscriptionActivity.class);
        startActivityTransition(context, intent);
    }

    /**
     * 标签详情
     *
     * @param context
     * @param label
     */
    public static void startArticleLableActivity(Context context, String label, String resourceType) {
        Intent intent = new Intent(context, LabelDetailActivity.class);
        // label and resource_type are put as given; the four-argument overload below also puts
        // channel under extra.
        intent.putExtra("label", label);
        intent.putExtra("resource_type", resourceType);
        startActivityTransition(context, intent);
    }

    public static void startArticleLableActivity(Context context, String label, String resourceType, String channel) {
        Intent intent = new Intent(context, LabelDetailActivity.class);
        intent.putExtra("label", label);
        intent.putExtra("resource_type", resourceType);
        intent.putExtra("extra", channel);
        startActivityTransition(context, intent);
    }


    public static void gotoDownloadActivity(Context context) {
        // Implicit intent whose action is the package name plus .DownloaderActivity; for a package
        // a.b.c the action is a.b.c.DownloaderActivity, so the system resolves it to an activity
        // declaring that action.
        Intent intent = new Intent(context.getPackageName() + ".DownloaderActivity");
        startActivityTransition(context, intent);
    }

    public static void startFeedLocationActivity(Context context, String selectLocationId, int requestOpusLocation) {
    }

    public static void startHistoryActivity(Context context) {
        Intent intent = new Intent(context, HistoryActivityKt.class);
        startActivityTransition(context, intent);
    }

    public static void startLookBigPicActivity(Context mContext, List<String> urls, int startPos) {
        // Passes a null base, so the image screen's value map holds only position and imageList,
        // with no data entry.
        startImagePlayActivity(mContext, null, urls, startPos);
    }

    public static void startSettingsActivity(Context context) {
        Intent intent = new Intent(context, SettingActivityV2.class);
        context.startActivity(intent);
    }

    public static void startReportActivity(Context context, String resourceType, String resourceId, String title) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("resource_type", resourceType);
        intent.putExtra("resource_id", resourceId);
        // The title travels under resource_title beside resource_type and resource_id.
        intent.putExtra("resource_title", title);
        context.startActivity(intent);
    }

    public static void startMessageCenterActivity(Context context, NotificationCountInfo notificationCountInfo) {
        // No Activity is started here; the notification counts are handed to the Flutter page
        // helper, which opens the message center page.
        ElnonorFultter.getInstance().getFsPageHelper().openMessageCenterPage(notificationCountInfo);
    }

    public static void startCropActivityForCircle(Activity activity, String requestCodeElement, int requestCode, String imagePath, int width, int cuttingHeight) {
        Intent intent = new Intent(activity, CropActivity.class);
        // Circle crop: title carries requestCodeElement, width becomes displayRadius and
        // cuttingHeight becomes outMaxRadius, all passed as given with no unit conversion.
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("title", requestCodeElement);
        intent.putExtra("isCircleCrop", true);
        intent.putExtra("displayRadius", width);
        intent.putExtra("outMaxRadius", cuttingHeight);
        // Uses the request-code helper, so the cropped result returns to activity's
        // onActivityResult with requestCode.
        startActivityTransition(activity, intent, requestCode);
    }

    public static void startCropActivityForRect(Activity activity, String requestCodeElement, int requestCode, String imagePath, int boxWidth, int boxHeight, int cutWidth, int cutHeight) {
        // Rect crop passes the on-screen box size and the maximum output size separately, as the
        // displayRect pair and the outMax pixel pair, with isCircleCrop false.
        Intent intent = new Intent(activity, CropActivity.class);
        intent.putExtra("imagePath", imagePath);
        intent.putExtra("title", requestCodeElement);
        intent.putExtra("isCircleCrop", false);
        intent.putExtra("displayRectWidth", boxWidth);
        intent.putExtra("displayRectHeight", boxHeight);
        intent.putExtra("outMaxWidthPx", cutWidth);
        intent.putExtra("outMaxHeightPx", cutHeight);
        // Calls startActivityForResult directly, so unlike the circle crop no slide animation is
        // applied.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startIntroductionEditActivity(Context context, String intro, int requestCode) {
        Intent intent = new Intent(context, IntroductionEditActivity.class);
        // The current introduction text is put under defaultValue for the editor to start from.
        intent.putExtra("defaultValue", intro);
        startActivityTransition(context, intent, requestCode);
    }

    public static void startNameEditActivity(Activity activity, int requestCode, boolean isRegister) {
        Intent intent = new Intent(activity, EditNameActivityV2.class);
        intent.putExtra("isFromRegister", isRegister);
        startActivityTransition(activity, intent, requestCode);
        // This second overridePendingTransition comes right after the one inside
        // startActivityTransition and replaces the slide-left pair with popup_up and
        // activity_stay.
        activity.overridePendingTransition(R.anim.popup_up, R.anim.activity_stay);
    }

    public static void startFeedEditActivityForAny(Context context, Object data) {
        // FeedQuoteCreater turns the arbitrary object into a quoted ResourceInfo; when it returns
        // null nothing opens and no login prompt is shown.
        ResourceInfo resource = FeedQuoteCreater.create(data);
        if (resource != null) {
            IntentUtils.startFeedEditActivity(context, resource);
        }
    }

    /**
     * 打开空白发布页面
     *
     * @param activity
     * @param requestCode
     */
    public static void startFeedEditActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, FeedEditActivity.class);
        startActivityTransition(activity, intent, requestCode);
    }

    /**
     * 按照FeedInfo打开发布页面
     *
     * @param activity
     * @param requestCode
     */
    public static void startFeedEditActivity(Activity activity, int requestCode, FeedInfo feedInfo) {
        HashMap<String, Object> mapValue = new HashMap<>();
        // The FeedInfo travels through intentValueMap under feedInfo; the intent carries only the
        // uuid, and the result comes back with requestCode when activity is the caller.
        mapValue.put("feedInfo", feedInfo);
        String uuid = UUID.randomUUID().toString();
        intentValueMap.put(uuid, mapValue);

        Intent intent = new Intent(activity, FeedEditActivity.class);
        intent.putExtra("uuid", uuid);
        startActivityTransition(activity, intent, requestCode);
    }

    /**
     * 按照ResourceInfo打开发布页面
     *
     * @param context
     * @param resourceInfo 引用内容, 通过FeedQuoteCreater生成.
     */
    public static void startFeedEditActivity(Context context, ResourceInfo resourceInfo) {
        // The bundle is built before the login check so the same extras reach either the editor
        // directly or the login screen, which also receives the editor's class name as
        // extra_next_page_name.
        Bundle bundle = new Bundle();
        bundle.putParcelable("resourceInfo", resourceInfo);
        if (User.isLogin()) {
            Intent intent = new Intent(context, FeedEditActivity.class);
            intent.putExtras(bundle);
            startActivityTransition(context, intent);
        } else {
            AppLogUtils.INSTANCE.d("登陸頁埋點", " 未登陸 引用");
            startLoginActivity(context, FeedEditActivity.class.getName(), bundle);
        }
    }

    /**
     * 按照关注页推荐话题&立即参与打开发布页面
     *
     * @param context
     * @param topicId
     */
    public static void startFeedEditActivityFromTopic(Context context, String topicId) {
        Bundle bundle = new Bundle();
        // Same login gate as the ResourceInfo overload, with only topicId in the bundle.
        bundle.putString("topicId", topicId);
        if (User.isLogin()) {
            Intent intent = new Intent(context, FeedEditActivity.class);
            intent.putExtras(bundle);
            startActivityTransition(context, intent);
        } else {
            AppLogUtils.INSTANCE.d("登陸頁埋點", " 未登陸 關注頁  推薦話題 立即參與");
            startLoginActivity(context, FeedEditActivity.class.getName(), bundle);
        }
    }

    /**
     * 按照BaseInfo打开发布页面
     *
     * @param context
     * @param baseInfo    引用内容, 通过FeedQuoteCreater转换.
     * @param shareImgUri
     */
    public static void startFeedEditActivity(Context context, BaseInfo baseInfo, Uri shareImgUri) {
        // The quote is converted here from baseInfo, and the result is put under resourceInfo even
        // when it is null.
        ResourceInfo resourceInfo = FeedQuoteCreater.create(baseInfo);
        Bundle bundle = new Bundle();
        // shareImageUri is added only when given, so otherwise the bundle has no such key.
        if (shareImgUri != null) {
            bundle.putParcelable("shareImageUri", shareImgUri);
        }
        bundle.putParcelable("resourceInfo", resourceInfo);
        if (User.isLogin()) {
            Intent intent = new Intent(context, FeedEditActivity.class);
            intent.putExtras(bundle);
            startActivityTransition(context, intent);
        } else {
            startLoginActivity(context, FeedEditActivity.class.getName(), bundle);
        }
    }

    public static void startFeedDetailActivity(Context context, FeedInfo feed) {
        HashMap<String, Object> mapValue = new HashMap<>();
        // Detail by object: the FeedInfo goes through intentValueMap under feedInfo and only the
        // uuid is put in the intent.
        mapValue.put("feedInfo", feed);
        String uuid = UUID.randomUUID().toString();
        intentValueMap.put(uuid, mapValue);

        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra("uuid", uuid);
        startActivityTransition(context, intent);
    }

    public static void startFeedDetailActivity(Context context, String resourceId) {
        // Detail by id: FeedDetailActivity gets resource_id instead of a uuid.
        Intent intent = new Intent(context, FeedDetailActivity.class);
        intent.putExtra("resource_id", resourceId);
        startActivityTransition(context, intent);
    }

    public static void startUserCenterActivity(Context mContext, String user_id) {
        Intent intent = new Intent(mContext, UserCenterActivity.class);
        // The user id goes under extra_user_id; startAuthorCenterActivity and
        // startResourceActivity both reach this method.
        intent.putExtra("extra_user_id", user_id);
        startActivityTransition(mContext, intent);
    }

    public static void startImagePlayActivity(Context context, BaseInfo base, int indexImg) {
        // Image list choice: a FeedInfo uses the URL of each entry in images; any other BaseInfo
        // uses cover_list when non-empty, else its single cover; with none of these nothing opens.
        // base must not be null, since a null base skips the instanceof branch and is dereferenced
        // in the next test.
        if (base instanceof FeedInfo) {
            List<String> images = new ArrayList<>();
            for (ImageInfo imageInfo : ((FeedInfo) base).images) {
                images.add(imageInfo.getUrl());
            }
            startImagePlayActivity(context, base, images, indexImg);
        } else if (base.cover_list != null && !base.cover_list.isEmpty()) {
            startImagePlayActivity(context, base, base.cover_list, indexImg);
        } else if (!TextUtils.isEmpty(base.cover)) {
            // Collections.singletonList gives a one-element immutable list, so a BaseInfo with
            // only a cover opens the viewer on that one image.
            startImagePlayActivity(context, base, Collections.singletonList(base.cover), indexImg);
        }

    }

    //图片详情，启动应用内页
    public static void startImagePlayActivity(Context context, Object base, List<String> cover_list, int indexImg) {
        HashMap<String, Object> mapValue = new HashMap<>();
        // base is optional and stored under data only when non-null; position and imageList are
        // always stored, even if cover_list is null.
        if (base != null) {
            mapValue.put("data", base);
        }
        mapValue.put("position", indexImg);
        mapValue.put("imageList", cover_list);
        String uuid = UUID.randomUUID().toString();
        intentValueMap.put(uuid, mapValue);

        Intent intent = new Intent(context, ImagePlayActivity.class);
        intent.putExtra("uuid", uuid);
        // Started with plain context.startActivity, not the transition helper, so no slide
        // animation and no NEW_TASK flag are added.
        context.startActivity(intent);
    }

    public static void startImageCropActivity(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, ImageSelectorCropSecondActivity.class);
        // The image to crop is passed by its url; the result returns to activity with requestCode.
        intent.putExtra("url", url);
        startActivityTransition(activity, intent, requestCode);
    }

    public static void startTopicCenterActivity(Context context, TopicInfo topicFocusBean) {
        HashMap<String, Object> mapValue = new HashMap<>();
        // Topic by object: the TopicInfo goes into intentValueMap under topicFocusBean and only
        // the uuid travels.
        mapValue.put("topicFocusBean", topicFocusBean);

        String uuid = UUID.randomUUID().toString();
        intentValueMap.put(uuid, mapValue);

        Intent intent = new Intent(context, TopicCenterActivity.class);
        intent.putExtra("uuid", uuid);
        startActivityTransition(context, intent);
    }

    public static void startTopicCenterActivity(Context context, String topic_id) {
        Intent intent = new Intent(context, TopicCenterActivity.class);
        // Topic by id: TopicCenterActivity gets topicId directly instead of a uuid.
        intent.putExtra("topicId", topic_id);
        startActivityTransition(context, intent);
    }

    public static void startTopicSelectActivity(Activity activity, String selectId) {
        Intent intent = new Intent(activity, TopicSquareActivity.class);
        intent.putExtra("selectTopicId", selectId);
        intent.putExtra("selectMode", true);
        // Although it takes an Activity, this uses the helper without a request code, so no result
        // is delivered through onActivityResult.
        startActivityTransition(activity, intent);
    }

    public static void startOpusSelectActivity(Context context, String selectId) {

        // A null selectId is replaced with "-1" before it is put under selectSearchId; an empty
        // string is passed on unchanged.
        if (selectId == null) {
            selectId = "-1";
        }
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("selectSearchId", selectId);
        startActivityTransition(context, intent);
    }

    public static void startVideoAutoStopSleepActivity(Context context) {
        Intent sleepIntent = new Intent(context, AutoStopFinishActivity.class);
        // Service contexts get FLAG_ACTIVITY_NEW_TASK here; startActivityTransition also adds it
        // for any non-Activity context.
        if (context instanceof Service) {
            sleepIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivityTransition(context, sleepIntent);
    }

    public static void startAuthorCenterActivity(Context context, String type, String id) {
        // Dispatch by author type: program, subscription and user each open their own screen; any
        // other type, null included, opens nothing, since equals is called on the literal.
        if ("program".equals(type)) {
            IntentUtils.toProgramActivity(context, id);
        } else if ("subscription".equals(type)) {
            IntentUtils.toMediaDetailActivity(context, id);
        } else if ("user".equals(type)) {
            IntentUtils.startUserCenterActivity(context, id);
        }
    }

    public static void startShortVideoActivity(Context context, int start, int startModePosition, int startModeType, Object data, String extra_user_id, String extra_search_key) {

        // All six values go into the map, nulls included, since HashMap accepts null values; only
        // the uuid is put in the intent.
        HashMap<String, Object> mapValue = new HashMap<>();

        mapValue.put("extra_page", start);
        mapValue.put("extra_position", startModePosition);
        mapValue.put("extra_data", data);
        mapValue.put("extra_mode_type", startModeType);
        mapValue.put("extra_user_id", extra_user_id);
        mapValue.put("extra_search_key", extra_search_key);
        String uuid = UUID.randomUUID().toString();
        intentValueMap.put(uuid, mapValue);

        Intent intent = new Intent(context, ShortVideoPlayListActivity.class);
        intent.putExtra("uuid", uuid);
        startActivityTransition(context, intent);
    }

    public static void startDownloadDetailActivity(Context context, String id, String programName) {
        Intent downloadIntent = new Intent(context, DownloadDetailsActivity.class);
        // The program id and name travel as programId and programName.
        downloadIntent.putExtra("programId", id);
        downloadIntent.putExtra("programName", programName);

        startActivityTransition(context, downloadIntent);
    }


    public static void startActivityForAppRoute(Context context, String uri) {
        Log.d("IntentUtil", "startActivityForAppRoute-->:");
        // A null or empty uri only logs; otherwise the route provider's route opens the screen for
        // that uri with this context.
        if (!TextUtils.isEmpty(uri)) {
            RouteManagerProvider.getInstance().getRoute().openActivity(uri, context);
        } else {
            AppLogUtils.INSTANCE.d("IntentUtil", "startActivityForAppRoute-->: uri is Empty");
        }
    }

    /**
     * 打开收藏页
     */
    public static void startCollectionActivity(Context context) {
        Intent intent = new Intent(context, MineCollectionActivity.class);
        startActivityTransition(context, intent);
    }

    public static void startVideoModuleListActivity(Context mContext, String title, List<BaseInfo> dataList) {
        // Delegates with a null url, so the map gets no url entry.
        startVideoModuleListActivity(mContext, title, dataList, null);
    }

    public static void startVideoModuleListActivity(Context mContext, String title, List<BaseInfo> dataList, String url) {
        HashMap<String, Object> mapValue = new HashMap<>();

        Intent intent = new Intent(mContext, VideoModuleListActivity.class);

        // title is always stored, even when null; dataList only when it has at least one element,
        // and url only when non-empty, so the receiver may find either key absent.
        mapValue.put("title", title);

        if (dataList != null && dataList.size() > 0) {
            mapValue.put("dataList", dataList);
        }
        if (!TextUtils.isEmpty(url)) {
            mapValue.put("url", url);
        }

        String uuid = UUID.randomUUID().toString();
        intentValueMap.put(uuid, mapValue);

        intent.putExtra("uuid", uuid);
        startActivityTransition(mContext, intent);

    }

    public static void startWatchLaterActivity(Context mContext) {
        Intent intent = new Intent(mContext, WatchLaterActivity.class);
        startActivityTransition(mContext, intent);

    }

    public static void startResourceActivity(Context context, BaseInfo baseInfo) {
        // A non-empty uri takes precedence over resource_type: the route is opened and the switch
        // below is skipped.
        if (!TextUtils.isEmpty(baseInfo.uri)) {
            startActivityForAppRoute(context, baseInfo.uri);
            return;
        }
        // Switching on a String throws NullPointerException when resource_type is null, so
        // baseInfo must carry either a uri or a type; types not listed match no case and open
        // nothing.
        switch (baseInfo.resource_type) {
            case "article"://跳转到文章详情
                toArticleDetailActivity(context, baseInfo.get_id(), null);
                break;
            case "ticker"://跳转到快讯
                toTickerDetailActivity(context, baseInfo.get_id(), null);
                break;
            case "awhile"://跳转到短视频
                // awhile entries go to the short-video list through startMomentVideoActivity, with
                // the id as its data.
                startMomentVideoActivity(context, baseInfo.get_id(), null);
                break;
            case "video"://跳转到视频详情
                toVideoDetailActivity(context, baseInfo.get_id());
                break;
            case "program"://跳转到节目详情
                toProgramActivity(context, baseInfo.get_id());
                break;
            case "subscription"://跳转到自媒体详情
                toMediaDetailActivity(context, baseInfo.get_id(), null);
                break;
            case "special"://跳转到专题详情
                toTopicWebViewDetailActivity(context, baseInfo.get_id(), null);
                break;
            case "dynamic"://跳转到动态详情
                startFeedDetailActivity(context, baseInfo.get_id());
                break;
            case "label"://跳转到标签详情
                // For labels the id is used as the label text and resource_type is the literal
                // label.
                startArticleLableActivity(context, baseInfo.get_id(), baseInfo.resource_type);
                break;
            case "topic"://跳转到话题详情
                startTopicCenterActivity(context, baseInfo.get_id());
                break;
            case "live":
                IntentUtils.toLiveDetailActivity(context, baseInfo.get_id());
                break;
            case "user":
                // User entries open the user center with subscription_id, not get_id().
                IntentUtils.startUserCenterActivity(context, baseInfo.subscription_id);
                break;
            case "ad":
                // Ads go to adsRedirect with the ad URL, ad type and ad id, and the source field
                // as title; its boolean result is not used here.
                adsRedirect(context, baseInfo.adUrl, baseInfo.ad_resource_type, baseInfo.ad_resource_id, baseInfo.source, baseInfo);
                break;
        }
    }

    public static void startLanguageSettingOptionsActivity(Context context) {
        Intent intent = new Intent(context, LanguageSettingsOptionsActivity.class);
        startActivityTransition(context, intent);
    }

    public static void startShareImageActivity(Context context, Bitmap bitmap) {
        startShareImageActivity(context, bitmap, null);

    }

    public static void startShareImageActivity(Context context, Bitmap bitmap, String copyLink) {
        // The bitmap goes through intentValueMap rather than the intent itself; copyLink is added
        // only when non-empty.
        Intent intent = new Intent(context, ShareImageActivity.class);
        HashMap<String, Object> mapValue = new HashMap<>();

        String uuid = UUID.randomUUID().toString();
        intent.putExtra("uuid", uuid);
        mapValue.put("bitmap", bitmap);
        if (!TextUtils.isEmpty(copyLink)) {
            mapValue.put("copyLink", copyLink);
        }
        intentValueMap.put(uuid, mapValue);
        startActivityTransition(context, intent);
    }

    public static void startShareImageActivity(Context context, Bitmap bitmap, BaseInfo baseInfo, GABundle gaParams) {
        // V6 share screen: bitmap and baseInfo are always stored, gaParams only when non-null.
        Intent intent = new Intent(context, ShareImageActivityV6.class);
        HashMap<String, Object> mapValue = new HashMap<>();

        String uuid = UUID.randomUUID().toString();
        intent.putExtra("uuid", uuid);
        mapValue.put("bitmap", bitmap);
        mapValue.put("baseInfo", baseInfo);
        if (gaParams != null) {
            mapValue.put("gaParams", gaParams);
        }
        intentValueMap.put(uuid, mapValue);
        startActivityTransition(context, intent);
    }

    /**
     * 启动分享App
     *
     * @param context
     */
    public static void startShareAppCardActivity(Context context) {
        Intent intent = new Intent(context, MakeAppShareCardActivity.class);
        startActivityTransition(context, intent);
    }

    public static void toLiveDetailActivity(Context context, String resourceId) {
        String dataAction = "com.elnonor.video.LiveDetailActivity";
        // Implicit intent by action string rather than an explicit class, so the system resolves
        // it to an activity declaring that action.
        Intent intent = new Intent(dataAction);
        intent.putExtra("resource_id", resourceId);
        startActivityTransition(context, intent);
    }

    public static void toLiveDetailActivity(Context context, String resourceId, Bundle bundle) {
        String dataAction = "com.elnonor.video.LiveDetailActivity";
        Intent intent = new Intent(dataAction);
        // putExtras runs before resource_id is put, so resourceId replaces any resource_id already
        // inside bundle.
        intent.putExtras(bundle);
        intent.putExtra("resource_id", resourceId);
        startActivityTransition(context, intent);
    }

    public static void toBusinessDetailActivity(Context context, int type, List<LiveInfo> videoList, int startId, int clickType) {
        Intent intent = new Intent(context, BusinessLiveActivity.class);
        // position, type and page travel as plain int extras; the list goes through intentValueMap
        // only when non-empty, so an empty or null list sends no uuid.
        intent.putExtra("position", startId);
        intent.putExtra("type", type);
        intent.putExtra("page", clickType);
        if (videoList != null && !videoList.isEmpty()) {
            HashMap<String, Object> mapValue = new HashMap<>();
            mapValue.put("list", videoList);

            String uuid = UUID.randomUUID().toString();
            intentValueMap.put(uuid, mapValue);
            intent.putExtra("uuid", uuid);
        }
        startActivityTransition(context, intent);
    }

    public static void toTvLiveDetailActivity(Context context, List<LiveInfo> videoList, int startId) {
        // Delegates with a null referBundle, so only position and the optional uuid are sent.
        toTvLiveDetailActivity(context, videoList, startId, null);
    }

    /**
     * 跳转电视直播详情页
     *
     * @param context
     * @param videoList
     * @param startId
     */
    public static void toTvLiveDetailActivity(Context context, List<LiveInfo> videoList, int startId, Bundle referBundle) {
        Intent intent = new Intent(context, TvLiveDetailActivity.class);
        intent.putExtra("position", startId);
        if (videoList != null && !videoList.isEmpty()) {
            HashMap<String, Object> mapValue = new HashMap<>();
            mapValue.put("list", videoList);

            String uuid = UUID.randomUUID().toString();
            intentValueMap.put(uuid, mapValue);
            intent.putExtra("uuid", uuid);
        }
        if (referBundle != null) {
            // referBundle is merged after position, so a position key inside it replaces startId.
            intent.putExtras(referBundle);
        }
        startActivityTransition(context, intent);
    }

    public static void startFollowersActivity(Context context, String resourceId) {
        Intent intent = new Intent(context, FollowersActivity.class);
        intent.putExtra("resource_id", resourceId);
        startActivityTransition(context, intent);
    }

    /*
     * 启动后台播放
     * */
    public static void startAudioPlayerActivity(Context context, BaseInfo baseInfo, MaterialInfo materialId, long position, float videoSpeed) {
        // Wraps the single BaseInfo in a one-item VideoDetailPlayListInfo and delegates to the
        // list overload.
        startAudioPlayerActivity(context, new VideoDetailPlayListInfo(Collections.singletonList(baseInfo), "", 0), materialId, position, videoSpeed);

    }

    public static void startAudioPlayerActivity(Context context, VideoDetailPlayListInfo playListInfo, MaterialInfo materialId, long position, float videoSpeed) {
        Intent intent = new Intent(context, AudioPlayerActivity.class);
        // A null or empty play list still opens the audio player, but with no uuid and therefore
        // none of the playback values below.
        if (playListInfo == null || playListInfo.getDataList().isEmpty()) {
            startActivityTransition(context, intent);
            return;
        }
        HashMap<String, Object> mapValue = new HashMap<>();
        mapValue.put("playList", playListInfo);
        if (materialId != null) {
            mapValue.put("materialInfo", materialId);
        }
        // play_speed and seekPosition are boxed as Float and Long in the map; materialInfo is
        // added only when non-null.
        mapValue.put("play_speed", videoSpeed);
        mapValue.put("seekPosition", position);
        // detailPageCode is the caller context's hashCode as a decimal string, so a hashCode of
        // 123456 is stored as "123456".
        mapValue.put("detailPageCode", String.valueOf(context.hashCode()));
        String uuid = UUID.randomUUID().toString();
        intentValueMap.put(uuid, mapValue);
        intent.putExtra("uuid", uuid);
        startActivityTransition(context, intent);
    }

    public static void startMediaPickerActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MediaPickerActivity.class);
        startActivityTransition(activity, intent, requestCode);
    }

    /**
     * 启动ai稿件长图封面生成
     *
     * @param context
     * @param articleInfo
     */
    public static void toAiArticleMakeCardActivity(Context context, ArticleInfo articleInfo) {
        Intent intent = new Intent(context, AiArticleMakeCardActivity.class);
        HashMap<String, Object> mapValue = new HashMap<>();
        // The ArticleInfo travels through intentValueMap under articleInfo; only the uuid is put
        // in the intent.
        mapValue.put("articleInfo", articleInfo);

        String uuid = UUID.randomUUID().toString();
        intentValueMap.put(uuid, mapValue);
        intent.putExtra("uuid", uuid);
        startActivityTransition(context, intent);
    }

    /**
     * 启动三方开屏
     *
     * @param context
     */
    public static void startThirdSplashAdActivity(Context context) {
        Intent intent = new Intent(context, ThirdAdSplashActivity.class);
        startActivityTransition(context, intent);
    }

    /**
     * 启动Activity; context为Activity时使用左滑转场动画, 否则以新任务启动
     *
     * @param context Context环境
     * @param intent  传递过来的Intent
     */
    private static void startActivityTransition(Context context, Intent intent) {
        // Both helpers change the passed intent by adding the task flag in the non-Activity
        // branch, so a reused intent keeps that flag afterwards.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 以startActivityForResult启动Activity并使用左滑转场动画; context不是Activity时以新任务启动, 不返回结果
     *
     * @param context     Context环境
     * @param intent      传递过来的Intent
     * @param requestCode 请求码
     */
    private static void startActivityTransition(Context context, Intent intent, int requestCode) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
            activity.overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    // 消息中心：新增关注、点赞、评论回复、系统通知
    public static void startNewFollowerListActivity(Context context) {
        // Each of the four message-center screens starts through the slide helper with an explicit
        // intent and no extras.
        startActivityTransition(context, new Intent(context, com.tortemex.newvideo.business.message.newfans.NewFansActivity.class));
    }

    public static void startPraiseActivity(Context context) {
        startActivityTransition(context, new Intent(context, com.tortemex.newvideo.business.message.praise.PraiseActivity.class));
    }

    public static void startCommentActivity(Context context) {
        startActivityTransition(context, new Intent(context, com.tortemex.newvideo.business.message.comment.CommentActivity.class));
    }

    public static void startSystemActivity(Context context) {
        startActivityTransition(context, new Intent(context, com.tortemex.newvideo.business.message.system.SystemMessageActivity.class));
    }

    // 第三方账号绑定手机号（昵称、头像不随绑定提交）
    public static void startBindPhoneActivity(Activity activity, String snsType, String snsId, String snsToken, String nickName, String iconUrl) {
        // startBind receives the values in the order snsId, snsType, snsToken, with activity as
        // the launching screen.
        com.tortemex.newvideo.business.account.activity.BindPhoneActivity.Companion.startBind(activity, snsId, snsType, snsToken);
    }
}
