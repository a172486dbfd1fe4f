/*
 * Starts a download of one fixed video file into a folder under the SD card path each time it is
 * started, and stops itself when the FileDownloader2 callback reports success or failure.
 */
package com.ab.ads.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.ab.ads.FileDownloader2;
import com.ab.ads.network.callback.DownloadCallback;
import com.bellalor.commonlib.utils.SdcardUtils;
import com.bellalor.commonlib.utils.ToastUtils;

public class VideoService extends Service implements DownloadCallback {

    private SdcardUtils sdcardUtils;
    private FileDownloader2 downloader;

    @Override
    public void onCreate() {
        super.onCreate();
        sdcardUtils = new SdcardUtils();
        downloader = new FileDownloader2(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Every start issues another download with the same URL, folder and file name; this code
        // does no deduplication.
        downloader.download("http://video.cdn.example/video/1510/ab/421f547b4b769ba0.mp4",
                sdcardUtils.getSDPATH() + "/com.example.normalAd.video", "龙珠.mp4");

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void response(int requestCode, Object response, String message, Object b) {
        switch (requestCode) {
            // Only request code 101 shows the success toast; the service stops after any response
            // code.
            case 101:
                ToastUtils.getInstance().show("视频下载成功！");
                break;
            default:
                break;
        }
        stopSelf();
    }

    @Override
    public void fail(int requestCode, String message, int status, Object response, Exception e) {
        stopSelf();
    }
}
