/*
 * Binds the well_chosen_header_banner_v6 layout, whose root is itself a HeadFlowViewV6, so getRoot
 * and headFlowView return the same view. bind does no child lookups: it only rejects a null root
 * and casts it.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.common.v6.widget.HeadFlowViewV6;

public final class WellChosenHeaderBannerV6Binding implements ViewBinding {
    @NonNull
    private final HeadFlowViewV6 rootView;

    @NonNull
    public final HeadFlowViewV6 headFlowView;

    private WellChosenHeaderBannerV6Binding(@NonNull HeadFlowViewV6 rootView,
            @NonNull HeadFlowViewV6 headFlowView) {
        this.rootView = rootView;
        this.headFlowView = headFlowView;
    }

    @Override
    @NonNull
    public HeadFlowViewV6 getRoot() {
        return rootView;
    }

    @NonNull
    public static WellChosenHeaderBannerV6Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no parent LayoutParams are applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WellChosenHeaderBannerV6Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.well_chosen_header_banner_v6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WellChosenHeaderBannerV6Binding bind(@NonNull View rootView) {
        // Explicit null check despite @NonNull; a null root throws NullPointerException with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a HeadFlowViewV6.
        HeadFlowViewV6 headFlowView = (HeadFlowViewV6) rootView;

        return new WellChosenHeaderBannerV6Binding((HeadFlowViewV6) rootView, headFlowView);
    }
}
