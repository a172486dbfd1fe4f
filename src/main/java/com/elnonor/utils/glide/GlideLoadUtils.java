package com.elnonor.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elnonor.utils.DisplayUtils;

/**
 * Glide loads used by the screens. A model may be a URL or path String, a Uri, a Bitmap or a
 * drawable id. A load into a view of a finishing or destroyed activity is skipped.
 */
public class GlideLoadUtils {

    /**
     * True when the context leads to an activity that is finishing or destroyed.
     */
    public static boolean isDestroy(Context context) {
        Activity activity = findActivity(context);
        return activity != null && (activity.isFinishing() || activity.isDestroyed());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static RequestManager with(Context context) {
        if (context == null || isDestroy(context)) {
            return null;
        }
        return Glide.with(context);
    }

    private static RequestManager with(Fragment fragment) {
        if (fragment == null || fragment.getContext() == null || isDestroy(fragment.getContext())) {
            return null;
        }
        return Glide.with(fragment);
    }

    private static void into(RequestManager manager, Object model, ImageView imageView, RequestOptions options) {
        if (manager == null || imageView == null) {
            return;
        }
        RequestBuilder<Drawable> builder = manager.load(model);
        if (options != null) {
            builder = builder.apply(options);
        }
        builder.into(imageView);
    }

    private static RequestOptions placeholder(int placeholderId) {
        RequestOptions options = new RequestOptions();
        if (placeholderId != 0) {
            options = options.placeholder(placeholderId).error(placeholderId);
        }
        return options;
    }

    private static RequestOptions placeholder(Drawable placeholder) {
        RequestOptions options = new RequestOptions();
        if (placeholder != null) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        return options;
    }

    public static void loadImage(Context context, Object model, ImageView imageView) {
        into(with(context), model, imageView, null);
    }

    public static void loadImage(Context context, Object model, ImageView imageView, int placeholderId) {
        into(with(context), model, imageView, placeholder(placeholderId));
    }

    public static void loadImage(Context context, Object model, ImageView imageView, Drawable placeholder) {
        into(with(context), model, imageView, placeholder(placeholder));
    }

    public static void loadImage(Fragment fragment, Object model, ImageView imageView) {
        into(with(fragment), model, imageView, null);
    }

    public static void loadImage(Fragment fragment, Object model, ImageView imageView, int placeholderId) {
        into(with(fragment), model, imageView, placeholder(placeholderId));
    }

    /**
     * Cropped to a circle.
     */
    public static void loadCircleImage(Context context, Object model, ImageView imageView, int placeholderId) {
        into(with(context), model, imageView, placeholder(placeholderId).circleCrop());
    }

    public static void loadCircleImage(Context context, Object model, ImageView imageView) {
        loadCircleImage(context, model, imageView, 0);
    }

    /**
     * An avatar, cropped to a circle.
     */
    public static void loadAvatarCircleImage(Context context, Object model, ImageView imageView) {
        into(with(context), model, imageView, new RequestOptions().circleCrop());
    }

    public static void loadAvatarCircleImage(Context context, Object model, ImageView imageView, Drawable placeholder) {
        into(with(context), model, imageView, placeholder(placeholder).circleCrop());
    }

    public static void loadAvatarCircleImage(Context context, Object model, ImageView imageView, int placeholderId) {
        into(with(context), model, imageView, placeholder(placeholderId).circleCrop());
    }

    /**
     * Centre-cropped with corners of radiusDp dp.
     */
    public static void loadRounderImage(Context context, Object model, ImageView imageView, int placeholderId, int radiusDp) {
        int radius = Math.max(1, DisplayUtils.convertDipToPixel(context, radiusDp));
        into(with(context), model, imageView,
                placeholder(placeholderId).transform(new CenterCrop(), new RoundedCorners(radius)));
    }
}
