/*
 * Binds the item_well_choose_topic_big_pic layout to typed fields: a ConstraintLayout root and
 * thirteen child views. The children are an ImageView, a RoundedImageView, a nested
 * ConstraintLayout and ten TextViews. Either inflate overload inflates the layout and hands the
 * result to bind, which can also be used on a view inflated elsewhere. bind looks up all thirteen
 * ids in turn and builds the instance only when each one resolves. The first failed lookup leaves
 * the labelled block and is reported by resource name.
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
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemWellChooseTopicBigPicBinding implements ViewBinding {
    /**
     * This private root is returned by getRoot; it is distinct from rlTopicPic, which is a
     * ConstraintLayout found beneath it by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivArticleVideo;

    @NonNull
    public final RoundedImageView ivTopicPic;

    @NonNull
    public final TextView point;

    @NonNull
    public final TextView point0;

    @NonNull
    public final TextView point1;

    @NonNull
    public final ConstraintLayout rlTopicPic;

    @NonNull
    public final TextView tvResourceMark;

    @NonNull
    public final TextView tvResoureType;

    @NonNull
    public final TextView tvTop;

    @NonNull
    public final TextView tvTopicSource;

    @NonNull
    public final TextView tvTopicTime;

    @NonNull
    public final TextView tvTopicTitle;

    @NonNull
    public final TextView tvTypeResource;

    /**
     * Private, so instances come only from bind, after every child has been found non-null.
     */
    private ItemWellChooseTopicBigPicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArticleVideo,
                                             @NonNull RoundedImageView ivTopicPic, @NonNull TextView point,
                                             @NonNull TextView point0, @NonNull TextView point1,
                                             @NonNull ConstraintLayout rlTopicPic, @NonNull TextView tvResourceMark,
                                             @NonNull TextView tvResoureType, @NonNull TextView tvTop,
                                             @NonNull TextView tvTopicSource, @NonNull TextView tvTopicTime,
                                             @NonNull TextView tvTopicTitle, @NonNull TextView tvTypeResource) {
        this.rootView = rootView;
        this.ivArticleVideo = ivArticleVideo;
        this.ivTopicPic = ivTopicPic;
        this.point = point;
        this.point0 = point0;
        this.point1 = point1;
        this.rlTopicPic = rlTopicPic;
        this.tvResourceMark = tvResourceMark;
        this.tvResoureType = tvResoureType;
        this.tvTop = tvTop;
        this.tvTopicSource = tvTopicSource;
        this.tvTopicTime = tvTopicTime;
        this.tvTopicTitle = tvTopicTitle;
        this.tvTypeResource = tvTypeResource;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWellChooseTopicBigPicBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWellChooseTopicBigPicBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false so the inflater returns this layout's root,
        // which bind needs, rather than the parent; the parent, if given, only supplies layout
        // params.
        View root = inflater.inflate(R.layout.item_well_choose_topic_big_pic, parent, false);
        // parent must not be null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWellChooseTopicBigPicBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // The thirteen lookups run in field order; if point0 and tv_top are both missing, id
            // holds point0 when the block is left, so only point0 is reported.
            id = R.id.iv_article_video;
            ImageView ivArticleVideo = ViewBindings.findChildViewById(rootView, id);
            if (ivArticleVideo == null) {
                break missingId;
            }

            id = R.id.iv_topic_pic;
            RoundedImageView ivTopicPic = ViewBindings.findChildViewById(rootView, id);
            if (ivTopicPic == null) {
                break missingId;
            }

            id = R.id.point;
            TextView point = ViewBindings.findChildViewById(rootView, id);
            if (point == null) {
                break missingId;
            }

            id = R.id.point0;
            TextView point0 = ViewBindings.findChildViewById(rootView, id);
            if (point0 == null) {
                break missingId;
            }

            id = R.id.point1;
            TextView point1 = ViewBindings.findChildViewById(rootView, id);
            if (point1 == null) {
                break missingId;
            }

            id = R.id.rl_topic_pic;
            // The local is typed ConstraintLayout, so a view with this id of another type fails
            // with ClassCastException here rather than producing the missing-id error.
            ConstraintLayout rlTopicPic = ViewBindings.findChildViewById(rootView, id);
            if (rlTopicPic == null) {
                break missingId;
            }

            id = R.id.tv_resource_mark;
            TextView tvResourceMark = ViewBindings.findChildViewById(rootView, id);
            if (tvResourceMark == null) {
                break missingId;
            }

            id = R.id.tv_resoure_type;
            TextView tvResoureType = ViewBindings.findChildViewById(rootView, id);
            if (tvResoureType == null) {
                break missingId;
            }

            id = R.id.tv_top;
            TextView tvTop = ViewBindings.findChildViewById(rootView, id);
            if (tvTop == null) {
                break missingId;
            }

            id = R.id.tv_topic_source;
            TextView tvTopicSource = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicSource == null) {
                break missingId;
            }

            id = R.id.tv_topic_time;
            TextView tvTopicTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicTime == null) {
                break missingId;
            }

            id = R.id.tv_topic_title;
            TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicTitle == null) {
                break missingId;
            }

            id = R.id.tv_type_resource;
            TextView tvTypeResource = ViewBindings.findChildViewById(rootView, id);
            if (tvTypeResource == null) {
                break missingId;
            }

            // The root passed to bind must be a ConstraintLayout. The argument order here must
            // match the constructor's parameter order, since many arguments share the TextView
            // type and a swap would still compile.
            return new ItemWellChooseTopicBigPicBinding((ConstraintLayout) rootView, ivArticleVideo, ivTopicPic, point,
                    point0, point1, rlTopicPic, tvResourceMark, tvResoureType, tvTop, tvTopicSource, tvTopicTime,
                    tvTopicTitle, tvTypeResource);
        }
        // id still holds the value from the last assignment, which names the failed lookup;
        // getResourceName turns it into a package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
