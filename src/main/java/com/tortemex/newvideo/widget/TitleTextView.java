/*
 * Draws the text itself, one character at a time, with its own Paint. It wraps whenever the next
 * character no longer fits the measured width, and once the line limit is reached it stops at a
 * computed index and draws "..." there. onDraw first asks measureTotalWidth for that cut index,
 * then walks the characters again with the same wrapping rule, so both passes share maxWidth,
 * maxLine and paint. The last line index reached while drawing stays in lineCount, which setHeight
 * uses unless setLines stored a positive count in line.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tortemex.newvideo.R;

import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *  展示标题
 */
public class TitleTextView extends TextView {

    private final Logger logger = LoggerFactory.getLogger(TitleTextView.class);

    /**
     * 最大行数
     */
    private int maxLine;
    private final Paint paint = new Paint();
    /**
     * Set from the measured width at the start of every onDraw, before measureTotalWidth reads it.
     */
    private float maxWidth;
    /**
     * Multiplier for the baseline of every line after the first.
     */
    private final float LineSpacing = 1.1f;

    private final float textSize;
    /**
     * Width of one '.', so three of them is the room measureTotalWidth frees for the ellipsis.
     */
    private float dotWidth = 0;

    /**
     * Zero-based index of the line being drawn; after a draw it is the last line index, so
     * setHeight adds one to get a row count.
     */
    private int lineCount = 1;
    /**
     * Row count from setLines; 0 until set and -1 after resetLines, and either value makes
     * setHeight use lineCount.
     */
    private int line;


    /**
     * ttvMaxLine holds the maximum line count, unlimited by default. A true ttvSingleLine forces
     * one line.
     */
    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read once, so this paint keeps the size from the attributes.
        textSize = super.getTextSize();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.common_TitleTextView);
        maxLine = a.getInt(R.styleable.common_TitleTextView_ttvMaxLine, Integer.MAX_VALUE);
        boolean single = a.getBoolean(R.styleable.common_TitleTextView_ttvSingleLine, false);
        setPadding(0, 0, 1, 0);
        if (single) {
            // ttvSingleLine wins over any ttvMaxLine value.
            maxLine = 1;
        }
        a.recycle();
        paint.setTextSize(textSize);
        paint.setColor(super.getCurrentTextColor());
        paint.setAntiAlias(true);

        Build.MANUFACTURER.toLowerCase(Locale.US).contains(getContext().getString(R.string.manufacturer_xiaomi));

        dotWidth = paint.measureText(".");
    }



    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        maxWidth = getMeasuredWidth();
        lineCount = 0;
        String text = getText().toString();
        if (TextUtils.isEmpty(text)) {
            // Empty text draws nothing and leaves lineCount at 0.
            return;
        }
        char[] chars = text.toCharArray();
        float current_length = 0f;
        // Despite the name this is a character index where the ellipsis goes; 0 means the text
        // fits within maxLine lines.
        int totalWidth = measureTotalWidth(chars);
        for (int i = 0; i < chars.length; i++) {
            float charWidth = paint.measureText(chars, i, 1);
            // A newline starts a new line without drawing, and its measured width is discarded.
            if (chars[i] == '\n') {
                lineCount++;
                current_length = 0f;
            } else {
                float mWidth = maxWidth - current_length;
                if (mWidth < charWidth) {
                    lineCount++;
                    current_length = 0f;
                }
                if (totalWidth != 0) {
                    // At the cut index the three dots are drawn at the current x and drawing
                    // stops.
                    if (i >= totalWidth) {
                        char[] c = "...".toCharArray();
                        canvas.drawText(c, 0, c.length, current_length, (lineCount + 1) * textSize * LineSpacing, paint);
                        canvas.save();
                        break;
                    }
                }
                // The first baseline is textSize and later ones are (n+1)*textSize*1.1, e.g. with
                // textSize 40: 40, 88, 132.
                if (lineCount == 0) {
                    canvas.drawText(chars, i, 1, current_length, (lineCount + 1) * textSize * 1.0f, paint);
                } else {
                    canvas.drawText(chars, i, 1, current_length, (lineCount + 1) * textSize * LineSpacing, paint);
                }
                current_length += charWidth;
            }
        }
    }

    @Override
    public void setHeight(int pixels) {
        // The value passed in is replaced right away by the computed height.
        super.setHeight(pixels);
        if (line > 0) {
            super.setHeight((int) (line * (int) textSize * 1.1f + 10.0f));
        } else {
            super.setHeight((int) ((lineCount + 1) * (int) textSize * LineSpacing + 10.0f));
        }

    }

    public void setText(String text) {
        super.setText(text);
        resetLines();
        invalidate();
    }

    /**
     * Repeats onDraw's wrapping; on the wrap that reaches maxLine it steps back one to three
     * characters until the freed space holds three dots.
     */
    private int measureTotalWidth(char[] chars) {
        float currentLength = 0f;
        int line = 0;
        for (int i = 0; i < chars.length; i++) {
            float charWidth = paint.measureText(chars, i, 1);
            if (chars[i] == '\n') {
                line++;
                currentLength = 0f;
            } else {
                float width = maxWidth - currentLength;
                if (width < charWidth) {
                    line++;
                    if (line >= maxLine) {
                        float w = dotWidth * 3;
                        // Space left on the line plus the width of the previous character; e.g.
                        // dots 6 px (need 18), 5 px left, previous character 20 px gives 25, so
                        // the cut is at i-1.
                        float cw = maxWidth - currentLength + paint.measureText(chars, i - 1, 1);
                        if (cw > w) {
                            return i - 1;
                        }
                        cw += paint.measureText(chars, i - 2, 1);
                        if (cw > w) {
                            return i - 2;
                        }
                        return i - 3;
                    }
                    currentLength = 0f;
                }
                currentLength += charWidth;
            }
        }
        return 0;
    }

    @Override
    public void setTextColor(int color) {
        // Only the custom paint changes, since super is not called.
        paint.setColor(color);
        invalidate();
    }

    @Override
    public void setSingleLine() {
        // No invalidate, so the new limit shows on the next draw.
        maxLine = 1;
    }

    @Override
    public void setLines(int line) {
        // Used only by setHeight; maxLine is not changed.
        this.line = line;
        invalidate();
    }

    /**
     * 复原设置的行数
     */
    private void resetLines() {
        this.line = -1;
    }

}
