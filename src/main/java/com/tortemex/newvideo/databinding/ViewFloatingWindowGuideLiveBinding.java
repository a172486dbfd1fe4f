/*
 * Inflates or wraps the live-page floating-window guide layout and holds two image views and a
 * text view next to its ConstraintLayout root. Both inflate overloads route through bind, which
 * checks the views in a fixed order and builds the holder only when all three are present. A
 * missing view throws a NullPointerException naming the first absent id.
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

public final class ViewFloatingWindowGuideLiveBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All three view fields are non-null in any instance, since only bind calls the private
     * constructor and only after every lookup succeeds.
     */
    @NonNull
    public final ImageView ivGuideLine;

    @NonNull
    public final ImageView ivGuideMore;

    @NonNull
    public final TextView tvGuide;

    private ViewFloatingWindowGuideLiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGuideLine,
            @NonNull ImageView ivGuideMore, @NonNull TextView tvGuide) {
        this.rootView = rootView;
        this.ivGuideLine = ivGuideLine;
        this.ivGuideMore = ivGuideMore;
        this.tvGuide = tvGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFloatingWindowGuideLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFloatingWindowGuideLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate returns the layout's own root when attachToRoot is false. parent still supplies
        // layout params, and the explicit addView below then requires parent to be non-null.
        View view = inflater.inflate(R.layout.view_floating_window_guide_live, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewFloatingWindowGuideLiveBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId:
        {
            // Lookups run in the order line, more, text. If iv_guide_line is absent, the other two
            // are never searched for, and it alone is reported.
            id = R.id.iv_guide_line;
            ImageView ivGuideLine = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideLine == null) {
                break missingId;
            }

            id = R.id.iv_guide_more;
            ImageView ivGuideMore = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideMore == null) {
                break missingId;
            }

            // Reaching this point means both image views exist. A null here reports tv_guide even
            // though the other lookups succeeded.
            id = R.id.tv_guide;
            TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is some other view type.
            return new ViewFloatingWindowGuideLiveBinding((ConstraintLayout) rootView, ivGuideLine, ivGuideMore,
                    tvGuide);
        }
        // id holds whichever lookup broke out of the labeled block, so the message names exactly
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
