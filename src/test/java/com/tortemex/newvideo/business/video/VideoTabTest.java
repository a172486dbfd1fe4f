package com.tortemex.newvideo.business.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.program.activity.AllProgramActivityV2;
import com.tortemex.newvideo.business.video.activity.LatestEpisodeListActivity;
import com.tortemex.newvideo.business.video.activity.ProgramChannelActivity;
import com.tortemex.newvideo.business.video.activity.VideoModuleListActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The video tab (elnonor://video_home, made by the route table as the main tab's host makes it)
 * shows the server's video page modules; a module's "more" link opens its sub-screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {

    private static final String SEARCH = "com.tortemex.newvideo.business.search.activity.SearchActivity";

    /** The user's way to the video tab: the launcher and a tap on the "Video" tab. */
    public static Activity videoTab() throws Exception {
        ActivityMainTab main = MineTab.fromLauncher();
        MineTab.tab(main, "Video");
        return main;
    }

    @Test
    public void latestEpisodesOpenFromTheTab() throws Exception {
        Activity tab = videoTab();
        List<String> texts = VideoScreens.shows(tab, "Latest episodes");
        assertTrue(texts.toString(), texts.contains("Culture Hour: street music"));

        MineTab.tap((View) MineTab.withText(tab.getWindow().getDecorView(), "Latest episodes").getParent());
        Activity latest = VideoScreens.next();
        assertTrue(latest instanceof LatestEpisodeListActivity);
        texts = VideoScreens.shows(latest, "Market Watch: year-end outlook");
        assertTrue(texts.toString(), texts.contains("Market Watch: chip shares surge"));
    }

    /** Taps the "more" link of the tab's module with this title; returns the screen it opens. */
    public static Activity more(Activity tab, String module) throws Exception {
        RecyclerView list = tab.findViewById(R.id.prm_recycleView);
        for (int i = 0; MineTab.withText(tab.getWindow().getDecorView(), module) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            VideoScreens.settle(() -> true);
        }
        MineTab.tap((View) MineTab.withText(tab.getWindow().getDecorView(), module).getParent());
        return VideoScreens.next();
    }

    @Test
    public void channelAndAllProgramsOpenFromTheTabAndSearchConvertsChinese() throws Exception {
        Activity tab = videoTab();
        VideoScreens.shows(tab, "Latest episodes");
        // The search bar is a row of its own at the top, apart from the list below it.
        View header = tab.findViewById(R.id.searchHeaderView);
        MineTab.shownApart((View) header.getParent(), R.id.rl_top_search, R.id.prm_recycleView);
        MineTab.touch(header.findViewById(R.id.rl_top_search));
        assertEquals(SEARCH, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        Activity channel = more(tab, "Finance");
        assertTrue(channel instanceof ProgramChannelActivity);
        assertTrue(VideoScreens.shows(channel, "Market Watch").contains("Market Watch"));

        Activity all = more(tab, "Programs");
        assertTrue(all instanceof AllProgramActivityV2);
        assertTrue(VideoScreens.shows(all, "Market Watch").contains("Market Watch"));
        MineTab.touch(all.findViewById(R.id.tv_search));
        Activity search = VideoScreens.next();
        // Typed in simplified Chinese, the search finds the program titled in traditional Chinese.
        ((EditText) search.findViewById(R.id.search_keyword)).setText("财经");
        VideoScreens.shows(search, "財經早晨");
        // The match is a cell wide enough to tap, under the field and its Cancel, which shows its word.
        View row = MineTab.row(search.getWindow().getDecorView(), "財經早晨");
        Rect[] bar = MineTab.shownApart(search.getWindow().getDecorView(), R.id.search_keyword, R.id.tv_cancel);
        assertTrue(row.getWidth() > row.getRootView().getWidth() / 4 && MineTab.place(row).top >= bar[0].bottom);
        assertEquals("Cancel", ((TextView) search.findViewById(R.id.tv_cancel)).getText().toString());
        MineTab.tapRow(search, "財經早晨");
        assertEquals("p3", VideoScreens.next().getIntent().getStringExtra("program_id"));
    }

    @Test
    public void clipsOpenAPlayListThatTheVideoPageOffersInItsPopUp() throws Exception {
        Activity tab = videoTab();
        VideoScreens.shows(tab, "Latest episodes");
        Activity clips = more(tab, "Clips");
        assertTrue(clips instanceof VideoModuleListActivity);
        VideoScreens.shows(clips, "Market Watch clip: chip rally in one minute");
        MineTab.tapRow(clips, "Market Watch clip: chip rally in one minute");
        Activity detail = VideoScreens.next();
        VideoScreens.shows(detail, "Market Watch clip: chip rally in one minute");
        // The play list pops up by itself on its own ground, its header apart from its rows.
        View shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        VideoScreens.settle(() -> MineTab.withText(shown, "Harbour ferry line opening") != null);
        MineTab.shownApart(shown, R.id.pw_module_title, R.id.pw_module_video_count, R.id.pw_close, R.id.pw_list);
        ScreenTexts.readsOnItsBackground(MineTab.withText(shown, "Harbour ferry line opening"), 4.5);

        // The bottom bar opens the play list; picking its other clip loads that video.
        MineTab.tap(detail.findViewById(R.id.bottom_ly_video_view));
        View popUp = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        VideoScreens.settle(() -> MineTab.withText(popUp, "Harbour ferry line opening") != null);
        MineTab.tap(MineTab.row(popUp, "Harbour ferry line opening"));
        assertTrue(VideoScreens.settle(() -> StubServer.last("GET", "/resource/video/v6") != null));
    }
}
