package com.tortemex.newvideo.upgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elnonor.stub.server.StubServer;
import com.elnonor.upgrade.HandleUpgradeService;
import com.tortemex.newvideo.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The upgrade check a screen starts (ElnoNorUpgradeHelper): the service asks the stand-in for the
 * latest Android release, which is the installed version, so the screen says it is up to date.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

    @Test
    public void checkOnTheLatestVersionSaysSo() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ElnoNorUpgradeHelper.init(activity);
        ElnoNorUpgradeHelper.checkUpGrade(activity);

        // The system runs the service the app started.
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(HandleUpgradeService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(HandleUpgradeService.class, started).create().startCommand(0, 1);
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        assertEquals("/api/v3/version/latest/Android", StubServer.last("GET", "/version/latest/").path);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(activity.getString(R.string.toast_setting_alreadylatestversionnow), text.getText().toString());
    }
}
