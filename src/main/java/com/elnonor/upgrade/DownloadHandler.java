/*
 * Shows the notifications for an app update downloaded by a Service. A progress entry is created
 * on the first notificationProgress call and updated on later ones. Success or failure then
 * cancels it and posts its own entry. Success also opens the installer for the downloaded APK at
 * successFilePath right away. All notification text is built once in the constructor.
 */
package com.elnonor.upgrade;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import com.elnonor.utils.PackageUtils;

import java.io.File;

public class DownloadHandler {

    /**
     * The progress entry uses its own id so that the success and failure methods can cancel it.
     * Success and failure also use separate ids, so they never replace each other.
     */
    private static final int NOTIFICATION_DOWNLOAD_ID = 1049139;
    private static final int NOTIFICATION_DOWNLOAD_SUCCESS = 1049140;
    private static final int NOTIFICATION_DOWNLOAD_FAIL = 1049141;
    private String dloadfail_ticker;
    private String dloadfail_contentTx;
    private String dloadfail_contentTitle;
    private String dloadsuccess_ticker;
    private String dloadsuccess_contentTx;
    private String dloadsuccess_contentTitle;
    private String dloading_notification;
    private final String downUrl;
    private final String version;
    private final String successFilePath;
    private final  Service mService;
    private final  String appLabel;
    private RemoteViews progressRemoteViews;
    private Notification progressNotification;

    public DownloadHandler(Service service,String url,String version,String successFilePath){
        this.version=version;
        this.downUrl=url;
        this.successFilePath=successFilePath;
        mService=service;
        appLabel= PackageUtils.getAppLabel(service);
        // Set before any notification method can run; each of them uses this manager.
        notificationManager = (NotificationManager) mService.getSystemService(Context.NOTIFICATION_SERVICE);
        initNotification();
    }

    void initNotification(){
        // The success and downloading texts insert the app label into the string resource; the
        // failure texts take no argument.
        dloadsuccess_contentTx=String.format(mService.getString(R.string.upgrade_download_success_notification),appLabel);
        dloadsuccess_contentTitle=mService.getString(R.string.app_name);
        dloadsuccess_ticker=String.format(mService.getString(R.string.upgrade_download_success_notification),appLabel);

        dloadfail_contentTx=mService.getString(R.string.upgrade_download_fail_notification);
        dloadfail_contentTitle=mService.getString(R.string.app_name);
        dloadfail_ticker=mService.getString(R.string.upgrade_download_fail_notification);
        dloading_notification=String.format(mService.getString(R.string.upgrade_downloading_notification),appLabel);
    }


    public void notificationFail() {
        notificationManager.cancel(NOTIFICATION_DOWNLOAD_ID);
        // Tapping the failure entry fires an intent built from the same download URL and version.
        Intent intent = IntentConfig.upServiceIntent4dload(mService,downUrl,version);
        PendingIntent pintent = NotificationUtils.createPintent(mService, intent, 0, 0, Service.class);
        Notification notification = NotificationUtils.creatNotification(mService, notificationManager, pintent, dloadfail_contentTx, dloadfail_contentTitle,
                dloadfail_ticker, R.drawable.ic_launcher, System.currentTimeMillis(), 0, true);
        notificationManager.notify(NOTIFICATION_DOWNLOAD_FAIL, notification);
    }

    /**
     * 下载成功
     */
    public void notificationSuccess() {
        notificationManager.cancel(NOTIFICATION_DOWNLOAD_ID);
        File file = new File(successFilePath);

        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(mService, "com.elnonor.video.fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        PendingIntent pintent = NotificationUtils.createPintent(mService, intent, 0, 0, Activity.class);
        Notification notification = NotificationUtils.creatNotification(mService, notificationManager, pintent, dloadsuccess_contentTx, dloadsuccess_contentTitle,
                dloadsuccess_ticker, R.drawable.ic_launcher, System.currentTimeMillis(), 0, true);
        notificationManager.notify(NOTIFICATION_DOWNLOAD_SUCCESS, notification);
        // The installer is launched at once as well as from the tap; if the file is missing,
        // installAPK returns quietly but the success entry stays posted.
        installAPK();

    }

    /**
     * Assigned in the constructor and shared by every notification method.
     */
    NotificationManager notificationManager;

    /**
     * 下载中notification
     *
     * @param progress 进度
     */
    public void notificationProgress(int progress) {
        // The first call only creates and shows the entry with its title and ignores its progress
        // value; for example, calls with 0, 5 and 10 show nothing, then "5%", then "10%".
        if (progressNotification == null) {

            progressRemoteViews = new RemoteViews(mService.getPackageName(), R.layout.update_progressnotification);
            progressNotification = NotificationUtils.createProgressNotification(mService, notificationManager,progressRemoteViews, dloading_notification);
            progressRemoteViews.setTextViewText(R.id.title, dloading_notification);
            notificationManager.notify(NOTIFICATION_DOWNLOAD_ID, progressNotification);
        } else {
            // The bar max is 100, so progress is read as a percentage; 37 becomes 37.0f and is
            // formatted as "37%".
            progressRemoteViews.setTextViewText(R.id.percent, String.format("%.0f%%", (float) progress));
            progressRemoteViews.setProgressBar(R.id.progress, 100, progress, false);
            notificationManager.notify(NOTIFICATION_DOWNLOAD_ID, progressNotification);
        }
    }

    /**
     * stopForeground(true) also removes the notification the service was shown in the foreground
     * with, if any.
     */
    private void cancelNotification(int notificationId) {
        notificationManager.cancel(notificationId);
        mService.stopForeground(true);
    }

    protected void installAPK() {
        File file = new File(successFilePath);
        // A missing file means no installer is started and nothing is reported.
        if (!file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Same authority as in notificationSuccess; both must stay in step with the manifest.
            Uri contentUri = FileProvider.getUriForFile(mService, "com.elnonor.video.fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        mService.startActivity(intent);
    }

}
