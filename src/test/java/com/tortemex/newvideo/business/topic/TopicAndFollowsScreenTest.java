package com.tortemex.newvideo.business.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.elnonor.core.bean.User;
import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.feed.FeedCommentScreenTest;
import com.tortemex.newvideo.business.follow.AllSubscriptionActivity;
import com.tortemex.newvideo.business.home.HomeNewsTest;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.search.activity.SearchMediaActivity;
import com.tortemex.newvideo.business.topic.activity.TopicCenterActivity;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.image.ImagePlayActivity;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A topic page shows the topic and its posts; following it there shows it on the follows page. */
@RunWith(RobolectricTestRunner.class)
public class TopicAndFollowsScreenTest {

    @Test
    public void followedTopicShowsUnderFollows() throws Exception {
        new User().setIfengToken(StubServer.state().tokenFor("u2"));
        MineTab.tap(FeedCommentScreenTest.postsRow("Morning walk by the new ferry pier, lovely light today.").findViewById(R.id.ly_topic));
        TopicCenterActivity topic = ScreenTexts.next(TopicCenterActivity.class);
        List<String> shown = ScreenTexts.until(topic, "Morning walk by the new ferry pier, lovely light today.");
        assertTrue(shown.toString(), shown.contains("#HarbourLife"));
        assertTrue(shown.toString(), shown.contains("Morning walk by the new ferry pier, lovely light today."));

        MineTab.tap(topic.findViewById(R.id.bt_follow));
        for (int i = 0; i < 50 && StubServer.state().favors("u2", "subscribe").isEmpty(); i++) {
            Thread.sleep(100);
        }
        MineTab.tap(MineTab.fromLauncher().findViewById(R.id.lyMyFollow));
        AllSubscriptionActivity follows = ScreenTexts.next(AllSubscriptionActivity.class);
        assertTrue(ScreenTexts.until(follows, "#HarbourLife").contains("#HarbourLife"));
        // The top bar: back, title and search in one line.
        Rect[] bar = MineTab.shownApart(follows.getWindow().getDecorView(), R.id.back, R.id.title, R.id.right_image);
        assertTrue(bar[0].centerY() > bar[1].top && bar[0].centerY() < bar[1].bottom && bar[2].centerY() > bar[1].top && bar[2].centerY() < bar[1].bottom);

        // A media row there: avatar, name, brief and Follow apart; a touch on its Follow follows that row's media,
        // which the page, opened again, shows followed under My follows and in its category.
        FollowOperateRectangleView follow = mediaRow(follows, "News media", "Harbour Daily");
        assertFalse(follow.isChecked());
        ScreenTexts.readsOnItsBackground(follow.getContentView(), 3);
        MineTab.touch(follow);
        assertTrue(VideoScreens.settle(() -> StubServer.state().favors("u2", "subscribe").contains("sub1")));
        MineTab.tap(MineTab.fromLauncher().findViewById(R.id.lyMyFollow));
        AllSubscriptionActivity again = ScreenTexts.next(AllSubscriptionActivity.class);
        assertTrue(ScreenTexts.until(again, "Harbour Daily").contains("Harbour Daily"));
        View mine = MineTab.row(again.getWindow().getDecorView(), "Harbour Daily");
        MineTab.shownApart(mine, R.id.ivHead, R.id.tv_user_name, R.id.tv_brief, R.id.followView);
        assertTrue(((FollowOperateRectangleView) mine.findViewById(R.id.followView)).isChecked());
        follow = mediaRow(again, "News media", "Harbour Daily");
        assertTrue(follow.isChecked());
        assertFalse("Follow".contentEquals(follow.getContentView().getText()));
        ScreenTexts.readsOnItsBackground(follow.getContentView(), 4.5);
    }

