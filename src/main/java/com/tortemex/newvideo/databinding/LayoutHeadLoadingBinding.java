/*
 * Binds the layout_head_loading layout: a RelativeLayout root with a LinearLayout, an ImageView, a
 * ProgressBar and a TextView found by id beneath it. Both inflate overloads funnel into bind,
 * which also works on a view inflated elsewhere. bind returns an instance only after all four
 * lookups succeed; otherwise it throws with the name of the first absent id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class LayoutHeadLoadingBinding implements ViewBinding {
    /**
     * Returned by getRoot; bgView is a separate LinearLayout found beneath it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bgView;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final ProgressBar pb;

    @NonNull
    public final TextView tv;

    private LayoutHeadLoadingBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bgView,
                                     @NonNull ImageView iv, @NonNull ProgressBar pb, @NonNull TextView tv) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.iv = iv;
        this.pb = pb;
        this.tv = tv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHeadLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHeadLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // attach is false so the inflater returns the layout root rather than the parent; parent
        // still sets layout params, and attaching happens next.
        View root = inflater.inflate(R.layout.layout_head_loading, parent, false);
        // A true attachToParent with a null parent fails on this call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHeadLoadingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // Lookup order decides which id a failure reports: with bg_view present but both iv
            // and tv absent, the message names iv.
            id = R.id.bg_view;
            LinearLayout bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.pb;
            ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // The root passed to bind must be a RelativeLayout for this cast.
            return new LayoutHeadLoadingBinding((RelativeLayout) rootView, bgView, iv, pb, tv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
