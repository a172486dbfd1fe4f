/*
 * Downloads AwhileInfo videos into a cache folder and, once a download completes, points the
 * item's url at the local file. Each file is named by the MD5 of its URL plus the URL's extension,
 * so download and detectFile compute the same path independently. download skips items it already
 * tracks or whose file already exists. It builds a FileDownloader task, wraps it in an Observable
 * that is subscribed at once, and keeps that Disposable per item. release disposes them, which
 * pauses their tasks.
 */
package com.tortemex.newvideo.business.awhile.util;

import android.content.Context;
import android.text.TextUtils;

import com.elnonor.core.bean.awhile.AwhileInfo;
import com.elnonor.log.AppLogUtils;
import com.tortemex.video.core.utils.StringUtils;
import com.tortemex.newvideo.downloader.FileDownloadListenerImpl;
import com.tortemex.newvideo.utils.FileUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AwhileDownloaderManager {
    /**
     * Keyed by AwhileInfo, so duplicate detection follows AwhileInfo's equals and hashCode.
     * Entries are only ever added, so an item is attempted at most once per manager, even after
     * failure or release.
     */
    private Map<AwhileInfo, Disposable> disposables = new HashMap<>();
    /**
     * Overwritten by every download call; it only seeds that call's chain.
     */
    private Observable<AwhileInfo> downloadOb;
    private Context context;
    private Disposable downloadDisposable;

    public AwhileDownloaderManager(Context context) {
        this.context = context;
    }

    public void download(AwhileInfo awhileInfo) {
        if (disposables.containsKey(awhileInfo)) {
            AppLogUtils.INSTANCE.d("MomentVideoTag", "same awhile " + awhileInfo.title);
            return;
        }
        // The first video's url replaces any url already set on the item.
        if (awhileInfo.videos != null && awhileInfo.videos.length > 0)
            awhileInfo.setUrl(awhileInfo.videos[0].url);
        if (TextUtils.isEmpty(awhileInfo.getUrl()))
            return;

        downloadOb = Observable.just(awhileInfo);

        final String path = FileUtils.getAwhileVideoCacheFolder().getPath();
        String suffix = urlExtension(awhileInfo.getUrl());

        final String finalFilePath = path + "/" + StringUtils.md5s(awhileInfo.getUrl()) + suffix;
        AppLogUtils.INSTANCE.d("MomentVideoTag", awhileInfo._id + "," + awhileInfo.title + "，filePath：" + finalFilePath + "，url:" + awhileInfo.getUrl());
        final File file = new File(finalFilePath);
        // An existing file counts as done, but the item's url is not switched here, and the item
        // is not added to the map.
        if (file.exists()) {
            AppLogUtils.INSTANCE.d("MomentVideoTag", "already downloaded " + awhileInfo.title);
            return;
        }
        // Up to 5 automatic retries, on any network type.
        final BaseDownloadTask downloadTask = FileDownloader.getImpl().create(awhileInfo.getUrl())
                .setAutoRetryTimes(5)
                .setWifiRequired(false)
                .setPath(finalFilePath);
        // The task is built outside, but its listener is attached and the task started only when
        // the chain is subscribed, which happens at once below.
        final Disposable disposable = downloadOb.flatMap((Function<AwhileInfo, ObservableSource<AwhileInfo>>) info -> {
            AppLogUtils.INSTANCE.d("MomentVideoTag", "downloading " + info.title + "  " + finalFilePath);
            return Observable.create(new ObservableOnSubscribe<AwhileInfo>() {
                @Override
                public void subscribe(ObservableEmitter<AwhileInfo> emitter) throws Exception {
                    downloadTask.setListener(new FileDownloadListenerImpl() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            super.pending(task, soFarBytes, totalBytes);
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            super.error(task, e);
                            emitter.onError(e);
                            emitter.onComplete();
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            // Emitted from the downloader's listener callback, so the url switch
                            // runs on that thread.
                            emitter.onNext(info);
                            emitter.onComplete();
                            super.completed(task);
                        }
                    });
                    downloadTask.start();
                }
            });
        }).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                AppLogUtils.INSTANCE.d("MomentVideoTag", "cancel download " + awhileInfo.title + "  " + finalFilePath);
                // Disposing the chain pauses the underlying task.
                downloadTask.pause();
            }
        }).subscribe(new Consumer<AwhileInfo>() {
            @Override
            public void accept(AwhileInfo info) throws Exception {
                AppLogUtils.INSTANCE.d("MomentVideoTag", "switch to local url " + info.getUrl() + " --> " + "file://" +  finalFilePath);
                //设置下载完成之后Moment播放的路径
                info.setUrl("file://" + finalFilePath);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Failures are only printed; the item keeps its remote url.
                throwable.printStackTrace();
            }
        });
        // Stored after subscribing, so a synchronous completion has already switched the url by
        // then.
        disposables.put(awhileInfo, disposable);

    }

    public void release() {
        // The map is not cleared, so later download calls still skip these items.
        if (disposables.size() > 0) {
            for (Disposable d : disposables.values()) {
                if (!d.isDisposed())
                    d.dispose();
            }
        }
    }

    public static String detectFile(Context context, String id, String url) {
        if (TextUtils.isEmpty(url))
            return "";
        final String path = FileUtils.getAwhileVideoCacheFolder().getPath();

        String suffix = urlExtension(url);
        final String finalFilePath = path + "/" + StringUtils.md5s(url) + suffix;
        File file = new File(finalFilePath);
        if (file.exists()) {
            return "file://" + finalFilePath;
        }

        return "";
    }

    private static String urlExtension(String url) {
        int end = url.indexOf('?');
        String path = end >= 0 ? url.substring(0, end) : url;
        int dot = path.lastIndexOf('.');
        if (dot < 0 || path.indexOf('/', dot) >= 0) {
            return "";
        }
        return path.substring(dot);
    }
}
