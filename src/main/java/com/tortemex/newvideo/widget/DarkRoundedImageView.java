package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * The rounded counterpart of DarkImageView: a RoundedImageView (corner radius, border and oval
 * from its XML attributes) used where the night skin shows avatars and covers.
 */
public class DarkRoundedImageView extends RoundedImageView {

    public DarkRoundedImageView(Context context) {
        super(context);
    }

    public DarkRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DarkRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
