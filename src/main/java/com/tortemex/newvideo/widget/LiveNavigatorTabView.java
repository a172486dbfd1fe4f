/*
 * Builds a vertical tab in code: an image stacked above a one-line title, both horizontally
 * centred. The getters expose these views so the strip can set the icon, the text and their sizes.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An icon tab of the tab strip: the icon above its title. The strip sizes both to the tab's cell.
 */
public class LiveNavigatorTabView extends LinearLayout {

    private final ImageView imageView;
    private final TextView textView;

    public LiveNavigatorTabView(Context context) {
        this(context, null);
    }

    public LiveNavigatorTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Added first, so the icon sits above the title in the vertical layout.
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Single line keeps a long title from wrapping and making the tab taller than its cell.
        textView.setSingleLine(true);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }
}
