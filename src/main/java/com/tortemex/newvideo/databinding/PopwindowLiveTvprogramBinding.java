/*
 * Turns the popwindow_live_tvprogram layout into references to a radio group, three radio buttons
 * and a RecyclerView. inflate loads the layout detached, optionally attaches it, and then hands
 * the root to bind. bind resolves the five children in order and throws NullPointerException
 * naming the first id that is missing. Only after all five are found does it cast the root, which
 * serves as both rootView and main.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;

public final class PopwindowLiveTvprogramBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup liveDateRadioGroup;
    @NonNull
    public final RadioButton liveDateRbDay1;
    @NonNull
    public final RadioButton liveDateRbDay2;
    @NonNull
    public final RadioButton liveDateRbDay3;
    @NonNull
    public final RecyclerView liveTvShowList;
    /**
     * The same object as rootView; bind casts the root for both.
     */
    @NonNull
    public final LinearLayout main;

    /**
     * Private; bind supplies the root twice, as rootView and as main.
     */
    private PopwindowLiveTvprogramBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup liveDateRadioGroup,
            @NonNull RadioButton liveDateRbDay1, @NonNull RadioButton liveDateRbDay2,
            @NonNull RadioButton liveDateRbDay3, @NonNull RecyclerView liveTvShowList, @NonNull LinearLayout main) {
        this.rootView = rootView;
        this.liveDateRadioGroup = liveDateRadioGroup;
        this.liveDateRbDay1 = liveDateRbDay1;
        this.liveDateRbDay2 = liveDateRbDay2;
        this.liveDateRbDay3 = liveDateRbDay3;
        this.liveTvShowList = liveTvShowList;
        this.main = main;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopwindowLiveTvprogramBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopwindowLiveTvprogramBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and added by hand only when attachToParent is true; true with a null
        // parent throws from addView.
        View root = inflater.inflate(R.layout.popwindow_live_tvprogram, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopwindowLiveTvprogramBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a miss breaks out with id naming that view. If
        // live_date_rb_day2 is missing, the group and day1 are found, and day3 and the list are
        // never searched. bind finds each button by id below the root and does not check that it
        // sits inside liveDateRadioGroup.
        missingId: {
            id = R.id.live_date_radioGroup;
            RadioGroup liveDateRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (liveDateRadioGroup == null) {
                break missingId;
            }

            id = R.id.live_date_rb_day1;
            RadioButton liveDateRbDay1 = ViewBindings.findChildViewById(rootView, id);
            if (liveDateRbDay1 == null) {
                break missingId;
            }

            id = R.id.live_date_rb_day2;
            RadioButton liveDateRbDay2 = ViewBindings.findChildViewById(rootView, id);
            if (liveDateRbDay2 == null) {
                break missingId;
            }

            id = R.id.live_date_rb_day3;
            RadioButton liveDateRbDay3 = ViewBindings.findChildViewById(rootView, id);
            if (liveDateRbDay3 == null) {
                break missingId;
            }

            id = R.id.live_tvShow_list;
            RecyclerView liveTvShowList = ViewBindings.findChildViewById(rootView, id);
            if (liveTvShowList == null) {
                break missingId;
            }

            // This cast runs only after all five lookups succeed, so a wrong root type shows up as
            // ClassCastException only when no id is missing.
            LinearLayout main = (LinearLayout) rootView;

            return new PopwindowLiveTvprogramBinding((LinearLayout) rootView, liveDateRadioGroup, liveDateRbDay1,
                    liveDateRbDay2, liveDateRbDay3, liveTvShowList, main);
        }
        // Reached only through a break, with id equal to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
