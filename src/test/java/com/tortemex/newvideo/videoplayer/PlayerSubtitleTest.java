package com.tortemex.newvideo.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.filedownloader.services.FileDownloadService;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A video whose material has a subtitle track (stand-in m_v2, track "zhhk"): the player's
 * controller loads the track, a Big5 SRT file kept in the app's subtitle cache, and shows the line
 * of the play position under the picture.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerSubtitleTest {

    private static final String SRT = "1\r\n00:00:01,000 --> 00:00:04,000\r\n油價今日保持穩定。\r\n\r\n"
            + "2\r\n00:00:05,000 --> 00:00:09,000\r\n市場觀望情緒濃厚。\r\n";

    @Test
    public void theControllerShowsTheSubtitleLineOfThePlayPosition() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The track fetched on an earlier play, where the controller caches it (the fetch itself
        // goes through FileDownloader, whose in-process state an earlier test can leave bound).
        File cached = new File(app.getExternalCacheDir(), "subtitle/m_v2_zhh_zhhk.srt");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), SRT.getBytes(Charset.forName("Big5")));

        // The device: FileDownloader's service bound when the app binds it.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent()));
        IntentUtils.toVideoDetailActivity(app, "v2");
        Activity detail = VideoScreens.next();
        NiceVideoPlayerV3 player = detail.findViewById(R.id.nice_video_player);
        VideoScreens.shows(detail, "Market Watch: oil prices steady");
        detail.findViewById(R.id.center_start).performClick();
        assertTrue(VideoScreens.plays(player));

        TextView subtitle = detail.findViewById(R.id.subTitle);
        player.seekTo(6_000);
        assertTrue(VideoScreens.settle(() -> "市場觀望情緒濃厚。".contentEquals(subtitle.getText())));
        player.seekTo(2_000);
        assertTrue(VideoScreens.settle(() -> "油價今日保持穩定。".contentEquals(subtitle.getText())));
        assertEquals(View.VISIBLE, subtitle.getVisibility());
    }
}
