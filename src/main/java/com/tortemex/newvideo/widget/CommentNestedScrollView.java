/*
 * A NestedScrollView that scrolls itself ahead of the comment list. When the view with id
 * comment_recyclerView sends a positive dy pre-scroll while its top still lies below the tracked
 * scroll offset, this view scrolls by dy and marks it consumed. onScrollChanged keeps mScrollY
 * equal to the current vertical offset, which that check reads.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.tortemex.newvideo.R;

public class CommentNestedScrollView extends NestedScrollView {
    public CommentNestedScrollView(@NonNull Context context) {
        super(context);
        init();
    }

    public CommentNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);

        if (target.getId() == R.id.comment_recyclerView) {
            //dy 大于0 且 recyclerView 的顶端仍在当前滚动位置之下时，
            //由本视图消耗其滚动距离
            float targetY = target.getY();
            Log.d(NestedScrollView.class.getSimpleName(), "dy " + dy + "  consumed Y " + consumed[1] + " mScrollY " + mScrollY + " targetY " + targetY);
            // For example, with the list at y 800, mScrollY 300 and dy 20, this view scrolls 20
            // and the list gets nothing this pass. Once mScrollY passes 800, the list scrolls
            // itself.
            if (targetY > mScrollY && dy > 0) {
                //消耗
                scrollBy(0, dy);
                consumed[1] = dy;
            }
        }
    }

    private int mScrollY = 0;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // t is the new vertical offset.
        mScrollY = t;
        Log.d("zhiwei", "onScrollChanged mScrollY " + mScrollY);
    }
}
