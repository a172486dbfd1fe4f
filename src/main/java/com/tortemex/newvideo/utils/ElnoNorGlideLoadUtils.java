/*
 * Wraps Glide. The three shorter loadBlurImage overloads pass placeholder 0 (none), radius 25 and
 * sampling 3 to the six-argument one, which does all the work. The circle load goes straight to
 * the shared GlideLoadUtils.
 */
package com.tortemex.newvideo.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.elnonor.utils.glide.GlideLoadUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Blurred backgrounds and round covers.
 */
public class ElnoNorGlideLoadUtils {

    private static final int DEFAULT_RADIUS = 25;
    private static final int DEFAULT_SAMPLING = 3;

    public static void loadBlurImage(Context context, Object model, ImageView imageView) {
        loadBlurImage(context, model, imageView, 0, DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public static void loadBlurImage(Context context, Object model, ImageView imageView, int placeholderId) {
        loadBlurImage(context, model, imageView, placeholderId, DEFAULT_RADIUS, DEFAULT_SAMPLING);
    }

    public static void loadBlurImage(Context context, Object model, ImageView imageView, int radius, int sampling) {
        loadBlurImage(context, model, imageView, 0, radius, sampling);
    }

    /**
     * The image scaled down by sampling and blurred with radius; the placeholder shows unblurred
     * while loading and after a failure.
     */
    public static void loadBlurImage(Context context, Object model, ImageView imageView, int placeholderId, int radius, int sampling) {
        // A null context or view, or a context that GlideLoadUtils.isDestroy reports as destroyed,
        // returns before any request starts.
        if (context == null || imageView == null || GlideLoadUtils.isDestroy(context)) {
            return;
        }
        RequestOptions options = RequestOptions.bitmapTransform(new BlurTransformation(radius, sampling));
        // 0 stands for no placeholder, so then neither a placeholder nor an error drawable is set.
        if (placeholderId != 0) {
            options = options.placeholder(placeholderId).error(placeholderId);
        }
        // Glide.with picks the request manager from the context, so with an activity the load
        // follows that activity's lifecycle.
        Glide.with(context).load(model).apply(options).into(imageView);
    }

    /**
     * A cover cropped to a circle.
     */
    public static void loadFengCircleImage(Context context, Object model, ImageView imageView) {
        GlideLoadUtils.loadCircleImage(context, model, imageView);
    }
}
