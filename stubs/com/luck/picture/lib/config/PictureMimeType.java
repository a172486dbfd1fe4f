// Stand-in for PictureSelector (com.luck.picture.lib.config.PictureMimeType, not served): the kind
// of media a stand-in PictureSelector gallery picks.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }
}
