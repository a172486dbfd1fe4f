/*
 * The engine's video size arrives through adaptVideoSize, which asks for a new layout. onMeasure
 * then shrinks one side of the offered space to match the video's ratio.
 */
package com.tortemex.newvideo.videoplayer.widget;

import android.content.Context;
import android.view.TextureView;

/**
 * The player's drawing surface: keeps the video's aspect ratio inside the space it is given.
 */
public class NiceTextureView extends TextureView {

    protected int videoWidth;
    protected int videoHeight;

    public NiceTextureView(Context context) {
        super(context);
    }

    /**
     * Called when the engine reports the video size; measures again only when it changed.
     */
    public void adaptVideoSize(int videoWidth, int videoHeight) {
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At 90 or 270 degrees the specs are swapped, since the view's unrotated width then fills
        // the offered height.
        float rotation = getRotation();
        if (rotation == 90f || rotation == 270f) {
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        // Until a size is known, the default size applies. Example: space 1080 x 1920, video 1920
        // x 1080; 1920*1920 is more than 1080*1080, so height becomes 1080*1080/1920 = 607.
        if (videoWidth > 0 && videoHeight > 0) {
            width = MeasureSpec.getSize(widthMeasureSpec);
            height = MeasureSpec.getSize(heightMeasureSpec);
            if (videoWidth * height < videoHeight * width) {
                width = videoWidth * height / videoHeight;
            } else if (videoWidth * height > videoHeight * width) {
                height = videoHeight * width / videoWidth;
            }
        }
        setMeasuredDimension(width, height);
    }
}
