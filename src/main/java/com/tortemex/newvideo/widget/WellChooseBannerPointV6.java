/*
 * Draws a horizontal row of page-indicator dots, filling the dot at pos with the select paint and
 * the rest with the normal paint. Sizes and color resource ids come from ViewPageIndexPointView
 * attributes, and colors are resolved through SkinManager at construction and again in
 * onThemeChange. setData updates pos and size, and remeasures only when the count changes, since
 * the measured width depends on size alone.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import cn.seldato.skin.manager.cusattr.SkinThemeChange;
import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;

public class WellChooseBannerPointV6 extends View implements SkinThemeChange {

    private final Paint selectPaint = new Paint();
    private final Paint normalPaint = new Paint();
    /**
     * Used only for the measured width; defaults to twice the normal radius when the attribute is
     * absent.
     */
    private final int selectPointRadius;
    private int normalPointRadius = DisplayUtils.convertDipToPixel(getContext(), 3.0F);
    private int gapWidth = DisplayUtils.convertDipToPixel(getContext(), 8.0F);
    /**
     * Holds color resource ids, not color values, so a theme change can resolve them again.
     */
    private int normalColor;
    private int selectColor;
    private int pos;
    private int size;

    public WellChooseBannerPointV6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectPaint.setAntiAlias(true);
        normalPaint.setAntiAlias(true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPageIndexPointView);
        normalPointRadius = typedArray.getDimensionPixelSize(R.styleable.ViewPageIndexPointView_vpiNormalRadius, normalPointRadius);
        gapWidth = typedArray.getDimensionPixelSize(R.styleable.ViewPageIndexPointView_vpiSpaceWidth, gapWidth);
        // Read after normalPointRadius, so its default uses the attribute-supplied normal radius.
        selectPointRadius = typedArray.getDimensionPixelSize(R.styleable.ViewPageIndexPointView_vpiSelectRadius, normalPointRadius * 2);
        normalColor = typedArray.getResourceId(R.styleable.ViewPageIndexPointView_vpiNormalColor, R.color.v6_font_gy2_dark);
        selectColor = typedArray.getResourceId(R.styleable.ViewPageIndexPointView_vpiSelectColor, R.color.v6_white1);
        selectPaint.setColor(SkinManager.getInstance().getColor(selectColor));
        normalPaint.setColor(SkinManager.getInstance().getColor(normalColor));
        typedArray.recycle();
    }

    public WellChooseBannerPointV6(Context context) {
        this(context, null);
    }

    public WellChooseBannerPointV6(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setData(int pos, int size) {
        // Width follows size only, so a new pos alone needs a redraw but not a new layout.
        if (this.size != size) {
            this.pos = pos;
            this.size = size;
            requestLayout();
        } else {
            this.pos = pos;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final float measureWidth = measureWidth();
        // Height fits one dot diameter, replacing whatever height the parent measure produced.
        setMeasuredDimension((int) measureWidth, normalPointRadius * 2);
    }

    public float measureWidth() {
        // Each dot after the first adds one diameter plus one gap, and the first counts as
        // selectPointRadius; e.g. normal 3, gap 8, select 6 and size 4 give 6 + 14 * 3 = 48.
        int canvasTotalWidth = selectPointRadius + (normalPointRadius * 2 + gapWidth) * (size - 1);
        Log.d("ImageViewCanvasPointV3", "measureWidth canvasTotalWidth: " + canvasTotalWidth + " size :" + size);
        return canvasTotalWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        final int[] topLeft = new int[2];
        getLocationOnScreen(topLeft);
        int xPoint = 0;
        // Centers sit one radius in and one step (diameter plus gap) apart; with radius 3 and gap
        // 8 they fall at 3, 17, 31 and 45.
        int yPoint = normalPointRadius;
        for (int i = 0; i < size; ++i) {
            if (i == pos) {
                xPoint+=normalPointRadius;
                canvas.drawCircle(xPoint, yPoint, normalPointRadius, selectPaint);
                xPoint += normalPointRadius + gapWidth;
            } else {
                xPoint+=normalPointRadius;
                canvas.drawCircle(xPoint, yPoint, normalPointRadius, normalPaint);
                xPoint += normalPointRadius + gapWidth;
            }
        }
        // Exposes the count and selected index as "size,pos" for accessibility services.
        setContentDescription(size+","+pos);
        super.draw(canvas);
    }

    @Override
    public void onThemeChange() {
        // Re-resolves the stored color ids against the current skin, then redraws.
        selectPaint.setColor(SkinManager.getInstance().getColor(selectColor));
        normalPaint.setColor(SkinManager.getInstance().getColor(normalColor));
        invalidate();
    }
}
