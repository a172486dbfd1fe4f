/*
 * Draws a TextView as a round badge made of a filled inner circle, an outline ring, centered text
 * and a progress arc clamped to 0–100. onMeasure forces the view into a square big enough for the
 * text plus both line widths, and the fill color follows the view's drawable state through a
 * ColorStateList. Setters store their value and invalidate, so the next onDraw uses it;
 * setProgressType also resets progress to the starting end of the chosen mode.
 */
package com.ab.ads.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatTextView;

import com.ab.ads.R;

public class CircleTextProgressbar extends AppCompatTextView{

    /**
     * 圆环颜色
     */
    private int outLineColor = Color.BLACK;
    /**
     * 圆环宽度
     */
    private int outLineWidth = 2;
    /**
     * 圆内颜色
     */
    private ColorStateList inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);
    /**
     * 进度条颜色
     */
    private int progressColor = Color.BLUE;
    /**
     * 进度条宽度
     */
    private int progressLineWidth = 8;
    /**
     * 画笔
     */
    private Paint paint = new Paint();
    private RectF arcRect = new RectF();

    /**
     * Percent in [0,100]; it starts at 100 to match the default COUNT_BACK type.
     */
    int progress = 100;
    // 进度条类型  Count、倒计时Count Back
    ProgressType progressType = ProgressType.COUNT_BACK;
    // 读秒时间
    long timeMillis = 3000;

    ProgressListener progressListener;

    public interface ProgressListener {
    }


    public enum ProgressType {
        /**
         * 计数
         */
        COUNT,
        /**
         * 倒计时
         */
        COUNT_BACK
    }

    public CircleTextProgressbar(Context context) {
        this(context, null);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint.setAntiAlias(true); // 设置画笔为抗锯齿
        // Only the inner-circle color comes from XML; every other style uses the field defaults or
        // the setters. currentColor is seeded here so that drawableStateChanged can detect later
        // changes.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AB_CircleTextProgressbar);
        if (ta.hasValue(R.styleable.AB_CircleTextProgressbar_ab_in_circle_color)) {
            inCircleColor = ta.getColorStateList(R.styleable.AB_CircleTextProgressbar_ab_in_circle_color);
        } else {
            inCircleColor = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        currentColor = inCircleColor.getColorForState(getDrawableState(), Color.TRANSPARENT);
        ta.recycle();
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setOutLineColor(@ColorInt int color) {
        this.outLineColor = color;
        invalidate();
    }

    public void setOutLineWidth(@ColorInt int widthInIntDimensions) {
        this.outLineWidth = widthInIntDimensions;
        invalidate();
    }

    public void setInCircleColor(@ColorInt int color) {
        this.inCircleColor = ColorStateList.valueOf(color);
        invalidate();
    }

    public void setProgressColor(@ColorInt int color) {
        this.progressColor = color;
        invalidate();
    }

    public void setProgressLineWidth(int widthInIntDimensions) {
        this.progressLineWidth = widthInIntDimensions;
        invalidate();
    }

    /**
     * @param progress [0,100]
     */
    public void setProgress(int progress) {
        // Out-of-range values are clamped rather than rejected, so 150 is stored as 100.
        this.progress = clampProgress(progress);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        invalidate();
    }

    public long getTimeMillis() {
        return timeMillis;
    }


    /**
     * Resets progress to the start of the chosen mode: 0 for COUNT and 100 for COUNT_BACK.
     */
    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
        switch (this.progressType) {
            case COUNT:
                this.progress = 0;
                break;
            case COUNT_BACK:
                this.progress = 100;
                break;
        }
        invalidate();
    }

    public ProgressType getProgressType() {
        return progressType;
    }

    final Rect drawRect = new Rect();

    int tickCount = 0;
    @Override
    protected void onDraw(Canvas canvas) {
        getDrawingRect(drawRect);
        // The radius is half of the smaller side, so the circle fits a non-square rect.
        int radius = (drawRect.height() > drawRect.width() ? drawRect.width() : drawRect.height()) / 2;
        int colorForState = this.inCircleColor.getColorForState(getDrawableState(), Color.TRANSPARENT);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(colorForState);
        // super.onDraw is never called, so the fill, outline, text and arc are all drawn here, in
        // that order.
        canvas.drawCircle(drawRect.centerX(), drawRect.centerY(), radius - outLineWidth, this.paint);

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(outLineWidth);
        this.paint.setColor(outLineColor);
        // The stroke is centered on its path, so pulling the radius in by half the width keeps the
        // whole ring inside the bounds; with radius 50 and width 2, the path sits at 49 and the
        // ring spans 48–50.
        canvas.drawCircle(drawRect.centerX(), drawRect.centerY(), radius - outLineWidth/2, this.paint); //注意线的位置啊
        //写文字
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // ascent is negative, so subtracting half of (descent + ascent) moves the baseline down
        // far enough to center the glyphs vertically.
        float baseLineY = drawRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2; //基线=中间往上一半字体高度
        canvas.drawText(getText().toString(), drawRect.centerX(), baseLineY, textPaint);
        // 设置画笔属性
        this.paint.setColor(progressColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(progressLineWidth);
        this.paint.setStrokeCap(Paint.Cap.ROUND);

        // Insets the arc rect by half of both line widths combined; with the defaults, (8 + 2) / 2
        // = 5 pixels on each side.
        int halfTolLineWidth = (progressLineWidth + outLineWidth);
        arcRect.set(drawRect.left + halfTolLineWidth / 2, drawRect.top + halfTolLineWidth / 2,
                drawRect.right - halfTolLineWidth / 2, drawRect.bottom - halfTolLineWidth / 2);
        // The sweep starts at 3 o'clock and runs clockwise; progress 25 gives 25*360/100 = 90
        // degrees.
        canvas.drawArc(arcRect, 0, progress * 360 / 100, false, this.paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Pads the larger measured side by four times the combined line widths and makes the view
        // square; with the defaults, 60x30 text becomes 60 + 40 = 100 by 100.
        int borderWidth = (outLineWidth + progressLineWidth) * 4;
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        int widthSize = (w > h ? w : h) + borderWidth;
        setMeasuredDimension(widthSize, widthSize);
    }

    private int currentColor;
    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        int color = inCircleColor.getColorForState(getDrawableState(), Color.TRANSPARENT);
        // Invalidates only when the resolved fill color actually changes, which avoids redrawing
        // on state changes that leave the color the same.
        if (currentColor != color) {
            currentColor = color;
            invalidate();
        }
    }

    /**
     * Clamps to [0,100]; for example, -5 becomes 0 and 120 becomes 100.
     */
    static int clampProgress(int progress) {
        if (progress > 100) {
            progress = 100;
        } else if (progress < 0) {
            progress = 0;
        }
        return progress;
    }


    Runnable tickRunnable = new TickRunnable(this);


}
