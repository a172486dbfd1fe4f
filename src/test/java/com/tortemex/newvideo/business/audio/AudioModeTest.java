package com.tortemex.newvideo.business.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.service.AudioPlayService;
import com.tortemex.newvideo.utils.IntentUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

    /**
     * The audio screen's controls show with a size and none lies over another; its back button,
     * tapped where it shows, asks for the floating window and, refused, closes the screen.
     */
    @Test
    public void backButtonClosesTheScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK);
        VideoScreens.signIn("65550008");
        IntentUtils.toVideoDetailActivity(app, "v1");
        Activity detail = VideoScreens.next();
        VideoScreens.shows(detail, "Market Watch: chip shares surge");
        MineTab.touch(detail.findViewById(R.id.sound_or_video));
        VideoScreens.settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        FragmentActivity audio = (FragmentActivity) VideoScreens.next();
        VideoScreens.shows(audio, "Market Watch: chip shares surge");

        List<Rect> places = new ArrayList<>();
        for (int id : new int[] {R.id.iv_back, R.id.iv_more, R.id.iv_play, R.id.iv_previous, R.id.iv_next, R.id.ll_speed,
                R.id.ll_auto_stop, R.id.ll_menu, R.id.tv_exit_audio, R.id.seek, R.id.tv_position, R.id.tv_duration, R.id.cl_comment, R.id.cl_praise}) {
            View v = audio.findViewById(id);
            if (id == R.id.iv_back || id == R.id.iv_play || v.isShown()) {
                assertTrue(v + " shows with a size", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
                int[] at = new int[2];
                v.getLocationInWindow(at);
                Rect place = new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
                for (Rect other : places) {
                    assertFalse(v + " overlaps " + other, Rect.intersects(place, other));
                }
                places.add(place);
            }
        }

        MineTab.touch(audio.findViewById(R.id.iv_back));
        DialogFragment ask = (DialogFragment) audio.getSupportFragmentManager().findFragmentByTag("OverlaysPermissionDialog");
        MineTab.touch(ask.getDialog().findViewById(R.id.bt_negative));
        assertTrue(audio.isFinishing());
    }
}
