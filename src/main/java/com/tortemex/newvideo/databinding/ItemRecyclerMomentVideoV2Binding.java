/*
 * Turns the item_recycler_moment_video_v2 layout into six typed child references under a
 * ConstraintLayout root. inflate loads the layout detached, optionally attaches it, and then calls
 * bind. bind checks the six ids in a fixed order and stops at the first one missing, throwing
 * NullPointerException with that id's resource name. It casts the root only once every child is
 * found, so callers get either a complete binding or an exception.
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
import com.elnonor.commonui.DarkImageView;
import com.tortemex.newvideo.widget.DarkRoundedImageView;
import com.tortemex.newvideo.widget.PraiseLayout;

public final class ItemRecyclerMomentVideoV2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final DarkImageView ivMomentVideoPic;
    @NonNull
    public final DarkRoundedImageView rivMomentVideoAvatar;
    /**
     * Typed as PraiseLayout despite its tv prefix, so TextView methods are not available on it;
     * bind requires the view with this id to be that class.
     */
    @NonNull
    public final PraiseLayout tvMomentVideoPraiseCount;
    @NonNull
    public final TextView tvMomentVideoSubscribeName;
    @NonNull
    public final TextView tvMomentVideoTag;
    @NonNull
    public final TextView tvMomentVideoTitle;

    /**
     * Private; bind supplies every argument after all six lookups succeed.
     */
    private ItemRecyclerMomentVideoV2Binding(@NonNull ConstraintLayout rootView,
            @NonNull DarkImageView ivMomentVideoPic, @NonNull DarkRoundedImageView rivMomentVideoAvatar,
            @NonNull PraiseLayout tvMomentVideoPraiseCount, @NonNull TextView tvMomentVideoSubscribeName,
            @NonNull TextView tvMomentVideoTag, @NonNull TextView tvMomentVideoTitle) {
        this.rootView = rootView;
        this.ivMomentVideoPic = ivMomentVideoPic;
        this.rivMomentVideoAvatar = rivMomentVideoAvatar;
        this.tvMomentVideoPraiseCount = tvMomentVideoPraiseCount;
        this.tvMomentVideoSubscribeName = tvMomentVideoSubscribeName;
        this.tvMomentVideoTag = tvMomentVideoTag;
        this.tvMomentVideoTitle = tvMomentVideoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerMomentVideoV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerMomentVideoV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching and added afterwards only on request, so bind always gets the
        // layout's own root; true with a null parent throws from addView.
        View root = inflater.inflate(R.layout.item_recycler_moment_video_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerMomentVideoV2Binding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order and stop at the first null. For example, with
        // tv_moment_video_tag missing, the picture, avatar, praise count and subscribe name are
        // found, id becomes R.id.tv_moment_video_tag, and the title is never searched.
        missingId: {
            id = R.id.iv_moment_video_pic;
            DarkImageView ivMomentVideoPic = ViewBindings.findChildViewById(rootView, id);
            if (ivMomentVideoPic == null) {
                break missingId;
            }

            id = R.id.riv_moment_video_avatar;
            DarkRoundedImageView rivMomentVideoAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rivMomentVideoAvatar == null) {
                break missingId;
            }

            id = R.id.tv_moment_video_praise_count;
            PraiseLayout tvMomentVideoPraiseCount = ViewBindings.findChildViewById(rootView, id);
            if (tvMomentVideoPraiseCount == null) {
                break missingId;
            }

            id = R.id.tv_moment_video_subscribe_name;
            TextView tvMomentVideoSubscribeName = ViewBindings.findChildViewById(rootView, id);
            if (tvMomentVideoSubscribeName == null) {
                break missingId;
            }

            id = R.id.tv_moment_video_tag;
            TextView tvMomentVideoTag = ViewBindings.findChildViewById(rootView, id);
            if (tvMomentVideoTag == null) {
                break missingId;
            }

            id = R.id.tv_moment_video_title;
            TextView tvMomentVideoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMomentVideoTitle == null) {
                break missingId;
            }

            // The root cast to ConstraintLayout comes last, so a wrong root type shows up as
            // ClassCastException only when every child exists.
            return new ItemRecyclerMomentVideoV2Binding((ConstraintLayout) rootView, ivMomentVideoPic,
                    rivMomentVideoAvatar, tvMomentVideoPraiseCount, tvMomentVideoSubscribeName, tvMomentVideoTag,
                    tvMomentVideoTitle);
        }
        // The name comes from id, which was set just before the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never receive a partly bound item.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
