/*
 * Binds the fragment_wemedia_type layout, a SmartRefreshLayout root that holds one RecyclerView,
 * to typed fields. Both inflate overloads end in bind, which finds the child by ID and builds the
 * final holder that getRoot exposes.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentWemediaTypeBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView weMediaRecyclerView;

    private FragmentWemediaTypeBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull RecyclerView weMediaRecyclerView) {
        this.rootView = rootView;
        this.weMediaRecyclerView = weMediaRecyclerView;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWemediaTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWemediaTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach set to false, inflate returns the layout's own root rather than the parent,
        // so bind always receives the SmartRefreshLayout. Attaching is done by hand below, and a
        // true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_wemedia_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWemediaTypeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.weMedia_recyclerView;
            RecyclerView weMediaRecyclerView = rootView.findViewById(id);
            if (weMediaRecyclerView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a SmartRefreshLayout, and any other root type
            // throws ClassCastException.
            return new FragmentWemediaTypeBinding((SmartRefreshLayout) rootView,
                    weMediaRecyclerView);
        }
        // id still holds the ID whose lookup failed, so its resource name says which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
