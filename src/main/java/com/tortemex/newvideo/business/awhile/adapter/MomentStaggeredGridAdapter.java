/*
 * Turns a list of moment items into cards for a two-column staggered grid. The constructor works
 * out a column width, a default 3:4 cover height and a tag text size once. A full bind fills a
 * card's title, first tag, cover, avatar, subscription name and praise count. A bind with payloads
 * only refreshes the praise count. The praise text first comes from the item's own counter and is
 * then replaced by the secondary CounterInfo list. That list is matched by position when it is the
 * same length as the items, and by resource id when it is not.
 */
package com.tortemex.newvideo.business.awhile.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.core.bean.awhile.AwhileInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseCount2RecyclerViewAdapter;
import com.elnonor.network.request.CounterObservableSources;
import com.tortemex.newvideo.text.SpanManager;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.widget.PraiseLayout;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MomentStaggeredGridAdapter extends BaseCount2RecyclerViewAdapter<MomentStaggeredGridAdapter.TempMomentViewHolder, AwhileInfo, CounterInfo, FavorsDetailBean> {

    /**
     * Logger for click and payload logging; the full bind also logs through AppLogUtils.
     */
    private Logger logger = LoggerFactory.getLogger("MomentStaggeredGridAdapter");

    private int imageWidth;
    private int imageDefaultHeight;
    private int hushTagSize;

    public MomentStaggeredGridAdapter(Context context) {
        super(context);
        // The 5dp gap, in pixels, appears three times across the row (left edge, between columns,
        // right edge), so the screen width minus those three gaps is split between two columns.
        // For example, a 15px gap on a 1080px screen gives (1080 - 45) / 2 = 517 with integer
        // division.
        int margin = DisplayUtils.convertDipToPixel(5f);
        int totalPadding = 3 * margin;
        imageWidth = (context.getResources().getDisplayMetrics().widthPixels - totalPadding) / 2;
        // Division happens before multiplication, so with 517 the result is 172 * 4 = 688 rather
        // than 689; the default height is always a multiple of 4.
        imageDefaultHeight = imageWidth / 3 * 4;
        Resources r = context.getResources();
        DisplayMetrics dm = r.getDisplayMetrics();
        // 8sp converted to pixels, so the tag size follows the user's font scale.
        hushTagSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8f, dm);
    }

    @Override
    protected TempMomentViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new TempMomentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_moment_video_v2, parent, false));
    }

    @Override
    protected void bindContentViewHolder(final TempMomentViewHolder holder, final int position) {
        final AwhileInfo item = getItems().get(position);
        if (position == 0) {
            AppLogUtils.INSTANCE.d("awhile info " + item);
        }
        holder.mTitle.setText(item.title);
        List<String> labels = item.labels;
        // Only the first label is shown; a null or empty list hides the tag view entirely.
        if (labels != null && labels.size() > 0) {
            Spannable sp = SpanManager.makeHushTagSpan(labels.get(0), hushTagSize, false);
            holder.mTags.setText(sp);
            holder.mTags.setVisibility(View.VISIBLE);
        } else {
            holder.mTags.setVisibility(View.GONE);
        }

        // A zero height means the item has no usable dimensions, so the cover gets the default 3:4
        // box at full width (-1 is MATCH_PARENT) and is stretched to fill it.
        if (item.height == 0) {
            holder.mCover.setLayoutParams(new ConstraintLayout.LayoutParams(-1, imageDefaultHeight));
            holder.mCover.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // True when width/height is below 3/4, that is, taller than 3:4. For example, 600x1000
            // gives 2400 < 3000, so the cover is clamped to the default height and center-cropped.
            // A zero width with a nonzero height also lands here, which keeps the division below
            // from seeing a zero width.
            if (item.width * 4 < item.height * 3) {
                holder.mCover.setLayoutParams(new ConstraintLayout.LayoutParams(-1, imageDefaultHeight));
                holder.mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                // Float math keeps the ratio from truncating to zero. For example, 1000x600 at a
                // 517px column gives 0.6 * 517 = 310px.
                int imageHeight = (int) ((item.height * 1f / item.width) * imageWidth);
                holder.mCover.setLayoutParams(new ConstraintLayout.LayoutParams(imageWidth, imageHeight));
                holder.mCover.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }
        String cover = item.cover;
        AppLogUtils.INSTANCE.d("awhile " + item.title + " cover 360 " + ImageUrlUtils.ImageUrl_360(cover) + " cover " + cover);
        // Loads the 360 variant of the cover URL, with a placeholder drawable until it arrives.
        Glide.with(context)
                .load(ImageUrlUtils.ImageUrl_360(cover))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .into(holder.mCover);
        // TextUtils.isEmpty covers both null and "", and both fall back to the default name.
        if (!TextUtils.isEmpty(item.subscription_name)) {
            holder.mSubscribeName.setText(item.subscription_name);
        } else {
            holder.mSubscribeName.setText(R.string.default_subscribe_name_not_at);
        }

        Glide.with(holder.mAvatar).load(ImageUrlUtils.ImageUrl_128(item.subscription_icon))
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.icon_user))
                .into(holder.mAvatar);

        // Ad items hide the praise view with INVISIBLE, so the card layout keeps its space.
        if ("ad".equals(item.resource_type)) {
            holder.mPraise.setVisibility(View.INVISIBLE);
        } else {
            holder.mPraise.setVisibility(View.VISIBLE);
        }

        ((TextView) holder.mPraise.getChildAt(0)).setText("");
        // The text was cleared just above so a recycled holder does not keep the previous item's
        // count. The item's own counter is the first source, and the lookup below may replace it.
        if (item.counter != null) {
            String text = CounterObservableSources.counterNumber2String(item.counter.praise, true, context) + context.getResources().getString(R.string.praise_text_zan);
            ((TextView) holder.mPraise.getChildAt(0)).setText(text);
        }
        // When the lengths differ, the counter list is scanned for the first entry whose
        // resource_id equals the item id; if none matches, the earlier text stays. When the
        // lengths are equal, entries are taken to line up with items by position.
        if (getItemsSecond().size() > 0) {
            if (getItemsSecond().size() != getItems().size()) {
                for (int index = 0; index < getItemsSecond().size(); index++) {
                    CounterInfo cInfo = getItemsSecond().get(index);
                    if (cInfo.resource_id.equals(item.get_id())) {
                        String text = CounterObservableSources.counterNumber2String(cInfo.praise, true, context) + context.getResources().getString(R.string.praise_text_zan);
                        ((TextView) holder.mPraise.getChildAt(0)).setText(text);
                        break;
                    }
                }
            } else {
                CounterInfo cCounterInfo = getItemsSecond().get(position);
                String texts = CounterObservableSources.counterNumber2String(cCounterInfo.praise, true, context) + context.getResources().getString(R.string.praise_text_zan);
                ((TextView) holder.mPraise.getChildAt(0)).setText(texts);
            }
        }

        // position is the value captured at bind time; the adapter position is logged beside it,
        // and only the captured one is passed to the callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemViewClick != null) {
                    logger.error("Moment position " + position);
                    logger.error("Moment adapterPosition " + holder.getAdapterPosition());
                    onItemViewClick.onItemViewClick(v, position);
                }
            }
        });
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Every content item reports the same view type, so a single card layout is used.
        return -2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position, List<Object> payloads) {
        logger.info("payload size " + payloads.size());
        if (payloads.size() > 0) {
            // Partial bind: only refresh the praise count
            if (viewHolder instanceof TempMomentViewHolder) {
                AwhileInfo item = getItems().get(position);
                TempMomentViewHolder holder = (TempMomentViewHolder) viewHolder;
                if (getItemsSecond().size() > 0) {
                    if (getItemsSecond().size() != getItems().size()) {
                        for (int index = 0; index < getItemsSecond().size(); index++) {
                            CounterInfo cInfo = getItemsSecond().get(index);
                            if (cInfo.resource_id.equals(item.get_id())) {
                                String text = CounterObservableSources.counterNumber2String(cInfo.praise, true, context) + context.getResources().getString(R.string.praise_text_zan);
                                ((TextView) holder.mPraise.getChildAt(0)).setText(text);
                                break;
                            }
                        }
                    } else {
                        CounterInfo cCounterInfo = getItemsSecond().get(position);
                        String texts = CounterObservableSources.counterNumber2String(cCounterInfo.praise, true, context) + context.getResources().getString(R.string.praise_text_zan);
                        ((TextView) holder.mPraise.getChildAt(0)).setText(texts);
                    }
                }
            }
        } else {
            // No payloads means a normal full bind handled by the base class.
            super.onBindViewHolder(viewHolder, position, payloads);
        }
    }

    @Override
    protected void editPlaceHolderView(View itemView) {
        super.editPlaceHolderView(itemView);
        // Runs after the base class has set up the placeholder, so in the network-error state this
        // hides the error text that the base class may have shown.
        if (getDataState() == BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR) {
            TextView networkErrorText = (TextView) itemView.findViewById(R.id.item_data_network_error_text);
            networkErrorText.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up the card's views once per inflated item so binds can reuse them.
     */
    public static class TempMomentViewHolder extends RecyclerView.ViewHolder {
        private ImageView mCover;
        private TextView mTitle;
        private TextView mTags;
        private PraiseLayout mPraise;
        private ImageView mAvatar;
        private TextView mSubscribeName;

        public TempMomentViewHolder(View itemView) {
            super(itemView);
            mCover = itemView.findViewById(R.id.iv_moment_video_pic);
            mTitle = itemView.findViewById(R.id.tv_moment_video_title);
            mTags = itemView.findViewById(R.id.tv_moment_video_tag);
            mPraise = itemView.findViewById(R.id.tv_moment_video_praise_count);
            mAvatar = itemView.findViewById(R.id.riv_moment_video_avatar);
            mSubscribeName = itemView.findViewById(R.id.tv_moment_video_subscribe_name);
            if (mPraise != null) {
                // Drops the praise layout's first child. Afterwards getChildAt(0) returns what was
                // the second child, which is the view the binds cast to TextView and write the
                // count into.
                mPraise.removeViewAt(0);
            }
        }
    }
}
