package com.tortemex.newvideo.business.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnonor.core.bean.User;
import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.home.HomeNewsTest;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.search.activity.SearchActivity;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.utils.IntentUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The search page from the home tab's search bar: a typed keyword shows the matching items; an empty search asks for one. */
@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

    /** The user's way to the search page: the launcher and the home tab's search bar. */
    private static SearchActivity search() throws Exception {
        ActivityMainTab main = MineTab.fromLauncher();
        MineTab.tab(main, "Home");
        MineTab.touch(main.findViewById(R.id.tv_search));
        return ScreenTexts.next(SearchActivity.class);
    }

    @Test
    public void keywordShowsMatchingItems() throws Exception {
        new User().setIfengToken(StubServer.state().tokenFor("u2"));
        SearchActivity search = search();
        ((EditText) search.findViewById(R.id.search_edit)).setText("harbour");
        MineTab.touch(search.findViewById(R.id.tv_search));
        List<String> shown = ScreenTexts.until(search, "City opens new harbour ferry line");
        assertTrue(shown.toString(), shown.contains("City opens new harbour ferry line"));
        HomeNewsTest.labelsRead(search.getWindow().getDecorView(), R.id.slide_tab_search_type, R.id.viewPager_search_type);
        assertEquals("harbour", StubServer.last("GET", "/search").param("q"));
        // All tab video rows: picture, title and source line apart, each picture in its own row, clear of the next one's.
        Rect[] first = MineTab.shownApart(MineTab.row(search.getWindow().getDecorView(), "Sunrise over the harbour"), R.id.ivCover, R.id.tvTitle, R.id.lyBaseInfoText);
        Rect[] second = MineTab.shownApart(MineTab.row(search.getWindow().getDecorView(), "Harbour ferry line opening"), R.id.ivCover, R.id.tvTitle, R.id.lyBaseInfoText);
        assertTrue(first[0] + " meets " + second[0], first[0].bottom < second[0].top);
        // The results cover the hot words below them.
        View results = (View) search.findViewById(R.id.viewPager_search_type).getParent();
        assertEquals(0xFF, Color.alpha(((ColorDrawable) results.getBackground()).getColor()));
        // The Videos tab's sort bar takes a touch on Time, which asks for the videos by time.
        MineTab.tap(search.findViewById(R.id.slide_tab_search_type), "Videos");
        MineTab.touch(MineTab.withText(search.findViewById(R.id.viewPager_search_type), "Time"));
        assertTrue(VideoScreens.settle(() -> "-time".equals(StubServer.last("GET", "/search").param("sort"))));
        assertEquals("video", StubServer.last("GET", "/search").param("resource_type"));
        // A Programs row: avatar, name, brief and Follow apart; a touch on its Follow follows that row's program.
        MineTab.tap(search.findViewById(R.id.slide_tab_search_type), "Programs");
        assertTrue(ScreenTexts.until(search, "Harbour Report").contains("Harbour Report"));
        View row = MineTab.row(search.getWindow().getDecorView(), "Harbour Report");
        MineTab.shownApart(row, R.id.iv_subscription_avatar, R.id.tv_subscription_name, R.id.tv_subscription_brief, R.id.media_detail_subscribe);
        MineTab.touch(row.findViewById(R.id.media_detail_subscribe));
        assertTrue(VideoScreens.settle(() -> StubServer.state().favors("u2", "subscribe").contains("p4")));
        // Back in the field, the word shows under the history on a plain fill it reads on.
        MineTab.touch(search.findViewById(R.id.search_edit));
        VideoScreens.settle(() -> MineTab.withText(search.findViewById(R.id.history_flow_layout), "harbour") != null);
        TextView chip = MineTab.withText(search.findViewById(R.id.history_flow_layout), "harbour");
        assertTrue(chip.getBackground() instanceof GradientDrawable);
        ScreenTexts.readsOnItsBackground(chip, 4.5);
    }

    @Test
    public void searchWithNoKeywordAsksForOneAndSendsNothing() throws Exception {
        IntentUtils.toSearchActivity(Robolectric.buildActivity(Activity.class).setup().get(), "");
        MineTab.touch(ScreenTexts.next(SearchActivity.class).findViewById(R.id.tv_search));
        assertEquals("Please enter a keyword", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText());
        assertNull(StubServer.last("GET", "/search"));
    }

    /** The Users tab lists the users whose name matches the keyword. */
    @Test
    public void usersTabListsMatchingUsers() throws Exception {
        SearchActivity search = search();
        ((EditText) search.findViewById(R.id.search_edit)).setText("ben");
        MineTab.touch(search.findViewById(R.id.tv_search));
        ScreenTexts.until(search, "Users");
        MineTab.tap(search.findViewById(R.id.slide_tab_search_type), "Users");
        assertTrue(ScreenTexts.until(search, "Ben").contains("Ben"));
    }
}
