/*
 * Inflates the activity_all_wemedia_v6 layout and holds typed references to seven of its views: a
 * back image, two RecyclerViews, a FengRecycleView, two TextViews and the ImageView tvSearch. Both
 * inflate overloads end in bind. bind looks up each id beneath the root in a fixed order. It
 * either builds the binding through the private constructor or throws NullPointerException naming
 * the first id it did not find. Only bind calls the constructor, so no field of a returned binding
 * is null.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengRecycleView;

/**
 * 全部自媒体
 */
public final class ActivityAllWemediaV6Binding implements ViewBinding {
    /**
     * Exposed only through getRoot. bind casts the given view to LinearLayout, so a layout rooted
     * in any other type fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final RecyclerView rvChannelStatus;

    @NonNull
    public final RecyclerView rvChannelType;

    @NonNull
    public final FengRecycleView rvProgramList;

    @NonNull
    public final TextView tvChannelStatus;

    @NonNull
    public final TextView tvChannelType;

    /**
     * An ImageView despite its tv prefix, so TextView methods are not available on it.
     */
    @NonNull
    public final ImageView tvSearch;

    private ActivityAllWemediaV6Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
            @NonNull RecyclerView rvChannelStatus, @NonNull RecyclerView rvChannelType,
            @NonNull FengRecycleView rvProgramList, @NonNull TextView tvChannelStatus,
            @NonNull TextView tvChannelType, @NonNull ImageView tvSearch) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvChannelStatus = rvChannelStatus;
        this.rvChannelType = rvChannelType;
        this.rvProgramList = rvProgramList;
        this.tvChannelStatus = tvChannelStatus;
        this.tvChannelType = tvChannelType;
        this.tvSearch = tvSearch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAllWemediaV6Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets no parent-made LayoutParams until some container
        // adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllWemediaV6Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so parent only supplies
        // LayoutParams and the inflated root, not parent, is returned; addView then attaches it.
        // With attachToParent true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_all_wemedia_v6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAllWemediaV6Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each id is stored before its lookup, so after a break the variable still holds the
        // missing one. The first miss wins: with rv_channel_type and tv_search both absent, only
        // rv_channel_type is reported.
        missingId: {
            // This id comes from com.elnonor.video.R, not this package's R. The lookup compares
            // raw ints, so the layout must carry that same value.
            id = com.elnonor.video.R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            // findChildViewById is generic, so a view under this id with another class throws
            // ClassCastException at this assignment rather than the missing-view error.
            id = R.id.rv_channel_status;
            RecyclerView rvChannelStatus = ViewBindings.findChildViewById(rootView, id);
            if (rvChannelStatus == null) {
                break missingId;
            }

            id = R.id.rv_channel_type;
            RecyclerView rvChannelType = ViewBindings.findChildViewById(rootView, id);
            if (rvChannelType == null) {
                break missingId;
            }

            id = R.id.rv_program_list;
            FengRecycleView rvProgramList = ViewBindings.findChildViewById(rootView, id);
            if (rvProgramList == null) {
                break missingId;
            }

            id = R.id.tv_channel_status;
            TextView tvChannelStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelStatus == null) {
                break missingId;
            }

            id = R.id.tv_channel_type;
            TextView tvChannelType = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelType == null) {
                break missingId;
            }

            id = R.id.tv_search;
            ImageView tvSearch = ViewBindings.findChildViewById(rootView, id);
            if (tvSearch == null) {
                break missingId;
            }

            return new ActivityAllWemediaV6Binding((LinearLayout) rootView, ivBack,
                    rvChannelStatus, rvChannelType, rvProgramList, tvChannelStatus, tvChannelType,
                    tvSearch);
        }
        // getResourceName turns the int into a package:type/entry name for the message, for
        // example one ending in id/tv_search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
