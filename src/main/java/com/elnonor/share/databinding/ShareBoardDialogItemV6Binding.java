/*
 * Binds one share-target entry of the share board dialog. inflate turns the item layout into
 * views, and bind finds an ImageView icon and a TextView title under the LinearLayout root. The
 * root is exposed both through getRoot and as lyShareBoardItem. bind succeeds only when both
 * children exist. Otherwise it throws a NullPointerException naming the id of the first one
 * missing, with the icon checked before the title.
 */
package com.elnonor.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.share.R;

public final class ShareBoardDialogItemV6Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout lyShareBoardItem;

    @NonNull
    public final ImageView shareBoardItemIcon;

    @NonNull
    public final TextView shareBoardItemTitle;

    private ShareBoardDialogItemV6Binding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout lyShareBoardItem, @NonNull ImageView shareBoardItemIcon,
            @NonNull TextView shareBoardItemTitle) {
        this.rootView = rootView;
        this.lyShareBoardItem = lyShareBoardItem;
        this.shareBoardItemIcon = shareBoardItemIcon;
        this.shareBoardItemTitle = shareBoardItemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShareBoardDialogItemV6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareBoardDialogItemV6Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params alone; attaching happens in the next step, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.share_board_dialog_item_v6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareBoardDialogItemV6Binding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup the block exits with id set to the missing view's id, which is turned
        // into its resource name for the message.
        missingId: {
            // Cast rather than looked up because this view is the root; a root of another type
            // raises ClassCastException.
            LinearLayout lyShareBoardItem = (LinearLayout) rootView;

            id = R.id.share_board_item_icon;
            ImageView shareBoardItemIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareBoardItemIcon == null) {
                break missingId;
            }

            id = R.id.share_board_item_title;
            TextView shareBoardItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (shareBoardItemTitle == null) {
                break missingId;
            }

            return new ShareBoardDialogItemV6Binding((LinearLayout) rootView, lyShareBoardItem,
                    shareBoardItemIcon, shareBoardItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
