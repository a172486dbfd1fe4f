package com.tortemex.newvideo.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.videoplayer.floatwindow.FloatingWindowPlayerManager;
import com.tortemex.newvideo.videoplayer.floatwindow.FloatingWindowPlayerService;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

/**
 * The full-screen player's "small window": with the overlay permission the app goes to the video
 * tab, and the video playing on the page it leaves continues in the floating-window service.
 */
@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest {

    private ServiceController<FloatingWindowPlayerService> service;

    /** The floating window's running flag is an app-wide singleton that outlives a test. */
    @After
    public void closeWindow() {
        if (service != null) {
            service.destroy();
        }
        new FloatingWindowPlayerManager.Builder(RuntimeEnvironment.getApplication()).stop();
    }

    @Test
    public void smallWindowKeepsTheVideoPlayingOverTheVideoTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<? extends Activity> page = VideoScreens.playFullScreen("Market Watch: chip shares surge");
        Activity detail = page.get();
        // The start has started services of its own (the upgrade check's).
        shadowOf(app).clearStartedServices();
        MineTab.touch(detail.findViewById(R.id.iv_more));
        MineTab.touch(detail.findViewById(R.id.ll_tiny_window));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(ActivityMainTab.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The video tab comes to the front: the page leaves the foreground.
        page.pause().stop();
        Intent floating = shadowOf(app).getNextStartedService();
        assertEquals(FloatingWindowPlayerService.class.getName(), floating.getComponent().getClassName());
        service = Robolectric.buildService(FloatingWindowPlayerService.class, floating).create().startCommand(0, 1);
        assertTrue(FloatingWindowPlayerManager.getInstance().isRunning());
        assertNotNull(shadowOf(service.get()).getLastForegroundNotification());
    }
}
