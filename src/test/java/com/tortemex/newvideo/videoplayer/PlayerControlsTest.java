package com.tortemex.newvideo.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The player of the video page over the stand-in engine: it plays the material's default clarity,
 * the controller's centre button pauses and resumes it, and a clarity picked from the controller's
 * list plays that clarity's URL from the same position.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlsTest {

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void playPauseAndChangeClarity() throws Exception {
        // The app's first video: the class's other test may have used up its floating-window tip.
        SharePreUtils.getInstance().setFloatingWindowShowGuideForVideo(true);
        Activity detail = VideoScreens.play("Market Watch: chip shares surge").get();
        NiceVideoPlayerV3 player = detail.findViewById(R.id.nice_video_player);
        long start = player.getCurrentPosition();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(start + 4_000L, player.getCurrentPosition());

        // The controls hid after 3 s: a tap on the picture brings them back.
        MineTab.touch(player);
        // The time, clarity and speed lie apart at the controller's foot.
        MineTab.shownApart(player, R.id.duration, R.id.bt_clarity, R.id.bt_video_speed);
        assertEquals("1.0x", ((TextView) detail.findViewById(R.id.bt_video_speed)).getText().toString());
        MineTab.touch(detail.findViewById(R.id.center_start));
        assertTrue(player.isPaused());
        MineTab.touch(detail.findViewById(R.id.center_start));
        assertTrue(player.isPlaying());

        // The first-time floating-window tip reads on its own ground under the ··· it points at.
        TextView tip = detail.findViewById(R.id.tv_guide);
        ScreenTexts.readsOnItsBackground(tip, 4.5);
        assertTrue(MineTab.place(tip).top >= MineTab.place(detail.findViewById(R.id.iv_more)).bottom);
        MineTab.touch(detail.findViewById(R.id.bt_clarity));
        assertTrue(player.getUrl().endsWith("/media/m_v1_hd.mp4"));
        VideoScreens.shows(detail, "Standard");
        long at = player.getCurrentPosition();
        MineTab.touch(MineTab.withText(detail.getWindow().getDecorView(), "Standard"));
        assertTrue(VideoScreens.plays(player));
        assertTrue(player.getUrl().endsWith("/media/m_v1.mp4"));
        assertEquals(at, player.getCurrentPosition());
        // With the list open again, a touch where the tip lies goes to the list over it, not to the tip.
        MineTab.touch(detail.findViewById(R.id.bt_clarity));
        MineTab.touch(tip);
        assertTrue(tip.isShown());
    }

    /**
     * The full-screen speed list shows every speed on one line, whole on the screen and apart; 2.0x, touched, plays
     * at twice the speed. At 1.5x from the list the video plays on to its end.
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void atOneAndAHalfTheVideoPlaysToItsEnd() throws Exception {
        Activity detail = VideoScreens.playFullScreen("Market Watch: chip shares surge").get();
        NiceVideoPlayerV3 player = detail.findViewById(R.id.nice_video_player);
        View screen = detail.getWindow().getDecorView();
        MineTab.touch(detail.findViewById(R.id.bt_video_speed));
        List<Rect> seen = new ArrayList<>();
        for (String speed : detail.getResources().getStringArray(R.array.settings_video_speed)) {
            TextView choice = MineTab.withText(screen, speed);
            Rect at = MineTab.place(choice);
            assertTrue(speed + " " + at + " not whole on one line", MineTab.place(screen).contains(at) && choice.getLineCount() == 1);
            for (Rect other : seen) {
                assertFalse(speed + " " + at + " over " + other, Rect.intersects(at, other));
            }
            seen.add(at);
        }
        MineTab.touch(MineTab.withText(screen, "2.0x"));
        assertEquals("2.0x", ((TextView) detail.findViewById(R.id.bt_video_speed)).getText().toString());
        long from = player.getCurrentPosition();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(from + 4_000L, player.getCurrentPosition());

        MineTab.touch(player);
        MineTab.touch(detail.findViewById(R.id.bt_video_speed));
        MineTab.touch(MineTab.withText(screen, "1.5x"));
        player.seekTo(599_000);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(player.isCompleted());

        // The replay control over the finished video plays it again from its start.
        MineTab.touch(player.getController().findViewById(R.id.lyCompleteReplay));
        assertTrue(VideoScreens.plays(player));
        assertTrue(player.getCurrentPosition() < 5_000);
    }

    /**
     * Full screen asked for while the player still waits for its pre-roll answer: the answer comes
     * in and the video plays in full screen.
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void fullScreenWhileThePreRollLoadsStillPlaysTheVideo() throws Exception {
        Activity detail = VideoScreens.open("Market Watch: chip shares surge").get();
        NiceVideoPlayerV3 player = detail.findViewById(R.id.nice_video_player);
        // A slow ad server: the pre-roll request is still out when the user goes full screen.
        StubServer.state().delayAds(2000);
        MineTab.tap(detail.findViewById(R.id.center_start));
        MineTab.touch(detail.findViewById(R.id.full_screen));
        assertTrue(player.isFullScreen());
        assertTrue(VideoScreens.plays(player));
    }

    /**
     * A drag up on the left of the picture in full screen brightens the screen from its own
     * brightness, also after a drag there in portrait (where it changes nothing).
     */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void fullScreenBrightnessDragStartsFromTheScreensBrightness() throws Exception {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        Activity detail = VideoScreens.play("Market Watch: chip shares surge").get();
        NiceVideoPlayerV3 player = detail.findViewById(R.id.nice_video_player);
        View controller = player.getController();
        Rect at = MineTab.place(controller);
        MineTab.swipe(controller.getRootView(), at.left + at.width() / 4f, at.exactCenterY(), 0, -at.height() / 3f);
        assertTrue(detail.getWindow().getAttributes().screenBrightness < 0);

        MineTab.touch(detail.findViewById(R.id.full_screen));
        VideoScreens.passGuide(player);
        at = MineTab.place(controller);
        MineTab.swipe(controller.getRootView(), at.left + at.width() / 4f, at.exactCenterY(), 0, -at.height() / 12f);
        float brightness = detail.getWindow().getAttributes().screenBrightness;
        assertTrue("brightness " + brightness, brightness > 128 / 255f);
    }
}
