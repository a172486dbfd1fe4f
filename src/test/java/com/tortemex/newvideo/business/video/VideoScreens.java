package com.tortemex.newvideo.business.video;

import android.graphics.SurfaceTexture;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV3;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnonor.stub.server.StubServer;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.main.ActivityMainTab;
import com.tortemex.newvideo.business.mine.MineTab;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.RequestBody;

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
     * The user's way to a video playing full screen: the launcher, the home tab's "Hot" channel, a tap
     * on the video's row, a tap on play (off Wi-Fi the page does not start by itself), full screen, and
     * the gesture guide tapped away. Returns the video page's controller.
     */
    public static ActivityController<? extends Activity> playFullScreen(String title) throws Exception {
        ActivityMainTab main = MineTab.fromLauncher();
        MineTab.tab(main, "Home");
        MineTab.tap(main.getWindow().getDecorView(), "Hot");
        shows(main, title);
        MineTab.tapRow(main, title);
        ActivityController<? extends Activity> page = started();
        NiceVideoPlayerV3 player = page.get().findViewById(R.id.nice_video_player);
        shows(page.get(), title);
        MineTab.tap(page.get().findViewById(R.id.center_start));
        assertTrue(plays(player));
        MineTab.touch(page.get().findViewById(R.id.full_screen));
        passGuide(player);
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

    /** Signs a user in by SMS code through the app's account API (the stand-in sends the code). */
    public static void signIn(String phone) {
        String body = "{\"region\":\"852\",\"phoneNumber\":\"" + phone + "\"";
        UserApi.getInstance().userValidationCreate(json(body + "}")).blockingFirst();
        String code = StubServer.state().smsCode(phone);
        UserApi.getInstance().loginWithAuthCode(json(body + ",\"message\":\"" + code + "\"}"))
                .blockingFirst().getData().saveIfengToken();
    }

    private static RequestBody json(String body) {
        return RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), body);
    }

    /** The shown TextView with this text (the first in layout order), or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
