/*
 * Inflates the activity_guide_v6 layout and holds typed references to its ViewPager and its
 * WellChooseBannerPoint. Both inflate overloads end in bind, which finds both views beneath the
 * ConstraintLayout root in order and throws NullPointerException naming the first one missing.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.WellChooseBannerPoint;

public final class ActivityGuideV6Binding implements ViewBinding {
    /**
     * bind casts the passed view to ConstraintLayout, so any other root type fails there with
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WellChooseBannerPoint point;

    @NonNull
    public final ViewPager viewPager;

    private ActivityGuideV6Binding(@NonNull ConstraintLayout rootView,
            @NonNull WellChooseBannerPoint point, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.point = point;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideV6Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideV6Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so parent only supplies LayoutParams. addView attaches the root afterwards
        // and needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_guide_v6, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideV6Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // point is checked before view_pager, so if both are missing only point is named.
        missingId: {
            id = R.id.point;
            WellChooseBannerPoint point = ViewBindings.findChildViewById(rootView, id);
            if (point == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after both lookups found views, so neither field is null.
            return new ActivityGuideV6Binding((ConstraintLayout) rootView, point, viewPager);
        }
        // Builds a package:type/entry name for the message, for example one ending in
        // id/view_pager.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
