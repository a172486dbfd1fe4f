/*
 * Stand-in for MobTech APM (not served): the connection wrapper of its network monitor. No
 * monitoring is done here; the connection is handed back as it is.
 */
package com.mob.mobapm.proxy;

import java.net.URLConnection;

public class URLConnectionInstrumentation {

    private URLConnectionInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
