/*
 * Scrolls a single line of text to the left once, when it is wider than the view, drawing the text
 * by hand with a gradient shader that fades its edges. setMarqueeText measures the text and clears
 * the normal TextView text. onSizeChanged records the view width and rebuilds both shaders, as the
 * text color setters also do. startMarquee begins the run, and each onDraw then shifts the text
 * and calls invalidate until the end is reached. At that point the callback fires and the text
 * stays in its end position until resetView.
 */
package com.tortemex.newvideo.common.v6.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;

import cn.seldato.skin.manager.loader.SkinManager;

public class HotTopMarqueeTextView extends AppCompatTextView {

    private IMarqueeCallBack callback;

    /**
     * runningShader fades both edges while the text scrolls; endShader fades only the left edge,
     * because once scrolling ends the end of the text sits against the right edge.
     */
    private Shader runningShader, endShader;
    //文字宽度
    private float textWidth = -1;
    //控件宽度
    private float viewWidth = -1;
    //滚动速度
    private final float speed = 2;
    //当前坐标
    private float currentX;
    //滚动状态
    private int marqueeState = MARQUEE_STATE_CANCEL;
    //滚动中
    private static final int MARQUEE_STATE_RUNNING = 1;
    //滚动结束
    private static final int MARQUEE_STATE_END = 2;
    //没有滚动
    private static final int MARQUEE_STATE_CANCEL = 3;
    //滚动内容
    private String marqueeText = "";

    public void setMarqueeCallBack(IMarqueeCallBack callBack) {
        this.callback = callBack;
    }

    private void init(Context context) {
        setSingleLine(true);
        setEllipsize(null);
        currentX = 0;
    }

    public void setMarqueeText(String marqueeText) {
        this.marqueeText = marqueeText;
        // The text width is measured with the paint's current settings, and the real text is
        // cleared so that only the copy drawn in onDraw is visible; the position goes back to 0
        // but the state is left as it was.
        currentX = 0;
        textWidth = getPaint().measureText(marqueeText);
        super.setText("");
    }

    @Override
    public void setTextColor(ColorStateList colors) {
        // The shaders are rebuilt because their middle stops use the current text color.
        super.setTextColor(colors);
        Log.d("HotTopMarquee", "setTextColor111");
        setShader();
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        setShader();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("HotTopMarqueeTextView", "onSizeChange : w:" + w + " h:" + h);
        // The view width sets both the span of the gradients and how far the text scrolls.
        viewWidth = w;
        setShader();
    }

    //设置渐变
    public void setShader() {
        int textColor = getCurrentTextColor();
        // The fade color is white under an external skin and black otherwise.
        int grey = SkinManager.getInstance().isExternalSkin() ? 255 : 0;
        int[] colors = new int[]{Color.argb(0, grey, grey, grey), Color.argb(150, grey, grey, grey),
                textColor, textColor,
                Color.argb(150, grey, grey, grey), Color.argb(0, grey, grey, grey),};
        // Repeated stops give hard edges: the outer 5% on each side fades from transparent to
        // alpha 150 grey, and the middle 90% shows the plain text color.
        float[] positions = new float[]{0.0f, 0.05f, 0.05f, 0.95f, 0.95f, 1.0f};
        runningShader = new LinearGradient(0, 0, viewWidth, 0, colors, positions, Shader.TileMode.CLAMP);

        colors = new int[]{Color.argb(0, grey, grey, grey), Color.argb(150, grey, grey, grey),
                textColor, textColor};
        positions = new float[]{0.0f, 0.05f, 0.05f, 1.0f};
        endShader = new LinearGradient(0, 0, viewWidth, 0, colors, positions, Shader.TileMode.CLAMP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float top = getPaint().ascent();
        float bottom = getPaint().descent();
        // Centers the text vertically; for example, height 40, ascent -12 and descent 4 give 20 +
        // 8 - 4 = 24.
        float baseline = getHeight() / 2f + (bottom - top) / 2f - bottom;
        if (marqueeState == MARQUEE_STATE_CANCEL) {
            canvas.drawText(marqueeText, currentX, baseline, getPaint());
        } else if (marqueeState == MARQUEE_STATE_END) {
            // The paint's own shader is saved and restored so that the gradient applies only to
            // this drawText.
            Shader s = getPaint().getShader();
            getPaint().setShader(endShader);
            canvas.drawText(marqueeText, currentX, baseline, getPaint());
            getPaint().setShader(s);
        } else if (marqueeState == MARQUEE_STATE_RUNNING) {
            Shader s = getPaint().getShader();
            getPaint().setShader(runningShader);
            canvas.drawText(marqueeText, currentX, baseline, getPaint());
            getPaint().setShader(s);
            // The text moves 2 px left per frame, and invalidate schedules the next frame, so the
            // scroll speed follows the frame rate.
            currentX -= speed;
            if (Math.abs(currentX) >= getMarqueeWidth()) {
                // Clamps so that the right end of the text lines up with the right edge of the
                // view; for example, 500 px of text in a 300 px view stops at -200 after 100
                // frames.
                currentX = -getMarqueeWidth();
                marqueeState = MARQUEE_STATE_END;
                if (callback != null) {
                    callback.onMarqueeFinish();
                }
                // One more redraw so that the end shader is applied.
                invalidate();
            } else {
                invalidate();
            }
        }
    }

    /**
     * Puts the text back at its start, drawn with the paint's own shader.
     */
    public void resetView() {
        currentX = 0;
        marqueeState = MARQUEE_STATE_CANCEL;
        invalidate();
    }

    public void startMarquee() {
        // Does nothing unless the text is wider than the view, and the state is then left
        // unchanged.
        if (canMarquee()) {
            currentX = 0;
            marqueeState = MARQUEE_STATE_RUNNING;
            invalidate();
        }
    }

    public boolean canMarquee() {
        return textWidth > viewWidth;
    }

    public float getMarqueeWidth() {
        return textWidth - viewWidth;
    }


    public HotTopMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HotTopMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HotTopMarqueeTextView(Context context) {
        super(context);
        init(context);
    }

    public interface IMarqueeCallBack {
        void onMarqueeFinish();
    }

}
