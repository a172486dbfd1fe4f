package com.tortemex.newvideo.business.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elnonor.commonui.FengUserAvatar;
import com.elnonor.share.view.SharedBoardCollectViewView;
import com.elnonor.core.bean.User;
import com.elnonor.stub.server.StubData;
import com.elnonor.stub.server.StubServer;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.article.AiArticleMakeCardActivity;
import com.tortemex.newvideo.business.article.ArticleDetailActivity;
import com.tortemex.newvideo.business.article.ArticleNewCommonFragment;
import com.tortemex.newvideo.business.home.fragment.FragmentHome;
import com.tortemex.newvideo.business.home.fragment.GuandianFragment;
import com.tortemex.newvideo.business.home.fragment.HomeFHMediaFragmentKt;
import com.tortemex.newvideo.business.home.fragment.HomeHotpointFragment;
import com.tortemex.newvideo.business.home.fragment.TrumpsFragment;
import com.tortemex.newvideo.business.home.fragment.WellChosenFragmentV1;
import com.tortemex.newvideo.business.label.LabelDetailActivity;
import com.tortemex.newvideo.business.label.LabelNewestFragmentKt;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.main.StartPathTest;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.mine.follow.FollowFragmentV1;
import com.tortemex.newvideo.business.special.SpecialDetailActivity;
import com.tortemex.newvideo.business.ticker.TickerDetailActivity;
import com.tortemex.newvideo.business.topic.fragment.TopicFragment;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Home and news from the launcher: the home tab's channel strip and pages, an item opening its
 * article, the channel dialog, the search bar, the article's own actions, news flash, special and
 * tag pages, on the server stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class HomeNewsTest {

    private static final String A1 = "City opens new harbour ferry line";

    private ActivityMainTab main;
    private FragmentHome home;

    /**
     * The main tab as the launcher reaches it (the splash stores the server's config first), the first
     * start's privacy dialog accepted, with its home tab showing the first channel's list.
     */
    private FragmentHome home() throws Exception {
        main = StartPathTest.startMainTab().get();
        assertTrue(ScreenTexts.until(main, A1).contains(A1));
        DialogFragment agreement = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("agreementDialog");
        if (agreement != null && agreement.getDialog() != null) {
            MineTab.touch(agreement.getDialog().findViewById(R.id.bt_positive));
        }
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentHome) {
                home = (FragmentHome) f;
            }
        }
        return home;
    }

    /** Taps the channel tab with this title; returns the page the pager then shows. */
    private Fragment channel(String title) throws Exception {
        MineTab.tap(home.getView(), title);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f.getArguments() != null && title.equals(f.getArguments().getString("channel_name"))) {
                return f;
            }
        }
        throw new AssertionError("no page for " + title);
    }

    /** The channel titles in the home pager's order. */
    private List<String> titles() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < home.getViewPager().getAdapter().getCount(); i++) {
            out.add(home.getViewPager().getAdapter().getPageTitle(i).toString());
        }
        return out;
    }

    /** The drag callback the dialog attached to its channel list (ItemTouchHelper keeps it). */
    private static ItemTouchHelper.Callback dragOf(RecyclerView list) throws Exception {
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) {
                Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
                callback.setAccessible(true);
                return (ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(i));
            }
        }
        throw new AssertionError("no drag helper");
    }

    /** The article page's body web view (its skeleton covers the page until the body loads). */
    private static WebView body(ArticleDetailActivity article) throws Exception {
        Field web = ArticleDetailActivity.class.getDeclaredField("mWebView");
        web.setAccessible(true);
        return (WebView) web.get(article);
    }

    /** The views of a list row with these ids show, lie apart and keep 8dp or more from the screen's sides. */
    public static void insideWithMargin(View row, int... ids) {
        int margin = (int) (8 * row.getResources().getDisplayMetrics().density);
        for (Rect at : MineTab.shownApart(row, ids)) {
            assertTrue(at + " in " + row.getRootView().getWidth(), at.left >= margin && at.right <= row.getRootView().getWidth() - margin);
        }
    }

    /** Runs the article the app started last; its web body loads as the engine would load it. */
    public static ArticleDetailActivity article() throws Exception {
        ArticleDetailActivity article = (ArticleDetailActivity) MineTab.next();
        WebView body = body(article);
        shadowOf(body).getWebChromeClient().onProgressChanged(body, 100);
        MineTab.settle();
        return article;
    }

    private ArticleDetailActivity openA1() throws Exception {
        home();
        // The row's source line sits under its title.
        int[] title = new int[2];
        int[] source = new int[2];
        MineTab.withText(main.getWindow().getDecorView(), A1).getLocationOnScreen(title);
        MineTab.withText(main.getWindow().getDecorView(), "Harbour Daily").getLocationOnScreen(source);
        assertTrue(source[1] >= title[1] + MineTab.withText(main.getWindow().getDecorView(), A1).getHeight());
        MineTab.touch(MineTab.row(main.getWindow().getDecorView(), A1));
        return article();
    }

    /** The strip under root as drawn: each label in an opaque colour, the pager's chosen one in a colour of its own. */
    public static void labelsRead(View root, int strip, int pager) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(strip)).getChildAt(0);
        int chosen = ((ViewPager) root.findViewById(pager)).getCurrentItem();
        int selected = label(tabs.getChildAt(chosen)).getCurrentTextColor();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView label = label(tabs.getChildAt(i));
            if (label != null) {
                assertEquals(label.getText() + " opaque", 0xFF, Color.alpha(label.getCurrentTextColor()));
                assertEquals(label.getText() + " apart", i == chosen, label.getCurrentTextColor() == selected);
            }
        }
    }

    /** A tab's label: the tab itself or its first nested text. */
    private static TextView label(View tab) {
        while (tab instanceof ViewGroup) {
            tab = ((ViewGroup) tab).getChildAt(0);
        }
        return tab instanceof TextView ? (TextView) tab : null;
    }

    /** The share board's collect item under v. */
    public static View collectItem(View v) {
        if (v instanceof SharedBoardCollectViewView) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = collectItem(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void stripShowsTheServerChannelsAndASwipeChangesChannel() throws Exception {
        home();
        List<String> strip = new ArrayList<>();
        ScreenTexts.collect(home.getView().findViewById(R.id.top_slide_tab_main_home), strip);
        assertEquals(Arrays.asList("Latest", "Picks", "Hot", "Topics", "Following", "Opinion", "Originals", "Media"), strip);
        labelsRead(home.getView(), R.id.top_slide_tab_main_home, R.id.viewPager_mainFragment);
        View pager = home.getViewPager();
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        MineTab.swipe(pager.getRootView(), at[0] + pager.getWidth() * 0.9f, at[1] + pager.getHeight() / 2f, -pager.getWidth() * 0.8f, 0);
        assertEquals(1, home.getViewPager().getCurrentItem());
        assertTrue(ScreenTexts.until(main, "New science park to host robotics labs").contains("New science park to host robotics labs"));
    }

    @Test
    public void channelTabsOpenThePageOfTheirChannelType() throws Exception {
        home();
        Object[][] pages = {
                {"Picks", WellChosenFragmentV1.class, "New science park to host robotics labs"},
                {"Hot", HomeHotpointFragment.class, "Market Watch: chip shares surge"},
                {"Topics", TopicFragment.class, "#HarbourLife"},
                {"Following", FollowFragmentV1.class, null},
                {"Opinion", GuandianFragment.class, "Museum shows ancient bronze collection"},
                {"Originals", TrumpsFragment.class, "Market Watch: chip shares surge"},
                {"Media", HomeFHMediaFragmentKt.class, null},
                {"Latest", ArticleNewCommonFragment.class, A1},
        };
        for (Object[] p : pages) {
            Fragment page = channel((String) p[0]);
            assertEquals((String) p[0], p[1], page.getClass());
            if (p[2] != null) {
                assertNotNull(p[0] + " shows " + p[2], MineTab.withText(page.getView(), (String) p[2]));
            }
        }
        // Topic rows: picture over title; a hot card across the row; the news flash off the screen's edge.
        MineTab.shownApart(MineTab.row(channel("Topics").getView(), "#HarbourLife"), R.id.iv_topic_pic, R.id.tv_topic_title);
        View hot = channel("Hot").getView();
        assertTrue(MineTab.shownApart(hot, R.id.lyVideoLayout, R.id.tv_look_video)[0].width() > hot.getWidth() * 9 / 10);
        assertTrue(MineTab.shownApart(channel("Picks").getView(), R.id.rl_topbar, R.id.viewflipper_fast_news)[1].left > 0);
        // Each Picks article shows as a row, its title apart from its picture, that opens its article.
        for (String[] pick : new String[][] {{"Markets close higher on tech rally", "a2"}, {"Students win regional coding contest", "a8"}}) {
            View row = MineTab.row(channel("Picks").getView(), pick[0]);
            MineTab.shownApart(row, R.id.tvTitle, R.id.ivCover);
            MineTab.touch(row);
            assertEquals(pick[1], shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("resource_id"));
        }
        // Consecutive Picks rows lie apart: a row's picture ends above the next row's.
        View picks = channel("Picks").getView();
        assertTrue(MineTab.place(MineTab.row(picks, "Markets close higher on tech rally").findViewById(R.id.ivCover)).bottom
                < MineTab.place(MineTab.row(picks, "New science park to host robotics labs").findViewById(R.id.ivCover)).top);
        // A hot card names its media beside its avatar, which shows the media's picture and, touched, opens its page.
        View card = MineTab.row(channel("Hot").getView(), "Market Watch: chip shares surge");
        MineTab.shownApart(card, R.id.iv_Avatar, R.id.tvNameAndReadCount);
        assertTrue(((TextView) card.findViewById(R.id.tvNameAndReadCount)).getText().toString().startsWith("Harbour Daily · "));
        ScreenTexts.readsOnItsBackground(card.findViewById(R.id.tvDuration), 4.5);
        FengUserAvatar avatar = card.findViewById(R.id.iv_Avatar);
        assertTrue(VideoScreens.settle(() -> avatar.getIvAvatar().getDrawable() != null));
        MineTab.touch(avatar);
        assertEquals("sub1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("media_id"));
        // A hot video's "watch full video" (a piece of Market Watch's 20261211 episode), touched, opens that episode's full video.
        MineTab.touch(channel("Hot").getView().findViewById(R.id.tv_look_video));
        assertNotNull(StubServer.last("GET", "/program/p1/episode/20261211/1"));
        assertEquals("v1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("resource_id"));
        // An Originals card: its picture, then its title, then its source with the episode.
        View original = (View) channel("Originals").getView().findViewById(R.id.tv_program_update_title).getParent();
        Rect[] parts = MineTab.shownApart(original, R.id.iv_program_update_cover, R.id.tv_program_update_title, R.id.tv_program_update_source, R.id.tv_program_update_time);
        assertTrue(parts[1].top >= parts[0].bottom && parts[2].top >= parts[1].bottom && parts[3].top >= parts[1].bottom);
    }

    @Test
    public void anOriginalsModuleOfFiveProgramsShowsItsFifthCardInARowOfItsOwn() throws Exception {
        // The stand-in's Market Watch module on the Originals page gets two more cards: five in all.
        Field extras = StubData.class.getDeclaredField("extras");
        extras.setAccessible(true);
        JsonArray ids = ((JsonObject) extras.get(StubServer.data())).getAsJsonObject("home_pages").getAsJsonObject("trump")
                .getAsJsonArray("resources").get(0).getAsJsonObject().getAsJsonArray("data_ids");
        ids.add("v4");
        ids.add("v6");
        try {
            home();
            View originals = channel("Originals").getView();
            TextView third = MineTab.withText(originals, "Market Watch: year-end outlook");
            TextView fifth = MineTab.withText(originals, "Harbour ferry line opening");
            assertNotNull(third);
            assertNotNull(fifth);
            assertTrue(MineTab.place(fifth).top >= MineTab.place(third).bottom);
        } finally {
            ids.remove(4);
            ids.remove(3);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi") // a phone's screen, shorter than the Hot list, which then scrolls
    public void hotPlayersPreviousAndNextStandApartWhileItPlaysAndNextPlaysTheNextCard() throws Exception {
        ActivityMainTab main = MineTab.fromLauncher();
        MineTab.tab(main, "Home");
        MineTab.tap(main.getWindow().getDecorView(), "Hot");
        View hot = main.getWindow().getDecorView();
        VideoScreens.shows(main, "Market Watch: chip shares surge");
        MineTab.tap(MineTab.row(hot, "Market Watch: chip shares surge").findViewById(R.id.ivStart));
        View v = hot.findViewById(R.id.center_start);
        while (!(v instanceof NiceVideoPlayerV3)) {
            v = (View) v.getParent();
        }
        NiceVideoPlayerV3 player = (NiceVideoPlayerV3) v;
        // The card's video is set up once the stand-in names its material.
        assertTrue(VideoScreens.settle(() -> player.getUrl() != null));
        MineTab.tap(hot.findViewById(R.id.center_start));
        assertTrue(VideoScreens.plays(player));
        // The centre button hides a moment after play starts; Previous and Next keep places of their own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(hot.findViewById(R.id.center_start).isShown());
        MineTab.shownApart(player, R.id.btNormalPlayPrevious, R.id.btNormalPlayNext);
        // Next, tapped at its place, scrolls the list on and plays the next card (stand-in m_v2).
        MineTab.touch(player.findViewById(R.id.btNormalPlayNext));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.getUrl(), VideoScreens.settle(() -> player.getUrl().contains("/media/m_v2")) && VideoScreens.plays(player));
    }

    @Test
    public void refreshAndLoadMoreAskTheServerForTheirPages() throws Exception {
        home();
        SmartRefreshLayout refresh = home.getView().findViewById(R.id.refreshlayout);
        refresh.autoLoadMore();
        MineTab.settle();
        assertTrue(StubServer.last("GET", "/home/latest/resources").query.contains("page=2"));
        refresh.autoRefresh();
        MineTab.settle();
        assertTrue(StubServer.last("GET", "/home/latest/resources").query.contains("page=1"));
    }

    @Test
    public void anOriginalsLinkWithoutAnIdOpensItsPageWithARetry() throws Exception {
        // The link names no channel: the page opens and its list offers a retry.
        home();
        IntentUtils.startActivityForAppRoute(main, "elnonor://home_trump?title=Originals");
        Activity page = MineTab.next();
        assertTrue(page.getWindow().getDecorView().findViewById(R.id.item_data_network_error_button).isShown());
    }

    @Test
    public void theLogoOfALinkWithoutATypeLeavesTheHomeScreenInPlace() throws Exception {
        // The stand-in's home logo links a resource but names no type.
        Field extras = StubData.class.getDeclaredField("extras");
        extras.setAccessible(true);
        JsonObject link = ((JsonObject) extras.get(StubServer.data())).getAsJsonObject("category_paths").getAsJsonObject("home")
                .getAsJsonObject("logo_config");
        JsonElement type = link.remove("resource_type");
        try {
            home();
            View logo = home.getView().findViewById(com.elnonor.video.R.id.left_logo);
            // As on a device, a link that no screen takes throws.
            shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
            MineTab.tap(logo);
            assertNull(shadowOf(main).getNextStartedActivity());
            assertTrue(logo.isShown());
        } finally {
            link.add("resource_type", type);
        }
    }

    @Test
    public void anItemOpensItsArticleWithTextAndSource() throws Exception {
        ArticleDetailActivity article = openA1();
        assertTrue(shadowOf(body(article)).getLastLoadDataWithBaseURL().data.contains("A new ferry line links the east and west harbour piers"));
        List<String> texts = ScreenTexts.until(article, "Harbour Daily");
        assertTrue(texts.toString(), texts.contains(A1) && texts.contains("Harbour Daily"));
        assertFalse(article.findViewById(R.id.bt_share_ai_article).isShown());

        // The share board's copy link: the app's https:// before the share host the server gave.
        MineTab.touch(article.findViewById(R.id.iv_article_more));
        for (Fragment f : article.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                // Copy link is the bottom row's last item: a swipe to the left brings it in.
                View copy = (View) MineTab.withText(((DialogFragment) f).getDialog().getWindow().getDecorView(), "Copy link").getParent();
                View row = (View) copy.getParent().getParent();
                int[] at = new int[2];
                row.getLocationInWindow(at);
                MineTab.swipe(row.getRootView(), at[0] + row.getWidth() * 0.9f, at[1] + row.getHeight() / 2f, -row.getWidth() * 0.8f, 0);
                MineTab.touch(copy);
            }
        }
        String link = ((ClipboardManager) article.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.startsWith(StubServer.baseUrl().replace("http://", "https://") + "/share/article.html?id=a1&"));
    }

    @Test
    public void channelDialogJumpsAndItsNewOrderStays() throws Exception {
        home();
        MineTab.touch(home.getView().findViewById(R.id.ivRightMenu));
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("channelDialog");
        MineTab.touch(MineTab.row(dialog.getDialog().findViewById(R.id.recyclerView_channel), "Opinion"));
        assertEquals(5, home.getViewPager().getCurrentItem());

        // A long press starts the edit mode and a drag moves Opinion to the third place; closing
        // the dialog hands the new order to the pager, and the next start keeps it.
        MineTab.touch(home.getView().findViewById(R.id.ivRightMenu));
        dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("channelDialog");
        RecyclerView list = dialog.getDialog().findViewById(R.id.recyclerView_channel);
        ItemTouchHelper.Callback drag = dragOf(list);
        drag.getMovementFlags(list, list.getChildViewHolder(MineTab.row(list, "Opinion")));
        MineTab.settle();
        drag.onMove(list, list.getChildViewHolder(MineTab.row(list, "Opinion")), list.getChildViewHolder(MineTab.row(list, "Hot")));
        MineTab.touch(dialog.getDialog().findViewById(R.id.view_close));
        List<String> order = Arrays.asList("Latest", "Picks", "Opinion", "Hot", "Topics", "Following", "Originals", "Media");
        assertEquals(order, titles());
        home();
        assertEquals(order, titles());
    }

    @Test
    public void searchBarAndHistoryOpenTheirScreens() throws Exception {
        home();
        // The bar's placeholder is a plain fill that its word reads on.
        int bar = ((GradientDrawable) home.getView().findViewById(R.id.rl_top_search).getBackground()).getColor().getDefaultColor();
        assertTrue(ColorUtils.calculateContrast(((TextView) home.getView().findViewById(R.id.tv_search)).getCurrentTextColor(), bar) >= 4.5);
        MineTab.touch(home.getView().findViewById(R.id.tv_search));
        assertEquals("com.tortemex.newvideo.business.search.activity.SearchActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        MineTab.touch(home.getView().findViewById(R.id.home_history));
        assertEquals("com.tortemex.newvideo.business.history.HistoryActivityKt",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The share button touched, "collect" on its board, then the write-comment entry, with this text sent. */
    private static void collectAndComment(FragmentActivity page, int shareId, String text) throws InterruptedException {
        MineTab.touch(page.findViewById(shareId));
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                MineTab.touch(collectItem(((DialogFragment) f).getDialog().getWindow().getDecorView()));
            }
        }
        MineTab.touch(page.findViewById(R.id.ll_comment_write_status));
        DialogFragment edit = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("article_comment_edit_dialog");
        ((EditText) edit.getDialog().findViewById(R.id.input_comment_et)).setText(text);
        // The input takes the box's width but Send's, and Send lies beside it.
        View box = edit.getDialog().getWindow().getDecorView();
        Rect[] at = MineTab.shownApart(box, R.id.input_comment_et, R.id.tv_comment_send);
        assertTrue(at[0].width() > box.getWidth() / 2 && at[1].left >= at[0].right && at[1].top < at[0].bottom);
        MineTab.touch(edit.getDialog().findViewById(R.id.tv_comment_send));
    }

    @Test
    public void articleFollowCollectAndCommentReachTheServer() throws Exception {
        new User().setIfengToken(StubServer.state().tokenFor("u2"));
        ArticleDetailActivity article = openA1();
        // From the top: back and more, the title, its date, the follow bar, the tags, the action bar at the bottom.
        Rect[] at = MineTab.shownApart(article.getWindow().getDecorView(), R.id.iv_back, R.id.iv_article_more, R.id.tv_article_name,
                R.id.tv_article_publish_time, R.id.tv_subscribe_name, R.id.tv_subscribe_follow, R.id.flow_layout, R.id.layout_common_operate);
        assertTrue(at[2].top >= at[0].bottom && at[3].top >= at[2].bottom && at[4].top >= at[3].bottom
                && at[6].top >= at[5].bottom && at[7].top >= at[6].bottom);
        MineTab.touch(article.findViewById(R.id.tv_subscribe_follow));
        assertTrue(StubServer.state().favors("u2", "subscribe").contains("sub1"));
        // Reopened, the page still shows the media followed.
        MineTab.touch(article.findViewById(R.id.iv_back));
        MineTab.touch(MineTab.row(main.getWindow().getDecorView(), A1));
        article = article();
        assertTrue(((Checkable) article.findViewById(R.id.tv_subscribe_follow)).isChecked());

        collectAndComment(article, R.id.iv_article_more, "Good news");
        assertTrue(StubServer.state().favors("u2", "collect").contains("a1"));
        assertEquals("Good news", StubServer.last("POST", "/sns/comment/article/a1").json().getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aiArticleMakesItsPosterCard() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtils.toArticleDetailActivity(host, "ai_latest", null);
        ArticleDetailActivity article = article();
        MineTab.touch(article.findViewById(R.id.bt_share_ai_article));
        AiArticleMakeCardActivity card = (AiArticleMakeCardActivity) MineTab.next();
        MineTab.settle();
        assertNotNull(StubServer.last("GET", "/poster"));
        WebView web = card.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("AI"));
    }

    /**
     * On the news flash's page (opened by a tap on the Picks marquee) the share button's board collects
     * it, the write-comment entry sends a comment on it, and back closes the page.
     */
    @Test
    public void tickerMarqueeOnPicksOpensTheNewsFlashToCollectAndCommentOn() throws Exception {
        new User().setIfengToken(StubServer.state().tokenFor("u2"));
        home();
        MineTab.touch(MineTab.withText(channel("Picks").getView(), "Flash: ferry services resume"));
        TickerDetailActivity ticker = (TickerDetailActivity) MineTab.next();
        assertTrue(ScreenTexts.until(ticker, "Flash: ferry services resume").contains("Flash: ferry services resume"));
        collectAndComment(ticker, R.id.article_share, "Good to hear");
        assertTrue(StubServer.state().favors("u2", "collect").contains("t1"));
        assertEquals("Good to hear", StubServer.last("POST", "/sns/comment/ticker/t1").json().getAsJsonObject().get("content").getAsString());

        MineTab.touch(ticker.findViewById(R.id.back));
        assertTrue(ticker.isFinishing());
    }

    @Test
    public void specialOnPicksOpensTheSpecialPage() throws Exception {
        home();
        View row = MineTab.row(channel("Picks").getView(), "Special Harbour year in review");
        // The title and the picture lie apart; the tag's mark stands for the whole word "Special", not over the title.
        MineTab.shownApart(row, R.id.tv_topic_title, R.id.iv_topic_pic);
        Spanned title = (Spanned) ((TextView) row.findViewById(R.id.tv_topic_title)).getText();
        assertEquals("Special".length(), title.getSpanEnd(title.getSpans(0, title.length(), ImageSpan.class)[0]));
        MineTab.touch(row);
        SpecialDetailActivity special = (SpecialDetailActivity) MineTab.next();
        WebView web = special.findViewById(R.id.topic_webview);
        MineTab.settle();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("/h5/special/sp1.html"));
        // Back and share lie apart below the status bar, share at the top bar's end; a finger on share opens the share board, the page stays.
        Rect[] top = MineTab.shownApart(special.getWindow().getDecorView(), R.id.iv_back, R.id.iv_top_share);
        assertTrue(top[1].toString(), top[1].right == special.getWindow().getDecorView().getWidth());
        assertTrue(top[0] + " " + top[1], Math.min(top[0].top, top[1].top) >= DisplayUtils.getStatusBarHeight(special));
        MineTab.touch(special.findViewById(R.id.iv_top_share));
        assertFalse(special.isFinishing());
        assertNotNull(special.getSupportFragmentManager().findFragmentByTag("ShareBoardDialog"));
    }

    @Test
    public void articleLabelOpensTheTagPageWithItsNewest() throws Exception {
        ArticleDetailActivity article = openA1();
        MineTab.touch(MineTab.withText(article.getWindow().getDecorView(), "#transport"));
        LabelDetailActivity label = (LabelDetailActivity) MineTab.next();
        Fragment newest = label.getSupportFragmentManager().getFragments().get(0);
        assertTrue(newest instanceof LabelNewestFragmentKt);
        List<String> texts = ScreenTexts.until(label, A1);
        assertTrue(texts.toString(), texts.contains("#transport") && texts.contains(A1) && texts.contains("Harbour ferry line opening"));
        labelsRead(label.getWindow().getDecorView(), R.id.label_slide_tab, R.id.label_viewpager);
        // The rows read on the list's own background (not on the dark frame the status bar paints); a finger on one opens its article.
        View screen = label.getWindow().getDecorView();
        ScreenTexts.readsOnItsBackground(MineTab.withText(MineTab.row(screen, A1), A1), 4.5);
        // The row's avatar, title and Follow lie inside the screen with a margin; the heading reads on the header's colour.
        insideWithMargin(MineTab.row(screen, A1), R.id.follow_author_avatar_iv, R.id.follow_content_title_tv, R.id.follow_follow_view);
        ScreenTexts.readsOnItsBackground(label.findViewById(R.id.tv_label_name), 4.5);
        // The list scrolled up by a finger until the row's title shows above the bottom bar; a finger on the title.
        View content = label.findViewById(android.R.id.content);
        int bottom = MineTab.place(content).bottom - content.getPaddingBottom();
        for (int i = 0; i < 5 && MineTab.place(MineTab.withText(screen, A1)).bottom > bottom; i++) {
            MineTab.swipe(screen, screen.getWidth() / 2f, bottom - 20, 0, -screen.getHeight() / 4f);
        }
        MineTab.touch(MineTab.withText(screen, A1));
        ArticleDetailActivity opened = article();
        assertTrue(ScreenTexts.until(opened, A1).contains(A1));
    }
}
