package com.tortemex.newvideo.business.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elnonor.cast.ClingService;
import com.elnonor.core.bean.User;
import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.home.HomeNewsTest;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.account.activity.LoginActivity;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.cast.BrowseAdapter;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Watch a video: the detail page opened by IntentUtils shows the video's title, its episodes and related videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailScreenTest {

    private static Activity open(String id) throws Exception {
        IntentUtils.toVideoDetailActivity(RuntimeEnvironment.getApplication(), id);
        Activity detail = VideoScreens.next();
        VideoScreens.shows(detail, "Market Watch: year-end outlook");
        return detail;
    }

    @Test
    public void detailShowsTitleEpisodesAndRelated() throws Exception {
        IntentUtils.toVideoDetailActivity(RuntimeEnvironment.getApplication(), "v1");
        Activity detail = VideoScreens.next();

        List<String> texts = VideoScreens.shows(detail, "Market Watch: year-end outlook");
        assertTrue(texts.toString(), texts.contains("Market Watch: chip shares surge"));
        HomeNewsTest.labelsRead(detail.getWindow().getDecorView(), R.id.tabLayout, R.id.view_Page);
        assertNotNull(StubServer.last("GET", "/program/p1/episode"));
        assertNotNull(StubServer.last("GET", "/relevance/video/v1"));
    }

    /** The part of v that the window shows (empty when none); v shows whole when it equals v's own size. */
    private static Rect onScreen(View v) {
        Rect r = new Rect();
        return v.isShown() && v.getGlobalVisibleRect(r) ? r : new Rect();
    }

    /** A finger swipes the video page up until a child of the group shows whole; returns that child. */
    private static View wholeChild(Activity detail, ViewGroup group) throws InterruptedException {
        View page = detail.findViewById(R.id.ly_scrollview);
        for (int swipes = 0; swipes < 20; swipes++) {
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                Rect r = onScreen(child);
                if (child.getWidth() > 0 && r.width() == child.getWidth() && r.height() == child.getHeight()) {
                    return child;
                }
            }
            int[] at = new int[2];
            page.getLocationInWindow(at);
            MineTab.swipe(page.getRootView(), at[0] + page.getWidth() / 2f, at[1] + page.getHeight() * 0.8f, 0, -page.getHeight() * 0.5f);
        }
        fail("nothing of " + group + " shows whole");
        return null;
    }

    /** From the launcher, a tap on this main tab, then on the row with this title; returns the page it opens. */
    private static Activity fromTab(String tab, String title) throws Exception {
        ActivityMainTab main = MineTab.fromLauncher();
        MineTab.tab(main, tab);
        ScreenTexts.until(main, title);
        MineTab.tapRow(main, title);
        return VideoScreens.next();
    }

    /**
     * From the launcher, a home-list video opens its page with its program; the card of the "more programs" row that shows
     * (the stand-in serves the programs in a random order), touched where it shows, opens that program's page.
     */
    @Test
    public void moreProgramsRowOpensTheTouchedProgram() throws Exception {
        Activity detail = fromTab("Home", "Harbour ferry line opening");
        // v6 has a program (Harbour Report): the page shows it with the video.
        List<String> texts = VideoScreens.shows(detail, "Harbour Report");
        assertTrue(texts.toString(), texts.contains("Harbour ferry line opening"));
        VideoScreens.shows(detail, "More programs");
        RecyclerView row = detail.findViewById(R.id.ly_more_program).findViewById(R.id.listView);
        assertTrue(VideoScreens.settle(() -> row.getChildCount() > 0));

        View card = wholeChild(detail, row);
        String title = ((TextView) card.findViewById(R.id.tv_title)).getText().toString();
        MineTab.touch(card);
        Activity program = VideoScreens.next();
        assertTrue(VideoScreens.shows(program, title).contains(title));
        assertEquals(title, ((TextView) program.findViewById(R.id.program_title)).getText().toString());
    }

    /**
     * From the launcher, a video's page lists its episodes (cover above the title) and related videos (cover beside the
     * title); a related row, touched where it shows, opens that video, whose title its page's info block shows.
     */
    @Test
    public void relatedRowShowsCoverApartFromTitleAndOpensItsVideo() throws Exception {
        Activity detail = fromTab("Video", "Culture Hour: street music");
        VideoScreens.shows(detail, "Culture Hour: bronze age treasures");
        RecyclerView episodes = detail.findViewById(R.id.ly_episode).findViewById(R.id.listView);
        RecyclerView related = detail.findViewById(R.id.lv_recommend);
        assertTrue(VideoScreens.settle(() -> episodes.getChildCount() > 0 && related.getChildCount() > 0));
        MineTab.shownApart(wholeChild(detail, episodes), R.id.iv_video_cover, R.id.tv_video_title);

        View row = wholeChild(detail, related);
        MineTab.shownApart(row, R.id.ivCover, R.id.tvTitle);
        String title = ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
        assertEquals("Culture Hour: bronze age treasures", title);
        MineTab.touch(row);
        Activity video = VideoScreens.next();
        VideoScreens.shows(video, title);
        assertEquals(title, ((TextView) video.findViewById(R.id.tv_video_title)).getText().toString());
    }

    /** The buttons under the player show whole, below it and side by side; the comment button, touched, turns the page to its comments. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void buttonsUnderThePlayerShowSideBySideAndCommentTurnsToComments() throws Exception {
        Activity detail = open("v1");
        wholeChild(detail, (ViewGroup) detail.findViewById(R.id.ly_comment).getParent());
        int playerBottom = onScreen(detail.findViewById(R.id.nice_video_player)).bottom;
        int[] ids = {R.id.iv_like, R.id.iv_collect, R.id.iv_share, R.id.ly_download, R.id.ly_comment, R.id.ly_add_or_remove_to_list};
        Rect[] places = MineTab.shownApart(detail.getWindow().getDecorView(), ids);
        for (int i = 0; i < ids.length; i++) {
            Rect seen = onScreen(detail.findViewById(ids[i]));
            assertTrue(seen + " not whole or over the player", seen.width() == places[i].width() && seen.height() == places[i].height() && seen.top >= playerBottom);
        }
        // The share button's word lies apart from its icon.
        View share = detail.findViewById(R.id.iv_share);
        assertEquals("Share", ((TextView) share.findViewById(R.id.praiseLayout_text)).getText().toString());
        MineTab.shownApart(share, R.id.praiseLayout_image, R.id.praiseLayout_text);
        ViewPager pages = detail.findViewById(R.id.view_Page);
        MineTab.touch(detail.findViewById(R.id.ly_comment));
        assertEquals(1, pages.getCurrentItem());
        // The device's next frame draws the pager, which ends its scroll to the comments.
        pages.computeScroll();
        // Signed out, the comments' write row, touched, asks for a login.
        MineTab.touch(((FragmentStatePagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.ll_comment_write_status));
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The watch-later button keeps the video for the signed-in user; a tapped episode is loaded on the same page. */
    @Test
    public void watchLaterKeepsTheVideoAndAnEpisodeTapLoadsIt() throws Exception {
        new User().setIfengToken(StubServer.state().tokenFor("u2"));
        Activity detail = open("v1");
        View watchLater = detail.findViewById(R.id.ly_add_or_remove_to_list);
        wholeChild(detail, (ViewGroup) watchLater.getParent());
        MineTab.touch(watchLater);
        // The button turns to "added" once the stand-in has answered.
        assertTrue(VideoScreens.settle(watchLater::isSelected));
        assertTrue(StubServer.state().watchLater("u2").contains("v1"));

        View row = MineTab.withText(detail.findViewById(R.id.ly_episode), "Market Watch: year-end outlook");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        assertTrue(VideoScreens.settle(() -> StubServer.last("GET", "/resource/video/v3") != null));
    }

    /** The collect button under the player, touched by a signed-in user, counts the collect: its count goes from none to 1. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void collectButtonCountsTheCollect() throws Exception {
        new User().setIfengToken(StubServer.state().tokenFor("u2"));
        Activity detail = open("v1");
        View collect = detail.findViewById(R.id.iv_collect);
        TextView count = collect.findViewById(R.id.praiseLayout_text);
        // The video has no collects yet, and no count shows.
        assertTrue(VideoScreens.settle(() -> StubServer.last("POST", "/user/favors/detail") != null));
        MineTab.settle();
        assertEquals("", count.getText().toString());
        MineTab.touch(collect);
        assertTrue(VideoScreens.settle(() -> StubServer.last("POST", "/user/favors/collect") != null));
        MineTab.settle();
        assertEquals("1", count.getText().toString());
    }

    /** The player's full-screen button turns the page to landscape; the player's back button returns to the normal player. */
    @Test
    public void fullScreenAndBack() throws Exception {
        Activity detail = open("v1");
        NiceVideoPlayerV3 player = detail.findViewById(R.id.nice_video_player);
        MineTab.touch(detail.findViewById(R.id.full_screen));
        assertTrue(player.isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, detail.getRequestedOrientation());

        VideoScreens.passGuide(player);
        MineTab.touch(player.getController().findViewById(R.id.back));
        assertTrue(player.isNormal());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, detail.getRequestedOrientation());
        assertFalse(detail.isFinishing());
    }

    /** The player's cast button opens the TV picker, which searches through the DLNA service and finds no TV; opened again, it searches again. */
    @Test
    public void castButtonOpensTheTvPickerWhichFindsNoTv() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The device: on Wi-Fi, the cast service bound when the app binds it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ClingService.class),
                Robolectric.buildService(ClingService.class).create().get().onBind(new Intent()));
        new User().setIfengToken(StubServer.state().tokenFor("u2"));
        FragmentActivity detail = (FragmentActivity) open("v1");

        MineTab.touch(detail.findViewById(R.id.tv));
        VideoScreens.settle(() -> detail.getSupportFragmentManager().findFragmentByTag("ScreenCastingDeviceDialog") != null);
        Dialog picker = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("ScreenCastingDeviceDialog")).getDialog();
        // While it searches, the sheet shows its progress and the tips under it.
        MineTab.shownApart(picker.getWindow().getDecorView(), R.id.iv_column_down, R.id.pb_browse, R.id.tv_airplay_tips3);
        assertEquals(app.getString(R.string.player_airplay_searchTips), ((TextView) picker.findViewById(R.id.tv_airplay_tips3)).getText().toString());
        assertTrue(picker.isShowing());
        assertEquals(ClingService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(View.VISIBLE, picker.findViewById(R.id.browse_progress).getVisibility());
        assertTrue(((BrowseAdapter) ((RecyclerView) picker.findViewById(R.id.rv_lelink)).getAdapter()).getItems().isEmpty());

        // Closed and opened again with still no TV found, the picker searches once more.
        int searches = ShadowLog.getLogsForTag("ControlPoint").size();
        MineTab.touch(picker.findViewById(R.id.iv_column_down));
        VideoScreens.settle(() -> detail.getSupportFragmentManager().findFragmentByTag("ScreenCastingDeviceDialog") == null);
        MineTab.touch(detail.findViewById(R.id.tv));
        VideoScreens.settle(() -> detail.getSupportFragmentManager().findFragmentByTag("ScreenCastingDeviceDialog") != null);
        assertEquals(searches + 1, ShadowLog.getLogsForTag("ControlPoint").size());
    }
}
