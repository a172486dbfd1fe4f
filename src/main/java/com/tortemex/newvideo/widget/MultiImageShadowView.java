/*
 * Paints two overlapping translucent rectangles that form a stepped shape. The narrow one is inset
 * 6dp on each side and starts at the top. The wider one is inset 3dp and starts 2dp down. Both
 * reach the bottom.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 帮助产生投影
 */
public class MultiImageShadowView extends View {

    private Paint paint;
    private float dp1;

    public MultiImageShadowView(Context context) {
        super(context);
        this.init(null);
    }

    public MultiImageShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(attrs);
    }

    public MultiImageShadowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(attrs);
    }

    private void init(AttributeSet attrs) {
        dp1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, getResources().getDisplayMetrics());
        paint = new Paint();
        this.paint.setColor(0x7FB8BECC);
        this.paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Uses the measured size, not the laid-out size. Where the two rectangles overlap the
        // colour is applied twice, so the centre comes out darker than the 3dp side strips.
        canvas.drawRect(dp1 * 6, 0, width - dp1 * 6, height, paint);
        canvas.drawRect(dp1 * 3, dp1 * 2, width - dp1 * 3, height, paint);
    }
}
