package com.tortemex.video.core.net;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley request queue of the process. init() is called once with a context before
 * the first request; every DAO then queues its requests on getRequestQueue().
 */
public class VolleyHelper {

    private static RequestQueue mRequestQueue;

    private VolleyHelper() {
    }

    public static synchronized void init(Context context) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    public static RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            throw new IllegalStateException("VolleyHelper not initialized");
        }
        return mRequestQueue;
    }
}
