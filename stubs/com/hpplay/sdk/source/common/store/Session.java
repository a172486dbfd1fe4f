// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): the SDK session (the app key set at init).
package com.hpplay.sdk.source.common.store;

public class Session {
    private static final Session INSTANCE = new Session();

    public String appKey;

    public static Session getInstance() {
        return INSTANCE;
    }
}
