/*
 * Makes a Volley NetworkImageView keep a 16:9 frame: its height is always forced to nine
 * sixteenths of the width it is given.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

public class CustomNetworkImageView extends NetworkImageView {

    public CustomNetworkImageView(Context context) {
        this(context,null);
    }

    public CustomNetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomNetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A width of 320 gives exactly 180, and an EXACTLY spec makes the parent measure use that
        // height.
        int height = (int) (width * 9.0f / 16.0f);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
