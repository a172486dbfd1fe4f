// Stand-in for com.ethanhua:skeleton (not served): wraps a placeholder view in the served
// io.supercharge ShimmerLayout when the caller asked for the shimmer.
package com.ethanhua.skeleton;

import android.view.View;
import android.view.ViewGroup;

import io.supercharge.shimmerlayout.ShimmerLayout;

final class ShimmerWrap {
    private ShimmerWrap() {
    }

    static View wrap(View placeholder, boolean shimmer, int color, int duration, int angle) {
        if (!shimmer) {
            return placeholder;
        }
        ShimmerLayout layout = new ShimmerLayout(placeholder.getContext());
        layout.setShimmerColor(color);
        layout.setShimmerAngle(angle);
        layout.setShimmerAnimationDuration(duration);
        ViewGroup.LayoutParams lp = placeholder.getLayoutParams();
        if (lp != null) {
            layout.setLayoutParams(lp);
        }
        layout.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                lp != null && lp.height == ViewGroup.LayoutParams.WRAP_CONTENT
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
        layout.startShimmerAnimation();
        return layout;
    }

    static void stop(View view) {
        if (view instanceof ShimmerLayout) {
            ((ShimmerLayout) view).stopShimmerAnimation();
        }
    }
}
