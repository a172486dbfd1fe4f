package com.tortemex.newvideo.widget;

import android.view.View;

/**
 * Hides a view while the content under it moves up and shows it again when the content moves
 * down. Repeated calls in the same direction change nothing.
 */
public class ViewVisibilityOrGone {

    private final View view;
    private Boolean currentMoveUp;

    public ViewVisibilityOrGone(View view) {
        this.view = view;
    }

    /**
     * true: the content moves up, the view goes; false: the content moves down, the view comes back.
     */
    public void setCurrentMove(boolean moveUp) {
        if (view == null || (currentMoveUp != null && currentMoveUp == moveUp)) {
            return;
        }
        currentMoveUp = moveUp;
        view.setVisibility(moveUp ? View.GONE : View.VISIBLE);
    }
}
