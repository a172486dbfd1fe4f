package com.tortemex.newvideo.upgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.elnonor.stub.server.StubServer;
import com.elnonor.upgrade.HandleUpgradeService;
import com.elnonor.upgrade.IntentConfig;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.mine.MineTab;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The upgrade check the mine tab's version entry starts (ElnoNorUpgradeHelper): the service asks
 * the stand-in for the latest Android release, which is the installed version, so the screen says
 * it is up to date; and
 * the upgrade dialog's download: the service fetches the package and hands it to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeCheckTest {

    @Test
    public void checkOnTheLatestVersionSaysSo() throws Exception {
        FragmentActivity activity = MineTab.show();
        activity.findViewById(R.id.lyVersion).performClick();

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

    @Test
    public void downloadedPackageGoesToTheInstaller() throws Exception {
        Intent download = IntentConfig.upServiceIntent4dload(RuntimeEnvironment.getApplication(),
                StubServer.baseUrl() + "/download/elnonor-5.5.12.apk", "5.5.12");
        Robolectric.buildService(HandleUpgradeService.class, download).create().startCommand(0, 1);
        Intent install = null;
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(20);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }

        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.elnonor.video.fileProvider", install.getData().getAuthority());
        assertEquals(true, install.getData().getPath().endsWith("IfengVideoV5.5.12.apk"));
    }
}
