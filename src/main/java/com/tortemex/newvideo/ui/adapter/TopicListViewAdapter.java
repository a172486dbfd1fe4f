/*
 * Binds topic rows (cover image, title, modified time and read count) for a base adapter that
 * holds two lists: the BaseInfo items and a second list of CounterInfo read counters.
 * getContentViewHolder creates rows from item_topic, and bindContentViewHolder fills them and
 * forwards row clicks, with the bound position, to the shared onItemViewClick listener. A row's
 * read count is taken by position when both lists have the same length, and is looked up by
 * resource id otherwise.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.ui.adapter.basic.BaseCountRecyclerViewAdapter;
import com.tortemex.newvideo.utils.GlideLoadUtils;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.video.core.utils.DateUtils;

import java.text.ParseException;

public class TopicListViewAdapter extends BaseCountRecyclerViewAdapter<TopicListViewAdapter.TopicViewHolder, BaseInfo, CounterInfo> {

    public TopicListViewAdapter(Context context) {
        super(context);
    }

    @Override
    protected TopicViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.item_topic, parent, false));
    }

    @Override
    protected void bindContentViewHolder(final TopicViewHolder holder, final int position) {
        final BaseInfo baseInfo = items.get(position);
        holder.mTitleTv.setText(baseInfo.title);
        try {
            // If the time cannot be parsed, the text is cleared, so a recycled row never keeps
            // its previous time.
            holder.mTimeTv.setText(DateUtils.DateFormat(baseInfo.modified_time));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.mTimeTv.setText("");
        }

        // The cover URL goes through ImageUrl_750 before loading, and a corner-rounded drawable
        // serves as the placeholder.
        GlideLoadUtils.loadImage(context, ImageUrlUtils.ImageUrl_750(baseInfo.cover), holder.mImageView, R.drawable.shape_default_imgview_corner_8);//imgView是ImageView对象

        // onItemViewClick is checked at click time, so a listener set after binding still gets
        // clicks. The position reported is the one captured when the row was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemViewClick) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });

        // No read count is written until the counter list has entries. With 10 items and 10
        // counters, row 3 uses counter 3. With 10 items and 4 counters, the loop searches for the
        // counter whose resource_id equals the item's _id.
        if (getItemsSecond().size() > 0) {
            if (getItemsSecond().size() != getItems().size()) {
                for (int i = 0; i < getItemsSecond().size(); i++) {
                    CounterInfo counterInfo = getItemsSecond().get(i);
                    // The first match sets the text and ends the bind. This path writes the count
                    // without the leading " · " that the same-length path adds.
                    if (counterInfo.resource_id.equals(baseInfo.get_id())) {
                        String counterNum = CounterObservableSources.counterNumber2String(counterInfo.getRead(), false, context);
                        String numTest = context.getString(R.string.article_readTimes, counterNum);
                        holder.mNumTv.setText(numTest);
                        return;
                    }
                }

                return;
            }
            // Same-length case: counters are taken to be in item order, index for index.
            CounterInfo counterInfo = getItemsSecond().get(position);
            String counterNum = CounterObservableSources.counterNumber2String(counterInfo.getRead(), false, context);
            String numTest = " · " + context.getString(R.string.article_readTimes, counterNum);
            System.out.println("numText " + numTest);
            holder.mNumTv.setText(numTest);
        }
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Every position reports the same content view type.
        return 2;
    }

    public class TopicViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private TextView mTitleTv;
        private TextView mNumTv;
        private TextView mTimeTv;

        public TopicViewHolder(final View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.iv_topic_pic);
            mTitleTv = (TextView) itemView.findViewById(R.id.tv_topic_title);
            mNumTv = (TextView) itemView.findViewById(R.id.tv_topic_num);
            mTimeTv = (TextView) itemView.findViewById(R.id.tv_topic_time);
        }
    }
}
