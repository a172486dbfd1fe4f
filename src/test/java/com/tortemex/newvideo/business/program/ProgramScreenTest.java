package com.tortemex.newvideo.business.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.elnonor.core.bean.User;
import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.home.HomeNewsTest;
import com.tortemex.newvideo.business.media.activity.MediaDetailActivity;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.business.video.VideoTabTest;
import com.tortemex.newvideo.business.video.activity.ProgramFollowActivity;
import com.tortemex.newvideo.image.ImagePlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The program page (/elnonor/ProgramMain) shows the program and its moments, videos and comments
 * tabs; a comment written on its comments tab reaches the stand-in. The self-media page
 * (/elnonor/SubscriptionMain) shows the media and its works.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramScreenTest {

    /** Taps the tab strip's tab with this title; returns its page once it shows the text (or null). */
    private static View tab(Activity page, int pager, String title, String text) throws InterruptedException {
        MineTab.tap(page.getWindow().getDecorView(), title);
        ViewPager viewPager = page.findViewById(pager);
        Fragment shown = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, viewPager.getCurrentItem());
        return VideoScreens.settle(() -> MineTab.withText(shown.requireView(), text) != null) ? shown.requireView() : null;
    }

    /** The user's way to the program page: the video tab's "Programs" module and a tap on "Market Watch". */
    private static FragmentActivity program() throws Exception {
        Activity all = VideoTabTest.more(VideoTabTest.videoTab(), "Programs");
        VideoScreens.shows(all, "Market Watch");
        MineTab.shownApart(MineTab.row(all.getWindow().getDecorView(), "Market Watch"), R.id.item_program_head, R.id.item_program_title);
        MineTab.tapRow(all, "Market Watch");
        FragmentActivity page = (FragmentActivity) VideoScreens.next();
        VideoScreens.shows(page, "Moments");
        HomeNewsTest.labelsRead(page.getWindow().getDecorView(), R.id.programTabs, R.id.program_viewPager);
        return page;
    }

    @Test
    public void programPageShowsMomentsVideosAndTakesAComment() throws Exception {
        MineTab.signIn("65550031");
        FragmentActivity page = program();
        // The header: the bar's title apart from the program's own title and follow button.
        MineTab.shownApart(page.getWindow().getDecorView(), R.id.program_toolbar_title, R.id.program_title, R.id.bt_program_follow);

        View moments = tab(page, R.id.program_viewPager, "Moments", "Market Watch clip: chip rally in one minute");
        assertNotNull(moments);
        // A moments row names its media beside its avatar.
        View clip = MineTab.row(moments, "Market Watch clip: chip rally in one minute");
        MineTab.shownApart(clip, R.id.follow_author_avatar_iv, R.id.follow_author_name_tv);
        assertEquals("Harbour Daily", ((TextView) clip.findViewById(R.id.follow_author_name_tv)).getText().toString());
        View videos = tab(page, R.id.program_viewPager, "Videos", "Market Watch: year-end outlook");
        MineTab.shownApart(videos, R.id.ly_episode, R.id.ly_feature);
        assertNotNull(StubServer.last("GET", "/program/p1/resources/pieces"));

        View comments = tab(page, R.id.program_viewPager, "Comments", "Great analysis, thanks!");
        // A finger drags the header up, and the write row at the foot of the list comes into view.
        int top = MineTab.place(comments).top;
        MineTab.swipe(page.getWindow().getDecorView(), comments.getWidth() / 2f, top / 2f, 0, -top);
        MineTab.touch(comments.findViewById(R.id.ll_comment_write_status));
        DialogFragment edit = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("video_comment_dialog");
        ((EditText) edit.getDialog().findViewById(R.id.input_comment_et)).setText("Sharp analysis");
        MineTab.touch(edit.getDialog().findViewById(R.id.tv_comment_send));
        VideoScreens.settle(() -> StubServer.last("POST", "/sns/comment/program/p1") != null);
        assertEquals("Sharp analysis", StubServer.last("POST", "/sns/comment/program/p1").json().getAsJsonObject().get("content").getAsString());

        // Back on the moments tab, a row's avatar, touched, opens its media's page.
        moments = tab(page, R.id.program_viewPager, "Moments", "Market Watch clip: chip rally in one minute");
        MineTab.touch(MineTab.row(moments, "Market Watch clip: chip rally in one minute").findViewById(R.id.follow_author_avatar_iv));
        Activity media = VideoScreens.next();
        assertTrue(media instanceof MediaDetailActivity);
        assertTrue(VideoScreens.shows(media, "Harbour Daily").contains("Harbour Daily"));
    }

    /** The program's brief, opened as a sheet, and the page turned: the sheet comes back with the brief. */
    @Test
    public void briefSheetComesBackWhenThePageTurns() throws Exception {
        Activity all = VideoTabTest.more(VideoTabTest.videoTab(), "Programs");
        VideoScreens.shows(all, "Market Watch");
        MineTab.tapRow(all, "Market Watch");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<? extends Activity> page = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        VideoScreens.shows(page.get(), "Moments");
        MineTab.touch(page.get().findViewById(R.id.program_brief));
        MineTab.settle();
        page.recreate();
        MineTab.settle();
        DialogFragment sheet = (DialogFragment) ((FragmentActivity) page.get()).getSupportFragmentManager().findFragmentByTag("TextBottomSheetDialog");
        assertEquals("Daily market talk with analysts.", ((TextView) sheet.getDialog().findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void mediaPageShowsTheMediaAndItsWorks() throws Exception {
        // The user's way: the home tab's first article and a tap on its source.
        ActivityMainTab main = MineTab.fromLauncher();
        MineTab.tab(main, "Home");
        VideoScreens.shows(main, "City opens new harbour ferry line");
        MineTab.touch(MineTab.row(main.getWindow().getDecorView(), "City opens new harbour ferry line"));
        MineTab.touch(HomeNewsTest.article().findViewById(R.id.rl_subscribe_layout));
        Activity page = VideoScreens.next();
        assertTrue(VideoScreens.shows(page, "Harbour Daily").contains("Harbour Daily"));
        HomeNewsTest.labelsRead(page.getWindow().getDecorView(), R.id.media_slide_tab, R.id.media_viewpager);
        View works = tab(page, R.id.media_viewpager, "Works", "Market Watch clip: chip rally in one minute");
        MineTab.shownApart(page.getWindow().getDecorView(), R.id.iv_media_avatar, R.id.tv_media_name, R.id.tv_media_brief, R.id.media_detail_subscribe);
        // A works row: its date apart from its follow chip.
        MineTab.shownApart(MineTab.row(works, "Market Watch clip: chip rally in one minute"), R.id.follow_publish_time_tv, R.id.follow_follow_view);

        // A touch on the avatar opens it in the image viewer.
        MineTab.touch(page.findViewById(R.id.iv_media_avatar));
        assertTrue(VideoScreens.next() instanceof ImagePlayActivity);
    }

    /** A program followed on its page shows its videos on the video tab's followed-programs screen (elnonor://video_focuses). */
    /** On the all-programs screen a status tapped before any category filters the category shown first (Finance). */
    @Test
    public void allProgramsStatusFiltersTheFirstCategory() throws Exception {
        Activity all = VideoTabTest.more(VideoTabTest.videoTab(), "Programs");
        VideoScreens.shows(all, "Market Watch");
        MineTab.tap(all.findViewById(R.id.rv_channel_status), "Updating");
        assertTrue(VideoScreens.settle(() -> StubServer.last("GET", "/program/v2") != null
                && "1".equals(StubServer.last("GET", "/program/v2").param("program_status"))));
        assertEquals("v_finance", StubServer.last("GET", "/program/v2").param("category_id"));
        // Finance has no program that is still updating: the other category's programs don't show.
        assertFalse(VideoScreens.settle(() -> MineTab.withText(all.getWindow().getDecorView(), "Culture Hour") != null));
    }

    @Test
    public void followedProgramShowsOnTheFollowedProgramsScreen() throws Exception {
        new User().setIfengToken(StubServer.state().tokenFor("u2"));
        Activity page = program();
        MineTab.touch(page.findViewById(R.id.bt_program_follow));
        assertTrue(VideoScreens.settle(() -> StubServer.state().favors("u2", "subscribe").contains("p1")));

        // The video tab's "Following" module links to it.
        Activity tab = VideoTabTest.videoTab();
        VideoScreens.shows(tab, "Latest episodes");
        Activity follows = VideoTabTest.more(tab, "Following");
        assertTrue(follows instanceof ProgramFollowActivity);
        assertTrue(VideoScreens.shows(follows, "Market Watch: oil prices steady").contains("Market Watch: oil prices steady"));

        MineTab.touch(page.findViewById(R.id.program_toolbar_back));
        assertTrue(page.isFinishing());
    }
}
