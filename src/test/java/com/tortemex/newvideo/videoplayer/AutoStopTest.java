package com.tortemex.newvideo.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.videoplayer.activity.AutoStopFinishActivity;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The full-screen player's settings offer the sleep timer; "After this episode" stops at the
 * video's end and opens the sleep screen instead of playing on.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoStopTest {

    /** The timer is an app-wide singleton that outlives a test (a device ends the process). */
    @After
    public void resetTimer() {
        AutoStopManager.Companion.getInstance().toResetTask();
    }

    @Test
    public void afterThisEpisodeOpensTheSleepScreenAtTheEnd() throws Exception {
        Activity detail = VideoScreens.playFullScreen("Market Watch: chip shares surge").get();
        NiceVideoPlayerV3 player = detail.findViewById(R.id.nice_video_player);
        MineTab.touch(detail.findViewById(R.id.iv_more));
        MineTab.touch(detail.findViewById(R.id.ll_close_time));
        MineTab.touch(MineTab.withText(detail.getWindow().getDecorView(), "After this episode"));
        assertEquals(-1, AutoStopManager.Companion.getInstance().getAutoStopTime());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(player.isCompleted());
        assertEquals(AutoStopFinishActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
