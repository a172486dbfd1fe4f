/*
 * Turns download-engine messages into upgrade notifications and starts installing the downloaded
 * package. A message with what 100 updates a single ongoing progress notification that also keeps
 * the owning Service in the foreground. Messages 103 and 104 remove that notification, leave the
 * foreground state, and post a separate success or failure notification. The notification texts
 * are formatted once in the constructor and reused for every message. The URL, version and file
 * path given at construction are kept, so a failure notification can restart the same download and
 * a success can install the file at that path.
 */
package com.tortemex.video.upgrade;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.RemoteViews;

import androidx.core.content.FileProvider;

import com.tortemex.video.core.utils.PackageUtils;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 下载的handler,负责对结果进行通知
 */
@SuppressWarnings("rawtypes")
public class DownloadHandler extends Handler {

    private String downUrl;

    private String version;

    private String successFilePath;

    /**
     * Built on the first progress message and then reused, so later progress messages only change
     * its RemoteViews.
     */
    private Notification notification;

    private String appLabel;

    private Service mService;

    /**
     * Used for both the progress notification and startForeground, and cancelled on success or
     * failure. The success and failure ids differ from it, so stopForeground does not remove those
     * notifications.
     */
    private static final int NOTIFICATION_DOWNLOAD_ID = 1049139;

    private static final int NOTIFICATION_DOWNLOAD_SUCCESS = 1049140;

    private static final int NOTIFICATION_DOWNLOAD_FAIL = 1049141;
    
    private static final Logger logger = LoggerFactory.getLogger(DownloadHandler.class);

    /* 通知的相关文字描述 */
    private String dloadsuccess_contentTx;

    private String dloadsuccess_contentTitle;

    private String dloadsuccess_ticker;

    private String dloadfail_contentTx;

    private String dloadfail_contentTitle;

    private String dloadfail_ticker;

    private String dloading_notification;

    private String dload_ready;

    private String dloadingProgress;
    
    NotificationManager notificationManager;

    /**
     * 
     * @param service service
     * @param downurl downurl
     * @param version version
     * @param successFilePath successFilePath
     */
    @SuppressWarnings("unchecked")
    public DownloadHandler(Service service, String downurl, String version, String successFilePath) {
        // The handler is bound to the constructing thread's Looper, so messages run on that
        // thread. Constructing it on a thread without a Looper fails.
        super(Looper.myLooper());
        this.version = version;
        this.downUrl = downurl;
        this.successFilePath = successFilePath;
        this.mService = service;
        // Must be set before initNotification runs, because the success and downloading texts
        // format this label into their strings.
        appLabel = PackageUtils.getAppLabel(service);
        notificationManager = (NotificationManager) mService.getSystemService(Context.NOTIFICATION_SERVICE);
        initNotification();
    }

    /**
     * 初始化NotificationText
     */
    void initNotification() {
        // The success text and the ticker are formatted from the same string resource with the app
        // label.
        dloadsuccess_contentTx = String.format(mService.getString(R.string.upgrade_download_success_notification),
                appLabel);
        dloadsuccess_contentTitle = mService.getString(R.string.app_name);
        dloadsuccess_ticker = String.format(mService.getString(R.string.upgrade_download_success_notification),
                appLabel);

        dloadfail_contentTx = mService.getString(R.string.upgrade_download_fail_notification);
        dloadfail_contentTitle = mService.getString(R.string.app_name);
        dloadfail_ticker = mService.getString(R.string.upgrade_download_fail_notification);

        dloading_notification = String.format(mService.getString(R.string.upgrade_downloading_notification), appLabel);
        dload_ready = mService.getString(R.string.upgrade_download_ready);

        dloadingProgress = mService.getString(R.string.upgrade_downloading);
    }

    @Override
    public void handleMessage(Message msg) {
        // In 100 the progress value arrives in arg1, 103 means success and 104 means failure; any
        // other code is ignored.
        switch (msg.what) {
            case 103: // 下载完成
                logger.debug("upgrade download successful");
                // The progress notification is dropped first, so the success notification posted
                // under its own id is the only one left.
                cancelNotification(NOTIFICATION_DOWNLOAD_ID);
                // The file comes from the path passed to the constructor; nothing is read from the
                // message.
                File file = new File(successFilePath);
                notificationSuccess(file, NOTIFICATION_DOWNLOAD_SUCCESS);
                break;
            case 100: // 下载中
                int progress = msg.arg1;
                // Progress 0 shows the ready text. The ticker text only takes effect on the call
                // that builds the notification, because later calls reuse the one already built.
                if (progress == 0) {
                    logger.debug("upgrade download start");
                    notificationProgress(dload_ready, NOTIFICATION_DOWNLOAD_ID, 0);
                } else {
                    notificationProgress(dloadingProgress, NOTIFICATION_DOWNLOAD_ID, progress);
                }
                break;
            case 104: // 下载失败
                logger.debug("upgrade download failed");
                cancelNotification(NOTIFICATION_DOWNLOAD_ID);
                // The original URL and version are passed on so that the failure notification can
                // restart exactly the same download.
                notificationFail(downUrl, version, NOTIFICATION_DOWNLOAD_FAIL);
                break;
            default:
                break;
        }
    }

