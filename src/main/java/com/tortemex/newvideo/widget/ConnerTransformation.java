/*
 * A Glide bitmap transformation that paints the source image into a pooled ARGB_8888 bitmap of the
 * source's own size, shaped by a path with rounded top corners. Glide calls transform. The disk
 * cache key, equals and hashCode all use the radius and the two layout sizes, so results are keyed
 * by them. The info object only feeds log output.
 */
package com.tortemex.newvideo.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.ViewGroup;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.log.AppLogUtils;

import java.security.MessageDigest;

public class ConnerTransformation extends BitmapTransformation {

    /**
     * A radius of zero turns transform into a pass-through.
     */
    private final int radius;
    private final int viewWidth;
    private final int viewHeight;
    private final BaseInfo info;

    public ConnerTransformation() {
        this.info = null;
        this.viewWidth = 0;
        this.viewHeight = 0;
        this.radius = 0;
    }

    public ConnerTransformation(BaseInfo info, int layoutWidth, int layoutHeight, int corner) {
        this.info = info;
        this.viewWidth = layoutWidth;
        this.viewHeight = layoutHeight;
        this.radius = corner;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // With the no-argument constructor this branch is always taken, so the source bitmap is
        // handed back and nothing is drawn or pooled.
        if (radius == 0) {
            return toTransform;
        }

        // The target matches the source dimensions, not outWidth and outHeight, so the shape is
        // drawn in source pixel coordinates.
        Bitmap target = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);

        Matrix matrix = new Matrix();
        // MATCH_PARENT (-1) falls back to Glide's requested width. For example, a 1080-wide bitmap
        // with a 540 layout width gives 2.0. Both scales are only logged.
        float scale = target.getWidth() * 1.0F / (viewWidth == ViewGroup.LayoutParams.MATCH_PARENT ? outWidth : viewWidth);
        float scale2 = target.getHeight() * 1.0F / (viewHeight);

        AppLogUtils.INSTANCE.d("transform scale " + scale + " " + "scale " + scale2);
        AppLogUtils.INSTANCE.d("transform " + info.title);
        AppLogUtils.INSTANCE.d("transform layoutWidth " + viewWidth + " layoutHeight " + viewHeight);
        AppLogUtils.INSTANCE.d("transform outWidth " + outWidth + " outHeight " + outHeight);
        AppLogUtils.INSTANCE.d("transform value width " + target.getWidth() + " value height " + target.getHeight());

        // Portrait sources are cropped to the centred output area; others use the full bitmap
        int left = 0;
        int top = 0;
        int right = 0;
        int bottom = 0;
        if (toTransform.getHeight() > toTransform.getWidth()) {
            // Example: a 600x900 source with a 400x600 output gives left 100, top 150, right 500
            // and bottom 750.
            left = (toTransform.getWidth() - (outWidth)) / 2;
            top = (toTransform.getHeight() - (outHeight)) / 2;
            right = left + (outWidth);
            bottom = top + (outHeight);

        } else {
            right = toTransform.getWidth();
            bottom = toTransform.getHeight();
        }
        AppLogUtils.INSTANCE.d("transform bitmap width " + target.getWidth() + " bitmap height " + target.getHeight());

        Canvas canvas = new Canvas(target);

        Paint paint = new Paint();
        // CLAMP leaves the shader unshifted, so each point on the path takes the source pixel at
        // the same coordinates.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // Only the top-left and top-right corners are rounded
        Path path = new Path();
        RectF rf = new RectF(left, top, right, bottom);
        // The array holds x and y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left.
        path.addRoundRect(rf, new float[]{radius, radius, radius, radius, 0, 0, 0, 0}, Path.Direction.CCW);
        canvas.drawPath(path, paint);
        return target;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key leaves out info, so instances that differ only in info share cached results.
        messageDigest.update((getClass().getName() + "-" + radius + "-" + viewWidth + "-" + viewHeight).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConnerTransformation)) {
            return false;
        }
        ConnerTransformation other = (ConnerTransformation) o;
        // This compares the same fields as the cache key.
        return radius == other.radius && viewWidth == other.viewWidth && viewHeight == other.viewHeight;
    }

    @Override
    public int hashCode() {
        // This mixes the same three fields compared in equals.
        return (getClass().getName().hashCode() * 31 + radius) * 31 * 31 + viewWidth * 31 + viewHeight;
    }
}
