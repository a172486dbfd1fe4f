/*
 * Holds typed references to the seven views of the item_user_resource layout, whose root is a
 * RelativeLayout. Inflating through either inflate method hands the root to bind, which finds each
 * view by id in the order the fields are declared. Only when all seven lookups succeed does bind
 * build the binding, so no field is ever null. Otherwise it throws a NullPointerException naming
 * the first id not found.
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

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.MedalLayout;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

public final class ItemUserResourceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FollowOperateRectangleView followView;

    @NonNull
    public final MedalLayout lyMedal;

    @NonNull
    public final TextView tvBrief;

    @NonNull
    public final TextView tvFansCount;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvTime;

    /**
     * The avatar view is the com.elnonor.commonui class FengUserAvatar; a view of another class
     * under userAvatar makes the lookup's cast throw ClassCastException.
     */
    @NonNull
    public final FengUserAvatar userAvatar;

    /**
     * Only bind calls this, after each view was found.
     */
    private ItemUserResourceBinding(@NonNull RelativeLayout rootView,
            @NonNull FollowOperateRectangleView followView, @NonNull MedalLayout lyMedal,
            @NonNull TextView tvBrief, @NonNull TextView tvFansCount, @NonNull TextView tvNickname,
            @NonNull TextView tvTime, @NonNull FengUserAvatar userAvatar) {
        this.rootView = rootView;
        this.followView = followView;
        this.lyMedal = lyMedal;
        this.tvBrief = tvBrief;
        this.tvFansCount = tvFansCount;
        this.tvNickname = tvNickname;
        this.tvTime = tvTime;
        this.userAvatar = userAvatar;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserResourceBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserResourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed, so parent serves only for layout params, and attaching is done
        // by the step below.
        View root = inflater.inflate(R.layout.item_user_resource, parent, false);
        // A null parent with attachToParent true throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserResourceBinding bind(@NonNull View rootView) {
        int id;
        // A break from any check below jumps past the return to the throw, with id left at the
        // failed lookup.
        missingId: {
            id = R.id.followView;
            FollowOperateRectangleView followView = ViewBindings.findChildViewById(rootView, id);
            if (followView == null) {
                break missingId;
            }

            id = R.id.lyMedal;
            MedalLayout lyMedal = ViewBindings.findChildViewById(rootView, id);
            if (lyMedal == null) {
                break missingId;
            }

            id = R.id.tv_brief;
            TextView tvBrief = ViewBindings.findChildViewById(rootView, id);
            if (tvBrief == null) {
                break missingId;
            }

            id = R.id.tv_fans_count;
            TextView tvFansCount = ViewBindings.findChildViewById(rootView, id);
            if (tvFansCount == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.userAvatar;
            FengUserAvatar userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // lookups succeeded.
            return new ItemUserResourceBinding((RelativeLayout) rootView, followView, lyMedal,
                    tvBrief, tvFansCount, tvNickname, tvTime, userAvatar);
        }
        // If only tv_nickname were missing, followView through tv_fans_count are found first, and
        // the message ends with the name in package:id/tv_nickname form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