    /** The follows page's category with this title tapped, and the Follow of its row with this name, the row's views apart. */
    private static FollowOperateRectangleView mediaRow(AllSubscriptionActivity follows, String category, String name) throws InterruptedException {
        MineTab.tap(follows.findViewById(R.id.rv_category), category);
        View root = follows.getWindow().getDecorView();
        // The category column, its divider and the rows apart; the tapped category's mark beside its title.
        MineTab.shownApart(root, R.id.rv_category, R.id.divide1, R.id.rv_subscribe_list);
        MineTab.shownApart(MineTab.row(follows.findViewById(R.id.rv_category), category), R.id.view_divide, R.id.tv_category_name);
        assertTrue(VideoScreens.settle(() -> MineTab.withText(root, name) != null && MineTab.row(root, name).findViewById(R.id.media_detail_subscribe) != null));
        View row = MineTab.row(root, name);
        MineTab.shownApart(row, R.id.iv_subscription_avatar, R.id.tv_subscription_name, R.id.tv_subscription_brief, R.id.media_detail_subscribe);
        // The name reads whole.
        assertEquals(name, 0, ((TextView) row.findViewById(R.id.tv_subscription_name)).getLayout().getEllipsisCount(0));
        return row.findViewById(R.id.media_detail_subscribe);
    }

    /** The follows page's media search: field and Cancel apart above the results; a touch on a row's Follow follows that row's media only. */
    @Test
    public void mediaSearchFollowsTheTouchedRowsMedia() throws Exception {
        new User().setIfengToken(StubServer.state().tokenFor("u2"));
        MineTab.tap(MineTab.fromLauncher().findViewById(R.id.lyMyFollow));
        AllSubscriptionActivity follows = ScreenTexts.next(AllSubscriptionActivity.class);
        MineTab.tap(follows.findViewById(R.id.right_image));
        SearchMediaActivity search = ScreenTexts.next(SearchMediaActivity.class);
        ((EditText) search.findViewById(R.id.search_keyword)).setText("harbour");
        assertTrue(ScreenTexts.until(search, "Harbour Daily").contains("Harbour Daily"));
        View root = search.getWindow().getDecorView();
        MineTab.shownApart(root, R.id.search_keyword, R.id.search_clear, R.id.search_cancel, R.id.search_result);
        View row = MineTab.row(root, "Harbour Daily");
        MineTab.shownApart(row, R.id.iv_subscription_avatar, R.id.tv_subscription_name, R.id.tv_subscription_brief, R.id.media_detail_subscribe);
        MineTab.touch(row.findViewById(R.id.media_detail_subscribe));
        assertTrue(VideoScreens.settle(() -> StubServer.state().favors("u2", "subscribe").contains("sub1")));
        assertFalse(StubServer.state().favors("u2", "subscribe").contains("p4"));
        // Searched again, each row shows its own state: the followed media Following, the other Follow, whose touch follows it.
        MineTab.tap(search.findViewById(R.id.search_cancel));
        MineTab.tap(follows.findViewById(R.id.right_image));
        search = ScreenTexts.next(SearchMediaActivity.class);
        ((EditText) search.findViewById(R.id.search_keyword)).setText("harbour");
        assertTrue(ScreenTexts.until(search, "Harbour Report").contains("Harbour Report"));
        root = search.getWindow().getDecorView();
        assertEquals("Following", ((FollowOperateRectangleView) MineTab.row(root, "Harbour Daily").findViewById(R.id.media_detail_subscribe)).getContentView().getText().toString());
        FollowOperateRectangleView follow = MineTab.row(root, "Harbour Report").findViewById(R.id.media_detail_subscribe);
        assertEquals("Follow", follow.getContentView().getText().toString());
        MineTab.touch(follow);
        assertTrue(VideoScreens.settle(() -> StubServer.state().favors("u2", "subscribe").contains("p4")));
    }

