/*
 * Draws a horizontal bar with tickCount evenly spaced ticks, an optional label under each tick and
 * a round thumb on the selected tick. The setters only store values and return this for chaining,
 * and applay() then loads the labels and asks for a new layout and a redraw. left(), step() and
 * barY() work out every position from the current width and padding, and both onDraw and
 * onTouchEvent use them, so the tick a touch hits is the tick that is drawn. On release the thumb
 * jumps to the nearest tick, and the listener is told only when the index changes.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tortemex.newvideo.R;

/**
 * 字体大小滑杆：一条横线上等距的刻度，拇指停在某个刻度上；刻度下写着字号名称。
 * 设置项链式调用，最后 applay() 生效。
 */
public class FontSliderBar extends View {

    public interface OnSliderBarChangeListener {
        void onIndexChanged(FontSliderBar sliderBar, int position);
    }

    /**
     * At least 2, so step() never divides by zero.
     */
    private int tickCount = 2;
    private float tickHeight;
    private int barColor;
    private int textColor;
    private float textPadding;
    private float textSize;
    private float thumbRadius;
    private int thumbColorNormal;
    private int thumbColorPressed;
    private boolean animation;
    /**
     * Zero-based tick index, kept between 0 and tickCount - 1.
     */
    private int thumbIndex;
    private boolean pressed;
    private String[] labels;
    private OnSliderBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FontSliderBar(Context context) {
        super(context);
    }

    public FontSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontSliderBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FontSliderBar setTickCount(int tickCount) {
        this.tickCount = Math.max(2, tickCount);
        return this;
    }

    public FontSliderBar setTickHeight(float tickHeight) {
        this.tickHeight = tickHeight;
        return this;
    }

    public FontSliderBar setBarColor(int barColor) {
        this.barColor = barColor;
        return this;
    }

    public FontSliderBar setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public FontSliderBar setTextPadding(float textPadding) {
        this.textPadding = textPadding;
        return this;
    }

    public FontSliderBar setTextSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public FontSliderBar setThumbRadius(float thumbRadius) {
        this.thumbRadius = thumbRadius;
        return this;
    }

    public FontSliderBar setThumbColorNormal(int thumbColorNormal) {
        this.thumbColorNormal = thumbColorNormal;
        return this;
    }

    public FontSliderBar setThumbColorPressed(int thumbColorPressed) {
        this.thumbColorPressed = thumbColorPressed;
        return this;
    }

    public FontSliderBar withAnimation(boolean animation) {
        this.animation = animation;
        return this;
    }

    public FontSliderBar setThumbIndex(int thumbIndex) {
        // Clamped against the tickCount set so far, so setTickCount must come first in the chain.
        this.thumbIndex = Math.max(0, Math.min(tickCount - 1, thumbIndex));
        return this;
    }

    public int getThumbIndex() {
        return thumbIndex;
    }

    public void setOnSliderBarChangeListener(OnSliderBarChangeListener listener) {
        this.listener = listener;
    }

    public void applay() {
        String[] names = getResources().getStringArray(R.array.settings_article_font_size);
        // Labels are used only if the resource array has exactly one entry per tick; otherwise no
        // text is drawn.
        labels = names.length == tickCount ? names : null;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for the taller of tick and thumb, then the label gap and two text heights; e.g.
        // tick 20, radius 10, padding 8, text 12 gives 20 + 8 + 24 = 52.
        int height = (int) (Math.max(tickHeight, thumbRadius * 2) + textPadding + textSize * 2);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        // The ends are inset by the larger of the thumb radius and twice the text size, so end
        // thumbs and centred labels are not clipped.
        return getPaddingLeft() + Math.max(thumbRadius, textSize * 2);
    }

    private float step() {
        float right = getWidth() - getPaddingRight() - Math.max(thumbRadius, textSize * 2);
        // For example, width 400, no padding, radius 10 and text 12 give an inset of 24; the ends
        // are at 24 and 376, and with 5 ticks the step is 352 / 4 = 88.
        return (right - left()) / (tickCount - 1);
    }

    private float barY() {
        return getPaddingTop() + Math.max(tickHeight, thumbRadius * 2) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = barY();
        paint.setColor(barColor);
        paint.setStrokeWidth(2);
        canvas.drawLine(left(), y, left() + step() * (tickCount - 1), y, paint);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < tickCount; i++) {
            float x = left() + step() * i;
            paint.setColor(barColor);
            canvas.drawLine(x, y - tickHeight / 2, x, y + tickHeight / 2, paint);
            if (labels != null) {
                paint.setColor(textColor);
                // The label baseline is textPadding below the bar's centre line.
                canvas.drawText(labels[i], x, y + textPadding, paint);
            }
        }
        paint.setColor(pressed ? thumbColorPressed : thumbColorNormal);
        canvas.drawCircle(left() + step() * thumbIndex, y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Down and move only switch the thumb to the pressed colour; the thumb does not
                // follow the finger.
                pressed = true;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                pressed = false;
                // Nearest tick to the lift point; with the example above, x 150 gives round(126 /
                // 88) = 1 and x 160 gives round(136 / 88) = 2.
                int index = Math.round((event.getX() - left()) / step());
                // A lift beyond either end snaps to the first or the last tick.
                index = Math.max(0, Math.min(tickCount - 1, index));
                if (index != thumbIndex) {
                    thumbIndex = index;
                    if (listener != null) {
                        listener.onIndexChanged(this, index);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture keeps the old index and makes no listener call.
                pressed = false;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
