package com.tortemex.newvideo.downloader;

import android.content.Context;
import android.text.TextUtils;

import com.elnonor.core.bean.awhile.AwhileInfo;
import com.elnonor.log.AppLogUtils;
import com.tortemex.video.core.utils.StringUtils;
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

    private Observable<AwhileInfo> downloadOb;
    private Context context;

    /**
     * Holds one subscription per info that has started downloading. download() skips any info
     * found here, and release() disposes entries without removing them.
     */
    private Map<AwhileInfo, Disposable> disposables = new HashMap<>();

    public AwhileDownloaderManager(Context context) {
        this.context = context;
    }

    private Disposable downloadDisposable;

    public void download(AwhileInfo awhileInfo) {
        if (disposables.containsKey(awhileInfo)) {
            AppLogUtils.INSTANCE.d("MomentVideoTag", "same awhile " + awhileInfo.title);
            return;
        }
        // The first entry of videos, when present, overrides any URL already on the info.
        if (awhileInfo.videos != null && awhileInfo.videos.length > 0) {
            awhileInfo.setUrl(awhileInfo.videos[0].url);
        }
        if (TextUtils.isEmpty(awhileInfo.getUrl())) {
            return;
        }
        downloadOb = Observable.just(awhileInfo);

        String fileDir = FileUtils.getAwhileVideoCacheFolder().getPath();
        // The extension keeps the dot, so ".../a.mp4" gives ".mp4"; it is empty when the path has none.
        // detectFile() must build the path the same way.
        String extension = urlExtension(awhileInfo.getUrl());
        String finalFilePath = fileDir + "/" + StringUtils.md5s(awhileInfo.getUrl()) + extension;

        AppLogUtils.INSTANCE.d("MomentVideoTag", awhileInfo._id+","+ awhileInfo.title + "，filePath：" + finalFilePath + "，url:" + awhileInfo.getUrl());
        // An existing file returns before the info is added to disposables, and the info's URL is
        // not switched to the local path here.
        if (new File(finalFilePath).exists()) {
            AppLogUtils.INSTANCE.d("MomentVideoTag", "already downloaded " + awhileInfo.title);
            return;
        }

        // Allows up to 5 automatic retries on any network and writes straight to the cache path.
        final BaseDownloadTask downloadTask = FileDownloader.getImpl()
                .create(awhileInfo.getUrl())
                .setAutoRetryTimes(5)
                .setWifiRequired(false)
                .setPath(finalFilePath);

        Disposable disposable = downloadOb.flatMap(new Function<AwhileInfo, ObservableSource<AwhileInfo>>() {
            @Override
            public ObservableSource<AwhileInfo> apply(final AwhileInfo info) throws Exception {
                AppLogUtils.INSTANCE.d("MomentVideoTag", "downloading " + info.title + "  " + finalFilePath);
                // The listener is attached and the task started only when this inner Observable is
                // subscribed, so nothing downloads until subscribe() below runs.
                return Observable.create(new ObservableOnSubscribe<AwhileInfo>() {
                    @Override
                    public void subscribe(final ObservableEmitter<AwhileInfo> emitter) throws Exception {
                        downloadTask.setListener(new FileDownloadListenerImpl() {
                            @Override
                            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                super.pending(task, soFarBytes, totalBytes);
                            }

                            @Override
                            protected void error(BaseDownloadTask task, Throwable e) {
                                super.error(task, e);
                                // An error reaches the error consumer below, which prints it, and
                                // the info keeps its remote URL.
                                emitter.onError(e);
                                emitter.onComplete();
                            }

                            @Override
                            protected void completed(BaseDownloadTask task) {
                                emitter.onNext(info);
                                emitter.onComplete();
                                super.completed(task);
                            }
                        });
                        downloadTask.start();
                    }
                });
            }
        }).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                AppLogUtils.INSTANCE.d("MomentVideoTag", "cancel download " + awhileInfo.title + "  " + finalFilePath);
                // Disposing, as release() does, pauses the underlying task rather than letting it
                // continue.
                downloadTask.pause();
            }
        }).subscribe(new Consumer<AwhileInfo>() {
            @Override
            public void accept(AwhileInfo info) throws Exception {
                AppLogUtils.INSTANCE.d("MomentVideoTag", "switch to local url " + info.getUrl() + " --> file://" + finalFilePath);
                // Mutates the shared info so that later readers of getUrl() get the local file.
                info.setUrl("file://" + finalFilePath);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        disposables.put(awhileInfo, disposable);
    }

    public void release(){
        if (disposables.size()>0) {
            for (Disposable disposable : disposables.values()) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
    }

    public static String detectFile(Context context, String coverUrl, String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            return "";
        }
        String fileDir = FileUtils.getAwhileVideoCacheFolder().getPath();
        String extension = urlExtension(videoUrl);
        String path = fileDir + "/" + StringUtils.md5s(videoUrl) + extension;
        return new File(path).exists() ? "file://" + path : "";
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
