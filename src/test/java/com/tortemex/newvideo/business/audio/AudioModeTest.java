package com.tortemex.newvideo.business.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.service.AudioPlayService;
import com.tortemex.newvideo.utils.IntentUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Audio mode: the player's audio button on the video page opens the audio screen, whose service
 * plays the material's audio under a media notification; it keeps playing after the screen is closed.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioModeTest {

    @Test
    public void audioKeepsPlayingAfterTheScreenCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK);
        VideoScreens.signIn("65550007");
        IntentUtils.toVideoDetailActivity(app, "v1");
        Activity detail = VideoScreens.next();
        VideoScreens.shows(detail, "Market Watch: chip shares surge");

        MineTab.touch(detail.findViewById(R.id.sound_or_video));
        VideoScreens.settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity audio = VideoScreens.next();
        assertTrue(VideoScreens.shows(audio, "Market Watch: chip shares surge").contains("Market Watch: chip shares surge"));
        Intent play = shadowOf(app).getNextStartedService();
        ServiceController<AudioPlayService> service = Robolectric.buildService(AudioPlayService.class, play).create();
        service.startCommand(0, 1);
        assertTrue(VideoScreens.settle(AudioPlayService::isRunning));

        audio.onBackPressed();
        assertTrue(audio.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(AudioPlayService.isRunning());
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Market Watch: chip shares surge", shown.extras.getString(Notification.EXTRA_TITLE));
        // The service's static play state outlives a test (a device ends the process): stop it, or
        // later tests' players take audio mode as on and don't start.
        service.destroy();
    }
}
