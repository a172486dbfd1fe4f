/*
 * Glide transformation that crops the centre square of a bitmap into a circle and strokes a border
 * ring over its edge. The output size follows the source's shorter side, and the border width is
 * one thirty-second of that side. The border colour and stroke style come from a paint built once
 * in the constructor and copied on each call.
 */
package com.tortemex.newvideo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class GlideCircleBorderTransform extends BitmapTransformation {

    private Paint mBorderPaint;
    private float mBorderWidth;
    private float mSize;


    public GlideCircleBorderTransform(Context context){
        super();
        mSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, context.getResources().getDisplayMetrics());
        mBorderPaint = new Paint();
        mBorderPaint.setDither(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(-1841176);
        mBorderPaint.setStyle(Paint.Style.STROKE);
    }


    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the result is sized from the source alone.
        return circleCrop(pool, toTransform);
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        Log.d(getClass().getName(),"circle borderWidth " + mBorderWidth + "  size " + mSize);
        // A 200x300 source gives size 200, border 6.25, x 0 and y 50, so the middle 200 rows are
        // kept.
        int size = Math.min(source.getWidth(), source.getHeight());
        float borderWidth = (float) size / 32;
        Log.d(getClass().getName()," size " + size + "  source.getWidth() " + source.getWidth() + "  source.getHeight() " + source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        // The output bitmap is taken from Glide's pool so an existing buffer of that size can be
        // reused.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader starts at the canvas origin, so the square maps one-to-one onto the output.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        // The image circle is shrunk by half the border width; with size 200 the radius is 96.875,
        // and the stroke centred there spans 93.75 to 100, covering the image's edge.
        canvas.drawCircle(r, r, r-(borderWidth/2), paint);

        if (mBorderPaint != null){
            // Copying the paint keeps the per-call stroke width from changing the shared paint.
            Paint borderPaint = new Paint(mBorderPaint);
            borderPaint.setStrokeWidth(borderWidth);
            float borderRadius = r - borderWidth/2;
            Log.d(getClass().getName(),"circle borderRadius " + borderRadius + " r " + r);
            canvas.drawCircle(r,r,borderRadius,borderPaint);
        }
        return result;
    }
}
