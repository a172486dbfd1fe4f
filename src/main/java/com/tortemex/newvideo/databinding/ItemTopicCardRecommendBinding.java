/*
 * Holds typed references to the views of the item_topic_card_recommend layout, whose root is a
 * RelativeLayout. Both inflate methods pass the new root to bind, and bind can also be called on a
 * view inflated elsewhere. bind looks up each of the seven child views by id and calls the private
 * constructor only when all of them are found. A binding therefore never has a null field, and a
 * missing view stops construction with an exception naming the first id not found.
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
import com.tortemex.newvideo.widget.DarkRoundedImageView;
import com.tortemex.newvideo.widget.TextImageView;

public final class ItemTopicCardRecommendBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind fills it by casting the view it was given to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final DarkRoundedImageView imgTopicCardHeader;

    @NonNull
    public final RelativeLayout rlTopicCardEdit;

    @NonNull
    public final TextView tvCountFans;

    @NonNull
    public final TextView tvCountLook;

    @NonNull
    public final TextView tvCountPublic;

    @NonNull
    public final TextView tvTopicCardBrief;

    @NonNull
    public final TextImageView tvTopicCardTitle;

    /**
     * Private, so an instance exists only after bind has found every view; each argument is stored
     * once in a final field.
     */
    private ItemTopicCardRecommendBinding(@NonNull RelativeLayout rootView,
            @NonNull DarkRoundedImageView imgTopicCardHeader, @NonNull RelativeLayout rlTopicCardEdit,
            @NonNull TextView tvCountFans, @NonNull TextView tvCountLook, @NonNull TextView tvCountPublic,
            @NonNull TextView tvTopicCardBrief, @NonNull TextImageView tvTopicCardTitle) {
        this.rootView = rootView;
        this.imgTopicCardHeader = imgTopicCardHeader;
        this.rlTopicCardEdit = rlTopicCardEdit;
        this.tvCountFans = tvCountFans;
        this.tvCountLook = tvCountLook;
        this.tvCountPublic = tvCountPublic;
        this.tvTopicCardBrief = tvTopicCardBrief;
        this.tvTopicCardTitle = tvTopicCardTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static ItemTopicCardRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopicCardRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false here, so layout params come from parent while any
        // attaching is left to the addView below.
        View root = inflater.inflate(R.layout.item_topic_card_recommend, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopicCardRecommendBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break out of this block leaves it holding the id that
        // was not found. Lookups run in field order, so only the first missing view is reported.
        missingId: {
            id = R.id.imgTopicCardHeader;
            DarkRoundedImageView imgTopicCardHeader = ViewBindings.findChildViewById(rootView, id);
            if (imgTopicCardHeader == null) {
                break missingId;
            }

            id = R.id.rl_TopicCardEdit;
            RelativeLayout rlTopicCardEdit = ViewBindings.findChildViewById(rootView, id);
            if (rlTopicCardEdit == null) {
                break missingId;
            }

            id = R.id.tv_count_fans;
            TextView tvCountFans = ViewBindings.findChildViewById(rootView, id);
            if (tvCountFans == null) {
                break missingId;
            }

            id = R.id.tv_count_look;
            TextView tvCountLook = ViewBindings.findChildViewById(rootView, id);
            if (tvCountLook == null) {
                break missingId;
            }

            id = R.id.tv_count_public;
            TextView tvCountPublic = ViewBindings.findChildViewById(rootView, id);
            if (tvCountPublic == null) {
                break missingId;
            }

            id = R.id.tvTopicCardBrief;
            TextView tvTopicCardBrief = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicCardBrief == null) {
                break missingId;
            }

            id = R.id.tvTopicCardTitle;
            TextImageView tvTopicCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicCardTitle == null) {
                break missingId;
            }

            // The cast runs only after all seven lookups succeed, and throws ClassCastException if
            // the given root is not a RelativeLayout.
            return new ItemTopicCardRecommendBinding((RelativeLayout) rootView, imgTopicCardHeader,
                    rlTopicCardEdit, tvCountFans, tvCountLook, tvCountPublic, tvTopicCardBrief,
                    tvTopicCardTitle);
        }
        // getResourceName returns a name of the form package:id/entry. If tv_count_look is absent,
        // for example, the message is "Missing required view with ID: " followed by a name ending
        // in id/tv_count_look.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
