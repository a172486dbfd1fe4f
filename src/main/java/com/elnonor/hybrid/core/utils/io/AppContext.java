/*
 * Process-wide wrapper around the application context. init must run first, or getInstance throws
 * IllegalStateException.
 */
package com.elnonor.hybrid.core.utils.io;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * App Context,获取App默认Context
 */
public class AppContext extends ContextWrapper {

    private static AppContext sInstance = null;

    public AppContext(Context base) {
        super(base);
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        // Each non-null call replaces the instance, while a null context is ignored and any
        // earlier instance stays.
        sInstance = new AppContext(context.getApplicationContext());
    }

    public static AppContext getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("AppContext must be initialized first!");
        }
        return sInstance;
    }
}
