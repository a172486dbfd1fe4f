package com.tortemex.newvideo.business.video;

import android.graphics.SurfaceTexture;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

/** Test helper of the video part: starts what the app asked to start and waits for the stand-in's answers. */
public final class VideoScreens {

    private VideoScreens() {
    }

    /** Creates and resumes the activity of the app's latest startActivity (IntentUtils, ARouter). */
    public static Activity next() throws ClassNotFoundException {
        return started().get();
    }

    /** The same, with the controller that a test moves the activity on by (pause, stop). */
    private static ActivityController<? extends Activity> started() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * The user's way to a video's page: the launcher, the home tab's "Hot" channel and a tap on the
     * video's row. Returns the page's controller once it shows the title.
     */
    public static ActivityController<? extends Activity> open(String title) throws Exception {
        ActivityMainTab main = MineTab.fromLauncher();
        MineTab.tab(main, "Home");
        MineTab.tap(main.getWindow().getDecorView(), "Hot");
        shows(main, title);
        MineTab.tapRow(main, title);
        ActivityController<? extends Activity> page = started();
        shows(page.get(), title);
        return page;
    }

    /** The same, then a tap on play (off Wi-Fi the page does not start by itself) until it plays. */
    public static ActivityController<? extends Activity> play(String title) throws Exception {
        ActivityController<? extends Activity> page = open(title);
        MineTab.tap(page.get().findViewById(R.id.center_start));
        assertTrue(plays(page.get().findViewById(R.id.nice_video_player)));
        return page;
    }

    /** The same, then full screen, and the gesture guide tapped away. */
    public static ActivityController<? extends Activity> playFullScreen(String title) throws Exception {
        ActivityController<? extends Activity> page = play(title);
        MineTab.touch(page.get().findViewById(R.id.full_screen));
        passGuide(page.get().findViewById(R.id.nice_video_player));
        return page;
    }

    /** Runs the main looper (the stand-in answers on other threads) until done, for up to 6 s. */
    public static boolean settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /** Waits until the activity shows the text; returns the texts shown. */
    public static List<String> shows(Activity activity, String text) throws InterruptedException {
        List<String> out = new ArrayList<>();
        settle(() -> {
            out.clear();
            ScreenTexts.collect(activity.getWindow().getDecorView(), out);
            return out.contains(text);
        });
        return out;
    }

    /** A full-screen player shows its gesture guide over the controls until a first tap puts it away: the user taps it. */
    public static void passGuide(NiceVideoPlayerV3 player) throws InterruptedException {
        View guide = player.getController().findViewById(com.tortemex.newvideo.R.id.guide_text);
        if (guide != null && guide.isShown()) {
            MineTab.touch(guide);
        }
    }

    /** The device's compositor hands the player's video view its surface; true once it plays. */
    public static boolean plays(NiceVideoPlayerV3 player) throws InterruptedException {
        settle(() -> player.getmTextureView() != null);
        player.getmTextureView().getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        return settle(player::isPlaying);
    }
}
