// Stand-in for PictureSelector's bundled long-image view (com.luck.picture.lib.widget.longimage,
// not served): the scale, centre and orientation to open an image with, as the served
// subsampling-scale-image-view's ImageViewState.
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

public class ImageViewState extends com.davemorrissey.labs.subscaleview.ImageViewState {
    public ImageViewState(float scale, PointF center, int orientation) {
        super(scale, center, orientation);
    }
}
