/*
 * A Glide bitmap transformation that turns the source into a circle with a ring drawn around it.
 * It crops the source to its centered square and paints that square as a circle through a
 * BitmapShader into a pooled ARGB_8888 bitmap. It then strokes a ring in a fixed color whose width
 * is one fourteenth of the square's side. The requested output width and height play no part, so
 * the result's side is always the source's shorter side.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Log;
import android.util.TypedValue;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCircleTransform extends BitmapTransformation {
    private float mBorderWidth;
    /**
     * This is a template for the ring. circleCrop copies it and sets the stroke width on the copy,
     * so the shared paint never holds a per-bitmap width.
     */
    private Paint mBorderPaint;
    private float mSize;

    public GlideCircleTransform(Context context) {
        // This is 112dp in pixels at the current density, for example 336 px at density 3.0. It
        // appears only in the log output.
        mSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 112, context.getResources().getDisplayMetrics());
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(0x80AA7575);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not passed on. The output size comes from toTransform alone.
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        // A null source yields null instead of a bitmap.
        if (source == null) return null;
        Log.d(GlideCircleTransform.this.getClass().getName(), "circle borderWidth " + mBorderWidth + "  size " + mSize);
        // Shorter side of the source, used as the side of the square crop.
        int size = Math.min(source.getWidth(), source.getHeight());
        // Example: a 280×420 source gives size 280 and borderWidth 20. The offsets are then x = 0
        // and y = 70, so the crop takes rows 70 to 349.
        float borderWidth = size / 14f;
        Log.d(GlideCircleTransform.this.getClass().getName(), " size " + size + "  source.getWidth() " + source.getWidth() + "  source.getHeight() " + source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);
        float r = size / 2f;
        // The image circle's radius is r − borderWidth/2, for example 140 − 10 = 130 for size 280.
        // The ring drawn next spans 120 to 140, so it covers the image's outer 10 px.
        canvas.drawCircle(r, r, r - borderWidth / 2, paint);
        if (mBorderPaint != null) {
            Paint borderPaint = new Paint(mBorderPaint);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centered on its path, so the ring spans r - borderWidth to r and its
            // outer edge meets the bitmap edge.
            float borderRadius = r - borderWidth / 2;
            Log.d(GlideCircleTransform.this.getClass().getName(), "circle borderRadius " + borderRadius + " r " + r);
            canvas.drawCircle(r, r, borderRadius, borderPaint);
        }
        return result;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
