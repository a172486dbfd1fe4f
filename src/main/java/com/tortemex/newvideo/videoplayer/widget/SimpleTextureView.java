package com.tortemex.newvideo.videoplayer.widget;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleTextureView extends NiceTextureView {
    /**
     * Keyed to NiceTextureView, so the output appears under the parent class's logger name.
     */
    private final Logger logger = LoggerFactory.getLogger(NiceTextureView.class);

    public SimpleTextureView(Context context) {
        super(context);
    }


    /**
     * Fits the view to the video's aspect ratio within the parent's specs. Until both video sizes
     * are positive, it uses plain getDefaultSize.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec = heightMeasureSpec;
        int widthSpec = widthMeasureSpec;
        float rotation = getRotation();
        // Exact float match: other angles, such as 180 or -90, keep the specs unswapped.
        if (rotation == 90.0F || rotation == 270.0F) {
            // rotated sideways, so the measure specs swap roles
            int temp = heightSpec;
            heightSpec = widthSpec;
            widthSpec = temp;
        }
        int width = getDefaultSize(videoWidth, widthSpec);
        int height = getDefaultSize(videoHeight, heightSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthSpec);
            width = MeasureSpec.getSize(widthSpec);
            int heightSpecMode = MeasureSpec.getMode(heightSpec);
            height = MeasureSpec.getSize(heightSpec);
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                logger.info("videoHeight = " + videoHeight + "  videoWidth = " + videoWidth);
                logger.info("before ratio width = " + width + "  height = " + height);
                // Cross-multiplying avoids float division. For example, a 1920x1080 video in an
                // exact 1080x1080 box gives 1920*1080 > 1080*1080, so height = 1080*1080/1920 =
                // 607 (truncated).
                if (videoWidth * height < videoHeight * width) {
                    width = videoWidth * height / videoHeight;
                } else if (videoWidth * height > videoHeight * width) {
                    height = videoHeight * width / videoWidth;
                }
                int orientation = this.getContext().getResources().getConfiguration().orientation;
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                int scaledHeight = videoHeight * width / videoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && scaledHeight > height) {
                    // couldn't match aspect ratio within the constraints
                    width = videoWidth * height / videoHeight;
                } else {
                    height = scaledHeight;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                int scaledWidth = videoWidth * height / videoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && scaledWidth > width) {
                    // couldn't match aspect ratio within the constraints
                    height = videoHeight * width / videoWidth;
                } else {
                    width = scaledWidth;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                int scaledWidth = videoWidth;
                // Reached when neither spec is EXACTLY, e.g. UNSPECIFIED. The raw video size is
                // used unless an AT_MOST bound is exceeded.
                if (heightSpecMode == MeasureSpec.AT_MOST && videoHeight > height) {
                    // too tall, decrease both width and height
                    scaledWidth = videoWidth * height / videoHeight;
                } else {
                    height = videoHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && scaledWidth > width) {
                    // too wide, decrease both width and height
                    height = videoHeight * width / videoWidth;
                } else {
                    width = scaledWidth;
                }
            }
        }
        setMeasuredDimension(width, height);
    }
}
