// Stand-in for com.ethanhua:skeleton (not served): show() puts the placeholder layout in the
// target view's place in its parent (same index and layout params); hide() puts the view back.
package com.ethanhua.skeleton;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public class ViewSkeletonScreen implements SkeletonScreen {

    private final View mActualView;
    private final int mLayoutRes;
    private final boolean mShimmer;
    private final int mColor;
    private final int mDuration;
    private final int mAngle;
    private View mSkeletonView;

    private ViewSkeletonScreen(Builder builder) {
        mActualView = builder.mView;
        mLayoutRes = builder.mLayoutRes;
        mShimmer = builder.mShimmer;
        mColor = builder.mColor;
        mDuration = builder.mDuration;
        mAngle = builder.mAngle;
    }

    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) mActualView.getParent();
        if (parent == null || mSkeletonView != null) {
            return;
        }
        int index = parent.indexOfChild(mActualView);
        ViewGroup.LayoutParams lp = mActualView.getLayoutParams();
        View placeholder = LayoutInflater.from(mActualView.getContext()).inflate(mLayoutRes, parent, false);
        placeholder.setLayoutParams(lp);
        mSkeletonView = ShimmerWrap.wrap(placeholder, mShimmer, mColor, mDuration, mAngle);
        parent.removeViewAt(index);
        parent.addView(mSkeletonView, index, lp);
    }

    @Override
    public void hide() {
        if (mSkeletonView == null) {
            return;
        }
        ShimmerWrap.stop(mSkeletonView);
        ViewGroup parent = (ViewGroup) mSkeletonView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(mSkeletonView);
            parent.removeViewAt(index);
            parent.addView(mActualView, index, mActualView.getLayoutParams());
        }
        mSkeletonView = null;
    }

    /**
     * Unlike the library's builder, this one has no color() setter, so the shimmer always uses the
     * fixed default color set below.
     */
    public static class Builder {
        private final View mView;
        private int mLayoutRes;
        private boolean mShimmer = true;
        private int mColor = Color.parseColor("#a4d4d4d4");
        private int mDuration = 1000;
        private int mAngle = 20;

        public Builder(View view) {
            mView = view;
        }

        public Builder load(@LayoutRes int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            mShimmer = shimmer;
            return this;
        }


        public Builder duration(int duration) {
            mDuration = duration;
            return this;
        }

        public Builder angle(int angle) {
            mAngle = angle;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
