/*
 * Image view that paints one fixed drawable resource, clipped to a rectangle whose bottom edge
 * moves. Each constructor calls init, which decodes the bitmap once. go sets the rectangle on its
 * first call and afterwards only moves its bottom edge, then invalidates. onDraw paints the
 * bitmap's pixels inside that rectangle. Until go is first called nothing is drawn, since onDraw
 * does not call super.onDraw.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.ZLog;

/**
 * 遮罩图片
 */
public class MaskAnimImageView extends AppCompatImageView {
    private Bitmap bitmap;
    private Rect src;
    private Rect dst;

    public MaskAnimImageView(Context context) {
        super(context);
        init();
    }

    public MaskAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MaskAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.guide_happy_spring);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (src != null && dst != null) {
            ZLog.d("mask image src " + src + " dst " + dst);
            // The same rectangle is used as source and destination, so the bitmap's pixels inside
            // dst are drawn 1:1 in place, without scaling.
            canvas.drawBitmap(bitmap, dst, dst, null);
        }
    }

    /**
     * Left is always 0, and right is taken from the first call only. For example, go(100, 400,
     * 300) followed by go(250, 400, 500) draws the bitmap region from (0,0) to (300,250).
     */
    public void go(int bottom, int height, int right) {
        int left = 0;
        if (src == null) {
            src = new Rect(0, 0, right, height);
            dst = new Rect(left, 0, right, bottom);
        }
        dst.bottom = bottom;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
