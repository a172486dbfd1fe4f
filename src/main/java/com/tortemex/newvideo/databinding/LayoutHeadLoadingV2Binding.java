/*
 * Binds the layout_head_loading_v2 layout to a RelativeLayout root plus two children found by id:
 * an AnimationImageView and a TextView. The inflate overloads inflate the layout and pass its root
 * to bind, and bind can also take a view inflated elsewhere. It returns an instance only when both
 * children exist; otherwise it throws with the missing id's resource name.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.imageselector.view.AnimationImageView;

public final class LayoutHeadLoadingV2Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AnimationImageView itemDataLoadingProgressBar;

    @NonNull
    public final TextView tv;

    private LayoutHeadLoadingV2Binding(@NonNull RelativeLayout rootView,
                                       @NonNull AnimationImageView itemDataLoadingProgressBar, @NonNull TextView tv) {
        this.rootView = rootView;
        this.itemDataLoadingProgressBar = itemDataLoadingProgressBar;
        this.tv = tv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutHeadLoadingV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutHeadLoadingV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating with attach set to false keeps the returned view as the layout root that bind
        // expects; attaching, when asked for, is done by hand below and needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_head_loading_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutHeadLoadingV2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // Checked first, so a layout lacking both children reports
            // item_data_loading_progressBar.
            id = R.id.item_data_loading_progressBar;
            AnimationImageView itemDataLoadingProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (itemDataLoadingProgressBar == null) {
                break missingId;
            }

            id = R.id.tv;
            TextView tv = ViewBindings.findChildViewById(rootView, id);
            if (tv == null) {
                break missingId;
            }

            // Fails with ClassCastException unless the root is a RelativeLayout.
            return new LayoutHeadLoadingV2Binding((RelativeLayout) rootView, itemDataLoadingProgressBar, tv);
        }
        // getResourceName renders the id as package:id/name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
