// Stand-in for PhotoView (com.github.chrisbanes.photoview.OnViewDragListener, not served): a
// one-finger drag over the view, in pixels moved since the last report.
package com.github.chrisbanes.photoview;

public interface OnViewDragListener {
    void onDrag(float dx, float dy);
}
