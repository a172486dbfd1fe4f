/*
 * Singleton, created when the class loads, that hands out one shared cached thread pool, which
 * starts threads on demand and reuses idle ones. init just stores the given Context.
 */
package com.tortemex.newvideo.elnonorSDK.utils;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolManager {

    private Context mContext;
    private static ThreadPoolManager manager = new ThreadPoolManager();
    private ExecutorService executor = Executors.newCachedThreadPool();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return manager;
    }

    public void init(Context context) {
        mContext = context;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
