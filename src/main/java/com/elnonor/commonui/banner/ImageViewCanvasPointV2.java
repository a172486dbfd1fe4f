/*
 * Draws a row of page-indicator dots over an image, one per page, with the current page shown as a
 * wider rounded bar in a different paint. setData supplies the current index and the page count.
 * Each draw recomputes the layout from the view width and fixed dp sizes, then lets the image draw
 * after the dots. Each draw also sets the content description to the count and index.
 */
package com.elnonor.commonui.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.elnonor.commonui.R;
import com.elnonor.utils.DisplayUtils;

public class ImageViewCanvasPointV2 extends AppCompatImageView {
    private int canvasLocWidth;
    private int canvasLocHeight;

    private static final int MAX_SCREEN_WIDTH = 1080;
    private static final int MID_SCREEN_WIDTH = 720;

    private int offset = 0;
    private float radius = DisplayUtils.convertDipToPixel(getContext(), 2);

    private int gap = 0;

    /**
     * whitePaint fills the selected bar with a theme color, and whiteTransPaint fills the other
     * dots with a color parsed from a hex string.
     */
    private final Paint whitePaint = new Paint();
    private final Paint whiteTransPaint = new Paint();

    private int pos;
    private int size;

    public ImageViewCanvasPointV2(Context context) {
        super(context);
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_neutral_primary_dark));
        whiteTransPaint.setAntiAlias(true);
        whiteTransPaint.setColor(Color.parseColor("#73FFFFFF"));
    }

    public ImageViewCanvasPointV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_neutral_primary_dark));
        whiteTransPaint.setAntiAlias(true);
        whiteTransPaint.setColor(Color.parseColor("#73FFFFFF"));
    }

    public ImageViewCanvasPointV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(ContextCompat.getColor(getContext(), R.color.color_neutral_primary_dark));
        whiteTransPaint.setAntiAlias(true);
        whiteTransPaint.setColor(Color.parseColor("#73FFFFFF"));
    }

    /**
     * Stores the state without calling invalidate, so the new dots appear on the next draw. A pos
     * outside 0 to size-1 draws no selected bar.
     */
    public void setData(int pos, int size) {
        this.pos = pos;
        this.size = size;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initOffset() {
        canvasLocWidth = getWidth();
        canvasLocHeight = getHeight() * 4 / 5;

        offset = DisplayUtils.convertDipToPixel(getContext(), 4);
        if (size >= 6) {
            gap = offset * 5;
        } else if (size >= 4) {
            gap = offset * 5;
        } else {
            gap = offset * 5;
        }
        radius = DisplayUtils.convertDipToPixel(getContext(), 4);
        if (DisplayUtils.getWindowWidth() >= MAX_SCREEN_WIDTH) {
            gap = offset * 5;
        } else if (DisplayUtils.getWindowWidth() >= MID_SCREEN_WIDTH) {
            gap = offset * 5;
        } else {
            canvasLocWidth = getWidth();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvasLocWidth = getWidth();
        canvasLocHeight = getHeight() * 4 / 5;
        gap = DisplayUtils.convertDipToPixel(getContext(), 4);
        float width = 0;
        // Total row width is size dots of diameter 2*radius plus size-1 gaps, e.g. size 3, radius
        // 2 px and gap 4 px give 6*2 + 2*4 = 20 px.
        width = size * radius * 2 + (size - 1) * gap;
        int[] local = new int[2];
        getLocationOnScreen(local);
        // Drawing starts at the right edge of the centered row and walks left; e.g. a 300 px wide
        // view with a row width of 20 starts at 150 + 10 = 160.
        float currLeft = canvasLocWidth / 2 + width / 2;
        float currTop = DisplayUtils.convertDipToPixel(getContext(), 16);
        float cutScreenTop = DisplayUtils.convertDipToPixel(getContext(), 0);
        float cutScreenDown = DisplayUtils.convertDipToPixel(getContext(), 0);
        // Dots are drawn from right to left; the selected one is a wider rounded rect
        for (int i = size - 1; i >= 0; i--) {
            // Continuing the example with pos 1 and 4 dp = 4 px: dot 2 is a circle at x 160, and
            // currLeft drops by 2*gap to 152. For dot 1, currLeftT is 152 - 3 = 149, the bar spans
            // x 145 to 153 and y 14 to 18, and currLeft becomes 149 and then 141 for the last
            // circle.
            if (i == pos) {
                float currLeftT = currLeft - (radius + DisplayUtils.convertDipToPixel(getContext(), 4)) / 2;
                RectF rect2 = new RectF(currLeftT + (cutScreenTop) / 2 - (radius + DisplayUtils.convertDipToPixel(getContext(), 2)),
                        currTop + cutScreenDown - radius,
                        currLeftT + (cutScreenTop) / 2 + (radius + DisplayUtils.convertDipToPixel(getContext(), 2)),
                        currTop + cutScreenDown + radius);
                canvas.drawRoundRect(rect2, radius, radius, whitePaint);
                // Shifts the remaining dots left by half of radius plus 4 dp to make room for the
                // wider bar.
                currLeft = currLeft - (radius + DisplayUtils.convertDipToPixel(getContext(), 4)) / 2;
            } else {
                canvas.drawCircle(currLeft + cutScreenTop, currTop + cutScreenDown, radius, whiteTransPaint);
            }
            currLeft = currLeft - gap * 2;
        }
        // Exposes the indicator state as text, e.g. "3,1" for three pages with the second
        // selected.
        setContentDescription(size + "," + pos);
        // Calling super last draws the background and image after the dots.
        super.draw(canvas);
    }
}