    /**
     * 下载失败通知
     * 
     * @param downloadURL downloadURL
     * @param version version
     * @param notification_id notification_id
     */
    private void notificationFail(String downloadURL, String version, int notification_id) {
        /* 下次下载会读取intent里的数据 */
        Intent intent = IntentConfig.upServiceIntent4dload(mService, downloadURL, version);// 指定意图

        // A service PendingIntent: tapping the failure notification sends UPGRADE_DOWNLOAD_ACTION
        // to HandleUpgradeService, which queues the download again.
        PendingIntent contentIntent = NotificationUtils.createPintent(mService, intent, 0, 0,
                Service.class);
        Notification notification = NotificationUtils.creatNotification(mService, notificationManager, contentIntent,
                dloadfail_contentTx, dloadfail_contentTitle, dloadfail_ticker, R.drawable.ic_launcher,
                System.currentTimeMillis(), 0, true);
        notificationManager.notify(notification_id, notification);
    }

    /**
     * 下载成功通知，并且调用系统API安装
     * 
     * @param file file
     * @param notification_id notification_id
     */
    private void notificationSuccess(File file, int notification_id) {
        Intent intent = new Intent();
        // Required because the installer activity is started from a Service context rather than an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        String type = "application/vnd.android.package-archive";
        //Android 7.0适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(mService, "com.elnonor.video.fileProvider", file);
            intent.setDataAndType(uri, type);
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }

        // An activity PendingIntent, so tapping the success notification opens the installer again
        // later.
        PendingIntent contentIntent = NotificationUtils.createPintent(mService, intent, 0, 0,
                Activity.class);
        Notification notification = NotificationUtils.creatNotification(mService, notificationManager, contentIntent,
                dloadsuccess_contentTx, dloadsuccess_contentTitle, dloadsuccess_ticker, R.drawable.ic_launcher,
                System.currentTimeMillis(), 0, true);
        // The notification is posted before the installer launches, so it remains even if
        // installAPK returns early.
        notificationManager.notify(notification_id, notification);

        /* 立即安装 */
        installAPK();
    }

    /**
     * 安装apk
     */
    protected void installAPK() {
        File file = new File(successFilePath);
        // If the file is missing, the method returns silently: no installer starts and only the
        // success notification remains.
        if (!file.exists()) {
            return;
        }
        /* 调用系统OPEN FILE,去安装 */
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String type = "application/vnd.android.package-archive";
        //Android 7.0适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(mService, "com.elnonor.video.fileProvider", file);
            intent.setDataAndType(uri, type);
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
        // Starting from the Service works only because FLAG_ACTIVITY_NEW_TASK was added above.
        mService.startActivity(intent);
    }

    /**
     * 下载进度通知
     * 
     * @param tickerText tickerText
     * @param notification_Id notification_Id
     * @param progress progress
     */
    private void notificationProgress(String tickerText, int notification_Id, int progress) {
        // The notification is built lazily, only on the first progress message.
        if (this.notification == null) {
            // 指定执行关联的activity
            Intent intent = new Intent();
            PendingIntent contentIntent = PendingIntent.getActivity(mService, 0, intent, 0);
            Notification notification = NotificationUtils.creatNotification(mService, notificationManager, contentIntent,
                    tickerText, null, null, android.R.drawable.stat_sys_download, System.currentTimeMillis(), 0, true);
            this.notification = notification;
            // The ongoing flag stops the user from swiping the notification away while the
            // download runs.
            this.notification.flags |= Notification.FLAG_ONGOING_EVENT;
            // The custom layout replaces the standard content. The icon and title are set once
            // here, and only the percent and bar change later.
            this.notification.contentView = new RemoteViews(mService.getPackageName(),
                    R.layout.update_progressnotification);
            this.notification.contentView.setImageViewResource(R.id.image, R.drawable.ic_launcher);
            this.notification.contentView.setTextViewText(R.id.title, dloading_notification);
        }

        // For example, progress 42 becomes "42%" and fills 42 of 100 on the bar, so arg1 is
        // expected on a 0–100 scale.
        this.notification.contentView.setTextViewText(R.id.percent, String.format("%.0f%%", (float) progress));
        this.notification.contentView.setProgressBar(R.id.progress, 100, progress, false);
        // Each update calls startForeground with the same id. This refreshes the shown
        // notification and keeps the service in the foreground for the whole download.
        mService.startForeground(notification_Id, this.notification);
    }

    /**
     * 取消通知并停止前台服务
     * 
     * @param notification_Id notification的Id
     */
    private void cancelNotification(int notification_Id) {
        notificationManager.cancel(notification_Id);
        // Passing true also removes the notification tied to the foreground state.
        mService.stopForeground(true);
    }
}
