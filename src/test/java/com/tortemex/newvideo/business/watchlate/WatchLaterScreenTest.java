package com.tortemex.newvideo.business.watchlate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.core.bean.VideoInfo;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.video.api.VideoApi;
import com.tortemex.newvideo.business.watchlate.api.WatchApi;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Videos added to watch later (the video page's button) show in the mine tab's play list; its
 * title opens the watch-later screen, where a sort (drag, then done) and edit/select all/delete
 * reach the server.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchLaterScreenTest {

    private static List<String> serverIds() {
        List<String> ids = new ArrayList<>();
        for (VideoInfo v : WatchApi.INSTANCE.getInstance().getWatchLaterList().blockingFirst().getData()) {
            ids.add(v._id);
        }
        return ids;
    }

    /** Opens the screen's "more" sheet and taps one of its items. */
    private static void more(FragmentActivity screen, int item) throws Exception {
        MineTab.touch(screen.findViewById(R.id.right_imageview));
        Dialog sheet = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("channelDialog")).getDialog();
        MineTab.tap(sheet.findViewById(item));
    }

    @Test
    public void addSortAndDeleteOnTheWatchLaterScreen() throws Exception {
        MineTab.signIn("61112222");
        for (String id : new String[]{"v1", "v2"}) {
            WatchLateModel.INSTANCE.addItem(VideoApi.getInstance().videoDetail(id).blockingFirst(), () -> Unit.INSTANCE, () -> Unit.INSTANCE);
            MineTab.settle();
        }

        // The Me tab's play list shows its title and its two videos side by side; its title opens the watch-later screen.
        View playList = MineTab.fromLauncher().findViewById(R.id.playListView);
        assertNotNull(MineTab.withText(playList, "Playlist"));
        assertFalse(Rect.intersects(MineTab.place(MineTab.row(playList, "Market Watch: chip shares surge")),
                MineTab.place(MineTab.row(playList, "Market Watch: oil prices steady"))));
        MineTab.tap(playList.findViewById(R.id.ly_title));
        FragmentActivity screen = (FragmentActivity) MineTab.next();
        assertNotNull(MineTab.withText(screen.getWindow().getDecorView(), "Market Watch: chip shares surge"));
        assertEquals(List.of("v2", "v1"), serverIds());

        more(screen, R.id.tv_queue);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        ((ItemTouchMoveHelperCallBack) list.getAdapter()).onItemMove(0, 1);
        MineTab.tap(screen.findViewById(R.id.title_right_text));
        assertEquals(List.of("v1", "v2"), serverIds());

        more(screen, R.id.tv_edit);
        MineTab.tap(screen.findViewById(R.id.mine_cache_selectall));
        MineTab.tap(screen.findViewById(R.id.collection_delete));
        assertEquals(List.of(), serverIds());
    }

    /** After a switch to another tab and back, the mine tab's play list still shows its video, and a tap opens it. */
    @Test
    public void playListStillOpensItsVideoAfterATabSwitch() throws Exception {
        MineTab.signIn("63334444");
        WatchLateModel.INSTANCE.addItem(VideoApi.getInstance().videoDetail("v1").blockingFirst(), () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        MineTab.settle();
        ActivityMainTab main = MineTab.fromLauncher();
        MineTab.tab(main, "Home");
        MineTab.tab(main, "Me");

        MineTab.tap(main.getWindow().getDecorView(), "Market Watch: chip shares surge");
        assertEquals("v1", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("resource_id"));
    }
}
