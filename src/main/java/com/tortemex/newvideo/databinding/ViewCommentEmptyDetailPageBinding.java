/*
 * Inflates or wraps the empty-comment detail layout and holds its one required TextView next to
 * the RelativeLayout root. Both inflate overloads hand the new view tree to bind, which builds the
 * holder only when the lookup succeeds and otherwise throws a NullPointerException naming the
 * missing id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class ViewCommentEmptyDetailPageBinding implements ViewBinding {

    /**
     * Never null, because the constructor is reached only after bind has found this view.
     */
    public final TextView tvEmpty;

    private final RelativeLayout rootView;

    private ViewCommentEmptyDetailPageBinding(RelativeLayout rootView, TextView tvEmpty) {
        this.rootView = rootView;
        this.tvEmpty = tvEmpty;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ViewCommentEmptyDetailPageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewCommentEmptyDetailPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // so bind gets the right view. Attaching is done below, so attachToParent true needs a
        // non-null parent.
        View view = inflater.inflate(R.layout.view_comment_empty_detail_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ViewCommentEmptyDetailPageBinding bind(View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId:
        {
            id = R.id.tv_empty;
            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
            if (tvEmpty == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
            return new ViewCommentEmptyDetailPageBinding((RelativeLayout) rootView, tvEmpty);
        }
        // Reached only through the break, with id still holding the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
