package com.tortemex.newvideo.business.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.service.AudioPlayService;
import com.tortemex.newvideo.service.AudioServiceNotificationManager;
import com.tortemex.newvideo.utils.IntentUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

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
        MineTab.signIn("65550007");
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

    /** The video page's audio button, tapped, opens the audio screen (its service not yet made). */
    private static ActivityController<AudioPlayerActivity> openAudio(String phone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK);
        MineTab.signIn(phone);
        IntentUtils.toVideoDetailActivity(app, "v1");
        Activity detail = VideoScreens.next();
        VideoScreens.shows(detail, "Market Watch: chip shares surge");
        MineTab.touch(detail.findViewById(R.id.sound_or_video));
        VideoScreens.settle(() -> shadowOf(app).peekNextStartedActivity() != null);
        ActivityController<AudioPlayerActivity> audio = Robolectric.buildActivity(AudioPlayerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        VideoScreens.shows(audio.get(), "Market Watch: chip shares surge");
        return audio;
    }

    /** While the audio plays, the control on its notification pauses it and shows the pause icon. */
    @Test
    public void notificationShowsThePauseControlWhilePlaying() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        openAudio("65550011");
        ServiceController<AudioPlayService> service = Robolectric.buildService(AudioPlayService.class, shadowOf(app).getNextStartedService()).create();
        service.startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertTrue(VideoScreens.settle(() -> {
            Notification shown = shadowOf(notifications).getNotification(AudioServiceNotificationManager.NOTIFY_ID);
            return shown != null && shown.actions.length == 1 && "pause".contentEquals(shown.actions[0].title);
        }));
        Notification shown = shadowOf(notifications).getNotification(AudioServiceNotificationManager.NOTIFY_ID);
        assertEquals(R.drawable.svg_icon_pause_in_circle, shown.actions[0].getIcon().getResId());
        service.destroy();
    }

    /** Turned to landscape, the audio screen keeps one player, not a second one laid over the first. */
    @Test
    public void turningTheScreenKeepsOnePlayer() throws Exception {
        ActivityController<AudioPlayerActivity> audio = openAudio("65550010");
        Configuration turned = new Configuration(audio.get().getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        audio.configurationChange(turned);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, audio.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof AudioPlayerFragment).count());
    }

    /**
     * The audio screen's controls show with a size and none lies over another; its back button,
     * tapped where it shows, asks for the floating window and, refused, closes the screen.
     */
    @Test
    public void backButtonClosesTheScreen() throws Exception {
        FragmentActivity audio = openAudio("65550008").get();
        View screen = audio.getWindow().getDecorView();
        assertTrue(audio.findViewById(R.id.iv_back).isShown() && audio.findViewById(R.id.iv_play).isShown());
        MineTab.shownApart(screen, R.id.iv_back, R.id.iv_more, R.id.iv_play, R.id.iv_previous, R.id.iv_next, R.id.ll_speed, R.id.ll_auto_stop,
                R.id.ll_menu, R.id.tv_exit_audio, R.id.seek, R.id.tv_position, R.id.tv_duration, R.id.cl_comment, R.id.cl_praise);
        // The top bar lies below the status bar the screen draws under; "Exit audio" reads on its pill.
        for (Rect at : MineTab.shownApart(screen, R.id.iv_back, R.id.tv_title, R.id.iv_more)) {
            assertTrue(at.toString(), at.top >= DisplayUtils.getStatusBarHeight(audio));
        }
        ScreenTexts.readsOnItsBackground(audio.findViewById(R.id.tv_exit_audio), 4.5);

        MineTab.touch(audio.findViewById(R.id.iv_back));
        DialogFragment ask = (DialogFragment) audio.getSupportFragmentManager().findFragmentByTag("OverlaysPermissionDialog");
        assertFalse(audio.isFinishing());
        MineTab.touch(ask.getDialog().findViewById(R.id.bt_negative));
        assertTrue(audio.isFinishing());
    }

    /**
     * With the floating window allowed, back closes the screen at once and the audio goes on in the
     * floating bubble; a tap on it opens the panel, whose controls show apart, and its close ends the audio.
     */
    @Test
    public void floatingWindowTakesOverWhenTheScreenCloses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<AudioPlayerActivity> audio = openAudio("65550009");
        ServiceController<AudioPlayService> service = Robolectric.buildService(AudioPlayService.class, shadowOf(app).getNextStartedService()).create();
        service.startCommand(0, 1);
        assertTrue(VideoScreens.settle(AudioPlayService::isRunning));

        MineTab.touch(audio.get().findViewById(R.id.iv_back));
        assertTrue(audio.get().isFinishing());
        audio.pause().stop();
        Intent show = shadowOf(app).getNextStartedService();
        while (show.getIntExtra("command", 0) != AudioPlayService.AudioCommand.SHOW_WINDOW.value) {
            show = shadowOf(app).getNextStartedService();
        }
        service.withIntent(show).startCommand(0, 2);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        View bubble = windows.getViews().get(windows.getViews().size() - 1);
        // The bubble's and the panel's sizes come from their animations, read on a background thread.
        for (int i = 0; i < 50 && bubble.findViewById(R.id.ly_normal).getWidth() == 0; i++) {
            MineTab.settle();
        }
        MineTab.shownApart(bubble, R.id.ly_normal);
        MineTab.touch(bubble);
        View panel = windows.getViews().get(windows.getViews().size() - 1);
        for (int i = 0; i < 50 && !(panel.findViewById(R.id.iv_close).isShown() && panel.findViewById(R.id.center_start).getWidth() > 0); i++) {
            MineTab.settle();
        }
        assertTrue(MineTab.withText(panel, "Market Watch: chip shares surge") != null);
        MineTab.shownApart(panel, R.id.iv_cover, R.id.layout_text, R.id.center_start, R.id.iv_next, R.id.iv_close);

        MineTab.touch(panel.findViewById(R.id.iv_close));
        Intent stopped = shadowOf(app).getNextStoppedService();
        while (!AudioPlayService.class.getName().equals(stopped.getComponent().getClassName())) {
            stopped = shadowOf(app).getNextStoppedService();
        }
        service.destroy();
    }
}
