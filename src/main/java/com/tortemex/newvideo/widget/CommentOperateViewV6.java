package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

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
        textView.setTextAppearance(getContext(),R.style.v6_font_size_mark_extra_small);
        // When orientation is 0, the bottom constraint is cleared, -1 being ConstraintLayout's
        // unset value.
        if (orientation == 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.bottomToBottom = -1;
        }
    }
}
