/*
 * FileDownloader listener whose callbacks only log the task to standard output, with error also
 * printing the stack trace. Subclasses such as the one in AwhileDownloaderManager override these
 * callbacks and call super to keep the log.
 */
package com.tortemex.newvideo.downloader;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public class FileDownloadListenerImpl extends FileDownloadListener {

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        System.out.println("FileDownloadListenerImpl pending " + task);
    }

    /**
     * Progress callbacks produce no output, unlike the other events.
     */
    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        System.out.println("FileDownloadListenerImpl completed " + task);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        System.out.println("FileDownloadListenerImpl paused " + task);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        System.out.println("FileDownloadListenerImpl error " + task);
        e.printStackTrace();
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        System.out.println("FileDownloadListenerImpl warn " + task);
    }
}
