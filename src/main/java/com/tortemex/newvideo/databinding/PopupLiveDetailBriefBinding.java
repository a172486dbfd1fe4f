/*
 * Turns the popup_live_detail_brief layout into a reference to its single title view. inflate
 * loads the layout detached, adds it to the parent only when asked, and then calls bind. bind
 * finds the title or throws NullPointerException with that id's resource name, and casts the root
 * to LinearLayout only after the title is found.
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

public final class PopupLiveDetailBriefBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private; bind is the only source of instances.
     */
    private PopupLiveDetailBriefBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupLiveDetailBriefBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupLiveDetailBriefBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToParent false so bind receives the layout root; addView runs only
        // when the flag is true, and a null parent then throws.
        View root = inflater.inflate(R.layout.popup_live_detail_brief, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupLiveDetailBriefBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // tv_title resolves through com.elnonor.video.R, the same id ItemLiveBinding uses
            // for its title. If it is missing, bind throws NullPointerException naming that
            // resource.
            id = com.elnonor.video.R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root cast happens after the lookup, so a missing title is reported before any
            // ClassCastException for a wrong root type.
            return new PopupLiveDetailBriefBinding((LinearLayout) rootView, tvTitle);
        }
        // With a single lookup, id can only be the title's id here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
