// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): told of connections to a receiver and their end.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    void onConnect(LelinkServiceInfo info, int state);

    void onDisconnect(LelinkServiceInfo info, int what, int extra);
}
