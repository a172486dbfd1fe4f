// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): a resource (URL, MIME type,
// size) of a DIDL-Lite item.
package org.fourthline.cling.support.model;

import org.seamless.util.MimeType;

public class Res {
    private final MimeType mimeType;
    private final Long size;
    private final String value;

    public Res(MimeType mimeType, Long size, String value) {
        this.mimeType = mimeType;
        this.size = size;
        this.value = value;
    }

    /** DLNA protocol info, e.g. http-get:*:video/mp4:* */
    public String getProtocolInfo() {
        return "http-get:*:" + mimeType + ":*";
    }

    public Long getSize() {
        return size;
    }

    public String getValue() {
        return value;
    }
}
