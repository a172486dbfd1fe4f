package com.tortemex.newvideo.business.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.stub.server.StubServer;
import com.google.gson.Gson;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.article.ArticleDetailActivity;
import com.tortemex.newvideo.business.history.http.HistoryApi;
import com.tortemex.newvideo.business.home.HomeNewsTest;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.setting.SettingsScreenTest;
import com.tortemex.newvideo.db.WatchHistoryHelper;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * A video the player recorded (HistoryManager.historyCreate, signed out) shows on the history
 * screen the mine tab opens; edit, select all and delete take it off the screen and the device.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreenTest {

    /**
     * Records a watched video as the player does, finds it on the history screen the main screen's Me tab
     * opens and deletes it there; edit mode's row box shows ticked or not, "Select all" and "Delete" (grey while
     * nothing is chosen) read.
     */
    private static View watchAndDeleteOnVideoHistory(ActivityMainTab main) throws Exception {
        BaseInfo video = new Gson().fromJson(
                "{\"_id\":\"v7\",\"resource_type\":\"video\",\"title\":\"Night market\",\"labels\":[]}", BaseInfo.class);
        HistoryManager.historyCreate(video, 42000L);
        MineTab.settle();
        MineTab.tap(main.findViewById(R.id.lyHistory));
        FragmentActivity history = (FragmentActivity) MineTab.next();
        HomeNewsTest.labelsRead(history.getWindow().getDecorView(), R.id.history_tabLayout, R.id.history_viewPager);
        MineTab.tap(history.getWindow().getDecorView(), history.getString(R.string.mine_history_categoryTitleProgram));
        View videos = null;
        for (Fragment page : history.getSupportFragmentManager().getFragments()) {
            videos = page instanceof HistoryVideoFragment ? page.getView() : videos;
        }
        assertNotNull(MineTab.withText(videos, "Night market"));
        MineTab.tap(history.findViewById(R.id.title_right_text));
        // The row's box stands out from the page unticked, and draws otherwise ticked.
        CheckBox box = MineTab.row(videos, "Night market").findViewById(R.id.checkBox);
        assertTrue(SettingsScreenTest.marked(box) > 0);
        int[] unticked = drawn(box);
        MineTab.tap(box);
        assertFalse(Arrays.equals(unticked, drawn(box)));
        MineTab.tap(box);
        ScreenTexts.readsOnItsBackground(videos.findViewById(R.id.mine_cache_selectall), 3);
        ScreenTexts.readsOnItsBackground(videos.findViewById(R.id.collection_delete), 3);
        // All chosen, then none again: Delete greys again.
        MineTab.tap(videos.findViewById(R.id.mine_cache_selectall));
        MineTab.tap(videos.findViewById(R.id.mine_cache_selectall));
        ScreenTexts.readsOnItsBackground(videos.findViewById(R.id.collection_delete), 3);
        MineTab.tap(videos.findViewById(R.id.mine_cache_selectall));
        MineTab.tap(videos.findViewById(R.id.collection_delete));
        return videos;
    }

    /** The pixels the box's button draws in its window. */
    private static int[] drawn(CheckBox box) {
        Bitmap shot = ScreenTexts.shot(box);
        Rect at = MineTab.place(box), button = box.getButtonDrawable().getBounds();
        int[] pixels = new int[button.width() * button.height()];
        shot.getPixels(pixels, 0, button.width(), at.left + button.left, at.top + button.top, button.width(), button.height());
        return pixels;
    }

    @After
    public void light() {
        MineTab.light();
    }

    /** With dark mode on. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void watchedVideoShowsInHistoryAndDeletes() throws Exception {
        View videos = watchAndDeleteOnVideoHistory(MineTab.dark(MineTab.fromLauncher()));

        assertNull(MineTab.withText(videos, "Night market"));
        assertEquals(0, WatchHistoryHelper.findHistoryByType("video", 1, 20).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signedInHistoryIsKeptAndDeletedOnTheServer() throws Exception {
        MineTab.signIn("65557777");
        View videos = watchAndDeleteOnVideoHistory(MineTab.fromLauncher());

        assertNull(MineTab.withText(videos, "Night market"));
        assertEquals("[\"v7\"]", StubServer.last("POST", "/user/history/del/_bulk").json().getAsJsonObject().get("ids").toString());
        assertEquals(0, HistoryApi.getInstance().historyList(0, "video").blockingFirst().getData().size());
    }

    /** The history screen turned (made anew with its pages), then Edit tapped: the shown page goes into edit mode. */
    @Test
    public void turnedHistoryScreenEditsItsShownPage() throws Exception {
        MineTab.tap(MineTab.fromLauncher().findViewById(R.id.lyHistory));
        ActivityController<HistoryActivityKt> history = Robolectric.buildActivity(HistoryActivityKt.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        MineTab.settle();
        history.recreate();
        MineTab.settle();
        MineTab.tap(history.get().findViewById(R.id.title_right_text));
        View news = null;
        for (Fragment page : history.get().getSupportFragmentManager().getFragments()) {
            news = page instanceof HistoryNewsFragment ? page.getView() : news;
        }
        assertTrue(news.findViewById(R.id.downloading_collection_editLayout).isShown());
        assertNotNull(MineTab.withText(history.get().findViewById(R.id.title_right_text), "Cancel"));
    }

    /** The pinned article of the Latest list, opened, read and left by back, shows in History's news. */
    @Test
    public void pinnedArticleOpenedFromLatestShowsInHistory() throws Exception {
        String pinned = "Typhoon signal lowered as storm moves west";
        ActivityMainTab main = MineTab.fromLauncher();
        MineTab.tab(main, "Home");
        ScreenTexts.until(main, pinned);
        MineTab.touch(MineTab.row(main.getWindow().getDecorView(), pinned));
        ActivityController<ArticleDetailActivity> article = Robolectric.buildActivity(ArticleDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        MineTab.settle();
        // The body loads as the engine would load it, which lifts the page's skeleton.
        Field web = ArticleDetailActivity.class.getDeclaredField("mWebView");
        web.setAccessible(true);
        WebView body = (WebView) web.get(article.get());
        shadowOf(body).getWebChromeClient().onProgressChanged(body, 100);
        MineTab.settle();
        assertNotNull(MineTab.withText(article.get().findViewById(R.id.sv_article), pinned));
        MineTab.tap(article.get().findViewById(R.id.iv_back));
        article.pause().stop().destroy();
        MineTab.tab(main, "Me");
        MineTab.tap(main.findViewById(R.id.lyHistory));
        Activity history = MineTab.next();
        assertNotNull(MineTab.withText(history.getWindow().getDecorView(), pinned));
    }
}
