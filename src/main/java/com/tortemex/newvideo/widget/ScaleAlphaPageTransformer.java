/*
 * A ViewPager page transformer that scales and fades each page in a straight line by its distance
 * from the centre position, with each effect switched on or off through setType.
 */
package com.tortemex.newvideo.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ScaleAlphaPageTransformer implements ViewPager.PageTransformer {
    private float Max_scale, Min_scale, Max_alpha, Min_alpha;
    public static final float MAX_SCALE = 1.0f;
    public static final float MIN_SCALE = 1.0f;
    public static final float MAX_ALPHA = 1.0f;
    public static final float MIN_ALPHA = 0.5f;
    private boolean alpha = true;
    private boolean scale = true;


    /**
     * 缩放和透明的幅度的设置
     *
     */
    public ScaleAlphaPageTransformer(float max_scale, float min_scale, float max_alpha, float min_alpha) {
        Max_scale = max_scale;
        Min_scale = min_scale;
        Max_alpha = max_alpha;
        Min_alpha = min_alpha;
    }

    @Override
    public void transformPage(View page, float position) {
        // Positions more than one page away are clamped, so distant pages keep the minimum values.
        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }
        // tempScale is 1 at the centre and 0 one page away; e.g. position -0.5 gives 0.5, so with
        // alpha running from 0.5 to 1 the page gets 0.75.
        float tempScale = position < 0 ? 1 + position : 1 - position;
        if (scale) {
            // Dividing by 1 keeps the full range as the slope over one page width.
            float slope = (Max_scale - Min_scale) / 1;
            float scaleValue = Min_scale + tempScale * slope;
            page.setScaleX(scaleValue);
            page.setScaleY(scaleValue);
        }
        if (alpha) {
            float slope = (Max_alpha - Min_alpha) / 1;
            float alphaValue = Min_alpha + tempScale * slope;
            page.setAlpha(alphaValue);
        }
    }

    /**
     * 控制缩放和透明的开启
     *
     */
    public void setType(boolean alpha, boolean scale) {
        // Both start as true; switching one off stops that property being set, so the page keeps
        // its last value.
        this.alpha = alpha;
        this.scale = scale;
    }
}
