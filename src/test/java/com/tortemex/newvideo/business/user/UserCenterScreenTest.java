package com.tortemex.newvideo.business.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elnonor.core.bean.User;
import com.elnonor.network.request.FavorsObservableSources;
import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.home.HomeNewsTest;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.account.activity.EditNameActivityV2;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.message.newfans.NewFansActivity;
import com.tortemex.newvideo.business.mine.follow.FollowersActivity;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.utils.IntentUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A user's page (opened as a post's avatar opens it) shows the user's name and posts. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterScreenTest {

    @Test
    public void userPageShowsNameAndPosts() throws Exception {
        new User().setIfengToken(StubServer.state().tokenFor("u2"));
        IntentUtils.startUserCenterActivity(RuntimeEnvironment.getApplication(), "u1");
        UserCenterActivity page = ScreenTexts.next(UserCenterActivity.class);
        List<String> shown = ScreenTexts.until(page, "Morning walk by the new ferry pier, lovely light today.");
        assertTrue(shown.toString(), shown.contains("Ann"));
        assertTrue(shown.toString(), shown.contains("Morning walk by the new ferry pier, lovely light today."));
        // Ben follows Ann from her post's row; on her page opened again the row offers no Follow.
        MineTab.touch(MineTab.row(page.getWindow().getDecorView(), "Morning walk by the new ferry pier, lovely light today.").findViewById(R.id.follow_follow_view));
        assertTrue(VideoScreens.settle(() -> StubServer.state().favors("u2", "subscribe").contains("u1")));
        IntentUtils.startUserCenterActivity(RuntimeEnvironment.getApplication(), "u1");
        UserCenterActivity again = ScreenTexts.next(UserCenterActivity.class);
        ScreenTexts.until(again, "Morning walk by the new ferry pier, lovely light today.");
        assertFalse(MineTab.row(again.getWindow().getDecorView(), "Morning walk by the new ferry pier, lovely light today.").findViewById(R.id.follow_follow_view).isShown());
    }

    /**
     * From the launcher (Me, my page): back, share, the avatar, "Change cover", the name and the bio show
     * with a size and apart; the bio tapped at its place opens its editor (top bar, input, counter apart),
     * whose OK sends the bio; the name tapped at its place opens the name edit, back closes the page.
     */
    @Test
    public void ownPageControlsShowApartAndTakeTheirTaps() throws Exception {
        MineTab.signIn("67008822").storeUserInfo();
        MineTab.tap(MineTab.fromLauncher().findViewById(R.id.lyUserCenter));
        UserCenterActivity page = (UserCenterActivity) MineTab.next();
        MineTab.shownApart(page.getWindow().getDecorView(), R.id.iv_back, R.id.iv_share, R.id.tv_set_head, R.id.iv_user_avatar, R.id.tv_user_name, R.id.tv_introduction);
        HomeNewsTest.labelsRead(page.getWindow().getDecorView(), R.id.dynamic_tabLayout, R.id.viewPager_dynamic);
        MineTab.touch(page.findViewById(R.id.tv_introduction));
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IntroductionEditActivity intro = Robolectric.buildActivity(IntroductionEditActivity.class, edit).setup().get();
        MineTab.settle();
        MineTab.shownApart(intro.getWindow().getDecorView(), R.id.back, R.id.title, R.id.title_right_text, R.id.etInput, R.id.tvCountHint);
        ((TextView) intro.findViewById(R.id.etInput)).setText("Ferry fan.");
        MineTab.touch(intro.findViewById(R.id.title_right_text));
        shadowOf(page).receiveResult(edit, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        MineTab.settle();
        assertEquals("Ferry fan.", ((TextView) page.findViewById(R.id.tv_introduction)).getText().toString());
        assertTrue(StubServer.last("POST", "/user/user/info").body.contains("Ferry fan."));
        MineTab.touch(page.findViewById(R.id.tv_user_name));
        assertEquals(EditNameActivityV2.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        MineTab.touch(page.findViewById(R.id.iv_back));
        assertTrue(page.isFinishing());
    }

    /** A bio with quotes, a backslash and a second line is saved on the server as typed. */
    @Test
    public void bioWithQuotesAndTwoLinesIsSavedAsTyped() throws Exception {
        MineTab.signIn("67008824").storeUserInfo();
        MineTab.tap(MineTab.fromLauncher().findViewById(R.id.lyUserCenter));
        UserCenterActivity page = (UserCenterActivity) MineTab.next();
        MineTab.touch(page.findViewById(R.id.tv_introduction));
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IntroductionEditActivity intro = Robolectric.buildActivity(IntroductionEditActivity.class, edit).setup().get();
        MineTab.settle();
        String bio = "A \"ferry\" fan.\nC:\\Harbour";
        ((TextView) intro.findViewById(R.id.etInput)).setText(bio);
        MineTab.touch(intro.findViewById(R.id.title_right_text));
        shadowOf(page).receiveResult(edit, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        MineTab.settle();
        assertEquals(bio, ((TextView) page.findViewById(R.id.tv_introduction)).getText().toString());
    }

    /** A bio pasted into its editor, over 70 characters in five lines, is cut to its first four lines. */
    @Test
    public void longBioPastedInFiveLinesIsCutToFourLines() throws Exception {
        MineTab.signIn("67008823").storeUserInfo();
        MineTab.tap(MineTab.fromLauncher().findViewById(R.id.lyUserCenter));
        UserCenterActivity page = (UserCenterActivity) MineTab.next();
        MineTab.touch(page.findViewById(R.id.tv_introduction));
        TextView input = MineTab.next().findViewById(R.id.etInput);
        input.setText("Ferry fan.\nHarbour walks.\nNight markets.\nTea.\nTrams and buses, mostly at dusk and sometimes dawn.");
        assertEquals("Ferry fan.\nHarbour walks.\nNight markets.\nTea.", input.getText().toString());
    }

    /**
     * From the launcher (Me, my page, its fan count): a follower's row shows avatar, name, fan count and
     * Follow apart; a touch on that Follow follows the follower back.
     */
    @Test
    public void fansListRowFollowsTheFollowerBack() throws Exception {
        // Ben (u2) follows Ann (u1) as the app's follow button asks the server to.
        new User().setIfengToken(StubServer.state().tokenFor("u2"));
        UserApi.getInstance().subscribeProgram(FavorsObservableSources.makeSubscriptionOb("{}", "u1", "user", 0).blockingFirst()).blockingFirst();
        MineTab.signIn("91234567").storeUserInfo();
        MineTab.tap(MineTab.fromLauncher().findViewById(R.id.lyUserCenter));
        UserCenterActivity page = (UserCenterActivity) MineTab.next();
        MineTab.touch(page.findViewById(R.id.tv_user_fan));
        FollowersActivity fans = (FollowersActivity) MineTab.next();
        assertTrue(ScreenTexts.until(fans, "Ben").contains("Ben"));
        View row = MineTab.row(fans.getWindow().getDecorView(), "Ben");
        MineTab.shownApart(row, R.id.userAvatar, R.id.tv_nickname, R.id.tv_fans_count, R.id.followView);
        MineTab.touch(row.findViewById(R.id.followView));
        assertTrue(VideoScreens.settle(() -> StubServer.state().favors("u1", "subscribe").contains("u2")));
        // Followed back, the row puts its Follow away: the row spans the screen, its name and fan count still show apart.
        assertTrue(VideoScreens.settle(() -> !row.findViewById(R.id.followView).isShown()));
        assertEquals(fans.getWindow().getDecorView().getWidth(), row.getWidth());
        MineTab.shownApart(row, R.id.userAvatar, R.id.tv_nickname, R.id.tv_fans_count);
    }

    /**
     * A new follower's notification (Ben follows Ann) lists Ben; his row, touched at its place, opens his page.
     */
    @Test
    public void newFollowerRowOpensTheFollowersPage() throws Exception {
        new User().setIfengToken(StubServer.state().tokenFor("u2"));
        UserApi.getInstance().subscribeProgram(FavorsObservableSources.makeSubscriptionOb("{}", "u1", "user", 0).blockingFirst()).blockingFirst();
        MineTab.signIn("91234567").storeUserInfo();
        IntentUtils.startNewFollowerListActivity(RuntimeEnvironment.getApplication());
        NewFansActivity fans = ScreenTexts.next(NewFansActivity.class);
        assertTrue(ScreenTexts.until(fans, "Ben").contains("Ben"));
        MineTab.touch(MineTab.row(fans.getWindow().getDecorView(), "Ben"));
        UserCenterActivity page = ScreenTexts.next(UserCenterActivity.class);
        assertTrue(ScreenTexts.until(page, "Ben").contains("Ben"));
    }
}
