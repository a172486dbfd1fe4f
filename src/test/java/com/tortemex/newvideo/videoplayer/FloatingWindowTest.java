package com.tortemex.newvideo.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.video.VideoScreens;
import com.tortemex.newvideo.videoplayer.floatwindow.FloatingWindowPlayerManager;
import com.tortemex.newvideo.videoplayer.floatwindow.FloatingWindowPlayerService;
import com.tortemex.newvideo.videoplayer.floatwindow.FloatingWindowPlayerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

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
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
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

        // The window is the player's own size (229 x 130 dp) by the screen's edge, not the whole screen: the app around it takes taps.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (window instanceof FloatingWindowPlayerView) {
                WindowManager.LayoutParams at = (WindowManager.LayoutParams) window.getLayoutParams();
                Rect seen = new Rect(at.x, at.y, at.x + window.getWidth(), at.y + window.getHeight());
                DisplayMetrics screen = app.getResources().getDisplayMetrics();
                assertTrue(seen.toString(), new Rect(0, 0, screen.widthPixels, screen.heightPixels).contains(seen) && seen.width() < screen.widthPixels * 2 / 3 && seen.height() < screen.heightPixels / 4);
                return;
            }
        }
        fail("no floating window");
    }
}
