package com.tortemex.video.core.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * Holds the one Volley request queue of the process (HTTP by HttpURLConnection, responses cached
 * in the cache folder). init() is called once with a context before
 * the first request; every DAO then queues its requests on getRequestQueue().
 */
public class VolleyHelper {

    private static RequestQueue mRequestQueue;

    private VolleyHelper() {
    }

    public static synchronized void init(Context context) {
        if (mRequestQueue == null) {
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
            mRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
            mRequestQueue.start();
        }
    }

    public static RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            throw new IllegalStateException("VolleyHelper not initialized");
        }
        return mRequestQueue;
    }
}
