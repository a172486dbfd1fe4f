/*
 * Lists message-center entries, showing or hiding an unread dot for each message and spacing rows
 * through their padding. It also builds its own placeholders. The empty state reuses the
 * network-error layout with replaced text and hidden retry controls, while the network-error state
 * uses that layout unchanged.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.MessageInfo;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.widget.CircleView;
import com.elnonor.utils.DisplayUtils;

/**
 * 消息中心
 */
public class MessageCenterListAdapter extends BaseEmptyRecyclerViewAdapter<MessageCenterListAdapter.NewsItemViewHolder, MessageInfo> {


    public MessageCenterListAdapter(Context context) {
        super(context);
    }

    @Override
    protected NewsItemViewHolder getContentViewHolder(ViewGroup parent, int contentType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_center, parent, false);
        return new NewsItemViewHolder(view);
    }

    @Override
    protected void bindContentViewHolder(NewsItemViewHolder holder, final int position) {
        // Visibility is set in both branches because a recycled holder may carry the other read
        // state.
        if (items.get(position).isRead()) {
            holder.readView.setVisibility(View.GONE);
        } else {
            holder.readView.setVisibility(View.VISIBLE);
        }

        // The layout's bottom padding is the spacing unit. Row 0 gets no top padding, and every
        // other row gets it on all four sides; for example, a bottom padding of 12 gives
        // 12,0,12,12 for row 0 and 12,12,12,12 elsewhere. The checks rewrite the padding only when
        // a recycled holder is in the other form.
        int spacing = holder.itemView.getPaddingBottom();
        if (position == 0) {
            if (holder.itemView.getPaddingTop() != 0) {
                holder.itemView.setPadding(spacing, 0, spacing, spacing);
            }
        } else {
            if (holder.itemView.getPaddingTop() == 0) {
                holder.itemView.setPadding(spacing, spacing, spacing, spacing);
            }
        }
        // The callback receives the whole row view and the bind-time position.
        holder.itemView.setOnClickListener(v -> onItemViewClick.onItemViewClick(holder.itemView, position));
    }

    @Override
    public RecyclerView.ViewHolder getEmptyViewHolder(ViewGroup parent, int place_holder_state) {
        // The empty state reuses the network-error layout: its text is replaced, and the retry
        // text and button are hidden.
        View emptyView = LayoutInflater.from(context).inflate(R.layout.view_network_error, parent, false);
        TextView textView = emptyView.findViewById(R.id.item_data_network_error_text);
        textView.setText("暫無消息");
        TextView textView2 = emptyView.findViewById(R.id.item_data_network_error_retry_text);
        textView2.setVisibility(View.GONE);
        TextView textView3 = emptyView.findViewById(R.id.item_data_network_error_button);
        textView3.setVisibility(View.GONE);
        return new PlaceViewHolder(emptyView);
    }

    @Override
    public RecyclerView.ViewHolder getNetworkErrorViewHolder(ViewGroup parent, int place_holder_state) {
        // The network-error placeholder keeps the layout exactly as inflated.
        View errorView = LayoutInflater.from(context).inflate(R.layout.view_network_error, parent, false);
        return new NetWorkErrorViewHolder(errorView);
    }

    @Override
    protected void editPlaceHolderView(View placeHolderView) {
        super.editPlaceHolderView(placeHolderView);
        // When no more data is available, the footer text gets 16 dp above and 72 dp below,
        // converted to pixels.
        if (getDataState() == State.NO_MORE) {
            TextView tvNoMore = placeHolderView.findViewById(R.id.tvNoMore);
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) tvNoMore.getLayoutParams();
            lp.setMargins(0, DisplayUtils.convertDipToPixel(16), 0, DisplayUtils.convertDipToPixel(72));
            tvNoMore.setLayoutParams(lp);
        }
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Every row uses one content type.
        return 2;
    }

    public class NewsItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivHead;
        private TextView tvSender;
        private CircleView readView;
        private TextView tvContent;
        private TextView tvTime;

        public NewsItemViewHolder(View itemView) {
            super(itemView);
            // Only the unread dot is looked up here.
            readView = itemView.findViewById(R.id.ivRead);
        }
    }


}
