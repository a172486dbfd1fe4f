/*
 * Holds typed references to the views of the item_tvshow layout: a ConstraintLayout root with a
 * label container, a label text view, a time-and-name text view and two plain views. Inflation
 * through either inflate method ends in bind, which checks the five views in declaration order.
 * bind then builds the binding with every field non-null. If any lookup fails, no binding is made
 * and a NullPointerException names the first missing id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.tortemex.newvideo.R;

public final class ItemTvshowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout containerLabel;

    @NonNull
    public final FengTextView itemLiveLabel;

    @NonNull
    public final TextView itemLiveTimeAndName;

    /**
     * Typed as plain View, so any view class under this id is accepted; bind checks only that it
     * exists.
     */
    @NonNull
    public final View point;

    @NonNull
    public final View viewDivide;

    private ItemTvshowBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout containerLabel, @NonNull FengTextView itemLiveLabel,
            @NonNull TextView itemLiveTimeAndName, @NonNull View point, @NonNull View viewDivide) {
        this.rootView = rootView;
        this.containerLabel = containerLabel;
        this.itemLiveLabel = itemLiveLabel;
        this.itemLiveTimeAndName = itemLiveTimeAndName;
        this.point = point;
        this.viewDivide = viewDivide;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTvshowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTvshowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed regardless of attachToParent, so the root is returned by the inflater
        // unattached and added below only if asked for.
        View root = inflater.inflate(R.layout.item_tvshow, parent, false);
        // parent must be non-null when attachToParent is true, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTvshowBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this labeled block skips the return and reaches the throw, with id still
        // holding the lookup that failed.
        missingId: {
            id = R.id.container_label;
            LinearLayout containerLabel = ViewBindings.findChildViewById(rootView, id);
            if (containerLabel == null) {
                break missingId;
            }

            id = R.id.item_live_label;
            // FengTextView here is the com.elnonor.commonui class. A view of another class under
            // this id throws ClassCastException, not the missing-view error.
            FengTextView itemLiveLabel = ViewBindings.findChildViewById(rootView, id);
            if (itemLiveLabel == null) {
                break missingId;
            }

            id = R.id.item_live_timeAndName;
            TextView itemLiveTimeAndName = ViewBindings.findChildViewById(rootView, id);
            if (itemLiveTimeAndName == null) {
                break missingId;
            }

            id = R.id.point;
            View point = ViewBindings.findChildViewById(rootView, id);
            if (point == null) {
                break missingId;
            }

            id = R.id.view_divide;
            View viewDivide = ViewBindings.findChildViewById(rootView, id);
            if (viewDivide == null) {
                break missingId;
            }

            // Throws ClassCastException if the given root is not a ConstraintLayout, even when all
            // five views were found.
            return new ItemTvshowBinding((ConstraintLayout) rootView, containerLabel, itemLiveLabel,
                    itemLiveTimeAndName, point, viewDivide);
        }
        // If view_divide alone were missing, the four earlier lookups pass, and the message ends
        // with the name in package:id/view_divide form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
