/*
 * Gives typed access to the item_wedia_info_follow layout: a LinearLayout root holding a
 * FengUserAvatar, a FollowOperateRectangleView and two TextViews. Inflation through either inflate
 * overload finishes in bind, and bind also accepts a view inflated elsewhere. bind resolves the
 * four children by id, one after another, and returns a populated instance only if every lookup
 * succeeds. A missing child ends in a NullPointerException naming its id.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnonor.commonui.FengUserAvatar;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

public final class ItemWediaInfoFollowBinding implements ViewBinding {
    /**
     * This is the same object handed to bind; only getRoot exposes it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FengUserAvatar imgColumn;

    @NonNull
    public final FollowOperateRectangleView mediaDetailSubscribe;

    @NonNull
    public final TextView tvColumnBrief;

    @NonNull
    public final TextView tvColumnName;

    private ItemWediaInfoFollowBinding(@NonNull LinearLayout rootView, @NonNull FengUserAvatar imgColumn,
                                       @NonNull FollowOperateRectangleView mediaDetailSubscribe,
                                       @NonNull TextView tvColumnBrief, @NonNull TextView tvColumnName) {
        this.rootView = rootView;
        this.imgColumn = imgColumn;
        this.mediaDetailSubscribe = mediaDetailSubscribe;
        this.tvColumnBrief = tvColumnBrief;
        this.tvColumnName = tvColumnName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWediaInfoFollowBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attaching, so the root carries no layout params
        // from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWediaInfoFollowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root itself, not the parent;
        // the parent argument only shapes layout params, and attaching is done just below.
        View root = inflater.inflate(R.layout.item_wedia_info_follow, parent, false);
        // Throws if attachToParent is true while parent is null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWediaInfoFollowBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // If the avatar is absent, the method stops here and reports img_column, whatever else
            // is missing.
            id = R.id.img_column;
            FengUserAvatar imgColumn = ViewBindings.findChildViewById(rootView, id);
            if (imgColumn == null) {
                break missingId;
            }

            id = R.id.media_detail_subscribe;
            FollowOperateRectangleView mediaDetailSubscribe = ViewBindings.findChildViewById(rootView, id);
            if (mediaDetailSubscribe == null) {
                break missingId;
            }

            id = R.id.tv_column_brief;
            TextView tvColumnBrief = ViewBindings.findChildViewById(rootView, id);
            if (tvColumnBrief == null) {
                break missingId;
            }

            id = R.id.tv_column_name;
            TextView tvColumnName = ViewBindings.findChildViewById(rootView, id);
            if (tvColumnName == null) {
                break missingId;
            }

            // The root passed to bind must be a LinearLayout for this cast to hold.
            return new ItemWediaInfoFollowBinding((LinearLayout) rootView, imgColumn, mediaDetailSubscribe,
                    tvColumnBrief, tvColumnName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
