/*
 * Binds the viewholder_common_recommend layout, whose root view is itself the FengRecycleView. The
 * holder therefore does no child lookups and can only fail on a null or wrongly typed root. Both
 * inflate overloads end in bind.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.widget.FengRecycleView;

public final class ViewholderCommonRecommendBinding implements ViewBinding {
    @NonNull
    private final FengRecycleView rootView;

    @NonNull
    public final FengRecycleView rvRecommend;

    private ViewholderCommonRecommendBinding(@NonNull FengRecycleView rootView,
            @NonNull FengRecycleView rvRecommend) {
        this.rootView = rootView;
        this.rvRecommend = rvRecommend;
    }

    @Override
    @NonNull
    public FengRecycleView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewholderCommonRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewholderCommonRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand below, so a parent given with attachToParent false only
        // supplies LayoutParams for the root.
        View root = inflater.inflate(R.layout.viewholder_common_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewholderCommonRecommendBinding bind(@NonNull View rootView) {
        // Checked explicitly despite the @NonNull annotation, so a null root fails here with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rvRecommend and the root are the same object; the cast throws ClassCastException for any
        // other root type.
        FengRecycleView rvRecommend = (FengRecycleView) rootView;

        return new ViewholderCommonRecommendBinding((FengRecycleView) rootView, rvRecommend);
    }
}
