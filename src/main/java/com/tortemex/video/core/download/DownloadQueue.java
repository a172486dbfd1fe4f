/*
 * Validates a DownloadInfo, records it by id and hands it to a fixed thread pool. A pool thread
 * streams the URL into a .part file beside the target and renames it over the target when done.
 * Progress and outcome go both into the DownloadInfo and, as messages, to the caller's Handler,
 * which receives them on its own thread.
 */
package com.tortemex.video.core.download;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.tortemex.video.core.exception.DownloadDBException;
import com.tortemex.video.core.exception.IllegalParamsException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The downloads of one group, run at most maxRunning at a time. Each download reports to its
 * handler: STATE_DOWNLOADING with the percent in arg1, then STATE_COMPLETED or STATE_FAILED.
 */
public class DownloadQueue {

    private final String group;
    private final ExecutorService executor;
    /**
     * Keyed by id and read from other threads through getDownload, hence the concurrent map;
     * entries stay after their download ends.
     */
    private final Map<Integer, DownloadInfo> downloads = new ConcurrentHashMap<>();

    DownloadQueue(String group, int maxRunning) {
        this.group = group;
        // At least one thread even if maxRunning is 0 or negative; further downloads wait in the
        // pool's queue.
        this.executor = Executors.newFixedThreadPool(Math.max(1, maxRunning));
    }

    public String getGroup() {
        return group;
    }

    public DownloadInfo getDownload(int id) {
        return downloads.get(id);
    }

    public void addDownload(final DownloadInfo info, final Handler handler)
            throws IllegalParamsException, DownloadDBException {
        if (info == null || TextUtils.isEmpty(info.getUrl()) || TextUtils.isEmpty(info.getPath())) {
            throw new IllegalParamsException("download needs a url and a path");
        }
        File target = new File(info.getPath());
        File dir = target.getParentFile();
        // The folder is made up front on the caller's thread, so a path whose folder can't be
        // created fails here with an exception rather than later.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new DownloadDBException("can't create " + dir);
        }
        info.setState(DownloadInfo.STATE_WAITING);
        downloads.put(info.getId(), info);
        // The work runs on a pool thread, and the caller returns at once.
        executor.execute(() -> run(info, target, handler));
    }

    private void run(DownloadInfo info, File target, Handler handler) {
        HttpURLConnection connection = null;
        // Bytes go to target.part first, so a half-written file never sits at the target path.
        File part = new File(target.getPath() + ".part");
        try {
            info.setState(DownloadInfo.STATE_DOWNLOADING);
            send(handler, DownloadInfo.STATE_DOWNLOADING, 0);
            connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            // Any non-2xx code, for example 404 giving 4, is turned into a failure.
            if (connection.getResponseCode() / 100 != 2) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            // -1 when the server gives no length; then no percent messages are sent until the end.
            long total = connection.getContentLength();
            long done = 0;
            int lastPercent = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Example: 1,000 of 2,000 bytes gives 50. A message goes out only when the
                        // whole percent rises, so there are at most 100 per download.
                        int percent = (int) (done * 100 / total);
                        if (percent > lastPercent) {
                            lastPercent = percent;
                            info.setProgress(percent);
                            send(handler, DownloadInfo.STATE_DOWNLOADING, percent);
                        }
                    }
                }
            }
            // Any old file at the target is removed first, since renameTo may fail when the
            // destination exists.
            if (target.exists()) {
                target.delete();
            }
            if (!part.renameTo(target)) {
                throw new java.io.IOException("can't move " + part + " to " + target);
            }
            info.setProgress(100);
            info.setState(DownloadInfo.STATE_COMPLETED);
            send(handler, DownloadInfo.STATE_COMPLETED, 100);
        } catch (Exception e) {
            // On any failure the partial file is deleted, and the last percent reached is reported
            // with STATE_FAILED.
            part.delete();
            info.setState(DownloadInfo.STATE_FAILED);
            send(handler, DownloadInfo.STATE_FAILED, info.getProgress());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * A null handler means no messages are sent; the state is still kept in the DownloadInfo.
     */
    private static void send(Handler handler, int what, int progress) {
        if (handler != null) {
            Message message = handler.obtainMessage(what);
            message.arg1 = progress;
            handler.sendMessage(message);
        }
    }
}
