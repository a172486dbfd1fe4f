// Stand-in for PictureSelector's bundled PhotoView (com.luck.picture.lib.photoview.PhotoView, not
// served): the stand-in zoomable com.github.chrisbanes.photoview.PhotoView.
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
