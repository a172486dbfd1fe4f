package com.tortemex.newvideo.upgrade;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.elnonor.stub.server.StubServer;
import com.elnonor.upgrade.HandleUpgradeService;
import com.elnonor.upgrade.IntentConfig;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.main.ActivityMainTab;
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
 * with an older build installed, the main tab's silent check at start shows the upgrade dialog; and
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
        // The entry's click must have started exactly this service.
        assertEquals(HandleUpgradeService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(HandleUpgradeService.class, started).create().startCommand(0, 1);
        // Sleeping gives the service's own work real time, while idleFor moves the main looper's
        // clock so a posted toast can appear. This runs for at most 100 rounds.
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }

        // The path must carry the API prefix and the platform name.
        assertEquals("/api/v3/version/latest/Android", StubServer.last("GET", "/version/latest/").path);
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals(activity.getString(R.string.toast_setting_alreadylatestversionnow), text.getText().toString());
    }

    @Test
    public void downloadedPackageGoesToTheInstaller() throws Exception {
        // The version passed here also names the saved file, "5.5.12" giving
        // IfengVideoV5.5.12.apk.
        Intent download = IntentConfig.upServiceIntent4dload(RuntimeEnvironment.getApplication(),
                StubServer.baseUrl() + "/download/elnonor-5.5.12.apk", "5.5.12");
        Robolectric.buildService(HandleUpgradeService.class, download).create().startCommand(0, 1);
        Intent install = null;
        // The install activity is started on the application, so its record is polled for up to
        // 100 rounds of 20 ms.
        for (int i = 0; i < 100 && install == null; i++) {
            Thread.sleep(20);
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }

        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over as a content URI of the app's file provider, not a file path.
        assertEquals("com.elnonor.video.fileProvider", install.getData().getAuthority());
        assertEquals(true, install.getData().getPath().endsWith("IfengVideoV5.5.12.apk"));
    }

    @Test
    public void olderInstallShowsTheUpgradeDialogWhoseUpdateNowStartsTheDownload() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // This is set before the launcher start, so the start-up check sees version code 5051000.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 5051000;
        ActivityMainTab main = MineTab.fromLauncher();
        Intent check;
        // The start launches other services too, so started services are drained until the check's
        // action turns up.
        do {
            check = shadowOf(app).getNextStartedService();
        } while (!"com.tortemex.checkupgrade".equals(check.getAction()));
        Robolectric.buildService(HandleUpgradeService.class, check).create().startCommand(0, 1);
        DialogFragment dialog = null;
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The dialog is found by its fragment tag once the service's answer has been posted
            // and run.
            dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpgradeDialog");
        }

        android.view.View root = dialog.getDialog().getWindow().getDecorView();
        MineTab.shownApart(root, R.id.tv_title, R.id.tv_version, R.id.tv_content, R.id.upgrade_later, R.id.update_now);
        assertEquals("Later", ((TextView) root.findViewById(R.id.upgrade_later)).getText().toString());
        assertEquals("Update now", ((TextView) root.findViewById(R.id.update_now)).getText().toString());
        MineTab.touch(root.findViewById(R.id.update_now));
        Intent download = null;
        // Every remaining started service is drained, and only the last is kept as the download to
        // check.
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            download = next;
        }
        assertEquals(StubServer.baseUrl() + "/download/elnonor-5.5.11.1.apk", download.getStringExtra(IntentConfig.INTENT_EXTRA_UPDOWNLOADURL));
    }
}
