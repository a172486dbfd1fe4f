/*
 * Handles one app-install request per start intent, which carries a download URL, a package name
 * and an app name. If the package is installed, its launcher activity is started. Otherwise, an
 * APK already in the download folder is handed to the installer, or the URL is queued with the
 * system DownloadManager. Queued downloads are kept in a map from DownloadManager id to task,
 * shared between onStartCommand and checkDownloadStatus. checkDownloadStatus installs the APK when
 * that id's download succeeds and forgets the id when it fails. Both broadcast receivers are
 * registered in onCreate and unregistered in onDestroy.
 */
package com.ab.ads.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;
import androidx.core.content.FileProvider;

import com.ab.ads.entity.DownloadTask;
import com.ab.ads.receiver.DownloadReceiver;
import com.ab.ads.receiver.installedReceiver;
import com.bellalor.commonlib.utils.LogUtils;
import com.bellalor.commonlib.utils.SdcardUtils;
import com.bellalor.commonlib.utils.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class DownloadService extends Service {

    private DownloadManager downloadManager;
    private static final Uri downloadsUri = Uri.parse("content://downloads/my_downloads");
    private BroadcastReceiver downloadReceiver = new DownloadReceiver(this);
    private BroadcastReceiver installReceiver = new installedReceiver();
    private String url;
    private String pkgName;
    /**
     * Keyed by the id returned from DownloadManager.enqueue. An entry leaves the map when its
     * download fails, or when it succeeds with a non-empty app name. The map lives only in memory,
     * so it starts empty whenever a new service instance is created.
     */
    private LongSparseArray<DownloadTask> downloadTasks;
    private String appName;

    /**
     * Concatenating with an empty string turns the File into its path string.
     */
    private String storagePath = Environment.getExternalStorageDirectory() + "";

    /**
     * This folder must match the subfolder passed to setDestinationInExternalPublicDir in
     * onStartCommand and the paths built in installApk, or the existence check and the install
     * would look in a different place than the download wrote to. For example, a storage root of
     * /storage/emulated/0 gives /storage/emulated/0/Download/com.example.normalAd.
     */
    private String getDownloadPath() {
        return storagePath + "/" + Environment.DIRECTORY_DOWNLOADS + "/com.example.normalAd";
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //注册系统下载管理
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        //创建下载保存目录
        File directory = Environment.getExternalStoragePublicDirectory
                (Environment.DIRECTORY_DOWNLOADS);
        // Only the public Downloads directory is created here, not the com.example.normalAd
        // subfolder, and the boolean result of mkdir is not checked.
        directory.mkdir();
        //注册广播
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registerReceiver(installReceiver, new IntentFilter(Intent.ACTION_PACKAGE_ADDED));

        downloadTasks = new LongSparseArray<>();

        LogUtils.e("onCreate", true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.e("onStartCommand", true);
        if (intent != null) {

            // These fields are overwritten on every start, so they only describe the latest
            // request; each queued download keeps its own copy in its DownloadTask.
            url = intent.getStringExtra("mUrl");
            pkgName = intent.getStringExtra("pk_name");
            appName = intent.getStringExtra("app_name");

            // There are three outcomes: launch the app if it is installed, otherwise install or
            // download when the app name resolves inside the download folder. If neither applies,
            // nothing happens.
            if (isPackageInstalled(pkgName)) {
                PackageManager pManager = this.getPackageManager();
                PackageInfo packageInfo;
                try {
                    packageInfo = pManager.getPackageInfo(pkgName, 0);

                    Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
                    resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    resolveIntent.setPackage(packageInfo.packageName);
                    List<ResolveInfo> resolveInfoList = pManager.queryIntentActivities(resolveIntent, 0);

                    // On an empty list, next() throws NoSuchElementException. The catch below
                    // swallows it, so a package with no launcher activity is silently not started.
                    ResolveInfo resolveinfo = resolveInfoList.iterator().next();
                    if (resolveinfo != null) {
                        String className = resolveinfo.activityInfo.name;

                        Intent launchIntent = new Intent(Intent.ACTION_MAIN);
                        // NEW_TASK is required because the activity is started from a Service
                        // context rather than an Activity.
                        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        ComponentName cn = new ComponentName(pkgName, className);

                        launchIntent.setComponent(cn);

                        startActivity(launchIntent);
                    }

                } catch (Exception ignored) {
                }
            } else if (isInDownloadPath(appName)) {
                // An APK left by an earlier download is installed directly instead of being
                // fetched again.
                if (SdcardUtils.fileExit(getDownloadPath() + "/" + appName + ".apk")) {
                    installApk(appName, pkgName);
                } else {
                    if (!TextUtils.isEmpty(url)) {
                        // Deduplicates by URL, so a second start for the same link only shows the
                        // already-queued message.
                        if (!isQueued(url)) {
                            DownloadTask task = new DownloadTask();
                            task.setUrl(url);
                            task.setPackageName(pkgName);
                            task.setAppName(appName);

                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                                    "com.example.normalAd/" + appName + ".apk");
                            request.setTitle(appName);
                            request.setDescription("正在玩命下载");
                            request.setShowRunningNotification(true);
                            request.setVisibleInDownloadsUi(true);

                            // The enqueue id is the key that checkDownloadStatus later uses to
                            // find this task.
                            downloadTasks.append(downloadManager.enqueue(request), task);
                            ToastUtils.getInstance().show(appName + "成功加入下载队列！");
                        } else {
                            ToastUtils.getInstance().show(appName + "已加入下载队列！");
                        }
                    }
                }
            }
        } else {
            // A null intent arrives, for example, when the system restarts a sticky service. With
            // nothing to do, the service stops.
            stopSelf();
        }
        // Service's default return value asks the system to restart the service after it is
        // killed. That restart is what leads to the null-intent branch above.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Canonicalising both paths resolves any ".." or "/" inside appName, so the result is true
     * only when the APK would sit directly in the download folder. For example, appName "../x"
     * resolves to a parent that is not base, so the result is false. A null appName becomes
     * "null.apk" and passes. An IOException is treated as outside.
     */
    private boolean isInDownloadPath(String appName) {
        try {
            File base = new File(getDownloadPath()).getCanonicalFile();
            File target = new File(base, appName + ".apk").getCanonicalFile();
            return base.equals(target.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    private boolean isQueued(String url) {
        // This is a linear scan over all tracked downloads. get(keyAt(i)) is never null, and the
        // stored URL is never null, because tasks are only added after the URL is checked as
        // non-empty.
        for (int i = 0; i < downloadTasks.size(); i++) {
            long key = downloadTasks.keyAt(i);

            DownloadTask task = downloadTasks.get(key);
            String mUrl = task.getUrl();

            if (mUrl.equals(url)) {
                return true;
            }
        }
        return false;
    }

    //检查包是否存在
    private boolean isPackageInstalled(String packagename) {
        // A NameNotFoundException leaves packageInfo null, so a missing package yields false
        // instead of an exception.
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return packageInfo != null;
    }

    /**
     * @param id 下载id
     */
    public final void checkDownloadStatus(long id) {
        // This reads the current status of one download. Only the success and failure statuses
        // cause any action; paused, pending and running are left alone. An empty cursor, such as
        // for an id DownloadManager no longer knows, does nothing apart from closing the cursor.
        DownloadManager.Query query = new DownloadManager.Query();
        //通过下载的id查找
        query.setFilterById(id);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                //下载暂停
                case DownloadManager.STATUS_PAUSED:
                    break;
                //下载延迟
                case DownloadManager.STATUS_PENDING:
                    break;
                //正在下载
                case DownloadManager.STATUS_RUNNING:
                    break;
                //下载完成
                case DownloadManager.STATUS_SUCCESSFUL:
                    //下载完成安装APK
                    DownloadTask task = downloadTasks.get(id);
                    // An id that is not in the map, for example from before a service restart or
                    // one already handled, is ignored without a toast.
                    if (task == null) {
                        break;
                    }
                    String apkName = task.getAppName();
                    // When the app name is empty, the install is skipped and the entry stays in
                    // the map, but the completion toast is still shown.
                    if (!"".equals(apkName)) {
                        installApk(apkName, downloadTasks.get(id).getPackageName());
                        downloadTasks.remove(id);
                    }
                    ToastUtils.getInstance().show(apkName + "下载完成！");
                    break;
                //下载失败
                case DownloadManager.STATUS_FAILED:
                    // Removing the id from both DownloadManager and the map lets isQueued return
                    // false for the same URL, so a later start can enqueue it again.
                    downloadManager.remove(id);
                    downloadTasks.remove(id);
                    break;

                default:
            }
        }
        cursor.close();
    }

    private void installApk(String apkName, String pkgName) {
        LogUtils.e("test", apkName + "-" + pkgName, true);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置intent的DATA和TYPE属性
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //项目包名必须与声明的provider中的authorities的属性值一致！
            String downloadFilePath = getDownloadPath() + "/" + apkName + ".apk";
            File downloadFile = new File(downloadFilePath);
            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", downloadFile);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.parse("file:///" + getDownloadPath() + "/" + apkName + ".apk");
            install.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        startActivity(install);
        TextUtils.isEmpty(apkName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, and that exception is swallowed here.
        try {
            if (downloadReceiver != null) {
                unregisterReceiver(downloadReceiver);
            }
            if (installReceiver != null) {
                unregisterReceiver(installReceiver);
            }
        } catch (Exception ignored) {
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, never bound.
        return null;
    }
}
