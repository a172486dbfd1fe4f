// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): a renderer's answer to GetPositionInfo (relative time
// HH:MM:SS).
package org.fourthline.cling.support.model;

public class PositionInfo {
    private final String relTime;

    public PositionInfo(String relTime) {
        this.relTime = relTime;
    }

    public String getRelTime() {
        return relTime;
    }
}
