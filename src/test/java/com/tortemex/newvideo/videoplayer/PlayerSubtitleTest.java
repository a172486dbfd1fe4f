package com.tortemex.newvideo.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;


import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A video whose material has a subtitle track (stand-in m_v2, track "zhhk"): the player's
 * controller downloads the track (a Big5 SRT file) from the stand-in through FileDownloader into the
 * app's subtitle cache and shows the line of the play position under the picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerSubtitleTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void theControllerShowsTheSubtitleLineOfThePlayPosition() throws Exception {
        Activity detail = VideoScreens.play("Market Watch: oil prices steady").get();
        NiceVideoPlayerV3 player = detail.findViewById(R.id.nice_video_player);

        TextView subtitle = detail.findViewById(R.id.subTitle);
        player.seekTo(6_000);
        // The clock runs while the track downloads (FileDownloader hands its news to the main thread 10 ms apart).
        assertTrue(VideoScreens.settle(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return "市場觀望情緒濃厚。".contentEquals(subtitle.getText());
        }));
        player.seekTo(2_000);
        assertTrue(VideoScreens.settle(() -> "油價今日保持穩定。".contentEquals(subtitle.getText())));
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        readsAtTheFoot(subtitle);
        // The track came from the stand-in through the app's download.
        assertNotNull(StubServer.last("GET", "/media/m_v2_zhhk.srt"));

        // Full screen, the line lies at the foot of the screen's picture too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        MineTab.touch(player);
        MineTab.touch(detail.findViewById(R.id.full_screen));
        VideoScreens.passGuide(player);
        readsAtTheFoot(subtitle);
        // There the line is lifted off the screen's foot, above the bottom bar's seek bar.
        assertTrue(MineTab.place(subtitle).bottom <= MineTab.place(detail.findViewById(R.id.seek)).top);
    }

    /** Full screen, with the bars shown, the title, the time and the speed control read on the black picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    public void fullScreenBarTextsStandOutFromThePicture() throws Exception {
        Activity detail = VideoScreens.playFullScreen("Market Watch: oil prices steady").get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int id : new int[] {R.id.title, R.id.position, R.id.duration, R.id.bt_video_speed}) {
            TextView text = detail.findViewById(id);
            assertTrue(text.getText() + " shown", text.isShown() && text.length() > 0);
            assertTrue(text.getText() + " stands out", ScreenTexts.standingOut(text, new Rect(text.getTotalPaddingLeft(), text.getTotalPaddingTop(),
                    text.getWidth() - text.getTotalPaddingRight(), text.getHeight() - text.getTotalPaddingBottom())) > 0);
        }
    }

    /** The line lies in the lowest quarter of the picture, across its middle, in a colour that stands out on black video. */
    private static void readsAtTheFoot(TextView line) {
        // The screen's next frame lays the line out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Rect picture = MineTab.place((View) line.getParent());
        Rect at = MineTab.place(line);
        assertTrue(at + " in " + picture, line.isShown() && at.top > picture.bottom - picture.height() / 4 && at.top < picture.bottom
                && Math.abs(at.centerX() - picture.centerX()) <= 1);
        assertTrue(Integer.toHexString(line.getCurrentTextColor()),
                ColorUtils.calculateContrast(ColorUtils.compositeColors(line.getCurrentTextColor(), Color.BLACK), Color.BLACK) >= 4.5);
    }
}
