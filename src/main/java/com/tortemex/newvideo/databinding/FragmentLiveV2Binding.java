/*
 * Turns the fragment_live_v2 layout into typed view references. inflate loads the layout without
 * attaching it, adds it to the parent only when asked, and then passes the root to bind. bind
 * casts the root and looks up the one required child, and builds the binding only when that lookup
 * succeeds; otherwise it throws NullPointerException naming the missing id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class FragmentLiveV2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout liveRoot;
    @NonNull
    public final com.tortemex.newvideo.widget.TvLiveProgramListPopWindow lyPopWindow;

    /**
     * Private, so every instance comes from bind, which has already checked both references.
     */
    private FragmentLiveV2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout liveRoot,
            @NonNull com.tortemex.newvideo.widget.TvLiveProgramListPopWindow lyPopWindow) {
        this.rootView = rootView;
        this.liveRoot = liveRoot;
        this.lyPopWindow = lyPopWindow;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false and adding the view afterwards keeps the layout's own root as the view
        // handed to bind. If attachToParent is true while parent is null, addView throws.
        View root = inflater.inflate(R.layout.fragment_live_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveV2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // liveRoot is the root itself, cast. A root that is not a FrameLayout fails here with
            // ClassCastException before any id lookup.
            FrameLayout liveRoot = (FrameLayout) rootView;

            id = R.id.lyPopWindow;
            com.tortemex.newvideo.widget.TvLiveProgramListPopWindow lyPopWindow = ViewBindings.findChildViewById(rootView, id);
            if (lyPopWindow == null) {
                break missingId;
            }

            return new FragmentLiveV2Binding((FrameLayout) rootView, liveRoot, lyPopWindow);
        }
        // id still holds the id whose lookup failed, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
