/*
 * Logs the lifecycle callbacks of a FileDownloader task at debug level, passing each task's string
 * form to the app logger. The progress callback is left empty, so per-chunk updates write nothing.
 */
package com.elnonor.network.impl;

import com.elnonor.log.AppLogUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public class FileDownloadListenerImpl extends FileDownloadListener {
    
    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        AppLogUtils.INSTANCE.d("FileDownloadListenerImpl pending " + task);
    }

    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void completed(BaseDownloadTask task) {
        AppLogUtils.INSTANCE.d("FileDownloadListenerImpl completed " + task);
    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        AppLogUtils.INSTANCE.d("FileDownloadListenerImpl paused " + task);
    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        AppLogUtils.INSTANCE.d("FileDownloadListenerImpl error " + task);
        // The stack trace goes to standard error as well, since the debug line above includes only
        // the task and not the cause.
        e.printStackTrace();
    }

    @Override
    protected void warn(BaseDownloadTask task) {
        AppLogUtils.INSTANCE.d("FileDownloadListenerImpl warn " + task);
    }
}
