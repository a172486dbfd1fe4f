/*
 * Lists a TV schedule and colours each programme by where the current time falls: not yet started,
 * on air, or finished. A programme's end is taken as the start of the next item, so items must be
 * in ascending start order, and a started programme in the final row is shown as on air. Start
 * times from DateUtils are parsed to milliseconds with the adapter's yyyy-MM-dd HH:mm format, and
 * getLiveIndex applies the same rule to find the on-air row. The placeholder view is given a
 * no-show message at 15 sp.
 */
package com.tortemex.newvideo.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.LiveResourceInfo;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.video.core.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TvShowAdapter extends BaseEmptyRecyclerViewAdapter<TvShowAdapter.TvShowViewHolder, LiveResourceInfo> {
    /**
     * This is the shared parser for parseTime2MilliSeconds. It expects minute-precision strings
     * like yyyy-MM-dd HH:mm and works in the device's default locale and time zone.
     */
    private SimpleDateFormat mSimpleDateFormat;

    public TvShowAdapter(Context context) {
        super(context);
        mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    }

    @Override
    protected TvShowViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        return new TvShowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tvshow, parent, false));
    }

    @Override
    protected void editPlaceHolderView(View placeHolderView) {
        super.editPlaceHolderView(placeHolderView);
        TextView textView = (TextView) placeHolderView.findViewById(R.id.item_data_nodata_text);
        textView.setText(R.string.tvLive_noTvShow);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    @Override
    public void bindContentViewHolder(TvShowViewHolder holder, int position) {
        LiveResourceInfo lsi;
        String startTime =    "";
        String startTimeHour;
        String endTime = "";
        lsi = items.get(position);
        try {
            startTime = DateUtils.DateFormat(lsi.event_time);
            startTimeHour = DateUtils.DateFormatToHour(lsi.event_time);

        } catch (ParseException e) {
            e.printStackTrace();
            startTimeHour = "";
        }
        // If DateFormat failed, startTime is still empty, parses to 0, and the row therefore
        // counts as already started.
        long startTimeLong = parseTime2MilliSeconds(startTime);
        String timeAndNameText = startTimeHour + "  " + lsi.title;
        holder.timeAndName.setText(timeAndNameText);
        long currentTimeLong = System.currentTimeMillis();
        boolean isStarted = currentTimeLong > startTimeLong ? true : false;
        boolean isVisited = false;
        // A started programme in the final row is on air. Any other started programme becomes
        // finished once the next item's start is reached (>=) and is on air before that. For
        // example, with items at 20:00 and 21:00 and the time 20:30, row 0 is on air; at 21:00 row
        // 0 turns visited.
        if (isStarted) {
            if (position == getItemCount() - 1) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.timeAndName.setTextColor(SkinManager.getInstance().getColor(R.color.live_tv_program_list_item_title_living));
            } else if (position < getItemCount() - 1) {
                LiveResourceInfo lsiNext = items.get(position + 1);
                try {
                    endTime = DateUtils.DateFormat(lsiNext.event_time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // If the next start cannot be formatted, endTime stays empty, parses to 0, and the
                // row shows as visited.
                long endTimeLong = parseTime2MilliSeconds(endTime);
                isVisited = currentTimeLong >= endTimeLong ? true : false;
                if (isVisited) {
                    holder.icon.setVisibility(View.GONE);
                    holder.timeAndName.setTextColor(SkinManager.getInstance().getColor(R.color.live_tv_program_list_item_title_visited));
                } else {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.timeAndName.setTextColor(SkinManager.getInstance().getColor(R.color.live_tv_program_list_item_title_living));
                }
            } else {
                holder.icon.setVisibility(View.GONE);
                holder.timeAndName.setTextColor(SkinManager.getInstance().getColor(R.color.live_tv_program_list_item_title_visited));
            }
        } else {
            // A programme not yet started hides the live icon and uses the prepare colour.
            holder.icon.setVisibility(View.GONE);
            holder.timeAndName.setTextColor(SkinManager.getInstance().getColor(R.color.live_tv_program_list_item_title_prepare));
        }
    }

    /**
     * Returns 0 when the string does not parse, including an empty string. Zero compares as
     * earlier than any current time.
     */
    private long parseTime2MilliSeconds(String timeString) {
        long millions = 0;
        try {
            millions = mSimpleDateFormat.parse(timeString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millions;
    }

    private String parseTimeFormat(String origin) {
        String year = origin.substring(0, 4);
        String month = origin.substring(5, 7);
        String day = origin.substring(8, 10);
        String hour = origin.substring(11, 13);
        String minitues = origin.substring(14, 16);
        return year + "-"
                + month + "-"
                + day + " "
                + hour + ":"
                + minitues;
    }

    // 获取正在直播的栏目下标
    public int getLiveIndex() throws ParseException {
        // Scans from the top and returns the first item that has started and whose successor has
        // not. An item in the final row qualifies once it has started. Returns -1 when none match.
        // Both comparisons are strict: with items at 20:00, 21:00 and 22:00, at exactly 21:00
        // nothing is returned. Unlike the bind path, this method passes a DateFormat
        // ParseException on to the caller.
        long currentTime = System.currentTimeMillis();
        for (int i = 0; i < getItemCount(); i++) {
            if (currentTime > parseTime2MilliSeconds(DateUtils.DateFormat(items.get(i).event_time))) {
                if (i == getItemCount() - 1) {
                    return i;
                } else if (i < getItemCount() - 1 && currentTime < parseTime2MilliSeconds(DateUtils.DateFormat(items.get(i + 1).event_time))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Every position reports the same content view type.
        return 2;
    }

    public class TvShowViewHolder extends RecyclerView.ViewHolder {
        public TextView timeAndName;
        public TextView icon;

        public TvShowViewHolder(View itemView) {
            super(itemView);
            timeAndName = (TextView) itemView.findViewById(R.id.item_live_timeAndName);
            icon = (TextView) itemView.findViewById(R.id.item_live_icon);
        }
    }
}
