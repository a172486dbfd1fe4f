// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): the cast components' log, written to android.util.Log.
package com.hpplay.component.common.utils;

import android.util.Log;

public class CLog {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
