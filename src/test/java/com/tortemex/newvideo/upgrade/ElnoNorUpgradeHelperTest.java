/*
 * The helper is initialised on a plain FragmentActivity, and the silent check runs the started
 * service and must show no toast. The asked-for check then must toast that the app is up to date,
 * before the helper is released.
 */
package com.tortemex.newvideo.upgrade;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.elnonor.stub.server.StubServer;
import com.elnonor.upgrade.HandleUpgradeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The upgrade check of the main tab (silent) and of the mine tab, against the stand-in's latest
 * release, which is the app's own version.
 */
@RunWith(RobolectricTestRunner.class)
public class ElnoNorUpgradeHelperTest {

    /** Runs the service the helper started, until the server has answered and the main looper is idle. */
    private void runStartedService() throws InterruptedException {
        // Only the service started by the helper's last check is run, since each check starts one.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The request count before the run lets the loop below notice the service's request.
        int before = StubServer.requests().size();
        Robolectric.buildService(HandleUpgradeService.class, started).create().startCommand(0, 1);
        // This polls at most 100 times 20 ms, about 2 s, until StubServer logs a new request. If
        // none comes, the loop simply ends.
        for (int i = 0; i < 100 && StubServer.requests().size() == before; i++) {
            Thread.sleep(20);
        }
        // A further 300 ms lets the answer be handled before the idle runs what it posted to the
        // main looper, such as the toast.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This is a depth-first search that returns the first non-empty text. A TextView returns its
     * own text even when empty, but a parent skips an empty or null result and tries the next
     * child. A tree with no text gives null.
     */
    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null && !text.isEmpty()) {
                    return text;
                }
            }
        }
        return null;
    }

    @Test
    public void silentCheckSaysNothingAndTheAskedCheckSaysTheAppIsLatest() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ElnoNorUpgradeHelper.init(activity);

        ElnoNorUpgradeHelper.checkUpGradeWithSilence(activity);
        runStartedService();
        assertNull(ShadowToast.getLatestToast());

        ElnoNorUpgradeHelper.checkUpGrade(activity);
        runStartedService();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("You already have the latest version", text(toast.getView()));
        ElnoNorUpgradeHelper.unInit(activity);
    }
}
