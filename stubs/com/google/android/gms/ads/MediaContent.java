/*
 * Stand-in for Google Mobile Ads (not served): a native ad's media, an image and, for a video ad,
 * its controller.
 */
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public class MediaContent {

    private final Drawable mainImage;
    private final VideoController videoController;

    /** videoController is null for an image-only ad. */
    public MediaContent(Drawable mainImage, VideoController videoController) {
        this.mainImage = mainImage;
        this.videoController = videoController;
    }

    public Drawable getMainImage() {
        return mainImage;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public boolean hasVideoContent() {
        return videoController != null;
    }
}
