/*
 * Counter view for comment bubbles. After the parent's init it gives the count text the
 * extra-small mark font style and, in horizontal orientation, drops the text's bottom constraint.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortemex.newvideo.R;

/**
 * 评论泡泡，评论最右侧计数view
 */

public class CommentOperateViewV6 extends CommentOperateView {

    public CommentOperateViewV6(Context context) {
        super(context);
    }

    public CommentOperateViewV6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentOperateViewV6(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(AttributeSet attrs) {
        super.init(attrs);
        // The two-argument setTextAppearance is deprecated on newer Android but works on all API
        // levels.
        textView.setTextAppearance(getContext(),R.style.v6_font_size_mark_extra_small);
        // In the horizontal layout the bottom constraint is cleared.
        if (orientation == LinearLayout.HORIZONTAL) {
            // The cast requires textView to sit directly in a ConstraintLayout. The params object
            // is changed in place without calling setLayoutParams.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
        }
    }
}
