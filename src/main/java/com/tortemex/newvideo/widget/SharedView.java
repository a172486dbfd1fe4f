/*
 * A SharedSmall variant whose setShareInfo passes the info straight to the inherited
 * setPraiseInfo; its constructors only forward to the parent.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.elnonor.core.bean.BaseInfo;

public class SharedView extends SharedSmall {
    public SharedView(Context context) {
        super(context);
    }

    public SharedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SharedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShareInfo(BaseInfo baseInfo) {
        setPraiseInfo(baseInfo);
    }
}
