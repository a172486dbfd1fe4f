/*
 * Inflates or wraps the home floating-window guide layout and exposes its image view and text view
 * next to the ConstraintLayout root. Both inflate overloads send the new tree to bind, so every
 * instance passes the same checks. bind looks up the image first and the text second. The first
 * view that is absent stops the search with a NullPointerException naming that id.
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

public final class ViewFloatingWindowGuideHomeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGuideMe;

    @NonNull
    public final TextView tvGuide;

    private ViewFloatingWindowGuideHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGuideMe,
            @NonNull TextView tvGuide) {
        this.rootView = rootView;
        this.ivGuideMe = ivGuideMe;
        this.tvGuide = tvGuide;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFloatingWindowGuideHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFloatingWindowGuideHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root instead of parent. addView then
        // attaches it, which fails on a null parent when attachToParent is true.
        View view = inflater.inflate(R.layout.view_floating_window_guide_home, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewFloatingWindowGuideHomeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId:
        {
            // Order matters for reporting: a missing image view is reported even if the text view
            // is also missing.
            id = R.id.iv_guide_me;
            ImageView ivGuideMe = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideMe == null) {
                break missingId;
            }

            id = R.id.tv_guide;
            TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a ConstraintLayout.
            return new ViewFloatingWindowGuideHomeBinding((ConstraintLayout) rootView, ivGuideMe, tvGuide);
        }
        // For example, if iv_guide_me is found but tv_guide is not, id holds R.id.tv_guide here.
        // The message ends with that entry's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
