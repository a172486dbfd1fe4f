/*
 * Keeps a single cached thread pool for blocking work, created eagerly when the class loads;
 * getInstance returns that one instance.
 */
package com.elnonor.hybrid.core.bean;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *
 * android定义线程池，用来处理阻塞任务
 */
public class ThreadPoolManager {

    private static ThreadPoolManager manager = new ThreadPoolManager();

    private ExecutorService executor;

    private Context mContext;

    private ThreadPoolManager() {
        // A cached pool starts threads on demand and reuses idle ones, with no upper bound on
        // their number.
        executor = Executors.newCachedThreadPool();
    }

    public static ThreadPoolManager getInstance() {
        return manager;
    }

    public void init(Context context) {
        this.mContext = context;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
