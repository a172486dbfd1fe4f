/*
 * Holds typed references to the views of the item_topic_focus layout: a RelativeLayout root with
 * seven required views below it, among them a follow button view, a medal layout and an inner
 * RelativeLayout. Either inflate method passes the new root to bind, which finds each view by id
 * in declaration order. bind builds the binding only when all seven are present. Otherwise it
 * throws a NullPointerException naming the first missing id, so every public field of a returned
 * binding is non-null and set once.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.DarkRoundedImageView;
import com.tortemex.newvideo.widget.MedalLayout;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

public final class ItemTopicFocusBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FollowOperateRectangleView btTopicFocus;

    @NonNull
    public final ImageView ivSelected;

    @NonNull
    public final DarkRoundedImageView ivTopicFocusHeader;

    @NonNull
    public final MedalLayout ivTopicFocusLevel;

    /**
     * findChildViewById searches the root's children and their descendants but not the root
     * itself. So rootTopic is a view below the root, never the object getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootTopic;

    @NonNull
    public final TextView tvTopicFocusDes;

    @NonNull
    public final TextView tvTopicFocusTitle;

    /**
     * Reached only from bind, after each lookup has returned non-null.
     */
    private ItemTopicFocusBinding(@NonNull RelativeLayout rootView,
            @NonNull FollowOperateRectangleView btTopicFocus, @NonNull ImageView ivSelected,
            @NonNull DarkRoundedImageView ivTopicFocusHeader, @NonNull MedalLayout ivTopicFocusLevel,
            @NonNull RelativeLayout rootTopic, @NonNull TextView tvTopicFocusDes,
            @NonNull TextView tvTopicFocusTitle) {
        this.rootView = rootView;
        this.btTopicFocus = btTopicFocus;
        this.ivSelected = ivSelected;
        this.ivTopicFocusHeader = ivTopicFocusHeader;
        this.ivTopicFocusLevel = ivTopicFocusLevel;
        this.rootTopic = rootTopic;
        this.tvTopicFocusDes = tvTopicFocusDes;
        this.tvTopicFocusTitle = tvTopicFocusTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument form with a null parent and no attaching.
     */
    @NonNull
    public static ItemTopicFocusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopicFocusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets false even when attaching is wanted, so parent only supplies layout
        // params and the attach happens in the addView step.
        View root = inflater.inflate(R.layout.item_topic_focus, parent, false);
        // A null parent combined with attachToParent true fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopicFocusBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its id, so the exception after this block names exactly the
        // view whose check broke out.
        missingId: {
            id = R.id.btTopicFocus;
            FollowOperateRectangleView btTopicFocus = ViewBindings.findChildViewById(rootView, id);
            if (btTopicFocus == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
            if (ivSelected == null) {
                break missingId;
            }

            id = R.id.ivTopicFocusHeader;
            DarkRoundedImageView ivTopicFocusHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivTopicFocusHeader == null) {
                break missingId;
            }

            id = R.id.ivTopicFocusLevel;
            MedalLayout ivTopicFocusLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivTopicFocusLevel == null) {
                break missingId;
            }

            id = R.id.rootTopic;
            RelativeLayout rootTopic = ViewBindings.findChildViewById(rootView, id);
            if (rootTopic == null) {
                break missingId;
            }

            id = R.id.tvTopicFocusDes;
            TextView tvTopicFocusDes = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicFocusDes == null) {
                break missingId;
            }

            id = R.id.tvTopicFocusTitle;
            TextView tvTopicFocusTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicFocusTitle == null) {
                break missingId;
            }

            // The root cast comes last, so a layout missing a child reports that id before a wrong
            // root type could raise ClassCastException.
            return new ItemTopicFocusBinding((RelativeLayout) rootView, btTopicFocus, ivSelected,
                    ivTopicFocusHeader, ivTopicFocusLevel, rootTopic, tvTopicFocusDes,
                    tvTopicFocusTitle);
        }
        // If iv_selected were absent, btTopicFocus would already have been found, and the message
        // would end with the resource name in package:id/iv_selected form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
