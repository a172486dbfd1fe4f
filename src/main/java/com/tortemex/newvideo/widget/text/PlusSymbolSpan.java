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
        // Only the first character of the whole text is checked, not the one at start; empty text
        // throws here.
        char charValue = text.charAt(0);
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

        // The plus is centred on half the font height, taken from the canvas origin; for example a
        // 35 px font height draws both strokes from 0 to 35.
        float centerY = fontTotalHeight / 2;
        float centerX = centerY;
        float lineLength = centerX;
        // This changes the colour of the paint passed in, which is left black after draw.
        paint.setColor(Color.RED);

        // 画 +
        canvas.drawLine(centerX - lineLength, centerY, centerX + lineLength, centerY, paint);
        canvas.drawLine(centerX, centerY - lineLength, centerX, centerY + lineLength, paint);

        // 画斜线
        paint.setColor(Color.BLACK);
        canvas.drawLine(5, 5, 20, 20, paint);

        ZLog.d("PlusSymbolSpan", " centerX " + centerX + "  centerY " + centerY + "  half " + lineLength);

    }

}
