/*
 * Wraps a DLNA device description as the cast-target type used outside the DLNA package. Its name
 * falls back to an empty string, and equality depends on which DLNA object it wraps.
 */
package com.tortemex.newvideo.cast;

import com.tortemex.newvideo.cast.dlna.DLNAServiceInfo;

public class CastServiceInfo {

    private DLNAServiceInfo dlnaServiceInfo;

    public CastServiceInfo(DLNAServiceInfo serviceInfo) {
        this.dlnaServiceInfo = serviceInfo;
    }

    public String getName() {
        if (dlnaServiceInfo != null) {
            return dlnaServiceInfo.getName();
        }
        return "";
    }

    public DLNAServiceInfo getDlnaServiceInfo() {
        return dlnaServiceInfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CastServiceInfo) {
            CastServiceInfo other = (CastServiceInfo) obj;
            // Two wrappers are equal only when both hold the same non-null DLNA object, so
            // separate wrappers around one device still match.
            return dlnaServiceInfo != null && dlnaServiceInfo == other.dlnaServiceInfo;
        } else {
            return false;
        }
    }
}
