// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): a receiver as the search component reports it
// (type 1: DLNA renderer, 2: LeLink receiver).
package com.hpplay.sdk.source.browse.data;

public class BrowserInfo {
    private final int type;
    private final String uid;
    private final String name;
    private final String ip;

    public BrowserInfo(int type, String uid, String name, String ip) {
        this.type = type;
        this.uid = uid;
        this.name = name;
        this.ip = ip;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getIp() {
        return ip;
    }
}
