/*
 * Binds short-video items into a two-column staggered grid, sizing each cover from the item's
 * width and height and showing a praise count. Items come from getItems() and praise counters from
 * getItemsSecond(), both held by the base adapter; when the two lists are the same size they are
 * matched by position, otherwise by resource id. A bind with a non-empty payload list refreshes
 * only the praise text, while a bind without payloads goes through the base class to
 * bindContentViewHolder. The constructor works out the column width and default cover height once,
 * from the screen width.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.AwhileInfo;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.bean.favors.FavorsDetailBean;
import com.tortemex.newvideo.ui.adapter.basic.BaseCount2RecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.text.SpanManager;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.PraiseLayout;
import com.tortemex.video.core.utils.DisplayUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MomentStaggeredGridAdapter extends BaseCount2RecyclerViewAdapter<MomentStaggeredGridAdapter.TempMomentViewHolder, AwhileInfo, CounterInfo, FavorsDetailBean> {

    private Logger logger = LoggerFactory.getLogger(MomentStaggeredGridAdapter.class.getSimpleName());

    private int imageWidth;
    private int imageDefaultHeight;
    private int hushTagSize;

    public MomentStaggeredGridAdapter(Context context) {
        super(context);
        int span = 2;
        // Three 5 dp gaps, around and between the two columns.
        int margin = DisplayUtils.convertDipToPixel(5F) * 3;
        imageWidth = (context.getResources().getDisplayMetrics().widthPixels - margin) / span;
        // Integer division happens before multiplying: at 1080 px wide and density 3, the margin
        // is 45, imageWidth is (1080 - 45) / 2 = 517, and the height is 517 / 3 * 4 = 688, not
        // 689.
        imageDefaultHeight = imageWidth / 3 * 4;
        // 注解内容尺寸
        hushTagSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, context.getResources().getDisplayMetrics());
    }

    @Override
    protected TempMomentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new TempMomentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_moment_video_v2, parent, false));
    }

    @Override
    protected void bindContentViewHolder(TempMomentViewHolder holder, final int position) {
        // 绑定标题
        AwhileInfo theAwhileInfo = getItems().get(position);
        if (position == 0) {
            ZLog.d("awhile info " + theAwhileInfo);
        }
        holder.mTitle.setText(theAwhileInfo.title);
        // 绑定注解
        List<String> labels = theAwhileInfo.labels;
        if (labels != null && labels.size() > 0) {
            Spannable theHushSpannable = SpanManager.makeHushTagSpan(labels.get(0), hushTagSize, false);
            holder.mTags.setText(theHushSpannable);
            holder.mTags.setVisibility(View.VISIBLE);
        } else {
            holder.mTags.setVisibility(View.GONE);
        }
        // 绑定图片
        if (theAwhileInfo.height == 0) {
            holder.mCover.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, imageDefaultHeight));
            holder.mCover.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (theAwhileInfo.width * 4 < theAwhileInfo.height * 3) {
            holder.mCover.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, imageDefaultHeight));
            holder.mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // Otherwise the cover keeps its ratio at column width; a 400x300 item gives 0.75 * 517
            // = 387 px on the screen from the constructor example.
            float scale = theAwhileInfo.height * 1.0f / theAwhileInfo.width;
            int realHeight = (int) (imageWidth * scale);
            holder.mCover.setLayoutParams(new ConstraintLayout.LayoutParams(imageWidth, realHeight));
            holder.mCover.setScaleType(ImageView.ScaleType.FIT_XY);
        }
        String cover = theAwhileInfo.cover;
        ZLog.d("awhile " + theAwhileInfo.title + " cover 360 " + ImageUrlUtils.ImageUrl_360(cover) + " cover " + cover);
        Glide.with(context).load(ImageUrlUtils.ImageUrl_360(cover)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(holder.mCover);
        // 绑定订阅号信息
        if (!TextUtils.isEmpty(theAwhileInfo.subscription_name)) {
            holder.mSubscribeName.setText(theAwhileInfo.subscription_name);
        } else {
            holder.mSubscribeName.setText(R.string.default_subscribe_name_not_at);
        }
        Glide.with(holder.mAvatar).load(ImageUrlUtils.ImageUrl_128(theAwhileInfo.subscription_icon)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.icon_user)).into(holder.mAvatar);
        // 绑定计数信息
        if ("ad".equals(theAwhileInfo.resource_type)) {
            // Only the exact lowercase "ad" hides the praise view here; INVISIBLE keeps its space
            // in the grid.
            holder.mPraise.setVisibility(View.INVISIBLE);
        } else {
            holder.mPraise.setVisibility(View.VISIBLE);
        }
        ((TextView) holder.mPraise.getChildAt(0)).setText("");
        if (theAwhileInfo.counter != null) {
            String s = CounterObservableSources.counterNumber2String(theAwhileInfo.counter.praise, true, context) + context.getResources().getString(R.string.praise_text_zan);
            ((TextView) holder.mPraise.getChildAt(0)).setText(s);
        }
        // A count from the counter list overrides the item's own embedded counter.
        if (getItemsSecond().size() > 0) {
            if (getItemsSecond().size() != getItems().size()) {
                for (int i = 0; i < getItemsSecond().size(); i++) {
                    CounterInfo temp = getItemsSecond().get(i);
                    if (temp.resource_id.equals(theAwhileInfo.get_id())) {
                        String s = CounterObservableSources.counterNumber2String(temp.praise, true, context) + context.getResources().getString(R.string.praise_text_zan);
                        ((TextView) holder.mPraise.getChildAt(0)).setText(s);
                        break;
                    }
                }
            } else {
                // Same size is taken as index-aligned, so get(position) is read without checking
                // resource_id.
                String s = CounterObservableSources.counterNumber2String(getItemsSecond().get(position).praise, true, context) + context.getResources().getString(R.string.praise_text_zan);
                ((TextView) holder.mPraise.getChildAt(0)).setText(s);
            }
        }
        // 点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    logger.error("Moment position " + position);
                    logger.error("Moment adapterPosition " + holder.getAdapterPosition());
                    // position is the value captured at bind time, which can differ from
                    // getAdapterPosition() after inserts or removals without a rebind; both are
                    // logged.
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        logger.info("payload size " + payloads.size());
        // Any non-empty payload list triggers the praise-only refresh whatever the payload
        // contents; a holder of another type with payloads is left unchanged.
        if (payloads.size() > 0) {
            if (holder instanceof TempMomentViewHolder) {
                AwhileInfo theAwhileInfo = getItems().get(position);
                TempMomentViewHolder holderMoment = (TempMomentViewHolder) holder;
                if (getItemsSecond().size() > 0) {
                    if (getItemsSecond().size() != getItems().size()) {
                        for (int i = 0; i < getItemsSecond().size(); i++) {
                            CounterInfo temp = getItemsSecond().get(i);
                            if (temp.resource_id.equals(theAwhileInfo.get_id())) {
                                String s = CounterObservableSources.counterNumber2String(temp.praise, true, context) + context.getResources().getString(R.string.praise_text_zan);
                                ((TextView) holderMoment.mPraise.getChildAt(0)).setText(s);
                                break;
                            }
                        }
                    } else {
                        String s = CounterObservableSources.counterNumber2String(getItemsSecond().get(position).praise, true, context) + context.getResources().getString(R.string.praise_text_zan);
                        ((TextView) holderMoment.mPraise.getChildAt(0)).setText(s);
                    }
                }
            }
        } else {
            // An empty payload list means a full bind through the base class.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    protected void editPlaceHolderView(View view) {
        super.editPlaceHolderView(view);
        // After the base class sets up the placeholder, the network-error state hides its error
        // text.
        if (getDataState() == BaseEmptyRecyclerViewAdapter.State.NETWORK_ERROR) {
            view.findViewById(R.id.item_data_network_error_text).setVisibility(View.GONE);
        }
    }

    public static class TempMomentViewHolder extends RecyclerView.ViewHolder {
        private ImageView mCover;
        private TextView mTitle;
        private TextView mTags;
        private PraiseLayout mPraise;
        private ImageView mAvatar;
        private TextView mSubscribeName;

        public TempMomentViewHolder(View itemView) {
            super(itemView);
            this.mCover = itemView.findViewById(R.id.iv_moment_video_pic);
            this.mTitle = itemView.findViewById(R.id.tv_moment_video_title);
            this.mTags = itemView.findViewById(R.id.tv_moment_video_tag);
            this.mPraise = itemView.findViewById(R.id.tv_moment_video_praise_count);
            this.mAvatar = itemView.findViewById(R.id.riv_moment_video_avatar);
            this.mSubscribeName = itemView.findViewById(R.id.tv_moment_video_subscribe_name);

            // 移除影响
            if (mPraise != null) {
                // After removing child 0, getChildAt(0) in the bind methods returns what was the
                // second child, which must be a TextView for the casts there.
                mPraise.removeViewAt(0);
            }
        }
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Every content row reports view type 2, so all grid cells share one holder type.
        return 2;
    }
}
