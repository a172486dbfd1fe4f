/*
 * Binds the item_wedia_info layout to typed fields: its LinearLayout root plus four child views.
 * Both inflate overloads end in bind, which can also be called on an already inflated view. bind
 * looks each child up by id and either builds the instance or throws naming the first missing id.
 * All fields are final and set once by the private constructor.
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

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.DarkRoundedImageView;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;

public final class ItemWediaInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DarkRoundedImageView imgColumn;

    @NonNull
    public final FollowOperateRectangleView mediaDetailSubscribe;

    @NonNull
    public final TextView tvColumnBrief;

    @NonNull
    public final TextView tvColumnName;

    private ItemWediaInfoBinding(@NonNull LinearLayout rootView, @NonNull DarkRoundedImageView imgColumn,
                                 @NonNull FollowOperateRectangleView mediaDetailSubscribe, @NonNull TextView tvColumnBrief,
                                 @NonNull TextView tvColumnName) {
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
    public static ItemWediaInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWediaInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflates with attach set to false even when attaching, since true would make the
        // inflater return the parent rather than the layout root that bind needs; the parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.item_wedia_info, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWediaInfoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId:
        {
            // Lookups run in a fixed order, so if img_column and tv_column_name are both missing,
            // the error names img_column.
            id = R.id.img_column;
            DarkRoundedImageView imgColumn = ViewBindings.findChildViewById(rootView, id);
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

            // Requires the root to be a LinearLayout; any other view type fails this cast.
            return new ItemWediaInfoBinding((LinearLayout) rootView, imgColumn, mediaDetailSubscribe, tvColumnBrief,
                    tvColumnName);
        }
        // getResourceName gives the package:type/entry form, so the message ends with something
        // like <package>:id/img_column.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
