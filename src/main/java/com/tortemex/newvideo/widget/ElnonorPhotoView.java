/*
 * Wraps PhotoView with an optional drag-down helper that gets the view's drags only while the
 * image sits at minimum zoom. On each draw it paints a black backdrop at the helper's alpha, then
 * shifts and scales the canvas by the helper's values. Release or cancel ends the helper's
 * gesture.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.chrisbanes.photoview.PhotoView;
import com.tortemex.newvideo.utils.ImageViewDragDownUtils;

public class ElnonorPhotoView extends PhotoView {

    private final Paint mPaint;

    /**
     * 下拉拖动工具类
     */
    private ImageViewDragDownUtils dragDownUtils;

    public ElnonorPhotoView(Context context) {
        this(context, null);
    }

    public ElnonorPhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public ElnonorPhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        setOnViewDragListener((dx, dy) -> {
            // Zoomed-in images keep panning normally; drag-down starts only at minimum scale.
            if (getScale() == getMinimumScale() && dragDownUtils != null) {
                dragDownUtils.onActionMove(dx, dy);
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dragDownUtils != null) {
            mPaint.setAlpha(dragDownUtils.getmAlpha());
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
            // The backdrop is drawn before the transform, so it always fills the unmoved view;
            // scaling pivots on the view centre.
            canvas.translate(dragDownUtils.getmTranslateX(), dragDownUtils.getmTranslateY());
            canvas.scale(dragDownUtils.getmScale(), dragDownUtils.getmScale(), getWidth() / 2, getHeight() / 2);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (dragDownUtils != null) {
                dragDownUtils.onActionUp();
            }
        }
        // The event always reaches PhotoView, including after the helper is told the gesture
        // ended.
        return super.dispatchTouchEvent(event);
    }

    /**
     * A null helper turns the effect off, and every use checks for it.
     */
    public void setDragDownUtils(ImageViewDragDownUtils dragDownUtils) {
        this.dragDownUtils = dragDownUtils;
    }
}
