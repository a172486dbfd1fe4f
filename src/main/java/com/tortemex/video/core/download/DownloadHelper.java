/*
 * Keeps one shared queue per group, made on the first request for it.
 */
package com.tortemex.video.core.download;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one download queue per group.
 */
public class DownloadHelper {

    private static final Map<String, DownloadQueue> queues = new HashMap<>();

    /**
     * Synchronized so concurrent first calls for a group share one queue; later calls return that
     * queue with its first maxRunning.
     */
    public static synchronized DownloadQueue initDownloadQueue(Context context, String group, int maxRunning) {
        DownloadQueue queue = queues.get(group);
        if (queue == null) {
            queue = new DownloadQueue(group, maxRunning);
            queues.put(group, queue);
        }
        return queue;
    }
}
