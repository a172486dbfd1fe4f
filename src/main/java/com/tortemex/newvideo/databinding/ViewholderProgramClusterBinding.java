/*
 * Wraps the viewholder_program_cluster layout, whose root is a CardView with four required
 * descendants: a RoundedImageView, a FengRecycleView, a LinearLayout and a FengTextView. bind
 * finds each by id and builds the holder only if all four exist; otherwise it throws a
 * NullPointerException that names the first missing id. The inflate overloads inflate the layout
 * and pass the root to bind.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengRecycleView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewholderProgramClusterBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final RoundedImageView ivCover;

    @NonNull
    public final FengRecycleView rvProgram;

    @NonNull
    public final LinearLayout titleContainer;

    @NonNull
    public final FengTextView tvTitle;

    private ViewholderProgramClusterBinding(@NonNull CardView rootView,
            @NonNull RoundedImageView ivCover, @NonNull FengRecycleView rvProgram,
            @NonNull LinearLayout titleContainer, @NonNull FengTextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.rvProgram = rvProgram;
        this.titleContainer = titleContainer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewholderProgramClusterBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation: the root stays detached and has no parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewholderProgramClusterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater. addView below attaches instead, and
        // throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.viewholder_program_cluster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewholderProgramClusterBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so breaking out leaves id pointing at the view
        // that was not found.
        missingId: {
            id = R.id.iv_cover;
            RoundedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.rv_program;
            FengRecycleView rvProgram = ViewBindings.findChildViewById(rootView, id);
            if (rvProgram == null) {
                break missingId;
            }

            // Here title_container must be a LinearLayout, while
            // ViewholderDefaultClusterThreeBinding expects a ConstraintLayout for the same id;
            // each binding reads only the tree under its own root.
            id = R.id.title_container;
            LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
            if (titleContainer == null) {
                break missingId;
            }

            id = R.id.tv_title;
            FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The CardView cast happens only once all lookups pass; a root of any other type
            // throws ClassCastException.
            return new ViewholderProgramClusterBinding((CardView) rootView, ivCover, rvProgram,
                    titleContainer, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
