/*
 * Wraps the view tree of the view_vertical_video_live layout, exposing its RelativeLayout root and
 * seven required descendants as final fields. Both inflate overloads inflate the layout and hand
 * the root to bind. bind looks up each descendant by id in a fixed order and builds the holder
 * only when all seven are found; otherwise it throws a NullPointerException naming the first id
 * not found. Callers then read the fields instead of searching the tree themselves.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.CornerTextView;
import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengTextView;
import com.tortemex.newvideo.widget.RatioRoundedImageView;

public final class ViewVerticalVideoLiveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FengUserAvatar ivCreatorAvatar;

    @NonNull
    public final RatioRoundedImageView ivVideoCover;

    @NonNull
    public final LinearLayout lyCreatorInfo;

    @NonNull
    public final TextView tvBottomTime;

    @NonNull
    public final FengTextView tvCreatorName;

    @NonNull
    public final CornerTextView tvTopRightTag;

    @NonNull
    public final TextView tvVideoTitle;

    /**
     * Private, so instances come only from bind, after every view was found non-null.
     */
    private ViewVerticalVideoLiveBinding(@NonNull RelativeLayout rootView,
            @NonNull FengUserAvatar ivCreatorAvatar, @NonNull RatioRoundedImageView ivVideoCover,
            @NonNull LinearLayout lyCreatorInfo, @NonNull TextView tvBottomTime,
            @NonNull FengTextView tvCreatorName, @NonNull CornerTextView tvTopRightTag,
            @NonNull TextView tvVideoTitle) {
        this.rootView = rootView;
        this.ivCreatorAvatar = ivCreatorAvatar;
        this.ivVideoCover = ivVideoCover;
        this.lyCreatorInfo = lyCreatorInfo;
        this.tvBottomTime = tvBottomTime;
        this.tvCreatorName = tvCreatorName;
        this.tvTopRightTag = tvTopRightTag;
        this.tvVideoTitle = tvVideoTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewVerticalVideoLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build LayoutParams for the root, so the root's
        // layout_ attributes are dropped until it is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewVerticalVideoLiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here. A given parent only supplies LayoutParams for the root, and
        // attaching happens by hand below, which throws NullPointerException if attachToParent is
        // true and parent is null.
        View root = inflater.inflate(R.layout.view_vertical_video_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewVerticalVideoLiveBinding bind(@NonNull View rootView) {
        int id;
        // Each step writes its id before searching, so a break leaves id naming the missing view;
        // reaching the return means all seven were found.
        missingId: {
            id = R.id.iv_creator_avatar;
            FengUserAvatar ivCreatorAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivCreatorAvatar == null) {
                break missingId;
            }

            id = R.id.iv_video_cover;
            RatioRoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
            if (ivVideoCover == null) {
                break missingId;
            }

            id = R.id.ly_creator_info;
            LinearLayout lyCreatorInfo = ViewBindings.findChildViewById(rootView, id);
            if (lyCreatorInfo == null) {
                break missingId;
            }

            id = R.id.tv_bottom_time;
            TextView tvBottomTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomTime == null) {
                break missingId;
            }

            id = R.id.tv_creator_name;
            FengTextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
            if (tvCreatorName == null) {
                break missingId;
            }

            id = R.id.tv_top_right_tag;
            CornerTextView tvTopRightTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTopRightTag == null) {
                break missingId;
            }

            id = R.id.tv_video_title;
            TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVideoTitle == null) {
                break missingId;
            }

            // The RelativeLayout cast throws ClassCastException for any other root type, even
            // after every child lookup has passed.
            return new ViewVerticalVideoLiveBinding((RelativeLayout) rootView, ivCreatorAvatar,
                    ivVideoCover, lyCreatorInfo, tvBottomTime, tvCreatorName, tvTopRightTag,
                    tvVideoTitle);
        }
        // Example: if iv_creator_avatar is found but iv_video_cover is not, id holds
        // R.id.iv_video_cover, and getResourceName turns it into a package:id/iv_video_cover name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
