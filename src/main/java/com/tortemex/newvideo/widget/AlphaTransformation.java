/*
 * Glide runs transform on each loaded bitmap. equals, hashCode and updateDiskCacheKey all depend
 * on alphaPercent, so results at different opacities are cached apart.
 */
package com.tortemex.newvideo.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Draws the image at the given opacity percent (0-100), e.g. 25 for a faint background.
 */
public class AlphaTransformation extends BitmapTransformation {
    private static final String ID = "com.tortemex.newvideo.widget.AlphaTransformation";
    private final int alphaPercent;

    public AlphaTransformation(int alphaPercent) {
        // Out-of-range values are clamped: 150 becomes 100 and -5 becomes 0.
        this.alphaPercent = Math.max(0, Math.min(100, alphaPercent));
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result keeps the source's size, ignoring outWidth and outHeight, and starts fully
        // transparent.
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        result.eraseColor(0);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Percent to 0-255 alpha: 25 gives 25*255/100 = 63.
        paint.setAlpha(alphaPercent * 255 / 100);
        new Canvas(result).drawBitmap(toTransform, 0, 0, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AlphaTransformation && ((AlphaTransformation) o).alphaPercent == alphaPercent;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + alphaPercent;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key joins the ID with the percent, so 30 and 31 give different keys.
        messageDigest.update((ID + alphaPercent).getBytes(StandardCharsets.UTF_8));
    }
}
