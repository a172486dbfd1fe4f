/*
 * Route handlers for the hybrid layer: each public method takes an InvokeContext, builds an Intent
 * for one native screen, copies values from the route's query, url or remote file into extras, and
 * starts it from the invoking context. Every handler casts that context to Activity or
 * HybridActivity at some point, so it must be an Activity of the right kind. Most handlers follow
 * the start with a slide-left transition. The main-tab handlers instead use an action-based
 * Intent, and three of them finish the hosting HybridActivity.
 */
package com.tortemex.newvideo.elnonorSDK.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elnonor.hybrid.core.bean.InvokeContext;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.setting.activity.AboutActivity;
import com.tortemex.newvideo.business.program.activity.AllProgramActivityV2;
import com.tortemex.newvideo.business.follow.AllSubscriptionActivity;
import com.tortemex.newvideo.business.article.ArticleDetailActivity;
import com.tortemex.newvideo.business.label.LabelDetailActivity;
import com.tortemex.newvideo.business.live.activity.BusinessLiveActivity;
import com.tortemex.newvideo.business.message.comment.CommentActivity;
import com.tortemex.newvideo.downloader.activity.VideoCacheMainActivity;
import com.tortemex.newvideo.business.history.HistoryActivityKt;
import com.tortemex.newvideo.ui.activity.HybridActivity;
import com.tortemex.newvideo.ui.activity.HybridTestActivity;
import com.tortemex.newvideo.business.account.activity.LoginActivity;
import com.tortemex.newvideo.business.media.activity.MediaDetailActivity;
import com.tortemex.newvideo.business.mine.collection.MineCollectionActivity;
import com.tortemex.newvideo.business.program.activity.ProgramActivityV2;
import com.tortemex.newvideo.ui.activity.RouterErrorActivity;
import com.tortemex.newvideo.business.ticker.TickerDetailActivity;
import com.tortemex.newvideo.business.user.UserInformationActivity;
import com.tortemex.newvideo.business.h5.activity.WebViewActivity;
import com.tortemex.newvideo.business.video.activity.VideoDetailActivityV2;
import com.elnonor.utils.URLDecoderUtils;
import com.tortemex.video.dao.db.constants.DataInterface;

import java.io.UnsupportedEncodingException;

public class AppRouters {

