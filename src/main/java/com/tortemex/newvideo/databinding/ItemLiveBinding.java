/*
 * Turns the item_live layout into typed view references for a single item. inflate loads the
 * layout detached, optionally adds it to the parent, then calls bind. bind resolves the children
 * one at a time in a fixed order and stops at the first lookup that returns null. In that case it
 * throws NullPointerException carrying the resource name of that id, so a layout edit that drops
 * or retypes a required id fails at bind time and not later in use. Only references are held; the
 * binding does not set any view state.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;

/**
 * Each public field is non-null once construction succeeds, because bind refuses to build an
 * instance with a missing child.
 */
public final class ItemLiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clParent;
    @NonNull
    public final LinearLayout containerStatus;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final FengUserAvatar ivLogo;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llMoreLive;
    @NonNull
    public final LinearLayout llProgramme;
    @NonNull
    public final FrameLayout lyPlayerContent;
    @NonNull
    public final View point;
    @NonNull
    public final FengTextView tvBrief;
    @NonNull
    public final FengTextView tvLiveDetail;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final FengTextView tvTime;
    @NonNull
    public final FengTextView tvTitle;

    /**
     * Private; bind is the only caller and passes the root twice, once as rootView and once as
     * clParent.
     */
    private ItemLiveBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clParent,
            @NonNull LinearLayout containerStatus, @NonNull ImageView ivCover, @NonNull FengUserAvatar ivLogo,
            @NonNull LinearLayout llBottom, @NonNull LinearLayout llMoreLive, @NonNull LinearLayout llProgramme,
            @NonNull FrameLayout lyPlayerContent, @NonNull View point, @NonNull FengTextView tvBrief,
            @NonNull FengTextView tvLiveDetail, @NonNull TextView tvStatus, @NonNull FengTextView tvTime,
            @NonNull FengTextView tvTitle) {
        this.rootView = rootView;
        this.clParent = clParent;
        this.containerStatus = containerStatus;
        this.ivCover = ivCover;
        this.ivLogo = ivLogo;
        this.llBottom = llBottom;
        this.llMoreLive = llMoreLive;
        this.llProgramme = llProgramme;
        this.lyPlayerContent = lyPlayerContent;
        this.point = point;
        this.tvBrief = tvBrief;
        this.tvLiveDetail = tvLiveDetail;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached and then added by hand only if attachToParent is true.
        // With a null parent and true, addView throws.
        View root = inflater.inflate(R.layout.item_live, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block funnels every failed lookup to the single throw after it. Each step
        // first stores its id and then searches below rootView. For example, if ll_bottom is
        // missing, container_status, iv_cover and iv_logo are found, id becomes R.id.ll_bottom,
        // the null check breaks out, and the exception names ll_bottom. The ids after it are never
        // tried.
        missingId: {
            // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-id error.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.container_status;
            LinearLayout containerStatus = ViewBindings.findChildViewById(rootView, id);
            if (containerStatus == null) {
                break missingId;
            }

            // iv_cover, tv_brief, tv_time and tv_title resolve through com.elnonor.video.R
            // rather than this module's R. Renaming or moving those ids in that module changes
            // what is found here.
            id = com.elnonor.video.R.id.iv_cover;
            ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.iv_logo;
            FengUserAvatar ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ll_bottom;
            LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
            if (llBottom == null) {
                break missingId;
            }

            id = R.id.ll_more_live;
            LinearLayout llMoreLive = ViewBindings.findChildViewById(rootView, id);
            if (llMoreLive == null) {
                break missingId;
            }

            id = R.id.ll_programme;
            LinearLayout llProgramme = ViewBindings.findChildViewById(rootView, id);
            if (llProgramme == null) {
                break missingId;
            }

            id = R.id.ly_player_content;
            FrameLayout lyPlayerContent = ViewBindings.findChildViewById(rootView, id);
            if (lyPlayerContent == null) {
                break missingId;
            }

            id = R.id.point;
            // point is typed as a plain View, so only the id has to exist; any view class
            // satisfies it.
            View point = ViewBindings.findChildViewById(rootView, id);
            if (point == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.tv_brief;
            FengTextView tvBrief = ViewBindings.findChildViewById(rootView, id);
            if (tvBrief == null) {
                break missingId;
            }

            id = R.id.tv_live_detail;
            FengTextView tvLiveDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvLiveDetail == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.tv_time;
            FengTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = com.elnonor.video.R.id.tv_title;
            FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is passed twice on purpose, matching the earlier cast that made clParent.
            return new ItemLiveBinding((ConstraintLayout) rootView, clParent, containerStatus, ivCover, ivLogo, llBottom,
                    llMoreLive, llProgramme, lyPlayerContent, point, tvBrief, tvLiveDetail, tvStatus, tvTime, tvTitle);
        }
        // Reached only through a break, with id equal to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException with the full resource name appended,
        // not as a later null dereference in the caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
