/*
 * Wraps the viewholder_hot_news layout, a RelativeLayout root with three parallel sets named
 * first, second and third. Each set has a LinearLayout, an ImageView and a HotTopMarqueeTextView,
 * exposed as nine final fields. bind searches for all nine by id under the given root and builds
 * the holder only when none is missing; the first id not found, in bind's order, is named in a
 * NullPointerException. Both inflate overloads inflate the layout and then call bind, so they fail
 * the same way.
 */
package com.tortemex.newvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.common.v6.widget.HotTopMarqueeTextView;

public final class ViewholderHotNewsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The three sets share types, so swapping first, second and third arguments in the constructor
     * call would still compile; bind passes them in the constructor's parameter order.
     */
    @NonNull
    public final ImageView firstIvResourceType;

    @NonNull
    public final HotTopMarqueeTextView firstTvTitle;

    @NonNull
    public final LinearLayout lyFirst;

    @NonNull
    public final LinearLayout lySecond;

    @NonNull
    public final LinearLayout lyThird;

    @NonNull
    public final ImageView secondIvResourceType;

    @NonNull
    public final HotTopMarqueeTextView secondTvTitle;

    @NonNull
    public final ImageView thirdIvResourceType;

    @NonNull
    public final HotTopMarqueeTextView thirdTvTitle;

    private ViewholderHotNewsBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView firstIvResourceType, @NonNull HotTopMarqueeTextView firstTvTitle,
            @NonNull LinearLayout lyFirst, @NonNull LinearLayout lySecond,
            @NonNull LinearLayout lyThird, @NonNull ImageView secondIvResourceType,
            @NonNull HotTopMarqueeTextView secondTvTitle, @NonNull ImageView thirdIvResourceType,
            @NonNull HotTopMarqueeTextView thirdTvTitle) {
        this.rootView = rootView;
        this.firstIvResourceType = firstIvResourceType;
        this.firstTvTitle = firstTvTitle;
        this.lyFirst = lyFirst;
        this.lySecond = lySecond;
        this.lyThird = lyThird;
        this.secondIvResourceType = secondIvResourceType;
        this.secondTvTitle = secondTvTitle;
        this.thirdIvResourceType = thirdIvResourceType;
        this.thirdTvTitle = thirdTvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewholderHotNewsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: the root is not attached and gets no LayoutParams from any
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewholderHotNewsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches inside inflate. When attachToParent is true, the addView call below does
        // the attaching and needs a non-null parent.
        View root = inflater.inflate(R.layout.viewholder_hot_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewholderHotNewsBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the latest lookup, so after a break it names the failed view
        // for the error message.
        missingId: {
            id = R.id.first_iv_resource_type;
            ImageView firstIvResourceType = ViewBindings.findChildViewById(rootView, id);
            if (firstIvResourceType == null) {
                break missingId;
            }

            id = R.id.first_tvTitle;
            HotTopMarqueeTextView firstTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (firstTvTitle == null) {
                break missingId;
            }

            id = R.id.ly_first;
            LinearLayout lyFirst = ViewBindings.findChildViewById(rootView, id);
            if (lyFirst == null) {
                break missingId;
            }

            // The lookup order decides which id is reported when several are missing. For example,
            // with ly_second and second_tvTitle both absent, ly_second is named, because it is
            // searched first.
            id = R.id.ly_second;
            LinearLayout lySecond = ViewBindings.findChildViewById(rootView, id);
            if (lySecond == null) {
                break missingId;
            }

            id = R.id.ly_third;
            LinearLayout lyThird = ViewBindings.findChildViewById(rootView, id);
            if (lyThird == null) {
                break missingId;
            }

            id = R.id.second_iv_resource_type;
            ImageView secondIvResourceType = ViewBindings.findChildViewById(rootView, id);
            if (secondIvResourceType == null) {
                break missingId;
            }

            id = R.id.second_tvTitle;
            HotTopMarqueeTextView secondTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (secondTvTitle == null) {
                break missingId;
            }

            id = R.id.third_iv_resource_type;
            ImageView thirdIvResourceType = ViewBindings.findChildViewById(rootView, id);
            if (thirdIvResourceType == null) {
                break missingId;
            }

            id = R.id.third_tvTitle;
            HotTopMarqueeTextView thirdTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (thirdTvTitle == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null; the RelativeLayout cast throws
            // ClassCastException for any other root type.
            return new ViewholderHotNewsBinding((RelativeLayout) rootView, firstIvResourceType,
                    firstTvTitle, lyFirst, lySecond, lyThird, secondIvResourceType, secondTvTitle,
                    thirdIvResourceType, thirdTvTitle);
        }
        // getResourceName gives the full package:id/name form, so a missing third_tvTitle yields a
        // message ending in :id/third_tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