    /**
     * Passes the query's "id" as the "media_id" extra; a missing id gives a null extra, and a
     * non-String value fails the cast.
     */
    public void mediaDetailActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        String media_id = (String) invokeContext.getQuery().get("id");
        Intent mediaDetailIntent = new Intent(invokeContext.getContext(), MediaDetailActivity.class);
        mediaDetailIntent.putExtra("media_id",media_id);
        ((Activity)context).startActivity(mediaDetailIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * Opens the video detail screen with the query "id" as "resource_id"; the id is not checked,
     * so an absent id arrives as null.
     */
    public void videoDetailActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        String resource_id = (String) invokeContext.getQuery().get("id");
        Intent videoDetailIntent = new Intent(context, VideoDetailActivityV2.class);
        videoDetailIntent.putExtra("resource_id",resource_id);
        ((Activity)context).startActivity(videoDetailIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * Same shape as the video route, for articles: the query "id" becomes "resource_id".
     */
    public void articleDetailActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        String resource_id = (String) invokeContext.getQuery().get("id");
        Intent articleDetailIntent = new Intent(context, ArticleDetailActivity.class);
        articleDetailIntent.putExtra("resource_id",resource_id);
        ((Activity)context).startActivity(articleDetailIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * The query "id" becomes "resource_id" for the live screen. The transition is set right after
     * startActivity so that it applies to this launch.
     */
    public void businessLiveActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        String resource_id = (String) invokeContext.getQuery().get("id");
        Intent businessLiveIntent = new Intent(context, BusinessLiveActivity.class);
        businessLiveIntent.putExtra("resource_id",resource_id);
        ((Activity)context).startActivity(businessLiveIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * Unlike the detail routes above, the id is stored under the key "program_id" rather than
     * "resource_id".
     */
    public void programActivityV2(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        String program_id = (String) invokeContext.getQuery().get("id");
        Intent mediaDetailIntent = new Intent(context, ProgramActivityV2.class);
        mediaDetailIntent.putExtra("program_id",program_id);
        ((Activity)context).startActivity(mediaDetailIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * Launches TickerDetailActivity with the query "id" as "resource_id".
     */
    public void ticketDetailActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        String resource_id = (String) invokeContext.getQuery().get("id");
        Intent tickerDetailIntent = new Intent(context, TickerDetailActivity.class);
        tickerDetailIntent.putExtra("resource_id",resource_id);
        ((Activity)context).startActivity(tickerDetailIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * Takes no parameters. The start goes through the plain Context, but the transition still
     * needs the context to be an Activity.
     */
    public void allProgramActivityV2(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        Intent allProgramIntent = new Intent(context, AllProgramActivityV2.class);
        context.startActivity(allProgramIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);

    }

    /**
     * Parameterless route; any query values are ignored and no extras are added.
     */
    public void allSubscriptionActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        Intent subscriptionIntent = new Intent(invokeContext.getContext(), AllSubscriptionActivity.class);
        ((Activity)context).startActivity(subscriptionIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * No extras are added; only the invoking Activity is needed.
     */
    public void mineCollectionActivity(InvokeContext invokeContext) { Context context = invokeContext.getContext();
        Intent mineCollectionIntent = new Intent(invokeContext.getContext(), MineCollectionActivity.class);
        ((Activity)context).startActivity(mineCollectionIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * Parameterless route to the history screen; no extras are added.
     */
    public void historyActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        Intent historyIntent = new Intent(invokeContext.getContext(), HistoryActivityKt.class);
        ((Activity)context).startActivity(historyIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * Parameterless route to the download cache screen.
     */
    public void downloaderActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        Intent downloadIntent = new Intent(invokeContext.getContext(), VideoCacheMainActivity.class);
        ((Activity)context).startActivity(downloadIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * Parameterless route; the comment screen gets no extras.
     */
    public void commentListActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        Intent commentListIntent = new Intent(invokeContext.getContext(), CommentActivity.class);
        ((Activity)context).startActivity(commentListIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * Parameterless route to the about screen.
     */
    public void aboutActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        Intent commentListIntent = new Intent(invokeContext.getContext(), AboutActivity.class);
        ((Activity)context).startActivity(commentListIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * Ignores the route's query and remote file. It always opens the user agreement address from
     * DataInterface, with the localized title from login_agree_title.
     */
    public void webViewActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        Intent commentListIntent = new Intent(invokeContext.getContext(), WebViewActivity.class);
        commentListIntent.putExtra("webview_url", DataInterface.USER_AGREEMENT);
        commentListIntent.putExtra("webview_title", context.getString(R.string.login_agree_title));
        ((Activity)context).startActivity(commentListIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * Parameterless route to the hybrid test screen.
     */
    public void hybridTestActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        Intent hybridTestIntent = new Intent(invokeContext.getContext(), HybridTestActivity.class);
        ((Activity)context).startActivity(hybridTestIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * Parameterless route to the login screen; no extras are added.
     */
    public void loginActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        Intent hybridTestIntent = new Intent(invokeContext.getContext(), LoginActivity.class);
        ((Activity)context).startActivity(hybridTestIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * Uses the plain Context for the start, and the cast to Activity comes only for the
     * transition. A non-Activity context therefore throws ClassCastException after the screen has
     * already been started.
     */
    public void userInformationActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        Intent intent = new Intent(context, UserInformationActivity.class);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * Opens another hybrid page: the route's remote file, not its query, is handed over as
     * "hybrid_url".
     */
    public void hybridActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        String remote_file = invokeContext.getRemote_file();
        Intent intent = new Intent(context, HybridActivity.class);
        intent.putExtra("hybrid_url", remote_file);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * Loads the route's remote file in the in-app browser with an empty title, unlike
     * webViewActivity, which fixes both the url and the title.
     */
    public void threeWebActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        Intent commentListIntent = new Intent(invokeContext.getContext(), WebViewActivity.class);
        commentListIntent.putExtra("webview_url",invokeContext.getRemote_file());
        commentListIntent.putExtra("webview_title", "");
        ((Activity)context).startActivity(commentListIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }

    /**
     * The query "label" is decoded as UTF-8 before use. If decoding throws
     * UnsupportedEncodingException, the stack trace is printed and the empty default goes out as
     * the label.
     */
    public void articleTagActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        String label = (String) invokeContext.getQuery().get("label");
        // Starts empty so the Intent still gets a label extra when decoding fails.
        String decodedLabel = "";
        try {
            decodedLabel = URLDecoderUtils.decodeInUTF8(label);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Intent articleTagIntent = new Intent(context, LabelDetailActivity.class);
        articleTagIntent.putExtra("label", decodedLabel);
        // The empty resource_type is what sets this route apart from momentTagActivity, which
        // opens the same screen with "awhile".
        articleTagIntent.putExtra("resource_type", "");
        context.startActivity(articleTagIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);

    }

    /**
     * Same decoding as articleTagActivity; only the resource_type extra differs, and the start
     * goes through the cast Activity.
     */
    public void momentTagActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        String label = (String) invokeContext.getQuery().get("label");
        String decodedLabel = "";
        try {
            decodedLabel = URLDecoderUtils.decodeInUTF8(label);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The label page of the short videos ("awhile") the tag names.
        Intent momentTagListIntent = new Intent (context, LabelDetailActivity.class);
        momentTagListIntent.putExtra("label",decodedLabel);
        momentTagListIntent.putExtra("resource_type", "awhile");
        ((Activity)context).startActivity(momentTagListIntent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);

    }

    /**
     * Jumps to a category tab of the main screen and closes the hosting hybrid page; the context
     * must be a HybridActivity or the final cast throws.
     */
    public void activityMainTabVideo(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        // If the url contains no "/", lastIndexOf returns -1 and the whole url is taken as the id.
        String url = invokeContext.getUrl();
        // resource id is taken from the last path segment of the url
        String resource_id = url.substring(url.lastIndexOf("/") + 1);
        // An implicit Intent by action name, so whichever activity declares this action handles
        // it. For a url ending in "/category/12", resource_id is "12".
        Intent activityMainTabIntent = new Intent("com.elnonor.video.ActivityMainTab");
        activityMainTabIntent.putExtra("resource_id", resource_id);
        activityMainTabIntent.putExtra("resource_type", "category");
        // Finishing after the start removes the hybrid page behind the tab, so back does not
        // return to it; no transition override is applied here.
        context.startActivity(activityMainTabIntent);

        ((HybridActivity)context).finish();
    }

    /**
     * Same as activityMainTabVideo, but marks the target as "category_home"; the id again comes
     * from the text after the last "/".
     */
    public void activityMainTabHome(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        String url = invokeContext.getUrl();
        // resource id is taken from the last path segment of the url
        String resource_id = url.substring(url.lastIndexOf("/") + 1);
        Intent activityMainTabIntent = new Intent("com.elnonor.video.ActivityMainTab");
        activityMainTabIntent.putExtra("resource_id", resource_id);
        activityMainTabIntent.putExtra("resource_type", "category_home");
        context.startActivity(activityMainTabIntent);

        ((HybridActivity)context).finish();
    }

    /**
     * Needs no url or query: it always sends the fixed id "0" with type "awhile", then finishes
     * the hosting HybridActivity.
     */
    public void activityMainTabAwhile(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        Intent activityMainTabIntent = new Intent("com.elnonor.video.ActivityMainTab");
        activityMainTabIntent.putExtra("resource_id", "0");
        activityMainTabIntent.putExtra("resource_type", "awhile");
        context.startActivity(activityMainTabIntent);

        ((HybridActivity)context).finish();
    }

    /**
     * Opens the TV tab with the query "id". Unlike the other tab routes, it neither finishes the
     * current page nor sets a transition, and it only needs an Activity context.
     */
    public void tvLiveTab(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        String resource_id = (String) invokeContext.getQuery().get("id");
        Intent activityMainTabIntent = new Intent("com.elnonor.video.ActivityMainTab");
        activityMainTabIntent.putExtra("resource_id", resource_id);
        activityMainTabIntent.putExtra("resource_type", "tv");
        ((Activity)context).startActivity(activityMainTabIntent);

    }

    /**
     * Fallback screen, launched without extras.
     */
    public void routerErrorActivity(InvokeContext invokeContext) {
        Context context = invokeContext.getContext();
        Intent intent = new Intent(invokeContext.getContext(), RouterErrorActivity.class);
        ((Activity)context).startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.common_slide_left_in, R.anim.common_slide_left_out);
    }
}
