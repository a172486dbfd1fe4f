/*
 * A text view that paints a filled red dot with a 4dp radius at its centre, over the text. The dot
 * is shown from construction on; showRedPoint and hideRedPoint flip the flag and trigger a redraw
 * from any thread.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.elnonor.utils.DisplayUtils;

public class TextViewWithPoint extends AppCompatTextView {
    private Paint mPaint;
    private boolean showRedPoint = true;

    public TextViewWithPoint(Context context) {
        this(context, null);

    }

    public TextViewWithPoint(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TextViewWithPoint(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(55);
        mPaint.setAntiAlias(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (showRedPoint) {
            int radius = DisplayUtils.convertDipToPixel(4f);
            // Drawn after super.onDraw so the dot sits on top of the text; its centre follows the
            // view's current size.
            canvas.drawCircle(getWidth() * .5f, getHeight() * .5f, radius, mPaint);
        }
    }

    public void showRedPoint() {
        showRedPoint = true;
        // invalidate is used on the main thread and postInvalidate on any other, so both toggles
        // can be called from background threads.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public void hideRedPoint() {
        showRedPoint = false;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }
}
