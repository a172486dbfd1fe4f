/*
 * A started, unbound Service that carries out two upgrade commands, chosen by intent action: a
 * version check and an APK download. The check sends an asynchronous request. It answers with a
 * local broadcast: UPGRADE_YES_ACTION carrying the server's VersionInfo when its version code is
 * higher than the installed one, and UPGRADE_IS_LAST_ACTION otherwise. The download builds a
 * DownloadInfo for a file under the external video folder and hands it to the download queue
 * together with a DownloadHandler, which then reports progress and the result through
 * notifications.
 */
package com.tortemex.video.upgrade;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortemex.video.core.download.DownloadHelper;
import com.tortemex.video.core.download.DownloadInfo;
import com.tortemex.video.core.download.DownloadQueue;
import com.tortemex.video.core.exception.DownloadDBException;
import com.tortemex.video.core.exception.IllegalParamsException;
import com.tortemex.video.core.net.VolleyHelper;
import com.tortemex.video.core.utils.FileUtils;
import com.elnonor.utils.NetUtils;
import com.tortemex.video.core.utils.PackageUtils;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.upgrade.dao.UpgradeDAO;
import com.tortemex.video.upgrade.model.VersionInfo;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @title: HandleUpgradeService
 * 
 */
public class HandleUpgradeService extends Service {
   
    private static final Logger logger = LoggerFactory.getLogger(HandleUpgradeService.class);
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The default onStartCommand result is sticky, so a system restart of the service can
        // deliver a null intent; such a call does nothing.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        if (IntentConfig.CHECK_UPGRADE_ACTION.equals(action)) {
            // 网络状态有异常，不更新
            if (!NetUtils.isNetAvailable(this)) {
                // With no network, no request is sent and no broadcast follows.
                return super.onStartCommand(intent, flags, startId);
            }
            // 检查版本
            UpgradeDAO upDAO = new UpgradeDAO();
            // The listeners run when the response arrives, after onStartCommand has already
            // returned.
            upDAO.Upgrade(DataInterface.PLATFORM_TYPE_ANDROID, VolleyHelper.getRequestQueue(),
                    new Response.Listener<VersionInfo>() {

                        @Override
                        public void onResponse(final VersionInfo versionInfo) {
                            // A null result sends no broadcast.
                            if (versionInfo == null) {
                                return;
                            }
                            // If the package lookup fails this stays 0, so any positive server
                            // version is then treated as newer.
                            long versionCode = 0L;
                            try {
                                versionCode = PackageUtils.getAppVersionCode(HandleUpgradeService.this);
                            } catch (PackageManager.NameNotFoundException e) {
                            }
                            // The long version code is narrowed to int for the comparison, and
                            // equal codes count as up to date.
                            if (VersionUtils.canUpdateByVersionCode(
                                    versionInfo.version, (int) versionCode)) {
                                Intent intent = new Intent(IntentConfig.UPGRADE_YES_ACTION);
                                intent.putExtra(IntentConfig.INTENT_EXTRA_UPGRADE_INFO, versionInfo);
                                LocalBroadcastManager.getInstance(HandleUpgradeService.this.getApplicationContext()).sendBroadcast(intent);
                                logger.debug("upgrade,CHECK_UPGRADE_ACTION  reponse successful ,so broadcaset UI");
                            } else {
                                Intent intent = new Intent(IntentConfig.UPGRADE_IS_LAST_ACTION);
                                LocalBroadcastManager.getInstance(HandleUpgradeService.this.getApplicationContext()).sendBroadcast(intent);
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Only logs: no broadcast is sent, so receivers registered by
                            // IntentConfig.registerUIforUpgrade get no answer and stay registered.
                            logger.debug("upgrade,CHECK_UPGRADE_ACTION onErrorResponse,failed");

                        }
                    });

        } else if (IntentConfig.UPGRADE_DOWNLOAD_ACTION.equals(action)) {
            // 下载更新包
            String downloadURL = intent.getStringExtra(IntentConfig.INTENT_EXTRA_UPDOWNLOADURL);
            String version = intent.getStringExtra(IntentConfig.INTENT_EXTRA_UPGRADEVERSION);
            // Both extras are required; if either is null or empty, nothing is queued.
            if (TextUtils.isEmpty(downloadURL) || TextUtils.isEmpty(version)) {
                logger.debug("upgrade,UPGRADE_DOWNLOAD_ACTION,download param is empty");
                return super.onStartCommand(intent, flags, startId);
            }
            startUpgradeDownload(downloadURL, version);

        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * startUpgradeDownload
     * 
     * @param downloadURL downloadURL 下载地址
     * @param version version 版本
     */
    public  void startUpgradeDownload(String downloadURL, String version) {
        DownloadInfo apkDownload = new DownloadInfo();
        apkDownload.setUrl(downloadURL);
        // The id is the URL's hash, so the same URL always maps to the same id.
        apkDownload.setId(downloadURL.hashCode());
        // The version is embedded in the file name; for example, version 7.2 gives a name ending
        // in V7.2.apk.
        String fileName = String.format("IfengVideoV%1$s.apk", version);
        File apkDir = new File(FileUtils.getExternalMountVideoPath(HandleUpgradeService.this), "apk");
        File file = new File(apkDir, fileName);
        // The version comes from the intent, so separators or ".." segments in it could resolve
        // outside apkDir. Such a path fails this check and nothing is queued.
        if (!isInsideFolder(apkDir, file)) {
            logger.warn("upgrade, apk path is outside of the apk folder, version:{}", version);
            return;
        }
        apkDownload.setName(fileName);
        apkDownload.setPath(file.getPath());
        apkDownload.setGroup(GROUP_ID);
        apkDownload.setState(101);

        DownloadQueue mDownloadQueueInstane = DownloadHelper.initDownloadQueue(this, GROUP_ID, 1);
        logger.debug("upgrade post downloadInfo to downloadEngine. Info:{}",
                apkDownload.toString());
       
        // When called from onStartCommand, this runs on the main thread, so the DownloadHandler
        // created here binds to the main Looper.
        try {
            // 添加到队列
            mDownloadQueueInstane.addDownload(apkDownload, new DownloadHandler(this, downloadURL, version,
                    apkDownload.getPath()));
            logger.debug("downloadEngin had got the downloadinfo  in Upgrade Module");
        } catch (IllegalParamsException e) {
            // Both failures are only logged; no notification is shown and the download is not
            // queued.
            logger.warn("upgrade  addDownload IllegalParamsException");
        } catch (DownloadDBException e) {
            logger.warn("upgrade  addDownload DownloadDBException");
        }

    }

    private static boolean isInsideFolder(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // The separator is appended so that a sibling such as ".../apk2/x.apk" does not match
            // the base ".../apk", and apkDir itself does not count as inside.
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            // A path that cannot be resolved is treated as outside the folder.
            return false;
        }
    }

    /* 下载组件分组ID */
    private static final String GROUP_ID = "upgrade";
}
