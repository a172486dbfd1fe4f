package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.CategoryInfo;
import com.tortemex.newvideo.ui.adapter.basic.BaseRecyclerViewAdapter;

/**
 * Shows CategoryInfo titles as selectable items. The item at selectedPosition is highlighted with
 * colours from the active skin, and spacer views are shown only at the two ends of the list.
 */
public class ChannelTypeAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder, CategoryInfo> {
    /**
     * The default of 0 highlights the first item. setSelectedPosition only stores the index, so
     * rows are not redrawn until the caller notifies the adapter.
     */
    private int selectedPosition = 0;


    public ChannelTypeAdapter(Context context) {
        super(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_channel_type, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ChannelTypeViewHolder channelTypeViewHolder = (ChannelTypeViewHolder) holder;
        channelTypeViewHolder.mTextView.setText(items.get(position).title);

        // Colours come from SkinManager, so the selected and unselected text follow the current
        // skin; both branches set the background too, as reused rows must lose the old highlight.
        if (position == getSelectedPosition()) {
            channelTypeViewHolder.mTextView.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor));
            channelTypeViewHolder.mTextView.setBackgroundResource(R.drawable.shape_column_year_selected_bg);
        } else {
            channelTypeViewHolder.mTextView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary));
            channelTypeViewHolder.mTextView.setBackgroundResource(R.drawable.shape_column_year_bg);
        }

        // The first row shows only the start spacer and the last row only the end spacer. In a one
        // item list, position 0 matches the first check, so the end spacer stays hidden.
        if (position == 0) {
            channelTypeViewHolder.mView_marginStart.setVisibility(View.VISIBLE);
            channelTypeViewHolder.mView_marginEnd.setVisibility(View.GONE);
        } else if (position == getItemCount() - 1) {
            channelTypeViewHolder.mView_marginStart.setVisibility(View.GONE);
            channelTypeViewHolder.mView_marginEnd.setVisibility(View.VISIBLE);
        } else {
            channelTypeViewHolder.mView_marginStart.setVisibility(View.GONE);
            channelTypeViewHolder.mView_marginEnd.setVisibility(View.GONE);
        }
        // A tap only reports the position to onItemViewClick; it does not change selectedPosition
        // itself.
        channelTypeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
    }

    /**
     * Holds the title view and the two spacer views, looked up once by id when the row is created.
     */
    public class ChannelTypeViewHolder extends RecyclerView.ViewHolder {
        public TextView mTextView;
        public View mView_marginStart;
        public View mView_marginEnd;

        public ChannelTypeViewHolder(View view) {
            super(view);
            mTextView = (TextView) view.findViewById(R.id.tv_channel_name);
            mView_marginStart = view.findViewById(R.id.view_marginstart);
            mView_marginEnd = view.findViewById(R.id.view_marginend);
        }
    }
}