    @Test
    public void publishedPostOnItsTopicPageOpensItsImageInTheViewer() throws Exception {
        String post = "Morning walk by the new ferry pier, lovely light today.";
        View row = FeedCommentScreenTest.postsRow(post);
        // The Posts row: a small avatar beside the name, then title, text, image, topic and the action bar, each apart.
        MineTab.shownApart(row, R.id.follow_author_avatar_iv, R.id.follow_author_name_tv, R.id.follow_content_title_tv,
                R.id.follow_content_brief_tv, R.id.imageView, R.id.ly_topic, R.id.follow_action_operate);
        MineTab.tap(row.findViewById(R.id.ly_topic));
        TopicCenterActivity topic = ScreenTexts.next(TopicCenterActivity.class);
        List<String> shown = ScreenTexts.until(topic, post);
        assertFalse(shown.toString(), shown.contains("Dynamic under review"));
        // The header: back and share at the two ends of the bar; the topic, each count beside its word with a gap, and Follow apart.
        View screen = topic.getWindow().getDecorView();
        Rect[] at = MineTab.shownApart(screen, R.id.iv_back, R.id.iv_share, R.id.tv_topic, R.id.tv_user_fan, R.id.tv_hint_user_fan,
                R.id.tv_user_look, R.id.tv_user_public_count, R.id.bt_follow);
        assertTrue(at[0].right < screen.getWidth() / 4 && at[1].left > screen.getWidth() * 3 / 4);
        assertTrue(at[4].left > at[3].right && at[5].left > at[4].right && at[6].left > at[5].right);
        // The post reads on the page's own background (not on the dark frame the status bar paints).
        ScreenTexts.readsOnItsBackground(MineTab.withText(screen, post), 4.5);
        View image = MineTab.row(screen, post).findViewById(R.id.imageView);
        assertTrue(image.isShown() && image.getWidth() > 0 && image.getHeight() > 0);
        // The list scrolled up by a finger until the image shows above the bottom bar; a finger on it reaches its clickable frame.
        View content = topic.findViewById(android.R.id.content);
        int bottom = MineTab.place(content).bottom - content.getPaddingBottom();
        for (int i = 0; i < 5 && MineTab.place(image).bottom > bottom; i++) {
            MineTab.swipe(screen, screen.getWidth() / 2f, bottom - 20, 0, -screen.getHeight() / 4f);
        }
        MineTab.touch(image);
        ImagePlayActivity viewer = ScreenTexts.next(ImagePlayActivity.class);
        assertTrue(ScreenTexts.until(viewer, "1/1").contains("1/1"));
    }

    /** A self-media followed on its page shows as followed when the page opens again; a tap there unfollows it after the question. */
    @Test
    public void followedMediaShowsFollowedOnItsPageAndATapUnfollows() throws Exception {
        new User().setIfengToken(StubServer.state().tokenFor("u2"));
        ActivityMainTab main = MineTab.fromLauncher();
        MineTab.tab(main, "Home");
        VideoScreens.shows(main, "City opens new harbour ferry line");
        MineTab.touch(MineTab.row(main.getWindow().getDecorView(), "City opens new harbour ferry line"));
        Activity article = HomeNewsTest.article();
        MineTab.touch(article.findViewById(R.id.rl_subscribe_layout));
        Activity page = VideoScreens.next();
        VideoScreens.shows(page, "Harbour Daily");
        // A works row's avatar, title and Follow lie inside the screen with a margin.
        VideoScreens.shows(page, "Market Watch clip: chip rally in one minute");
        HomeNewsTest.insideWithMargin(MineTab.row(page.getWindow().getDecorView(), "Market Watch clip: chip rally in one minute"),
                R.id.follow_author_avatar_iv, R.id.follow_content_title_tv, R.id.follow_follow_view);
        MineTab.touch(page.findViewById(R.id.media_detail_subscribe));
        assertTrue(VideoScreens.settle(() -> StubServer.state().favors("u2", "subscribe").contains("sub1")));
        page.finish();

        MineTab.touch(article.findViewById(R.id.rl_subscribe_layout));
        FragmentActivity again = (FragmentActivity) VideoScreens.next();
        VideoScreens.shows(again, "Harbour Daily");
        FollowOperateRectangleView follow = again.findViewById(R.id.media_detail_subscribe);
        assertTrue(VideoScreens.settle(follow::isChecked));
        assertFalse("Follow".contentEquals(follow.getContentView().getText()));
        // Its works rows show it followed too: their follow chips are checked and put away.
        VideoScreens.shows(again, "Market Watch clip: chip rally in one minute");
        FollowOperateRectangleView chip = MineTab.row(again.getWindow().getDecorView(), "Market Watch clip: chip rally in one minute").findViewById(R.id.follow_follow_view);
        assertTrue(chip.isChecked() && !chip.isShown());
        MineTab.touch(follow);
        DialogFragment ask = (DialogFragment) again.getSupportFragmentManager().findFragmentByTag("unSubscribeDialog");
        MineTab.touch(ask.getDialog().findViewById(R.id.bt_negative));
        assertTrue(VideoScreens.settle(() -> !StubServer.state().favors("u2", "subscribe").contains("sub1")));
        assertFalse(follow.isChecked());
    }
}
