/*
 * Binds the share board sheet: a LinearLayout root holding a title, two HorizontalScrollViews, two
 * LinearLayouts and a cancel button. inflate loads the layout and defers to bind. bind looks up
 * bottom_scrollview, bt_cancel, ly_bottom, ly_top, top_scrollview and tv_title in that order and
 * throws a NullPointerException naming the first id not found. The root is cast rather than
 * searched and is held twice: as rootView for getRoot and as shareContainer.
 */
package com.elnonor.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengTextView;
import com.elnonor.share.R;

public final class ShareBoardFragmentV6Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HorizontalScrollView bottomScrollview;

    @NonNull
    public final Button btCancel;

    @NonNull
    public final LinearLayout lyBottom;

    @NonNull
    public final LinearLayout lyTop;

    /**
     * Same object as rootView, so adding or removing children here changes the root directly.
     */
    @NonNull
    public final LinearLayout shareContainer;

    @NonNull
    public final HorizontalScrollView topScrollview;

    @NonNull
    public final FengTextView tvTitle;

    private ShareBoardFragmentV6Binding(@NonNull LinearLayout rootView,
            @NonNull HorizontalScrollView bottomScrollview, @NonNull Button btCancel,
            @NonNull LinearLayout lyBottom, @NonNull LinearLayout lyTop,
            @NonNull LinearLayout shareContainer, @NonNull HorizontalScrollView topScrollview,
            @NonNull FengTextView tvTitle) {
        this.rootView = rootView;
        this.bottomScrollview = bottomScrollview;
        this.btCancel = btCancel;
        this.lyBottom = lyBottom;
        this.lyTop = lyTop;
        this.shareContainer = shareContainer;
        this.topScrollview = topScrollview;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareBoardFragmentV6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareBoardFragmentV6Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; with attachToParent true, a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.share_board_fragment_v6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareBoardFragmentV6Binding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null breaks out of this block with id naming that view; so with
        // the other five children present and tv_title absent, the message names tv_title's
        // resource.
        missingId: {
            id = R.id.bottom_scrollview;
            HorizontalScrollView bottomScrollview = ViewBindings.findChildViewById(rootView, id);
            if (bottomScrollview == null) {
                break missingId;
            }

            id = R.id.bt_cancel;
            Button btCancel = ViewBindings.findChildViewById(rootView, id);
            if (btCancel == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom == null) {
                break missingId;
            }

            id = R.id.ly_top;
            LinearLayout lyTop = ViewBindings.findChildViewById(rootView, id);
            if (lyTop == null) {
                break missingId;
            }

            // This cast sits between lookups without affecting them. A root that is not a
            // LinearLayout passes the first four lookups and then throws ClassCastException here,
            // before top_scrollview is checked.
            LinearLayout shareContainer = (LinearLayout) rootView;

            id = R.id.top_scrollview;
            HorizontalScrollView topScrollview = ViewBindings.findChildViewById(rootView, id);
            if (topScrollview == null) {
                break missingId;
            }

            id = R.id.tv_title;
            FengTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ShareBoardFragmentV6Binding((LinearLayout) rootView, bottomScrollview,
                    btCancel, lyBottom, lyTop, shareContainer, topScrollview, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
