// Stand-in for PictureSelector (com.luck.picture.lib.entity.LocalMedia, not served): one picked
// media file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
