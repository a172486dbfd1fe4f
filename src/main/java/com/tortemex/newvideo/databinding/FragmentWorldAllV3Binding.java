/*
 * Binds the fragment_world_all_v3 layout, a FrameLayout root holding an ElreRexHeaderView, a
 * SmartRefreshLayout and a RecyclerView, to final fields. inflate always delegates to bind. bind
 * looks the three views up by ID in a fixed order and fails on the first one absent, so a returned
 * binding has every field set.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.ElreRexHeaderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentWorldAllV3Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ElreRexHeaderView recyclerHeaderView;

    @NonNull
    public final SmartRefreshLayout refreshlayout;

    @NonNull
    public final RecyclerView rvWorldAll;

    private FragmentWorldAllV3Binding(@NonNull FrameLayout rootView,
            @NonNull ElreRexHeaderView recyclerHeaderView,
            @NonNull SmartRefreshLayout refreshlayout, @NonNull RecyclerView rvWorldAll) {
        this.rootView = rootView;
        this.recyclerHeaderView = recyclerHeaderView;
        this.refreshlayout = refreshlayout;
        this.rvWorldAll = rvWorldAll;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWorldAllV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWorldAllV3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so that bind receives the FrameLayout root instead of the parent. The
        // flag is honoured by the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_world_all_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWorldAllV3Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id tracks the lookup in progress. If recyclerHeaderView is present but refreshlayout
            // is not, the break leaves id at R.id.refreshlayout and rv_world_all is never
            // searched.
            id = R.id.recyclerHeaderView;
            ElreRexHeaderView recyclerHeaderView = rootView.findViewById(id);
            if (recyclerHeaderView == null) {
                break missingId;
            }

            id = R.id.refreshlayout;
            SmartRefreshLayout refreshlayout = rootView.findViewById(id);
            if (refreshlayout == null) {
                break missingId;
            }

            id = R.id.rv_world_all;
            RecyclerView rvWorldAll = rootView.findViewById(id);
            if (rvWorldAll == null) {
                break missingId;
            }

            // The root cast runs only after all three lookups pass, and it throws
            // ClassCastException when the root is not a FrameLayout.
            return new FragmentWorldAllV3Binding((FrameLayout) rootView, recyclerHeaderView,
                    refreshlayout, rvWorldAll);
        }
        // The exception text is the fixed prefix followed by the full resource name of the ID that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
