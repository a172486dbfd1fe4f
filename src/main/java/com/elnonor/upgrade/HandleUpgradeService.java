/*
 * Runs upgrade work for the intents sent to this service, one task at a time on a single
 * background thread, so network calls never block the main thread. A check task fetches the
 * release info, compares its version with the installed version code and answers by local
 * broadcast. A download task streams the package into app storage and reports progress, success or
 * failure through a DownloadHandler. The executor is shut down when the service is destroyed.
 */
package com.elnonor.upgrade;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnonor.upgrade.dao.UpgradeDAO;
import com.elnonor.upgrade.model.VersionInfo;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * The upgrade module's service. CHECK_UPGRADE_ACTION asks the server for the latest release and
 * broadcasts UPGRADE_YES_ACTION with its VersionInfo when its version code is above the app's;
 * otherwise UPGRADE_IS_LAST_ACTION, which a silent check leaves out. UPGRADE_DOWNLOAD_ACTION
 * downloads the package, with DownloadHandler's notifications, and installs it.
 */
public class HandleUpgradeService extends Service {

    /**
     * A single thread runs tasks in the order they arrive, so a check and a download never run at
     * the same time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system may restart the service with a null intent; there is nothing to do then.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        if (IntentConfig.CHECK_UPGRADE_ACTION.equals(action)) {
            boolean isSilence = intent.getBooleanExtra(IntentConfig.UPGRAD_IS_SILENCE, false);
            executor.execute(() -> checkUpgrade(isSilence));
        } else if (IntentConfig.UPGRADE_DOWNLOAD_ACTION.equals(action)) {
            String downloadURL = intent.getStringExtra(IntentConfig.INTENT_EXTRA_UPDOWNLOADURL);
            String version = intent.getStringExtra(IntentConfig.INTENT_EXTRA_UPGRADEVERSION);
            // A download needs both extras; if either is missing, the intent is ignored without
            // any notification.
            if (!TextUtils.isEmpty(downloadURL) && !TextUtils.isEmpty(version)) {
                executor.execute(() -> download(downloadURL, version));
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tasks already queued still finish, but no new ones are accepted.
        executor.shutdown();
    }

    private void checkUpgrade(boolean isSilence) {
        Request request = new Request.Builder().url(UpgradeDAO.UpDateUrl).build();
        // try-with-resources closes the response and its body on every path, including the early
        // returns.
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return;
            }
            // Only the "data" object is read. A body without it ends the check with no broadcast,
            // whether or not the check is silent.
            JSONObject data = new JSONObject(body.string()).optJSONObject("data");
            if (data == null) {
                return;
            }
            VersionInfo versionInfo = new Gson().fromJson(data.toString(), VersionInfo.class);
            // PackageInfo.versionCode is an int, so the cast below loses nothing.
            long versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            Intent result;
            if (VersionUtils.canUpdateByVersionCode(versionInfo.version, (int) versionCode)) {
                result = new Intent(IntentConfig.UPGRADE_YES_ACTION);
                result.putExtra(IntentConfig.INTENT_EXTRA_UPGRADE_INFO, versionInfo);
            } else if (!isSilence) {
                result = new Intent(IntentConfig.UPGRADE_IS_LAST_ACTION);
            } else {
                return;
            }
            // Local broadcasts reach only receivers registered inside this app's process.
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(result);
        } catch (IOException | PackageManager.NameNotFoundException | org.json.JSONException e) {
            // Network, parse and package lookup failures are only printed, and the check then ends
            // with no broadcast.
            e.printStackTrace();
        }
    }

    private void download(String downloadURL, String version) {
        // Falls back to internal storage when the external files directory is unavailable.
        File apkDir = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(), "apk");
        File file = new File(apkDir, String.format("IfengVideoV%1$s.apk", version));
        DownloadHandler handler = new DownloadHandler(this, downloadURL, version, file.getPath());
        // A version holding path parts such as "../x" would place the file outside apkDir and
        // change its parent, so that case is reported as a failure. So is a folder that can't be
        // created.
        if (!file.getParentFile().equals(apkDir) || (!apkDir.exists() && !apkDir.mkdirs())) {
            handler.notificationFail();
            return;
        }
        Request request = new Request.Builder().url(downloadURL).build();
        try (Response response = client.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                handler.notificationFail();
                return;
            }
            // contentLength is -1 when the server sends no length, and progress then stays at 0.
            long total = body.contentLength();
            long done = 0;
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Whole percent: for example, 2,500,000 of 10,000,000 bytes gives 25.
                    // Notifying only when the value changes limits progress updates to at most
                    // 101, however small the chunks are.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        handler.notificationProgress(progress);
                    }
                }
            }
            // Reached only after the whole stream has been written and both streams have been
            // closed.
            handler.notificationSuccess();
        } catch (IOException e) {
            e.printStackTrace();
            // Connection, read and write errors all end in notificationFail.
            handler.notificationFail();
        }
    }
}
