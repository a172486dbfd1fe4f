package com.tortemex.newvideo.business.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.elnonor.core.bean.User;
import com.elnonor.stub.server.StubServer;
import com.google.gson.JsonObject;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.account.activity.LoginActivity;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.feed.activity.FeedDetailActivity;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.setting.SettingsScreenTest;
import com.tortemex.newvideo.business.setting.activity.ReportActivity;
import com.tortemex.newvideo.business.video.VideoScreens;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** A post's page shows the post and its comments; a comment and a reply to it written there reach the stand-in and the list. */
@RunWith(RobolectricTestRunner.class)
public class FeedCommentScreenTest {

    private static final String POST = "Morning walk by the new ferry pier, lovely light today.";

    /** The user's way to the post: the launcher, the Moments tab's Posts list and a tap on its row. */
    private static FeedDetailActivity openPost() throws Exception {
        View row = postsRow(POST);
        MineTab.tap(row);
        FeedDetailActivity page = ScreenTexts.next(FeedDetailActivity.class);
        assertTrue(ScreenTexts.until(page, POST).contains(POST));
        return page;
    }

    @Test
    public void commentWrittenOnAPostShowsInItsList() throws Exception {
        new User().setIfengToken(StubServer.state().tokenFor("u2"));
        FeedDetailActivity page = openPost();
        // As the page opens the top bar shows back and more apart; the author's name there waits for the scroll.
        MineTab.shownApart(page.getWindow().getDecorView(), R.id.back, R.id.right_image);
        assertFalse(page.findViewById(R.id.tvTopName).isShown());
        // The author's avatar shows apart from the name and, touched, opens the author's page.
        MineTab.shownApart(page.findViewById(R.id.lyUserInfo), R.id.iv_Avatar, R.id.tvName);
        MineTab.touch(page.findViewById(R.id.iv_Avatar));
        assertEquals("u1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("extra_user_id"));
        MineTab.touch(page.findViewById(R.id.ll_comment_write_status));
        DialogFragment edit = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("article_comment_edit_dialog");
        ((EditText) edit.getDialog().findViewById(R.id.input_comment_et)).setText("Lovely");
        MineTab.touch(edit.getDialog().findViewById(R.id.tv_comment_send));
        for (int i = 0; i < 50 && edit.isAdded(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Lovely", StubServer.last("POST", "/sns/comment/dynamic/d1").json().getAsJsonObject().get("content").getAsString());
        page = openPost();
        assertTrue(ScreenTexts.until(page, "Lovely").contains("Lovely"));
        int[] row = {R.id.item_comment_avatar, R.id.item_comment_name, R.id.item_comment_time, R.id.item_comment_content, R.id.item_comment_praise};
        MineTab.shownApart(MineTab.row(page.getWindow().getDecorView(), "Lovely"), row);

        MineTab.tapRow(page, "Lovely");
        DialogFragment sheet = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("article_dialog");
        // The comment's actions show apart on the sheet's own background, not over the page.
        MineTab.shownApart(sheet.getDialog().getWindow().getDecorView(), R.id.bottom_sheet_share_comment_reply,
                R.id.bottom_sheet_share_comment_report, R.id.bottom_sheet_share_comment_cancel);
        ScreenTexts.readsOnItsBackground(sheet.getDialog().findViewById(R.id.bottom_sheet_share_comment_cancel), 4.5);
        MineTab.tap(sheet.getDialog().findViewById(R.id.bottom_sheet_share_comment_reply));
        DialogFragment reply = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("video_comment_dialog");
        ((EditText) reply.getDialog().findViewById(R.id.input_comment_et)).setText("Thanks");
        MineTab.shownApart(reply.getDialog().getWindow().getDecorView(), R.id.input_comment_et, R.id.tv_comment_send);
        MineTab.touch(reply.getDialog().findViewById(R.id.tv_comment_send));
        String parent = StubServer.state().comments().stream()
                .filter(c -> "Lovely".equals(c.get("content").getAsString())).findFirst().get().get("_id").getAsString();
        assertEquals("Thanks", StubServer.last("POST", "/sns/comment/dynamic/d1/" + parent).json().getAsJsonObject().get("content").getAsString());
        page = openPost();
        List<String> texts = ScreenTexts.until(page, "Thanks");
        assertTrue(texts.indexOf("Thanks") > texts.indexOf("Lovely"));
        MineTab.shownApart(MineTab.row(page.getWindow().getDecorView(), "Thanks"), row);
    }

    @Test
    public void writingWhileLoggedOutOpensLoginAndSendsNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MineTab.touch(openPost().findViewById(R.id.ll_comment_write_status));
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(StubServer.last("POST", "/sns/comment/"));
    }

    /** The row of the Moments tab's Posts list that shows this text (the tab's list of short videos and posts). */
    public static View postsRow(String text) throws Exception {
        ActivityMainTab tab = MineTab.fromLauncher();
        MineTab.tab(tab, "Moments");
        VideoScreens.shows(tab, "Posts");
        MineTab.tap(tab.getWindow().getDecorView(), "Posts");
        VideoScreens.shows(tab, "00:45");
        // The posts come after the short videos: the list is swiped up, a list's height at a time, until the post shows.
        View list = (View) MineTab.row(tab.getWindow().getDecorView(), "00:45").getParent();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        for (int i = 0; i < 30 && MineTab.withText(tab.getWindow().getDecorView(), text) == null; i++) {
            MineTab.swipe(list.getRootView(), at[0] + list.getWidth() / 2f, at[1] + list.getHeight() * 0.9f, 0, -list.getHeight());
        }
        return MineTab.row(tab.getWindow().getDecorView(), text);
    }

    /** The post's report page, opened from the Posts list by its share board's "Report". */
    private static ReportActivity openReport() throws Exception {
        View row = postsRow(POST);
        // The post's text reads on its row's ground.
        ScreenTexts.readsOnItsBackground(row.findViewById(R.id.follow_content_brief_tv), 4.5);
        MineTab.tap(row.findViewById(R.id.tv_share));
        FragmentActivity tab = (FragmentActivity) row.getContext();
        DialogFragment board = (DialogFragment) tab.getSupportFragmentManager().findFragmentByTag("ShareBoardDialog");
        MineTab.tap((View) MineTab.withText(board.getDialog().getWindow().getDecorView(), "Report").getParent());
        ReportActivity report = ScreenTexts.next(ReportActivity.class);
        MineTab.tap(report.findViewById(R.id.cb_report_vulgar));
        // The title, Submit and the reasons read on the page; the ticked reason's box draws otherwise than an unticked one's.
        ScreenTexts.readsOnItsBackground(report.findViewById(R.id.title), 4.5);
        ScreenTexts.readsOnItsBackground(report.findViewById(R.id.tv_report_commit), 3);
        for (int id : new int[]{R.id.cb_report_abuse, R.id.cb_report_vulgar, R.id.cb_report_other}) {
            ScreenTexts.readsOnItsBackground(report.findViewById(id), 4.5);
        }
        int on = SettingsScreenTest.marked(report.findViewById(R.id.cb_report_vulgar)), off = SettingsScreenTest.marked(report.findViewById(R.id.cb_report_abuse));
        assertTrue(on + " " + off, off > 0 && on > off);
        return report;
    }

    /** In the light skin, then in the dark one (Me, Settings, Dark mode), the report page shows its ticked reason apart; the report sent names the post. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void reportFromThePostsListNamesThePostWithTheCheckedReasonAndTheNote() throws Exception {
        new User().setIfengToken(StubServer.state().tokenFor("u2"));
        openReport();
        MineTab.dark(MineTab.fromLauncher());
        ReportActivity report = openReport();
        ((EditText) report.findViewById(R.id.et_report_supplement)).setText("Spam link");
        MineTab.tap(report.findViewById(R.id.tv_report_commit));
        for (int i = 0; i < 50 && !report.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        JsonObject sent = StubServer.state().reports().get(0);
        assertEquals("d1", sent.get("resource_id").getAsString());
        assertEquals("Vulgar content，Spam link，", sent.get("content").getAsString());
    }

    /** The skin and the app-wide preferences outlive a test: put back the light skin and the automatic mode. */
    @After
    public void lightSkin() {
        MineTab.light();
    }
}
