/*
 * Binds each topic record to an item_topic row, showing the title, a formatted modification time
 * and a cover image loaded through Glide, and forwards taps to the click callback. The item list,
 * context and onItemViewClick come from the base adapter; this subclass supplies only the content
 * holder, its binding and one content view type.
 */
package com.tortemex.newvideo.business.topic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.glide.GlideLoadUtils;
import com.tortemex.newvideo.R;

import java.text.ParseException;

public class TopicListViewAdapter extends BaseEmptyRecyclerViewAdapter<TopicListViewAdapter.TopicViewHolder, BaseInfo> {

    public TopicListViewAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected TopicViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching keeps the parent's layout params on the
        // row and leaves attaching to the RecyclerView.
        View mOccurredView = LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false);
        return new TopicViewHolder(mOccurredView);
    }

    @Override
    protected void bindContentViewHolder(TopicViewHolder holder, final int position) {
        BaseInfo info = items.get(position);
        holder.mTitleTv.setText(info.title);
        // DateFormat declares ParseException. A modified_time that cannot be parsed clears the
        // time text instead of failing the bind.
        try {
            holder.mTimeTv.setText(DateUtils.DateFormat(info.modified_time));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.mTimeTv.setText("");
        }
        // The cover is requested in its 750 variant, with the rounded corner shape drawable passed
        // as the default image.
        GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_750(info.cover), holder.mImageView, R.drawable.shape_default_imgview_corner_8);
        // Reports the position captured at bind time; when no callback is registered the tap does
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null)
                    onItemViewClick.onItemViewClick(v, position);
            }
        });

    }

    @Override
    protected int getItemViewContentType(int position) {
        // Every content row returns this one constant, so all topic rows share a single view type.
        return -2;
    }

    /**
     * Looks up its three views once when the holder is created, so each bind only sets values.
     */
    public class TopicViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImageView;
        private TextView mTitleTv;
        private TextView mTimeTv;

        public TopicViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv_topic_pic);
            mTitleTv = itemView.findViewById(R.id.tv_topic_title);
            mTimeTv = itemView.findViewById(R.id.tv_topic_time);

        }

    }
}
