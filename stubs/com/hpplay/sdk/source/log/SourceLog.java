// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): the SDK's log, written to android.util.Log.
package com.hpplay.sdk.source.log;

import android.util.Log;

public class SourceLog {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }

    public static void w(String tag, Throwable throwable) {
        Log.w(tag, throwable);
    }
}
