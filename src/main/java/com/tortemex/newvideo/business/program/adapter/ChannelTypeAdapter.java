/*
 * Shows each CategoryInfo title as a row and highlights the one at selectedPosition.
 * onBindViewHolder sets the title and picks the selected or normal colour and background from
 * SkinManager. It shows a leading spacer on the first row and a trailing spacer on the last, and
 * passes clicks to onItemViewClick with the row index. setSelectedPosition only stores the index,
 * so callers must rebind rows before the highlight changes.
 */
package com.tortemex.newvideo.business.program.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.elnonor.core.bean.category.CategoryInfo;
import com.tortemex.newvideo.R;

public class ChannelTypeAdapter extends BaseRecyclerViewAdapter<RecyclerView.ViewHolder, CategoryInfo> {

    /**
     * Starts at 0, so the first item is highlighted until another index is set. The value is not
     * checked against the item count.
     */
    private int selectedPosition = 0;

    public ChannelTypeAdapter(Context context) {
        super(context);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int pos) {
        // Nothing is refreshed here. Rows that are already bound keep their old colours until they
        // are bound again.
        this.selectedPosition = pos;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChannelTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_channel_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ChannelTypeViewHolder typeViewHolder = (ChannelTypeViewHolder) holder;
        typeViewHolder.mTextView.setText(items.get(position).title);
        // Colours come from SkinManager, so they follow the active skin. The drawables are set as
        // fixed resources.
        if (position == getSelectedPosition()) {
            typeViewHolder.mTextView.setTextColor(SkinManager.getInstance().getColor(R.color.color_elnonor));
            typeViewHolder.mTextView.setBackgroundResource(R.drawable.shape_column_year_selected_bg);
        } else {
            typeViewHolder.mTextView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary));
            typeViewHolder.mTextView.setBackgroundResource(R.drawable.shape_column_year_bg);
        }

        // With three items, row 0 shows the start spacer, row 2 the end spacer and row 1 neither.
        // With a single item, only the first branch runs, so its end spacer stays hidden.
        if (position == 0) {
            typeViewHolder.mView_marginStart.setVisibility(View.VISIBLE);
            typeViewHolder.mView_marginEnd.setVisibility(View.GONE);
        } else if (position == getItemCount() - 1) {
            typeViewHolder.mView_marginStart.setVisibility(View.GONE);
            typeViewHolder.mView_marginEnd.setVisibility(View.VISIBLE);
        } else {
            typeViewHolder.mView_marginStart.setVisibility(View.GONE);
            typeViewHolder.mView_marginEnd.setVisibility(View.GONE);
        }

        // The listener reports the position captured at bind time, not the holder's current
        // adapter position.
        typeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
    }


    /**
     * Looks up the title view and both spacer views once by id, so binding does not search the
     * layout again.
     */
    public class ChannelTypeViewHolder extends RecyclerView.ViewHolder {

        public TextView mTextView;
        public View mView_marginStart;
        public View mView_marginEnd;

        public ChannelTypeViewHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.tv_channel_name);
            mView_marginStart = itemView.findViewById(R.id.view_marginstart);
            mView_marginEnd = itemView.findViewById(R.id.view_marginend);
        }
    }

}
