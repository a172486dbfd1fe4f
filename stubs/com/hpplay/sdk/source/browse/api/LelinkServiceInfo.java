// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): a receiver (TV or box) found on the network.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String name;
    private final String uid;
    private final String types;

    public LelinkServiceInfo(String name, String uid, String types) {
        this.name = name;
        this.uid = uid;
        this.types = types;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    public String getTypes() {
        return types;
    }
}
