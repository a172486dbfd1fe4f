/*
 * Turns the item_recycler_moment_video layout into references to an image and a title. inflate
 * loads the layout detached, optionally adds it to the parent, and then calls bind. bind looks up
 * the two children in order and casts the root only after both are found. A missing child makes it
 * throw NullPointerException naming that id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemRecyclerMomentVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoundedImageView ivMomentVideoPic;
    @NonNull
    public final TextView tvMomentVideoTitle;

    /**
     * Private; instances exist only after bind has found both children.
     */
    private ItemRecyclerMomentVideoBinding(@NonNull LinearLayout rootView,
            @NonNull RoundedImageView ivMomentVideoPic, @NonNull TextView tvMomentVideoTitle) {
        this.rootView = rootView;
        this.ivMomentVideoPic = ivMomentVideoPic;
        this.tvMomentVideoTitle = tvMomentVideoTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerMomentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerMomentVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and then calling addView only when asked means the layout root, not the
        // parent, goes to bind. Passing true with a null parent throws.
        View root = inflater.inflate(R.layout.item_recycler_moment_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerMomentVideoBinding bind(@NonNull View rootView) {
        int id;
        // The image is looked up first. If it is missing, the title is never searched and the
        // error names iv_moment_video_pic.
        missingId: {
            id = R.id.iv_moment_video_pic;
            RoundedImageView ivMomentVideoPic = ViewBindings.findChildViewById(rootView, id);
            if (ivMomentVideoPic == null) {
                break missingId;
            }

            id = R.id.tv_moment_video_title;
            TextView tvMomentVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMomentVideoTitle == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after both lookups succeed. A root of the wrong
            // type that also lacks a child therefore reports the missing id, not a
            // ClassCastException.
            return new ItemRecyclerMomentVideoBinding((LinearLayout) rootView, ivMomentVideoPic, tvMomentVideoTitle);
        }
        // id holds whichever of the two lookups failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
