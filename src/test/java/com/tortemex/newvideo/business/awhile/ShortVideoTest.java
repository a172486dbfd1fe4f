package com.tortemex.newvideo.business.awhile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.awhile.activity.ShortVideoPlayListActivity;
import com.tortemex.newvideo.business.awhile.util.AwhileDownloaderManager;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.videoplayer.player.BasePlayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Short videos: the main tab's Moments tab lists the stand-in's short videos (and, in its Posts
 * tab, the feed); a tap plays them in the vertical pager on the stand-in engine, which saves the
 * next video to the cache that later plays use.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    /** From the launcher, the main tab screen with its "Moments" tab (elnonor://awhile_home from the stand-in's menu) tapped. */
    public static Activity awhileTab() throws Exception {
        ActivityMainTab main = MineTab.fromLauncher();
        MineTab.tab(main, "Moments");
        return main;
    }

    private static TextureView texture(View v) {
        if (v instanceof TextureView) {
            return (TextureView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextureView found = texture(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The device: on Wi-Fi. */
    private static void onWifi() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
    }

    /** The player of the pager's page at this position once it plays (its video view handed a surface). */
    private static BasePlayer plays(RecyclerView pager, int position) throws InterruptedException {
        BasePlayer video = pager.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.videoPlayer);
        assertTrue(VideoScreens.settle(() -> texture(video) != null));
        texture(video).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        assertTrue(VideoScreens.settle(video::isPlaying));
        return video;
    }

    @Test
    public void tabListsShortVideosAndThePagerPlaysThemAndSavesTheNext() throws Exception {
        onWifi();
        Activity tab = awhileTab();
        List<String> texts = VideoScreens.shows(tab, "Robot dog at the science park");
        assertTrue(texts.toString(), texts.contains("For you") && texts.contains("Sunrise over the harbour"));
        // A "For you" card: cover on top, then title, label, topic and the author row, each apart.
        MineTab.shownApart(MineTab.row(tab.getWindow().getDecorView(), "Sunrise over the harbour"), R.id.iv_cover, R.id.tv_title,
                R.id.tv_tag, R.id.tv_topic, R.id.iv_author, R.id.tv_author_name, R.id.view_like);
        MineTab.touch(tab.findViewById(R.id.moment_search));
        assertEquals("com.tortemex.newvideo.business.search.activity.SearchActivity", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The second tab is the feed of short videos and posts: a short video row with its length and topic.
        MineTab.withText(tab.getWindow().getDecorView(), "Posts").performClick();
        texts = VideoScreens.shows(tab, "00:45");
        assertTrue(texts.toString(), texts.contains("00:45") && texts.contains("HarbourLife"));
        MineTab.shownApart(MineTab.row(tab.getWindow().getDecorView(), "00:45"), R.id.follow_author_avatar_iv, R.id.follow_author_name_tv,
                R.id.follow_content_title_tv, R.id.tv_duration, R.id.ly_topic, R.id.follow_action_operate);
        MineTab.withText(tab.getWindow().getDecorView(), "For you").performClick();

        MineTab.tapRow(tab, "Sunrise over the harbour");
        Activity player = VideoScreens.next();
        assertTrue(player instanceof ShortVideoPlayListActivity);
        RecyclerView pager = player.findViewById(R.id.rv_moment_video);
        assertEquals(RecyclerView.VERTICAL, ((LinearLayoutManager) pager.getLayoutManager()).getOrientation());
        // On Wi-Fi the first video starts by itself; the device's compositor hands its video view a surface.
        BasePlayer video = plays(pager, 0);
        assertTrue(video.getUrl(), video.getUrl().endsWith("/media/m_aw1.mp4"));
        // The next video is saved to the short-video cache, where a later bind plays it from.
        String next = StubServer.baseUrl() + "/media/m_aw2.mp4";
        assertTrue(VideoScreens.settle(() -> !AwhileDownloaderManager.detectFile(player, "aw2", next).isEmpty()));
    }

    @Test
    public void linkedShortVideoPagesToTheNextRelatedOneOnASwipe() throws Exception {
        onWifi();
        Application app = RuntimeEnvironment.getApplication();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("elnonor://m.elnonor.com/awhile?resource_id=aw1"));
        link.setComponent(link.resolveActivity(app.getPackageManager()));
        // The link is tapped: the device is in touch mode, where no player holds the focus that a relayout would scroll back to.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        Activity player = Robolectric.buildActivity(ShortVideoPlayListActivity.class, link).setup().get();
        RecyclerView pager = player.findViewById(R.id.rv_moment_video);
        // The list after the linked video: the stand-in's videos related to its title, label or topic.
        assertTrue(VideoScreens.settle(() -> pager.getAdapter().getItemCount() == 3));
        assertTrue(plays(pager, 0).getUrl().endsWith("/media/m_aw1.mp4"));

        // Each page fills the pager, and a swipe lands on the next video, which plays.
        View page = pager.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(pager.getHeight(), page.getHeight());
        int[] at = new int[2];
        pager.getLocationInWindow(at);
        MineTab.swipe(pager.getRootView(), at[0] + pager.getWidth() / 2f, at[1] + pager.getHeight() * 0.8f, 0, -pager.getHeight() * 0.6f);
        assertEquals(0, pager.findViewHolderForAdapterPosition(1).itemView.getTop());
        plays(pager, 1);
        List<String> texts = new ArrayList<>();
        ScreenTexts.collect(pager.findViewHolderForAdapterPosition(1).itemView, texts);
        assertTrue(texts.toString(), texts.toString().contains("Street food in one minute"));
    }

    @Test
    public void aPullWhileTheListIsStillComingClosesItsSpinner() throws Exception {
        onWifi();
        // A slow network: the app's requests go out only when the test lets them through.
        TestScheduler network = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(s -> network);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("elnonor://m.elnonor.com/awhile?resource_id=aw1"));
            link.setComponent(link.resolveActivity(app.getPackageManager()));
            Activity player = Robolectric.buildActivity(ShortVideoPlayListActivity.class, link).setup().get();
            // The linked video's detail comes; the list after it is asked for and still on its way.
            network.triggerActions();
            MineTab.settle();
            RecyclerView pager = player.findViewById(R.id.rv_moment_video);
            SmartRefreshLayout refresh = player.findViewById(R.id.refreshLayout);
            // Meanwhile the user pulls the page down to refresh it.
            int[] at = new int[2];
            pager.getLocationInWindow(at);
            MineTab.swipe(pager.getRootView(), at[0] + pager.getWidth() / 2f, at[1] + pager.getHeight() * 0.2f, 0, pager.getHeight() * 0.6f);
            // The list comes and shows, and the pull's spinner has closed.
            network.triggerActions();
            MineTab.settle();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(3, pager.getAdapter().getItemCount());
            assertEquals(RefreshState.None, refresh.getState());
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void pageControlsShowApartOnThePageAndTheirTapsDoTheirJobs() throws Exception {
        Activity player = openFirstVideo("65550028");
        RecyclerView pager = player.findViewById(R.id.rv_moment_video);
        View page = pager.findViewHolderForAdapterPosition(0).itemView;

        // Back and more at the top, the author's row, text and label above the progress and the
        // comment / like / share bar at the bottom: each shows with a size, on the page, over no other.
        android.graphics.Rect pageRect = MineTab.place(page);
        for (android.graphics.Rect r : MineTab.shownApart(page, R.id.back, R.id.iv_more_action, R.id.iv_author, R.id.tv_author_name,
                R.id.bt_follow, R.id.tv_tag, R.id.seekBar, R.id.ll_comment_write_status, R.id.article_comment, R.id.article_praiseSmall,
                R.id.article_share)) {
            assertTrue(r + " off the page " + pageRect, pageRect.contains(r));
        }

        // A tap where the like shows marks the video liked at the stand-in.
        View like = page.findViewById(R.id.article_praiseSmall);
        MineTab.touch(like);
        assertTrue(VideoScreens.settle(() -> StubServer.last("POST", "/user/favors/marker") != null));
        assertTrue(StubServer.last("POST", "/user/favors/marker").body.contains("\"res_id\":\"aw1\""));
        assertEquals("1", ((android.widget.TextView) like.findViewById(R.id.praiseLayout_text)).getText().toString());

        // A tap on the comment button opens the comment sheet; with no comments yet its editor opens
        // at once, and a comment sent there reaches the stand-in; the sheet opened again lists it.
        MineTab.touch(page.findViewById(R.id.article_comment));
        androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) player).getSupportFragmentManager();
        androidx.fragment.app.DialogFragment sheet = (androidx.fragment.app.DialogFragment) fragments.findFragmentByTag("article_dialog");
        assertTrue(sheet != null && sheet.getDialog().isShowing());
        // The sheet's empty hint and its "Say something" lie apart in the list area, above the write row at the bottom.
        android.graphics.Rect[] empty = MineTab.shownApart(sheet.getDialog().getWindow().getDecorView(), R.id.item_data_network_error_text,
                R.id.item_data_network_error_button, R.id.rl_input_text);
        assertTrue(empty[1].bottom <= empty[2].top);
        android.app.Dialog edit = ((androidx.fragment.app.DialogFragment) fragments.findFragmentByTag("video_comment_dialog")).getDialog();
        ((android.widget.EditText) edit.findViewById(R.id.input_comment_et)).setText("Lovely light");
        MineTab.tap(edit.findViewById(R.id.tv_comment_send));
        assertTrue(VideoScreens.settle(() -> StubServer.last("POST", "/sns/comment/awhile/aw1") != null));
        assertEquals("Lovely light", StubServer.last("POST", "/sns/comment/awhile/aw1").json().getAsJsonObject().get("content").getAsString());
        MineTab.tap(sheet.getDialog().findViewById(R.id.iv_close));
        MineTab.touch(page.findViewById(R.id.article_comment));
        androidx.fragment.app.DialogFragment again = (androidx.fragment.app.DialogFragment) fragments.findFragmentByTag("article_dialog");
        assertTrue(VideoScreens.settle(() -> MineTab.withText(again.getDialog().getWindow().getDecorView(), "Lovely light") != null));
        again.dismiss();

        // A tap on the more button opens the share board with its "Copy link" item.
        MineTab.touch(page.findViewById(R.id.iv_more_action));
        androidx.fragment.app.DialogFragment board = null;
        for (Object f : ((androidx.fragment.app.FragmentActivity) player).getSupportFragmentManager().getFragments()) {
            board = f instanceof androidx.fragment.app.DialogFragment ? (androidx.fragment.app.DialogFragment) f : board;
        }
        assertTrue(board != null && MineTab.withText(board.getDialog().getWindow().getDecorView(), "Copy link") != null);

        // A tap on the playing video leaves only its play bar; a tap on its play button pauses it.
        board.dismiss();
        BasePlayer video = plays(pager, 0);
        MineTab.touch(video);
        View play = page.findViewById(R.id.iv_play);
        assertTrue(play.isShown() && !page.findViewById(R.id.ly_CommonOperate).isShown());
        MineTab.touch(play);
        assertTrue(video.isPaused());
    }

    @Test
    public void aLikeTheServerTurnsDownLeavesTheCountAndTheHeartAsTheyWere() throws Exception {
        Activity player = openFirstVideo("65550029");
        RecyclerView pager = player.findViewById(R.id.rv_moment_video);
        View like = pager.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.article_praiseSmall);
        android.widget.TextView count = like.findViewById(R.id.praiseLayout_text);
        String before = count.getText().toString();

        // The stand-in no longer knows the session (it has expired there), so it turns the like down;
        // the app then signs the user out.
        StubServer.reset();
        MineTab.touch(like);
        assertTrue(VideoScreens.settle(() -> android.text.TextUtils.isEmpty(com.elnonor.core.bean.User.getIfengToken())));
        assertEquals(before, count.getText().toString());
        assertTrue(!like.findViewById(R.id.praiseLayout_image).isSelected());
    }

    /** Signs in with the number, opens the moments tab's first video and waits for its page. */
    private Activity openFirstVideo(String phone) throws Exception {
        onWifi();
        MineTab.signIn(phone);
        Activity tab = awhileTab();
        VideoScreens.shows(tab, "Sunrise over the harbour");
        MineTab.tapRow(tab, "Sunrise over the harbour");
        Activity player = VideoScreens.next();
        RecyclerView pager = player.findViewById(R.id.rv_moment_video);
        assertTrue(VideoScreens.settle(() -> pager.findViewHolderForAdapterPosition(0) != null));
        return player;
    }
}
