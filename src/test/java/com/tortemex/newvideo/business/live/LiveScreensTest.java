package com.tortemex.newvideo.business.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.stub.server.StubServer;
import com.elnonor.utils.DisplayUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.home.HomeNewsTest;
import com.tortemex.newvideo.business.account.activity.LoginActivity;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.account.viewmodel.LoginViewModel;
import com.tortemex.newvideo.business.live.activity.BusinessLiveActivity;
import com.tortemex.newvideo.business.live.activity.LiveDetailActivity;
import com.tortemex.newvideo.business.live.activity.TvLiveDetailActivity;
import com.tortemex.newvideo.business.live.viewholder.PlaybackPlayerHolder;
import com.tortemex.newvideo.business.live.viewholder.UnAuthPlayerHolder;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;
import com.tortemex.newvideo.videoplayer.player.TVLivePlayerV2;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Live: the main tab's Live tab lists the stand-in's TV channels and live events; a channel's
 * detail shows its programme guide, plays and chats; a live event's room chats over the IM
 * stand-in (send, reply; signed out: a login prompt); live links open the screen of the live's type.
 * A phone-sized screen, so the room's chat shows under its player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class LiveScreensTest {

    /** The main tab screen from the launcher with its "Live" tab (elnonor://live_home from the stand-in's menu) tapped. */
    private static Activity liveTab() throws Exception {
        return liveTab(false);
    }

    /** As liveTab(), with Me -> Settings -> Dark mode first switched on when dark. */
    private static Activity liveTab(boolean dark) throws Exception {
        ActivityMainTab activity = MineTab.fromLauncher();
        if (dark) {
            MineTab.dark(activity);
        }
        MineTab.tab(activity, "Live");
        List<String> texts = VideoScreens.shows(activity, "Harbour Forum 2026");
        assertTrue(texts.toString(), texts.contains("News Channel") && texts.contains("Finance Channel"));
        return activity;
    }

    /** The skin outlives a test in the app-wide preferences: the next one starts in the light skin. */
    @After
    public void lightSkin() {
        MineTab.light();
    }

    private static DialogFragment dialog(Activity screen, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body);
    }

    /** Signs in by SMS code and ends as the login screen ends a login (the main tab then logs in to IM). */
    private static void signIn(String phone) {
        V2TIMManager.testReset();
        String body = "{\"region\":\"852\",\"phoneNumber\":\"" + phone + "\"";
        UserApi.getInstance().userValidationCreate(json(body + "}")).blockingFirst();
        new LoginViewModel().doLoginSuccess(UserApi.getInstance().loginWithAuthCode(
                json(body + ",\"message\":\"" + StubServer.state().smsCode(phone) + "\"}")).blockingFirst().getData());
    }

    /** The shown text view whose text ends so (a chat row reads "nickname: text"), or null. */
    private static View endingWith(View v, String end) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().endsWith(end)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = endingWith(((ViewGroup) v).getChildAt(i), end);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types into the live comment dialog and sends, as the user does. */
    private static void send(Activity room, String text) throws InterruptedException {
        DialogFragment edit = dialog(room, "live_comment_dialog");
        ((EditText) edit.getDialog().findViewById(R.id.input_comment_et)).setText(text);
        MineTab.touch(edit.getDialog().findViewById(R.id.tv_comment_send));
        VideoScreens.settle(() -> !edit.isAdded());
    }

    /**
     * The like, more and close (or back) icons under root show apart from the comment input and take a tap at their
     * place: like buzzes the phone, more opens the share board, close ends the screen.
     */
    private static void iconsTakeTaps(Activity screen, View root, int close) throws InterruptedException {
        MineTab.shownApart(root, close, R.id.iv_praise, R.id.iv_bottom_more, R.id.comment_input);
        MineTab.touch(root.findViewById(R.id.iv_praise));
        assertEquals(200, shadowOf((Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        MineTab.touch(root.findViewById(R.id.iv_bottom_more));
        assertTrue(dialog(screen, "ShareBoardDialog") != null);
        dialog(screen, "ShareBoardDialog").dismiss();
        MineTab.touch(root.findViewById(close));
        assertTrue(screen.isFinishing());
    }

    /**
     * The stand-in's guide of today for the channel gets a programme on air whatever the hour the test runs at: one
     * started this minute and the next an hour on (today's guide so may run past midnight).
     */
    private static void onAir(String liveId, String title) {
        long now = System.currentTimeMillis();
        StubServer.state().addProgramme(liveId, title, now);
        StubServer.state().addProgramme(liveId, "Up next", now + 3600000L);
    }

    /** The device is on Wi-Fi, where players start by themselves. */
    private static void onWifi() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tvChannelFromTheTabShowsItsProgrammeGuideAndPlays() throws Exception {
        onWifi();
        Activity tab = liveTab();
        signIn("61117799");
        // A channel's logo puts it in the tab's player, whose "enter" opens its detail.
        MineTab.tapRow(tab, "Finance Channel");
        MineTab.tap(tab.findViewById(R.id.tv_enter_detail));
        Activity tv = VideoScreens.next();
        assertTrue(tv instanceof TvLiveDetailActivity);
        MineTab.settle();
        assertTrue(VideoScreens.settle(() -> endingWith(tv.getWindow().getDecorView(), "Opening Bell") != null));
        assertTrue(VideoScreens.shows(tv, "Finance Channel").contains("Programme"));
        // The top bar's channel name reads whole beside the neighbouring channels' names.
        MineTab.shownApart(tv.findViewById(R.id.ly_live_top), R.id.tv_name, R.id.ll_tv_left, R.id.ll_tv_right);
        assertEquals(0, ((TextView) tv.findViewById(R.id.tv_name)).getLayout().getEllipsisCount(0));
        HomeNewsTest.labelsRead(tv.getWindow().getDecorView(), R.id.tab, R.id.pager);
        TVLivePlayerV2 player = tv.findViewById(R.id.player);
        assertTrue(VideoScreens.plays(player));
        assertTrue(player.getUrl(), player.getUrl().contains("/media/live2"));
        // A channel has no next or previous video: its player shows neither control.
        assertFalse(tv.findViewById(R.id.btFullPlayNext).isShown() || tv.findViewById(R.id.btFullPlayPrevious).isShown());

        // Yesterday's guide: the past programme's Replay, tapped at its place beside the time and
        // title, plays that programme's recording (the stand-in's replay URL for its time span).
        MineTab.touch(tv.findViewById(R.id.rb_yesterday));
        // The day shown stands apart from the other days.
        assertNotEquals(((TextView) tv.findViewById(R.id.rb_today)).getCurrentTextColor(), ((TextView) tv.findViewById(R.id.rb_yesterday)).getCurrentTextColor());
        View decor = tv.getWindow().getDecorView();
        assertTrue(VideoScreens.settle(() -> MineTab.withText(decor, "Replay") != null));
        View replay = MineTab.withText(decor, "Replay");
        View row = MineTab.row(decor, "Replay");
        MineTab.shownApart(row, R.id.item_live_timeAndName, R.id.container_label);
        assertTrue(((TextView) row.findViewById(R.id.item_live_timeAndName)).getText().toString().endsWith("Opening Bell"));
        MineTab.touch(replay);
        assertTrue(player.getUrl(), VideoScreens.settle(() -> player.getUrl().contains("ps_time=")));
        assertTrue(VideoScreens.plays(player));

        // The channel's chat (About tab) shows what another viewer sends to the room.
        MineTab.tap(tv.getWindow().getDecorView(), "About");
        assertTrue(VideoScreens.settle(() -> V2TIMManager.testIsMember("live2")));
        V2TIMManager.testReceiveGroupText("live2", "u2", "Ben", "", "Great show");
        assertTrue(VideoScreens.shows(tv, "Ben: Great show").contains("Ben: Great show"));

        // The About tab's like and more icons and the top bar's back show and take a tap at their place.
        iconsTakeTaps(tv, tv.getWindow().getDecorView(), R.id.iv_back);
    }

    @Test
    public void liveEventRoomShowsASentMessageAndAReply() throws Exception {
        onAir("live1", "Harbour Live");
        Activity tab = liveTab(true);
        // Dark mode: the tab's channel names and the programme on air read on the dark page.
        ScreenTexts.readsOnItsBackground(MineTab.withText(tab.getWindow().getDecorView(), "News Channel"), 4.5);
        TextView program = tab.findViewById(R.id.tv_current_program);
        assertTrue(VideoScreens.settle(() -> program.isShown() && program.length() > 0));
        ScreenTexts.readsOnItsBackground(program, 4.5);
        signIn("61117788");
        MineTab.tapRow(tab, "Harbour Forum 2026");
        Activity room = VideoScreens.next();
        assertTrue(room instanceof BusinessLiveActivity);
        List<String> texts = VideoScreens.shows(room, "Ann: Hello from the forum!");
        assertTrue(texts.toString(), texts.contains("Ann: Hello from the forum!"));
        // The room (dark skin): the ··· board's items and what the user types in the comment editor read.
        MineTab.touch(room.findViewById(R.id.iv_bottom_more));
        View board = dialog(room, "ShareBoardDialog").getDialog().getWindow().getDecorView();
        for (String item : new String[]{"More", "Share card", "Cast", "Small window", "Sleep timer"}) {
            ScreenTexts.readsOnItsBackground(MineTab.withText(board, item), 4.5);
        }
        dialog(room, "ShareBoardDialog").dismiss();

        MineTab.touch(room.findViewById(R.id.comment_input));
        Dialog editor = dialog(room, "live_comment_dialog").getDialog();
        ((EditText) editor.findViewById(R.id.input_comment_et)).setText("Hi all");
        ScreenTexts.readsOnItsBackground(editor.findViewById(R.id.input_comment_et), 4.5);
        ScreenTexts.readsOnItsBackground(MineTab.withText(editor.getWindow().getDecorView(), "Send"), 4.5);
        send(room, "Hi all");
        List<V2TIMMessage> group = V2TIMManager.testGroupMessages("live3");
        assertEquals("Hi all", group.get(group.size() - 1).getTextElem().getText());
        assertTrue(VideoScreens.settle(() -> endingWith(room.getWindow().getDecorView(), ": Hi all") != null));

        // A tap on a message offers the reply; the reply goes to the room quoting that message.
        View message = MineTab.withText(room.getWindow().getDecorView(), "Ann: Hello from the forum!");
        MineTab.touch(message);
        MineTab.touch(dialog(room, "ReplyBottomDialog").getDialog().findViewById(R.id.tv_reply));
        send(room, "Welcome");
        group = V2TIMManager.testGroupMessages("live3");
        assertEquals("Welcome", group.get(group.size() - 1).getTextElem().getText());
        String quote = group.get(group.size() - 1).getCloudCustomData();
        assertTrue(quote, quote.contains("reply") && quote.contains("Hello from the forum!"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void endedEventPlaysItsRecordingRegionLockedOneShowsANotice() throws Exception {
        onWifi();
        // Ended events are listed under the tab's "More" header at the end of its list.
        Activity tab = liveTab();
        // The event card's "Live now" badge is drawn over its cover (its red at the badge's edge).
        View card = MineTab.row(tab.getWindow().getDecorView(), "Harbour Forum 2026");
        Rect badge = MineTab.place(card.findViewById(R.id.container_tag));
        Bitmap seen = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(seen));
        assertEquals(0xffeb3832, seen.getPixel(badge.left + 2 - MineTab.place(card).left, badge.centerY() - MineTab.place(card).top));
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        List<String> texts = VideoScreens.shows(tab, "Port Summit 2026: replay");
        assertTrue(texts.toString(), texts.contains("Replay"));
        MineTab.shownApart(MineTab.row(tab.getWindow().getDecorView(), "Port Summit 2026: replay"), R.id.tv_status, R.id.tv_time, R.id.tv_title);
        MineTab.tapRow(tab, "Port Summit 2026: replay");
        Activity room = VideoScreens.next();
        RecyclerView pager = room.findViewById(R.id.rv_live);
        assertTrue(VideoScreens.settle(() -> pager.findViewHolderForAdapterPosition(1) instanceof PlaybackPlayerHolder));
        NiceVideoPlayerV3 player = (NiceVideoPlayerV3) ((PlaybackPlayerHolder) pager.findViewHolderForAdapterPosition(1)).getPlayer();
        assertTrue(VideoScreens.plays(player));
        assertTrue(player.getUrl(), player.getUrl().contains("/media/m_live4"));
        // Played first, the room shows its floating-window guide below the status bar, readable and apart from
        // the room's title; a tap on it puts it away.
        View first = pager.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(VideoScreens.settle(() -> first.findViewById(R.id.tv_guide) != null));
        assertTrue(MineTab.shownApart(first, R.id.tv_title, R.id.ll_more_live, R.id.tv_guide)[2].top >= DisplayUtils.getStatusBarHeight(room));
        ScreenTexts.readsOnItsBackground(first.findViewById(R.id.tv_guide), 4.5);
        MineTab.touch(first.findViewById(R.id.tv_guide));
        assertNull(first.findViewById(R.id.tv_guide));

        // A region-locked one (next in the room) shows the notice in place of its player, and no comment input.
        pager.scrollToPosition(2);
        assertTrue(VideoScreens.settle(() -> pager.findViewHolderForAdapterPosition(2) instanceof UnAuthPlayerHolder));
        View locked = pager.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(VideoScreens.settle(() -> MineTab.withText(locked, "This live show is not available in your region") != null));
        assertEquals(View.GONE, locked.findViewById(R.id.comment_input).getVisibility());

        // Its long title is cut to one line (text measured as drawn); the "More lives" opener under it, tapped at its place,
        // opens the sheet of the room's lives (cover, badge and title apart); a row opens that live.
        TextView title = ((ViewGroup) locked.findViewById(R.id.tv_title)).getChildAt(0).findViewById(R.id.tv_title);
        assertTrue(VideoScreens.settle(() -> title.getLayout() != null && title.getLayout().getEllipsisCount(0) > 0));
        assertEquals(1, title.getLineCount());
        MineTab.shownApart(locked, R.id.tv_title, R.id.ll_more_live, R.id.iv_close);
        assertTrue(MineTab.withText(locked.findViewById(R.id.ll_more_live), "More lives") != null);
        MineTab.touch(locked.findViewById(R.id.ll_more_live));
        DialogFragment sheet = dialog(room, "MoreLiveDialog");
        View sheetRoot = sheet.getDialog().getWindow().getDecorView();
        assertTrue(VideoScreens.settle(() -> MineTab.withText(sheetRoot, "Harbour Forum 2026") != null));
        View forum = MineTab.row(sheetRoot, "Harbour Forum 2026");
        MineTab.shownApart(forum, R.id.iv_cover, R.id.tv_title, R.id.container_status);
        assertTrue(MineTab.withText(forum, "Live now") != null);
        MineTab.touch(forum);
        assertTrue(VideoScreens.settle(() -> !sheet.isAdded()
                && ((LinearLayoutManager) pager.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0));
        View live = pager.findViewHolderForAdapterPosition(0).itemView;

        // The room's close, like and more icons show apart and take a tap at their place.
        iconsTakeTaps(room, live, R.id.iv_close);
    }

    @Test
    public void signedOutViewerIsAskedToLogInToChat() throws Exception {
        MineTab.tapRow(liveTab(), "Harbour Forum 2026");
        Activity room = VideoScreens.next();
        List<String> texts = VideoScreens.shows(room, "Log in to chat");
        assertTrue(texts.toString(), texts.contains("Log in to chat") && !texts.contains("Ann: Hello from the forum!"));
        MineTab.touch(MineTab.withText(room.getWindow().getDecorView(), "Log in to chat"));
        assertEquals(LoginActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void liveLinksOpenTheScreenOfTheLiveType() throws Exception {
        onAir("live1", "Harbour Live");
        Activity app = MineTab.show();
        IntentUtils.startActivityForAppRoute(app, "elnonor://live?resource_id=live1");
        assertTrue(MineTab.next() instanceof LiveDetailActivity);
        Activity tv = MineTab.next();
        assertTrue(tv instanceof TvLiveDetailActivity);
        MineTab.settle();
        // The guide of today: rows read "time    title", scrolled to the programme on air.
        assertTrue(VideoScreens.settle(() -> endingWith(tv.getWindow().getDecorView(), "Harbour Live") != null));
        assertTrue(VideoScreens.shows(tv, "News Channel").contains("News Channel"));

        app.startActivity(new Intent("com.elnonor.video.LiveDetailActivity").putExtra("resource_id", "live3"));
        assertTrue(MineTab.next() instanceof LiveDetailActivity);
        assertTrue(MineTab.next() instanceof BusinessLiveActivity);

        // A live the server doesn't know closes the link's screen and opens nothing.
        IntentUtils.startActivityForAppRoute(app, "elnonor://live?resource_id=nope");
        Activity unknown = MineTab.next();
        assertTrue(unknown.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
