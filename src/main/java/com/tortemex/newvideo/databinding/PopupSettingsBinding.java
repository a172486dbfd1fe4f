/*
 * Inflates the popup settings layout and binds its four required child views: a back image, cancel
 * and title texts, and a FlowGroupView. inflate builds the view tree and passes its root to bind.
 * bind looks up each child by id and returns a binding that holds them, or throws if any is
 * missing. Callers reach the LinearLayout root through getRoot and the children through the public
 * fields.
 */
package com.tortemex.newvideo.databinding;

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

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FlowGroupView;

public final class PopupSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final FlowGroupView popupSettingsFlow;

    @NonNull
    public final TextView title;

    private PopupSettingsBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
            @NonNull TextView cancel, @NonNull FlowGroupView popupSettingsFlow,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.back = back;
        this.cancel = cancel;
        this.popupSettingsFlow = popupSettingsFlow;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_* attributes have nothing to resolve against, so
        // callers must set layout params themselves when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here; attaching is done by hand below, so attachToParent set to
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.popup_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSettingsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id that
        // was not found, so the exception below names that view.
        missingId: {
            id = com.elnonor.video.R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.popup_settings_flow;
            FlowGroupView popupSettingsFlow = ViewBindings.findChildViewById(rootView, id);
            if (popupSettingsFlow == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; bind called on any
            // other view fails here.
            return new PopupSettingsBinding((LinearLayout) rootView, back, cancel, popupSettingsFlow,
                    title);
        }
        // getResourceName returns the full package:type/entry name, which makes the error message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
