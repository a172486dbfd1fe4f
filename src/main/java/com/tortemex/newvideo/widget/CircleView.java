/*
 * Draws an anti-aliased filled circle centred in the view, with a radius that becomes half the
 * view's width once it is laid out. Its colour starts from the circleColor attribute, or red, and
 * setCircleViewColor changes the shared Paint.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.seldato.skin.manager.cusattr.CusCircleViewColor;

import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;

/**
 * Draws a filled dot. Its colour comes from the circleColor attribute and can later be changed
 * through setCircleViewColor.
 */
public class CircleView extends View implements CusCircleViewColor {

    private int defaultColor = Color.RED; //默认
    /**
     * Starts at 4dp and serves only as the wrap-size hint until onSizeChanged replaces it with
     * half the width.
     */
    private int defaultRadius; //默认半径

    private Paint mPaint;

    private int centerX;//圆心X坐标
    private int centerY;//原点Y坐标

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With null attrs this still returns an array, so the default colour is kept.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.CircleView);
        if (t != null) {
            defaultColor = t.getColor(R.styleable.CircleView_circleColor, defaultColor);
            t.recycle();
        }
        init();
    }

    private void init() {
        defaultRadius = DisplayUtils.convertDipToPixel(getContext(), 4);
        mPaint = new Paint();
        mPaint.setColor(defaultColor);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius is reduced by the top padding; for example, width 24px with 2px top padding
        // draws radius 10 at (12, 12).
        canvas.drawCircle(centerX, centerY, defaultRadius - getPaddingTop(), mPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;

        // Only the width mode is checked. Under AT_MOST both sides become the diameter; otherwise
        // the given sizes are used as they are.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        if (mode == MeasureSpec.AT_MOST) {
            height = defaultRadius * 2;
            width = defaultRadius * 2;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // Later AT_MOST measures use this value: width 25 gives centre 12 and radius 12, and a
        // re-measure then yields 24 by 24.
        defaultRadius = centerX;
    }

    @Override
    public void setCircleViewColor(int color) {
        mPaint.setColor(color);
    }
}
