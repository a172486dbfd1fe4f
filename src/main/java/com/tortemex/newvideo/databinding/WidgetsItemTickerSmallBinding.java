/*
 * Wraps the widgets_item_ticker_small layout: a RelativeLayout root, exposed both through getRoot
 * and as lyText, plus three TextViews found by id. bind casts the root first, then looks up the
 * three TextViews in order and throws a NullPointerException naming the first missing id. The
 * inflate overloads inflate the layout and then call bind.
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

import com.tortemex.newvideo.R;

public final class WidgetsItemTickerSmallBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView; it is assigned from the cast root rather than found by id.
     */
    @NonNull
    public final RelativeLayout lyText;

    @NonNull
    public final TextView lyTextTitle;

    @NonNull
    public final TextView tvDateDay;

    @NonNull
    public final TextView tvDateMm;

    private WidgetsItemTickerSmallBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout lyText, @NonNull TextView lyTextTitle,
            @NonNull TextView tvDateDay, @NonNull TextView tvDateMm) {
        this.rootView = rootView;
        this.lyText = lyText;
        this.lyTextTitle = lyTextTitle;
        this.tvDateDay = tvDateDay;
        this.tvDateMm = tvDateMm;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetsItemTickerSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is left detached and without parent LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WidgetsItemTickerSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by addView below, which requires a non-null parent when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.widgets_item_ticker_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WidgetsItemTickerSmallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a root that is not a RelativeLayout fails with
            // ClassCastException rather than a missing-id error.
            RelativeLayout lyText = (RelativeLayout) rootView;

            id = R.id.ly_text_title;
            TextView lyTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTextTitle == null) {
                break missingId;
            }

            id = R.id.tv_date_day;
            TextView tvDateDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDateDay == null) {
                break missingId;
            }

            id = R.id.tv_date_mm;
            TextView tvDateMm = ViewBindings.findChildViewById(rootView, id);
            if (tvDateMm == null) {
                break missingId;
            }

            return new WidgetsItemTickerSmallBinding((RelativeLayout) rootView, lyText, lyTextTitle,
                    tvDateDay, tvDateMm);
        }
        // Example: if ly_text_title and tv_date_day are found but tv_date_mm is not, id equals
        // R.id.tv_date_mm, and its package:id/tv_date_mm name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
