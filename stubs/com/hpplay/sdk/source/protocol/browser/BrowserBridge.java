// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): the SDK-internal bridge between the search
// component and the app's listener, which the app's BrowseResultListenerHandler reports into: it
// keeps the receivers found (one per uid) and the listener the results go to.
package com.hpplay.sdk.source.protocol.browser;

import com.hpplay.sdk.source.browse.data.BrowserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BrowserBridge {

    public interface AppListener {
        void onBrowse(int result, List<BrowserInfo> infos);
    }

    AppListener mAppListener;
    final List<BrowserInfo> mServiceQueue = new CopyOnWriteArrayList<>();

    void resolveInfo(BrowserInfo info) {
        if (info == null) {
            return;
        }
        for (BrowserInfo known : mServiceQueue) {
            if (known.getUid().equals(info.getUid())) {
                mServiceQueue.remove(known);
            }
        }
        mServiceQueue.add(info);
    }
}
