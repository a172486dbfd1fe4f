/*
 * Blurs images for Glide by drawing the source into a smaller bitmap and blurring that. transform
 * divides the source size by the sampling factor, draws the scaled image with filtering, then
 * blurs with RSBlur, falling back to FastBlur. equals, hashCode and updateDiskCacheKey depend only
 * on radius and sampling, so instances with the same pair count as one transformation for caching.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.renderscript.RSRuntimeException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import jp.wasabeef.glide.transformations.internal.FastBlur;
import jp.wasabeef.glide.transformations.internal.RSBlur;

public class BlurTransformation1 extends CenterCrop {
    /**
     * These bytes, together with the radius and sampling, form the disk cache key, so changing
     * them invalidates previously cached blurred images.
     */
    private static final String ID = "com.kevin.glidetest.BlurTransformation";
    private static String STRING_CHARSET_NAME = "UTF-8";
    private static Charset CHARSET = Charset.forName(STRING_CHARSET_NAME);
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private static int MAX_RADIUS = 25;
    /**
     * Sampling is used as an integer divisor, so it must be at least 1; the default of 1 keeps the
     * full source size.
     */
    private static int DEFAULT_DOWN_SAMPLING = 1;

    private Context mContext;

    private BitmapPool mBitmapPool;
    private int mRadius;
    private int mSampling;

    public BlurTransformation1(Context context) {
        this(context, Glide.get(context).getBitmapPool(), MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }

    public BlurTransformation1(Context context, BitmapPool pool) {
        this(context, pool, MAX_RADIUS, DEFAULT_DOWN_SAMPLING);
    }

    public BlurTransformation1(Context context, BitmapPool pool, int radius) {
        this(context, pool, radius, DEFAULT_DOWN_SAMPLING);
    }

    public BlurTransformation1(Context context, int radius) {
        this(context, Glide.get(context).getBitmapPool(), radius, DEFAULT_DOWN_SAMPLING);
    }

    public BlurTransformation1(Context context, int radius, int sampling) {
        this(context, Glide.get(context).getBitmapPool(), radius, sampling);
    }

    public BlurTransformation1(Context context, BitmapPool pool, int radius, int sampling) {
        // Keeps the application context so the transformation does not hold on to an Activity.
        mContext = context.getApplicationContext();
        mBitmapPool = pool;
        mRadius = radius;
        mSampling = sampling;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // A 400x300 source with sampling 4 gives a 100x75 bitmap; outWidth, outHeight and the pool
        // argument are not used here.
        int scaledWidth = width / mSampling;
        int scaledHeight = height / mSampling;

        Bitmap bitmap = mBitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // Scaling by 1/sampling (0.25 in that example) makes the full-size source drawn at 0,0
        // exactly fill the smaller bitmap.
        canvas.scale(1 / (float) mSampling, 1 / (float) mSampling);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(toTransform, 0, 0, paint);

        // From API 18 RSBlur is tried first; if it throws RSRuntimeException, FastBlur runs
        // instead, as on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                bitmap = RSBlur.blur(mContext, bitmap, mRadius);
            } catch (RSRuntimeException e) {
                bitmap = FastBlur.blur(bitmap, mRadius, true);
            }
        } else {
            bitmap = FastBlur.blur(bitmap, mRadius, true);
        }

        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        // Instances with the same radius and sampling compare equal and share one hash,
        // consistent with the cache key.
        return o instanceof BlurTransformation1
                && ((BlurTransformation1) o).mRadius == mRadius
                && ((BlurTransformation1) o).mSampling == mSampling;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes hold radius then sampling as big-endian ints, so radius 25 and sampling 1
        // add 00 00 00 19 00 00 00 01.
        messageDigest.update(ByteBuffer.allocate(8).putInt(mRadius).putInt(mSampling).array());
    }

    @Override
    public int hashCode() {
        // Mixes radius and then sampling into a fixed seed, so instances that are equal always
        // hash alike.
        return 31 * (31 * -1101041951 + mRadius) + mSampling;
    }
}
