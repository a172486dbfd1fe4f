/*
 * Keeps one application context in a static field; getContext returns null until setContext has
 * been called.
 */
package com.elnonor.core;

import android.app.Application;
import android.content.Context;

public class ContextProvider {
    private static Application context;

    public static void setContext(Application applicationContext){
        context = applicationContext;
    }

    public static Context getContext(){
        return context;
    }
}
