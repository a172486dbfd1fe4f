/*
 * Stand-in for Huawei Ads Kit (not served): a native ad's media (its image).
 */
package com.huawei.hms.ads.nativead;

import android.graphics.drawable.Drawable;

public class MediaContent {

    private final Drawable image;

    public MediaContent(Drawable image) {
        this.image = image;
    }

    public Drawable getImage() {
        return image;
    }
}
