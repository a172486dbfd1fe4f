/*
 * Draws a zoomable, subsampled picture that can also be dragged away at its minimum scale. At the
 * minimum scale each vertical or horizontal move is passed to the attached ImageViewDragDownUtils
 * as a delta from the previous event. Before the picture is drawn, onDraw reads that helper's
 * alpha, offset and scale to paint a black backdrop and to shift and shrink the picture. Without a
 * helper, touches and drawing are the plain SubsamplingScaleImageView ones.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tortemex.newvideo.utils.ImageViewDragDownUtils;

/**
 * The long-picture view of the image viewer: a SubsamplingScaleImageView that, like
 * ElnonorPhotoView, hands vertical drags at the minimum scale to an ImageViewDragDownUtils.
 */
public class ElnonorScaleImageView extends SubsamplingScaleImageView {

    /**
     * Black backdrop whose alpha follows the drag, so the screen behind shows through as the
     * picture is pulled away.
     */
    private final Paint mPaint = new Paint();

    private ImageViewDragDownUtils dragDownUtils;

    /**
     * Position of the previous event, so each move gives only the distance since the last event.
     */
    private float lastX;
    private float lastY;

    public ElnonorScaleImageView(Context context) {
        super(context);
        mPaint.setColor(Color.BLACK);
    }

    public void setDragDownUtils(ImageViewDragDownUtils dragDownUtils) {
        this.dragDownUtils = dragDownUtils;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragDownUtils != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // When zoomed in, moves are left to the view for panning, and nothing is
                    // passed to the helper.
                    if (getScale() == getMinScale()) {
                        dragDownUtils.onActionMove(event.getX() - lastX, event.getY() - lastY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragDownUtils.onActionUp();
                    break;
                default:
                    break;
            }
            // Updated after every event, including the down, so the first move's delta is measured
            // from the down point.
            lastX = event.getX();
            lastY = event.getY();
        }
        // The view still gets every event, so pinch zoom and panning keep working during a drag.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dragDownUtils != null) {
            mPaint.setAlpha(dragDownUtils.getmAlpha());
            canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
            // The offset and the scale about the centre apply only to the picture drawn by super,
            // not to the backdrop already painted.
            canvas.translate(dragDownUtils.getmTranslateX(), dragDownUtils.getmTranslateY());
            canvas.scale(dragDownUtils.getmScale(), dragDownUtils.getmScale(), getWidth() / 2, getHeight() / 2);
        }
        super.onDraw(canvas);
    }
}
