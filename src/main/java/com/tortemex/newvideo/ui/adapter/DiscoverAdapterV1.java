/*
 * Shows one row per moment label: the label with a leading "#", a "more" view, and a horizontal
 * nested list of that label's resources drawn by DiscoverMomentAdapter. Tapping either the label
 * or the "more" view opens the tag screen for that label through IntentUtils.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.elnonor.core.bean.MomentLabelsResourceJson;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.utils.IntentUtils;

public class DiscoverAdapterV1 extends BaseEmptyRecyclerViewAdapter<DiscoverAdapterV1.DiscoverV1ViewHolder, MomentLabelsResourceJson> {
    public DiscoverAdapterV1(Context context) {
        super(context);
    }

    @Override
    protected DiscoverV1ViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new DiscoverV1ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_discover_v1, parent, false));
    }

    @Override
    protected void bindContentViewHolder(DiscoverV1ViewHolder viewHolder, int position) {
        // bean is final so both click listeners can capture it.
        final MomentLabelsResourceJson bean = items.get(position);
        viewHolder.mLabelName.setText("#" + bean.label);
        viewHolder.mMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.toMomentTagActivity(context, bean.label);
            }
        });
        viewHolder.mLabelName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.toMomentTagActivity(context, bean.label);
            }
        });
        // A new nested adapter is created on every bind and replaces the one set in the holder
        // constructor, so a recycled row shows only the resources of the label it is now bound to.
        DiscoverMomentAdapter momentAdapter = new DiscoverMomentAdapter(context);
        viewHolder.mMomentRv.setAdapter(momentAdapter);
        momentAdapter.addAll(bean.resources);
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Every label row uses the same view type.
        return 2;
    }

    public class DiscoverV1ViewHolder extends RecyclerView.ViewHolder {
        public TextView mLabelName;
        public TextView mMoreTv;
        public RecyclerView mMomentRv;

        public DiscoverV1ViewHolder(View itemView) {
            super(itemView);
            mLabelName = itemView.findViewById(R.id.tv_label_name);
            mMoreTv = itemView.findViewById(R.id.tv_more_labels);
            mMomentRv = itemView.findViewById(R.id.rv_moment_list);
            // The nested list scrolls horizontally. Its layout manager is set once per holder and
            // kept across binds. context is the outer adapter's, reachable because the holder is
            // an inner class.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mMomentRv.setLayoutManager(layoutManager);
            DiscoverMomentAdapter momentAdapter = new DiscoverMomentAdapter(context);
            mMomentRv.setAdapter(momentAdapter);
        }
    }
}
