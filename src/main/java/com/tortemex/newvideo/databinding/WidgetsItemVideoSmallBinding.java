/*
 * Wraps the widgets_item_video_small layout: the RelativeLayout root, also exposed as lyImage, and
 * four descendants, two ImageViews and two TextViews, found by id. bind casts the root, then
 * checks the four lookups in order and throws a NullPointerException naming the first id not
 * found. Both inflate overloads inflate the layout and delegate to bind.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class WidgetsItemVideoSmallBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the root itself, the same object getRoot returns.
     */
    @NonNull
    public final RelativeLayout lyImage;

    /**
     * lyImageCover and lyImageShadow share the type ImageView, as do lyImageDate and lyImageTitle,
     * so a swapped constructor argument would still compile; bind keeps the constructor's order.
     */
    @NonNull
    public final ImageView lyImageCover;

    @NonNull
    public final TextView lyImageDate;

    @NonNull
    public final ImageView lyImageShadow;

    @NonNull
    public final TextView lyImageTitle;

    private WidgetsItemVideoSmallBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout lyImage, @NonNull ImageView lyImageCover,
            @NonNull TextView lyImageDate, @NonNull ImageView lyImageShadow,
            @NonNull TextView lyImageTitle) {
        this.rootView = rootView;
        this.lyImage = lyImage;
        this.lyImageCover = lyImageCover;
        this.lyImageDate = lyImageDate;
        this.lyImageShadow = lyImageShadow;
        this.lyImageTitle = lyImageTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetsItemVideoSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation leaves the root detached and without parent-generated LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetsItemVideoSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; with attachToParent true, addView below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.widgets_item_video_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetsItemVideoSmallBinding bind(@NonNull View rootView) {
        int id;
        // The block exits by return on success, or by break on the first null lookup with id
        // holding that lookup's id.
        missingId: {
            RelativeLayout lyImage = (RelativeLayout) rootView;

            id = R.id.ly_image_cover;
            ImageView lyImageCover = ViewBindings.findChildViewById(rootView, id);
            if (lyImageCover == null) {
                break missingId;
            }

            id = R.id.ly_image_date;
            TextView lyImageDate = ViewBindings.findChildViewById(rootView, id);
            if (lyImageDate == null) {
                break missingId;
            }

            id = R.id.ly_image_shadow;
            ImageView lyImageShadow = ViewBindings.findChildViewById(rootView, id);
            if (lyImageShadow == null) {
                break missingId;
            }

            id = R.id.ly_image_title;
            TextView lyImageTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyImageTitle == null) {
                break missingId;
            }

            return new WidgetsItemVideoSmallBinding((RelativeLayout) rootView, lyImage, lyImageCover,
                    lyImageDate, lyImageShadow, lyImageTitle);
        }
        // Example: a missing ly_image_shadow stops bind after cover and date were found, and the
        // message names R.id.ly_image_shadow in package:id/ly_image_shadow form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
