// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): turns a search result payload (JSON with uid, name, ip)
// into a BrowserInfo of its kind.
package com.hpplay.sdk.source.utils;

import com.hpplay.sdk.source.browse.data.BrowserInfo;

import org.json.JSONObject;

public class BrowserResolver {
    public static BrowserInfo resolveDevice(JSONObject payload) {
        return resolve(1, payload);
    }

    public static BrowserInfo resolveLelinkInfo(JSONObject payload) {
        return resolve(2, payload);
    }

    private static BrowserInfo resolve(int type, JSONObject payload) {
        return new BrowserInfo(type, payload.optString("uid"), payload.optString("name"), payload.optString("ip"));
    }
}
