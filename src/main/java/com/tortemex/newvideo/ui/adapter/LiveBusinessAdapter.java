/*
 * Shows a list of live sessions, binding each LiveInfo into one card with a cover image, a status
 * badge, a start-time-or-duration line, a formatted start time and a title. Rows are created in
 * getContentViewHolder and filled in bindContentViewHolder from the inherited items list, context
 * and click callback, none of which are declared here. The status code decides the badge text,
 * color and icon, and whether the start-time-or-duration line is shown. The holder sizes the cover
 * from the window width once, when it is created.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.LiveInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.tortemex.newvideo.base.BaseCountRecyclerViewAdapter;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.elnonor.utils.ImageUrlUtils;
import com.elnonor.utils.DateUtils;
import com.elnonor.utils.DisplayUtils;

import java.text.ParseException;

public class LiveBusinessAdapter extends BaseCountRecyclerViewAdapter<LiveBusinessAdapter.LiveBusinessViewHolder, LiveInfo, CounterInfo> {

    public LiveBusinessAdapter(Context context) {
        super(context);
    }

    @Override
    protected LiveBusinessViewHolder getContentViewHolder(ViewGroup parent, int contentType) {
        // Inflates against the parent without attaching it, so RecyclerView adds the view itself
        // and the parent's layout params still apply.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_business_v2, parent, false);
        return new LiveBusinessViewHolder(view);
    }

    @Override
    protected void bindContentViewHolder(LiveBusinessViewHolder holder, final int position) {
        // All fields come from the item at the bind-time position; an empty cover, title or start
        // time skips that view's update, so the recycled holder keeps what it last showed there.
        LiveInfo item = items.get(position);
        String cover = item.cover;
        int live_status = item.live_status;
        String title = item.title;
        String start_time = item.start_time;
        int duration = item.duration;

        if (!TextUtils.isEmpty(cover)) {
            // The cover URL goes through the 750 image-size helper before Glide loads it into the
            // cover view.
            Glide.with(context).load(ImageUrlUtils.ImageUrl_750(cover)).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(holder.mImageView);
        }
        // 1: waiting, 2: living, 3: finished, 4: playback
        switch (live_status) {
            // A status outside 1 to 4 matches no case, so the badge and the start-time-or-duration
            // line are left as they were for that row.
            case 1:
                holder.mStatusTv.setText(R.string.live_status_wait);
                holder.mStatusTv.setBackgroundColor(0xFF3275FA);
                // Clearing the compound drawables removes the live icon that case 2 may have left
                // on a recycled holder.
                holder.mStatusTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                holder.mStartTimeOrDuration.setVisibility(View.VISIBLE);
                // The alarm icon is set before the date is formatted, so if the date helper
                // throws, the icon stays and the text keeps its previous value.
                try {
                    holder.mStartTimeOrDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.alarm_pic, 0, 0, 0);
                    holder.mStartTimeOrDuration.setText(DateUtils.DateFormatToLastDay(item.start_time));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                holder.mStatusTv.setText(R.string.live_status_living);
                holder.mStatusTv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.shape_living, 0, 0, 0);
                // Gap between the live icon and the badge text, in pixels.
                holder.mStatusTv.setCompoundDrawablePadding(3);
                holder.mStatusTv.setBackgroundColor(0xFFF73E3E);
                holder.mStartTimeOrDuration.setVisibility(View.GONE);
                break;
            case 3:
                holder.mStatusTv.setText(R.string.live_status_finish);
                holder.mStatusTv.setBackgroundColor(0xFF5C6066);
                holder.mStatusTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                holder.mStartTimeOrDuration.setVisibility(View.GONE);
                break;
            case 4:
                holder.mStatusTv.setText(R.string.live_status_playback);
                // Playback uses a drawable background rather than a solid color.
                holder.mStatusTv.setBackgroundResource(R.drawable.shape_live_playback);
                holder.mStatusTv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                holder.mStartTimeOrDuration.setVisibility(View.VISIBLE);
                // With a duration of zero or less the line stays visible but keeps its previous
                // icon and text; otherwise the icon is cleared and the formatted duration is
                // shown.
                if (duration > 0) {
                    holder.mStartTimeOrDuration.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    holder.mStartTimeOrDuration.setText(DateUtils.getTimeStr(duration));
                }
                break;
        }

        // This time view shows the start time for every status, independent of the badge line
        // above.
        if (!TextUtils.isEmpty(start_time)) {
            try {
                holder.mTimeTv.setText(DateUtils.DateFormat(start_time));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(title)) {
            holder.mTitleTv.setText(title);
        }

        if (onItemViewClick != null) {
            // The click reports the position captured at this bind, not a later adapter position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemViewClick.onItemViewClick(v, position);
                }
            });
        }
    }

    @Override
    protected void editPlaceHolderView(View placeHolderView) {
        super.editPlaceHolderView(placeHolderView);
        // After the base class has prepared the placeholder, a network-error state hides its error
        // text.
        if (getDataState() == BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR) {
            if (getDataState() == BaseEmptyRecyclerViewAdapter.RecyclerviewState.NETWORK_ERROR) {
                ((TextView) placeHolderView.findViewById(R.id.item_data_network_error_text)).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Every row uses the same content type, and getContentViewHolder ignores the value it
        // receives.
        return 2;
    }

    public class LiveBusinessViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImageView;
        private TextView mStatusTv;
        private TextView mTitleTv;
        private TextView mTimeTv;
        private TextView mStartTimeOrDuration;
        private TextView mPlayTimes;

        public LiveBusinessViewHolder(View itemView) {
            super(itemView);
            mImageView = itemView.findViewById(R.id.iv_business_pic);
            mStatusTv = itemView.findViewById(R.id.tv_live_status);
            mTitleTv = itemView.findViewById(R.id.tv_live_title);
            mTimeTv = itemView.findViewById(R.id.tv_live_time);
            mStartTimeOrDuration = itemView.findViewById(R.id.tv_start_time_or_duration);
            mPlayTimes = itemView.findViewById(R.id.tv_live_play_times);
            // Cover height is 158/360 of the window width, with the product formed before the
            // integer division; for example, 1080 px gives 1080 * 158 / 360 = 474 px.
            mImageView.getLayoutParams().height = DisplayUtils.getWindowWidth() * 158 / 360;
        }
    }
}
