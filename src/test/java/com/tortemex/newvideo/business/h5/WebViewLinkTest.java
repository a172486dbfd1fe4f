package com.tortemex.newvideo.business.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnonor.stub.server.StubServer;

import androidx.fragment.app.Fragment;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.article.ArticleDetailActivity;
import com.tortemex.newvideo.business.home.HomeNewsTest;
import com.tortemex.newvideo.business.home.fragment.FragmentHome;
import com.tortemex.newvideo.business.home.fragment.WellChosenFragmentV1;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.special.SpecialDetailActivity;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.business.h5.activity.WebViewActivity;
import com.tortemex.newvideo.utils.IntentUtils;

import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A web page's link into the app (elnonor://...) and a page's JS bridge call reach the app as the page they name. */
@RunWith(RobolectricTestRunner.class)
public class WebViewLinkTest {

    private static WebResourceRequest request(String url) {
        return request(url, false);
    }

    private static WebResourceRequest request(String url, boolean redirect) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return redirect; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void appLinkInThePageOpensTheAppPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.startWebViewActivity(host, "https://m.elnonor.com/page.html", "Page");
        Intent open = shadowOf(host).getNextStartedActivity();
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        WebView web = activity.findViewById(R.id.webview);
        assertEquals("https://m.elnonor.com/page.html", shadowOf(web).getLastLoadedUrl());
        // The top bar: back and share apart.
        MineTab.shownApart(activity.getWindow().getDecorView(), R.id.iv_back, R.id.iv_top_share);

        // A page's link to an article, in the form the manifest hands to the article page.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("elnonor://m.elnonor.com/article?resource_id=a1"));
        Activity article = HomeNewsTest.article();
        String title = "City opens new harbour ferry line";
        assertTrue(ScreenTexts.until(article, title).contains(title));
    }

    /** A web link tapped in the page opens once, in a new web page; a redirect of the page's own load stays in it. */
    @Test
    public void webLinkInThePageOpensOnceInANewWebPage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.startWebViewActivity(host, "https://m.elnonor.com/page.html", "Page");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        WebView web = activity.findViewById(R.id.webview);

        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://m.elnonor.com/other.html")));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://m.elnonor.com/other.html", open.getStringExtra("webview_url"));

        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request("https://m.elnonor.com/page2.html", true)));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bridgeCallOfASpecialPageOpensTheArticle() throws Exception {
        // The user's way to the special page: the launcher, the home tab's "Picks" channel, the special's row.
        ActivityMainTab main = MineTab.fromLauncher();
        MineTab.tab(main, "Home");
        MineTab.tap(main.getWindow().getDecorView(), "Picks");
        // The row runs below the list's end on the default screen: the list is dragged up until the row shows, then until
        // the row's top is at the list's top.
        View picks = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f instanceof FragmentHome ? f.getChildFragmentManager().getFragments() : Collections.<Fragment>emptyList()) {
                if (page instanceof WellChosenFragmentV1) {
                    picks = page.getView().findViewById(R.id.article_recyclerView);
                }
            }
        }
        View list0 = picks;
        VideoScreens.settle(() -> MineTab.withText(list0, "Markets close higher on tech rally") != null);
        for (int i = 0; i < 10 && MineTab.withText(picks, "Special Harbour year in review") == null; i++) {
            Rect at = MineTab.place(picks);
            MineTab.swipe(picks.getRootView(), at.centerX(), at.bottom - 5, 0, -at.height() / 2f);
        }
        View row = MineTab.row(main.getWindow().getDecorView(), "Special Harbour year in review");
        Rect list = MineTab.place((View) row.getParent());
        MineTab.swipe(row.getRootView(), list.centerX(), list.bottom - 5, 0, list.top - MineTab.place(row).top);
        MineTab.touch(MineTab.row(main.getWindow().getDecorView(), "Special Harbour year in review"));
        SpecialDetailActivity page = ScreenTexts.next(SpecialDetailActivity.class);
        WebView web = page.findViewById(R.id.topic_webview);
        for (int i = 0; i < 50 && shadowOf(web).getJavascriptInterface("AndroidWebView") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((JsInterface) shadowOf(web).getJavascriptInterface("AndroidWebView"))
                .webPostData("{\"type\":\"navigateByRouter\",\"data\":{\"resource_type\":\"article\",\"resource_id\":\"a1\"}}");
        assertEquals(ArticleDetailActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * App links to an article and to a media the server doesn't know: each page shows its error, readable and
     * not covered by the article's player or the media's header, and its retry, touched, asks the server again.
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void linksToAnUnknownArticleOrMediaShowTheErrorWithItsRetry() throws Exception {
        Activity article = link("elnonor://m.elnonor.com/article?resource_id=nope");
        View status = article.findViewById(R.id.statusView);
        assertTrue(VideoScreens.settle(status::isShown));
        assertEquals("Network error", ((TextView) status.findViewById(R.id.tv_title)).getText().toString());
        MineTab.shownApart(status, R.id.tv_title, R.id.tv_content, R.id.tv_retry);
        assertFalse(article.findViewById(R.id.nv_article_video).isShown());
        retried(status.findViewById(R.id.tv_retry), "/resource/article/nope");

        Activity media = link("elnonor://m.elnonor.com/subscription?resource_id=nope");
        View fail = media.findViewById(R.id.load_data_fail_layer);
        assertTrue(VideoScreens.settle(fail::isShown));
        Rect header = MineTab.place(media.findViewById(R.id.app_bar));
        View retry = MineTab.withText(fail, "Refresh");
        Rect[] words = {MineTab.place(MineTab.withText(fail, "Failed to load, please try again")), MineTab.place(retry)};
        assertTrue(words[0] + " " + words[1] + " under " + header + " on the page",
                words[0].top >= header.bottom && words[1].top >= words[0].bottom && MineTab.place(media.findViewById(R.id.main)).contains(words[1]));
        retried(retry, "/subscription/nope");
    }

    /** An app link the user taps outside the app: the page the manifest names for it opens. */
    private static Activity link(String uri) throws Exception {
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return MineTab.next();
    }

    /** The retry, touched, asks the server for this path once more. */
    private static void retried(View retry, String path) throws InterruptedException {
        MineTab.settle();
        long asked = StubServer.requests().stream().filter(r -> r.path.endsWith(path)).count();
        assertTrue(asked > 0);
        MineTab.touch(retry);
        assertTrue(VideoScreens.settle(() -> StubServer.requests().stream().filter(r -> r.path.endsWith(path)).count() > asked));
    }
}
