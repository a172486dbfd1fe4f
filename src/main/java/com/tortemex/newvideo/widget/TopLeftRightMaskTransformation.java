/*
 * Glide bitmap transformation that hands back the input bitmap unchanged and writes nothing into
 * the disk cache key.
 */
package com.tortemex.newvideo.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class TopLeftRightMaskTransformation extends BitmapTransformation {
    private int alpha = 50;

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return toTransform;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
