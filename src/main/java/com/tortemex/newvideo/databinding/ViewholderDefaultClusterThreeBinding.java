/*
 * Wraps the viewholder_default_cluster_three layout: a LinearLayout root with six required
 * descendants, among them three DefaultClusterThreeItemView instances exposed as left, right and
 * top. bind looks the six up by id in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException with that id's resource name. The inflate overloads create the
 * tree and delegate to bind.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.common.v6.widget.DefaultClusterThreeItemView;

public final class ViewholderDefaultClusterThreeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivSkip;

    @NonNull
    public final ConstraintLayout titleContainer;

    @NonNull
    public final FengTextView tvTitle;

    @NonNull
    public final DefaultClusterThreeItemView videoViewLeft;

    @NonNull
    public final DefaultClusterThreeItemView videoViewRight;

    @NonNull
    public final DefaultClusterThreeItemView videoViewTop;

    private ViewholderDefaultClusterThreeBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivSkip, @NonNull ConstraintLayout titleContainer,
            @NonNull FengTextView tvTitle, @NonNull DefaultClusterThreeItemView videoViewLeft,
            @NonNull DefaultClusterThreeItemView videoViewRight,
            @NonNull DefaultClusterThreeItemView videoViewTop) {
        this.rootView = rootView;
        this.ivSkip = ivSkip;
        this.titleContainer = titleContainer;
        this.tvTitle = tvTitle;
        this.videoViewLeft = videoViewLeft;
        this.videoViewRight = videoViewRight;
        this.videoViewTop = videoViewTop;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewholderDefaultClusterThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-specific LayoutParams and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewholderDefaultClusterThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so that addView below is the only attaching step. With attachToParent
        // true, parent must not be null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.viewholder_default_cluster_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewholderDefaultClusterThreeBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block holds the success path. Every failed lookup breaks out with id still
        // set to the id just searched, which reaches the error code after the block.
        missingId: {
            id = R.id.iv_skip;
            ImageView ivSkip = ViewBindings.findChildViewById(rootView, id);
            if (ivSkip == null) {
                break missingId;
            }

            id = R.id.title_container;
            ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            // tv_title and title_container are also looked up by ViewholderProgramClusterBinding,
            // but each bind searches only under the root it is given.
            id = R.id.tv_title;
            FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.video_view_left;
            DefaultClusterThreeItemView videoViewLeft = ViewBindings.findChildViewById(rootView, id);
            if (videoViewLeft == null) {
                break missingId;
            }

            id = R.id.video_view_right;
            DefaultClusterThreeItemView videoViewRight = ViewBindings.findChildViewById(rootView, id);
            if (videoViewRight == null) {
                break missingId;
            }

            id = R.id.video_view_top;
            DefaultClusterThreeItemView videoViewTop = ViewBindings.findChildViewById(rootView, id);
            if (videoViewTop == null) {
                break missingId;
            }

            // Casts the root to LinearLayout only after all six lookups succeed, so a missing
            // child is reported before a wrong root type surfaces as ClassCastException.
            return new ViewholderDefaultClusterThreeBinding((LinearLayout) rootView, ivSkip,
                    titleContainer, tvTitle, videoViewLeft, videoViewRight, videoViewTop);
        }
        // Example: with the first five views found and video_view_top missing, id equals
        // R.id.video_view_top, and the message ends in its package:id/video_view_top name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
