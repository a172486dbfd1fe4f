/*
 * Holds typed references to the views of the item_video_info_horizontal layout: a ConstraintLayout
 * root with a rounded cover image, four FengTextView fields and one plain TextView. Each inflate
 * path ends in bind, which finds the six views by id in declaration order. bind constructs the
 * binding only when none is missing, so all fields are non-null. A missing view ends bind with a
 * NullPointerException carrying that view's resource name.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemVideoInfoHorizontalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed RoundedImageView from the imported roundedimageview library, so the layout must use
     * that class or a subclass under iv_video_cover.
     */
    @NonNull
    public final RoundedImageView ivVideoCover;

    /**
     * This FengTextView is the com.tortemex.newvideo.widget class, not the com.elnonor.commonui one
     * used by ItemTvshowBinding. A layout holding the other class fails with ClassCastException in
     * bind.
     */
    @NonNull
    public final FengTextView tvCreateTimeAndReadCount;

    @NonNull
    public final FengTextView tvCreatorName;

    @NonNull
    public final FengTextView tvVideoDuration;

    /**
     * tvVideoTag is the only plain TextView here, so any TextView subclass under tv_video_tag
     * passes the lookup.
     */
    @NonNull
    public final TextView tvVideoTag;

    @NonNull
    public final FengTextView tvVideoTitle;

    private ItemVideoInfoHorizontalBinding(@NonNull ConstraintLayout rootView,
            @NonNull RoundedImageView ivVideoCover,
            @NonNull FengTextView tvCreateTimeAndReadCount, @NonNull FengTextView tvCreatorName,
            @NonNull FengTextView tvVideoDuration, @NonNull TextView tvVideoTag,
            @NonNull FengTextView tvVideoTitle) {
        this.rootView = rootView;
        this.ivVideoCover = ivVideoCover;
        this.tvCreateTimeAndReadCount = tvCreateTimeAndReadCount;
        this.tvCreatorName = tvCreatorName;
        this.tvVideoDuration = tvVideoDuration;
        this.tvVideoTag = tvVideoTag;
        this.tvVideoTitle = tvVideoTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoInfoHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoInfoHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only provides layout params, and the addView below
        // does the attaching when asked.
        View root = inflater.inflate(R.layout.item_video_info_horizontal, parent, false);
        // attachToParent true requires a non-null parent, else addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoInfoHorizontalBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id first, so when a check breaks out, the throw below reports
        // that id.
        missingId: {
            id = R.id.iv_video_cover;
            RoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoCover == null) {
                break missingId;
            }

            id = R.id.tv_create_time_and_read_count;
            FengTextView tvCreateTimeAndReadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateTimeAndReadCount == null) {
                break missingId;
            }

            id = R.id.tv_creator_name;
            FengTextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatorName == null) {
                break missingId;
            }

            id = R.id.tv_video_duration;
            FengTextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoDuration == null) {
                break missingId;
            }

            id = R.id.tv_video_tag;
            TextView tvVideoTag = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTag == null) {
                break missingId;
            }

            id = R.id.tv_video_title;
            FengTextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTitle == null) {
                break missingId;
            }

            // The root cast runs last and throws ClassCastException for a root that is not a
            // ConstraintLayout.
            return new ItemVideoInfoHorizontalBinding((ConstraintLayout) rootView, ivVideoCover,
                    tvCreateTimeAndReadCount, tvCreatorName, tvVideoDuration, tvVideoTag,
                    tvVideoTitle);
        }
        // If tv_video_duration were absent, the message would end with the name in
        // package:id/tv_video_duration form; tv_video_tag and tv_video_title would not be checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
