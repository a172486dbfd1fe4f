package com.tortemex.newvideo.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;


import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A video whose material has a subtitle track (stand-in m_v2, track "zhhk"): the player's
 * controller downloads the track (a Big5 SRT file) from the stand-in through FileDownloader into the
 * app's subtitle cache and shows the line of the play position under the picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerSubtitleTest {

    @Test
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
        // The track came from the stand-in through the app's download.
        assertNotNull(StubServer.last("GET", "/media/m_v2_zhhk.srt"));
    }
}
