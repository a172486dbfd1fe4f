/*
 * Holds typed references to the ten views of the item_user_info layout, whose root is a
 * RelativeLayout. The two inflate methods build the view tree and pass the root to bind, which
 * finds each required view by id in declaration order. Only when all ten exist does bind call the
 * private constructor, so every field of a binding holds a view. The first lookup that returns
 * null stops the process with a NullPointerException naming that id. The binding keeps no state
 * besides these final references.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.MedalLayout;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

public final class ItemUserInfoBinding implements ViewBinding {
    /**
     * Root returned by getRoot; it comes from casting the view passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout clName;

    /**
     * The ids followView, lyMedal, tv_brief and tvTime are also looked up by
     * ItemUserResourceBinding. Each bind searches only below its own root, so the shared ids do
     * not clash between the two layouts.
     */
    @NonNull
    public final FollowOperateRectangleView followView;

    @NonNull
    public final ImageView ivHead;

    @NonNull
    public final ImageView ivVip;

    @NonNull
    public final LinearLayout llTextInfo;

    @NonNull
    public final MedalLayout lyMedal;

    @NonNull
    public final TextView tvBrief;

    @NonNull
    public final TextView tvSubscriptionFensi;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvUserName;

    /**
     * Private and called only from bind, once every argument has been checked for null.
     */
    private ItemUserInfoBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clName, @NonNull FollowOperateRectangleView followView,
            @NonNull ImageView ivHead, @NonNull ImageView ivVip, @NonNull LinearLayout llTextInfo,
            @NonNull MedalLayout lyMedal, @NonNull TextView tvBrief,
            @NonNull TextView tvSubscriptionFensi, @NonNull TextView tvTime,
            @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.clName = clName;
        this.followView = followView;
        this.ivHead = ivHead;
        this.ivVip = ivVip;
        this.llTextInfo = llTextInfo;
        this.lyMedal = lyMedal;
        this.tvBrief = tvBrief;
        this.tvSubscriptionFensi = tvSubscriptionFensi;
        this.tvTime = tvTime;
        this.tvUserName = tvUserName;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and false, giving a detached root without parent layout params.
     */
    @NonNull
    public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told never to attach, so the addView below is the only place the root
        // joins parent.
        View root = inflater.inflate(R.layout.item_user_info, parent, false);
        // If attachToParent is true with a null parent, this throws a NullPointerException before
        // bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserInfoBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup, so the throw after this block reports the view
        // whose check broke out.
        missingId: {
            id = R.id.cl_name;
            // Lookups start at the root's children, so the root's own id is never matched.
            ConstraintLayout clName = ViewBindings.findChildViewById(rootView, id);
            if (clName == null) {
                break missingId;
            }

            id = R.id.followView;
            FollowOperateRectangleView followView = ViewBindings.findChildViewById(rootView, id);
            if (followView == null) {
                break missingId;
            }

            id = R.id.ivHead;
            ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.ll_textInfo;
            LinearLayout llTextInfo = ViewBindings.findChildViewById(rootView, id);
            if (llTextInfo == null) {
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

            id = R.id.tv_subscription_fensi;
            TextView tvSubscriptionFensi = ViewBindings.findChildViewById(rootView, id);
            if (tvSubscriptionFensi == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a RelativeLayout; the child
            // checks have all passed by then.
            return new ItemUserInfoBinding((RelativeLayout) rootView, clName, followView, ivHead,
                    ivVip, llTextInfo, lyMedal, tvBrief, tvSubscriptionFensi, tvTime, tvUserName);
        }
        // With both iv_vip and tvTime absent, iv_vip is checked first, so only it is named, in
        // package:id/iv_vip form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
