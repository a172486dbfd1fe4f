// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): the SDK-internal record of receivers seen, by uid,
// with how they were seen.
package com.hpplay.sdk.source.protocol.browser;

import com.hpplay.sdk.source.browse.data.BrowserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BrowserHistory {
    private static final BrowserHistory INSTANCE = new BrowserHistory();

    private final Map<String, BrowserInfo> seen = new ConcurrentHashMap<>();

    public static BrowserHistory getInstance() {
        return INSTANCE;
    }

    public void updateBrowserInfo(BrowserInfo info, int source, int state) {
        if (info != null) {
            seen.put(info.getUid(), info);
        }
    }
}
