// Stand-in for PhotoView (com.github.chrisbanes.photoview.OnViewTapListener, not served): a single
// tap on the view, with its position.
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
