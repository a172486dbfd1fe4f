/*
 * Inflates or wraps the video-page floating-window guide layout and holds its image and text views
 * next to the ConstraintLayout root. Both inflate overloads end in bind, which checks the image
 * view and then the text view. It builds the holder only when both are found. The first absent
 * view ends the search with a NullPointerException naming its id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ViewFloatingWindowGuideVideoBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Both view fields are non-null in every instance, because only bind calls the private
     * constructor and only after both lookups succeed.
     */
    @NonNull
    public final ImageView ivGuideMore;

    @NonNull
    public final TextView tvGuide;

    private ViewFloatingWindowGuideVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivGuideMore, @NonNull TextView tvGuide) {
        this.rootView = rootView;
        this.ivGuideMore = ivGuideMore;
        this.tvGuide = tvGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFloatingWindowGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFloatingWindowGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returning the layout root rather than parent needs attachToRoot false here. The addView
        // call below then attaches it, and needs a non-null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.view_floating_window_guide_video, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewFloatingWindowGuideVideoBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId:
        {
            // If iv_guide_more is missing, tv_guide is never checked, so only the first failure is
            // reported.
            id = R.id.iv_guide_more;
            ImageView ivGuideMore = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideMore == null) {
                break missingId;
            }

            id = R.id.tv_guide;
            TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a ConstraintLayout.
            return new ViewFloatingWindowGuideVideoBinding((ConstraintLayout) rootView, ivGuideMore, tvGuide);
        }
        // For example, with iv_guide_more present and tv_guide absent, id is R.id.tv_guide here
        // and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
