// Stand-in for com.ethanhua:skeleton (not served): show() gives the RecyclerView an adapter of
// placeholder rows (the load layout, `count` times) and, when frozen, stops its layout and
// scrolling; hide() gives the list its real adapter back.
package com.ethanhua.skeleton;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter mActualAdapter;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mSkeletonAdapter;
    private final boolean mFrozen;

    private RecyclerViewSkeletonScreen(Builder builder) {
        mRecyclerView = builder.mRecyclerView;
        mActualAdapter = builder.mActualAdapter;
        mFrozen = builder.mFrozen;
        final int layoutRes = builder.mLayoutRes;
        final int count = builder.mCount;
        final boolean shimmer = builder.mShimmer;
        final int color = builder.mColor;
        final int duration = builder.mDuration;
        final int angle = builder.mAngle;
        mSkeletonAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
                return new RecyclerView.ViewHolder(ShimmerWrap.wrap(row, shimmer, color, duration, angle)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count;
            }
        };
    }

    @Override
    public void show() {
        mRecyclerView.setAdapter(mSkeletonAdapter);
        if (!mRecyclerView.isComputingLayout() && mFrozen) {
            mRecyclerView.suppressLayout(true);
        }
    }

    @Override
    public void hide() {
        mRecyclerView.suppressLayout(false);
        mRecyclerView.setAdapter(mActualAdapter);
    }

    /**
     * Unlike the library's builder, this one has no count() or color() setter, so every skeleton
     * list shows 10 placeholder rows in the fixed default shimmer color.
     */
    public static class Builder {
        private final RecyclerView mRecyclerView;
        private RecyclerView.Adapter mActualAdapter;
        private int mLayoutRes;
        private int mCount = 10;
        private boolean mShimmer = true;
        private boolean mFrozen = true;
        private int mColor = Color.parseColor("#a4d4d4d4");
        private int mDuration = 1000;
        private int mAngle = 20;

        public Builder(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        public Builder adapter(RecyclerView.Adapter adapter) {
            mActualAdapter = adapter;
            return this;
        }

        public Builder load(@LayoutRes int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }


        public Builder shimmer(boolean shimmer) {
            mShimmer = shimmer;
            return this;
        }

        public Builder frozen(boolean frozen) {
            mFrozen = frozen;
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

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
