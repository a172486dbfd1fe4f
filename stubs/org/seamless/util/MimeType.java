// Stand-in for seamless-util (org.seamless.util.MimeType, not served): a MIME type; the empty one
// is */*.
package org.seamless.util;

public class MimeType {
    private final String type;
    private final String subtype;

    public MimeType() {
        this("*", "*");
    }

    public MimeType(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    @Override
    public String toString() {
        return type + "/" + subtype;
    }
}
