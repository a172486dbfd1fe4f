// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves): the media to cast (type, URL, start position, options).
package com.hpplay.sdk.source.api;

import android.util.SparseArray;

public class LelinkPlayerInfo {
    private int type;
    private String url;
    private int startPosition;
    private final SparseArray<Object[]> options = new SparseArray<>();

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public void setOption(int option, Object... values) {
        options.put(option, values);
    }
}
