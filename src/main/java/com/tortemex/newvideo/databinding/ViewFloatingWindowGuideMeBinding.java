/*
 * Inflates or wraps the "me" floating-window guide layout and holds its single image view next to
 * the ConstraintLayout root. inflate builds the tree and passes it to bind. bind finds the image
 * view by id and returns the holder, or throws a NullPointerException carrying the id's resource
 * name if the view is absent.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ViewFloatingWindowGuideMeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Never null in a built instance, because bind constructs one only after this lookup succeeds.
     */
    @NonNull
    public final ImageView ivGuideMessage;

    private ViewFloatingWindowGuideMeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivGuideMessage) {
        this.rootView = rootView;
        this.ivGuideMessage = ivGuideMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFloatingWindowGuideMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the caller must add getRoot to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFloatingWindowGuideMeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the inflated root, not parent. Attachment is
        // done afterward, so attachToParent true with a null parent fails at addView.
        View view = inflater.inflate(R.layout.view_floating_window_guide_me, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ViewFloatingWindowGuideMeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.iv_guide_message;
            // If the root is not a ViewGroup or has no child with this id, the lookup yields null,
            // which triggers the break below.
            ImageView ivGuideMessage = ViewBindings.findChildViewById(rootView, id);
            if (ivGuideMessage == null) {
                break missingId;
            }

            // Throws ClassCastException when the inflated root is not a ConstraintLayout.
            return new ViewFloatingWindowGuideMeBinding((ConstraintLayout) rootView, ivGuideMessage);
        }
        // Runs only after the break, turning the numeric id into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
