package com.tortemex.newvideo.widget.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import com.tortemex.newvideo.utils.ZLog;

@Deprecated
public class PlusSymbolSpan extends ReplacementSpan {

    private float plusSymbolSize;
    private float marginSize = 6;

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Only the character at start is checked; an empty range is treated as having no plus.
        char charValue = start < end ? text.charAt(start) : '\0';
        if (charValue == '+') {
            // marginSize is 6 raw pixels, not dp.
            int plusSymbolSize = (int) (paint.measureText("+") + marginSize);//todo 这个值应该是动态算的，还是固定为最大+的大小
            ZLog.d("PlusSymbolSpan", "plus symbol size " + plusSymbolSize);
            return plusSymbolSize;
        } else {
            return 0;
        }
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fontTotalHeight = fontMetrics.descent - fontMetrics.ascent;

        // The plus is centred on half the font height, taken from the span's left edge and the font
        // ascent; for example a 35 px font height draws both strokes from 0 to 35 within the span.
        float centerY = fontTotalHeight / 2;
        float centerX = centerY;
        float lineLength = centerX;
        // The colour of the paint passed in is restored after draw.
        int oldColor = paint.getColor();
        paint.setColor(Color.RED);
        canvas.save();
        canvas.translate(x, y + fontMetrics.ascent);

        // 画 +
        canvas.drawLine(centerX - lineLength, centerY, centerX + lineLength, centerY, paint);
        canvas.drawLine(centerX, centerY - lineLength, centerX, centerY + lineLength, paint);

        canvas.restore();
        paint.setColor(oldColor);

        ZLog.d("PlusSymbolSpan", " centerX " + centerX + "  centerY " + centerY + "  half " + lineLength);

    }

}
