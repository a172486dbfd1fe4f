package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Labels and tags laid out in rows that wrap: the FlowLayout under the name the detail pages use.
 */
public class FlowGroupView extends FlowLayout {

    public FlowGroupView(Context context) {
        super(context);
    }

    public FlowGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
