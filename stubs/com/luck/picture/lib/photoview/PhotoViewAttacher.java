// Stand-in for PictureSelector's bundled PhotoViewAttacher (com.luck.picture.lib.photoview, not
// served). The app only declares a field of this type and never makes one; zooming is done by the
// stand-in PhotoView itself.
package com.luck.picture.lib.photoview;

public class PhotoViewAttacher {
    private PhotoViewAttacher() {
    }
}
