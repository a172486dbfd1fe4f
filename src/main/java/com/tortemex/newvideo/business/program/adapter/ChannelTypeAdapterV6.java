/*
 * Renders category and status chips from the V6 layout. The selected position gets the brand
 * colour, the selected background and the medium mark style, and all other chips get the plain
 * look. Taps on chips with a null or empty title are dropped before they reach the listener.
 */
package com.tortemex.newvideo.business.program.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;

public class ChannelTypeAdapterV6 extends ChannelTypeAdapter {

    public ChannelTypeAdapterV6(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChannelTypeViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_video_channel_type_v6, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelTypeViewHolder myHolder = (ChannelTypeViewHolder) holder;
        myHolder.mTextView.setText(items.get(position).title);
        // Selected styling depends only on getSelectedPosition, so callers must notify the adapter
        // after changing it for the old and new chips to restyle.
        if (position == getSelectedPosition()) {
            myHolder.mTextView.setTextColor(SkinManager.getInstance().getColor(R.color.v6_brand6_normal));
            myHolder.mTextView.setBackgroundResource(R.drawable.shape_column_year_selected_bg_v6);
            myHolder.mTextView.setTextAppearance(context, R.style.v6_font_size_mark_medium);
        } else {
            myHolder.mTextView.setTextColor(SkinManager.getInstance().getColor(R.color.v6_font_gy1));
            myHolder.mTextView.setBackgroundResource(R.drawable.shape_column_year_bg);
            myHolder.mTextView.setTextAppearance(context, R.style.v6_font_size_body_medium);
        }
        // A fresh listener is set on each bind; it uses the position captured here and does
        // nothing when no listener was registered.
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemViewClick != null) {
                    if (TextUtils.isEmpty(getItems().get(position).title)) {
                        return;
                    }
                    onItemViewClick.onItemViewClick(view, position);
                }
            }
        });
    }
}
