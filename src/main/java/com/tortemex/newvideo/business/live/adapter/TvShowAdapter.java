/*
 * Feeds a RecyclerView with a programme list and sorts each programme into playback, live or
 * booking by comparing its start time, and the next programme's start time, with the current
 * clock. getItemViewContentType picks the type and, for finished programmes, writes startTime and
 * endTime back onto the item. getContentViewHolder then builds the matching holder subclass, whose
 * bind styles the row and wires its clicks. Selection is shared state: selectedId and
 * selectedPosition are set through setId, getPlayIndex or a holder's setSelected. The click
 * listener receives the programme, its start and end millis (0 and 0 when live) and dayIndex.
 */
package com.tortemex.newvideo.business.live.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.alibaba.android.arouter.utils.TextUtils;
import com.elnonor.commonui.BaseEmptyRecyclerViewAdapter;
import com.elnonor.core.bean.LiveResourceInfo;
import com.elnonor.firebase.GAButtonClickSender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.DateUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.utils.ViewUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TvShowAdapter extends BaseEmptyRecyclerViewAdapter<TvShowAdapter.TvShowViewHolder, LiveResourceInfo> {

    /**
     * View-type codes returned by getItemViewContentType and matched in getContentViewHolder; any
     * value other than PLAYBACK or LIVING gets a BookingHolder.
     */
    private static final int PLAYBACK = 10001;
    private static final int LIVING = 10002;
    private static final int BOOKING = 10003;

    /**
     * Id of the highlighted programme; PlayBackHolder and LivingHolder compare each row's _id
     * against it to choose highlighted colours.
     */
    private String selectedId;
    /**
     * Row that was last selected, kept so setSelected can notify it to redraw without its
     * highlight.
     */
    private int selectedPosition;
    private int dayIndex;
    /**
     * Stays true until getPlayIndex finds a position once; after that getPlayIndex stops
     * auto-selecting the running programme.
     */
    private boolean isFirstEnter = true;
    /**
     * Shared by parse and format, with minute precision; the strings from DateUtils.DateFormat
     * must match this pattern, or parseTime2MilliSeconds falls back to 0.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * When false, PlayBackHolder hides the label container, so playback rows show no button.
     */
    private boolean playbackShow = true;
    private OnLiveProgrammesClickListener onItemClick = null;

    public TvShowAdapter(Context context) {
        super(context);
    }

    public void setLiveProgrammesClickListener(OnLiveProgrammesClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setId(String selectId) {
        this.selectedId = selectId;
    }

    public void setPlaybackShow(boolean playbackShow) {
        this.playbackShow = playbackShow;
    }

    /**
     * Passed through unchanged to the listener with every click.
     */
    public void setDayIndex(int index) {
        this.dayIndex = index;
    }

    @Override
    protected int getItemViewContentType(int position) {
        // Example: programmes start at 20:00 and 21:00 and it is now 20:30, so row 0 has started
        // and its successor has not, giving LIVING; at 21:30 row 0 becomes PLAYBACK with start
        // 20:00 and end 21:00.
        int type;
        LiveResourceInfo showPojos = items.get(position);
        String beginTime = "";
        try {
            // On a parse failure beginTime stays empty, parseTime2MilliSeconds returns 0, and the
            // programme counts as already started.
            beginTime = DateUtils.DateFormat(showPojos.event_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long begin = parseTime2MilliSeconds(beginTime);
        long now = System.currentTimeMillis();
        // A start time still in the future falls to the else branch as BOOKING.
        if (now > begin) {
            int index = items.size() - 1;
            // Last row: there is no following programme to supply an end time.
            if (position >= index) {
                // last item
                if (!isToday(begin)) {
                    // 不是今天，是历史时间，设置一个结束时间
                    Calendar calendar = Calendar.getInstance();
                    // The end time is the midnight after the programme's day, e.g. a last
                    // programme at 23:10 on an earlier day ends at 00:00 the next day.
                    calendar.setTime(new Date(begin));
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    calendar.add(Calendar.DATE, 1);
                    // Written onto the item during view-type lookup because PlayBackHolder's click
                    // handler reads startTime and endTime from it later.
                    showPojos.startTime = begin;
                    showPojos.endTime = calendar.getTimeInMillis();
                } else {
                    // 今天的最后一个节目
                    return LIVING;
                }
            } else {
                // not last item
                LiveResourceInfo nextShowPojos = items.get(position + 1);
                String endTime = "";
                try {
                    // If this parse fails, end becomes 0, the now < end test fails, and the row is
                    // treated as playback with endTime 0.
                    endTime = DateUtils.DateFormat(nextShowPojos.event_time);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long end = parseTime2MilliSeconds(endTime);
                // The next programme has not started yet, so this one is on air.
                if (now < end) {
                    // 当前直播项目
                    return LIVING;
                }
                showPojos.startTime = begin;
                showPojos.endTime = end;
            }

            type = PLAYBACK;
        } else {
            type = BOOKING;
        }
        return type;
    }

    @Override
    protected TvShowViewHolder getContentViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        TvShowAdapter.TvShowViewHolder viewHolder;
        // All three types inflate the same layout; only the holder's bind differs.
        if (viewType == PLAYBACK) {
            viewHolder = new PlayBackHolder(inflater.inflate(R.layout.item_tvshow, parent, false));
        } else if (viewType == LIVING) {
            viewHolder = new LivingHolder(inflater.inflate(R.layout.item_tvshow, parent, false));
        } else {
            viewHolder = new BookingHolder(inflater.inflate(R.layout.item_tvshow, parent, false));
        }
        return viewHolder;
    }

    @Override
    protected void editPlaceHolderView(View placeHolderView) {
        super.editPlaceHolderView(placeHolderView);
        placeHolderView.setBackgroundColor(SkinManager.getInstance().getColor(R.color.color_background_card));

        // The no-show message and its styling are applied only in the empty state; other
        // placeholder states keep the base styling.
        if (getDataState() == RecyclerviewState.EMPTY) {
            TextView msgTV = (TextView) placeHolderView.findViewById(R.id.item_data_nodata_text);
            msgTV.setText(LanguageUtils.getInstance().getString(R.string.live_tv_noshowlist));
            msgTV.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary));
            msgTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        }
    }

    @Override
    public void bindContentViewHolder(TvShowAdapter.TvShowViewHolder holder, int position) {
        // Dispatches to the bind of whichever holder subclass getContentViewHolder created for
        // this row.
        holder.bind(items.get(position), position);
    }

    /**
     * Returns 0 when the string does not match the formatter's pattern.
     */
    private long parseTime2MilliSeconds(String strTime) {
        long result = 0;
        try {
            Date date = mSimpleDateFormat.parse(strTime);
            result = date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    private String parseMilliSeconds2Time(long milliSeconds) {
        return mSimpleDateFormat.format(new Date(milliSeconds));
    }

    /**
     * Used only for the analytics title; DAY_OF_WEEK runs 1 (Sunday) to 7, so subtracting 1
     * indexes the array 0 to 6.
     */
    private String getWeekOfDate(Date dt) {
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar cal = Calendar.getInstance();
        cal.setTime(dt);
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    public interface OnLiveProgrammesClickListener {
        /**
         * startTime and endTime are millis for a playback row and 0 for the live row; index is the
         * adapter's dayIndex.
         */
        void onLookBackClick(LiveResourceInfo showPojo, long startTime, long endTime, int index);
    }

    /**
     * Shared row holder that looks up the views once; subclasses add type-specific styling after
     * calling super.bind.
     */
    protected class TvShowViewHolder extends RecyclerView.ViewHolder {

        protected TextView timeAndName;
        protected View divider;
        protected TextView label;
        protected ViewGroup labelContainer;
        protected View point;

        private TvShowViewHolder(View itemView) {
            super(itemView);
            timeAndName = (TextView) itemView.findViewById(R.id.item_live_timeAndName);
            divider = itemView.findViewById(R.id.view_divide);
            label = (TextView) itemView.findViewById(R.id.item_live_label);
            labelContainer = (ViewGroup) itemView.findViewById(R.id.container_label);
            point = itemView.findViewById(R.id.point);
        }

        protected void bind(LiveResourceInfo LiveResourceInfo, final int position) {
            String beginTime = "";
            try {
                beginTime = DateUtils.DateFormatToHour(LiveResourceInfo.event_time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Four spaces separate the start hour from the title; if the hour format fails, the
            // text begins with the spaces.
            String activeHolderText = beginTime + "    " + LiveResourceInfo.title;
            timeAndName.setText(activeHolderText);
        }

        /**
         * Updates the shared selection, then redraws both the old and the new row so only one
         * appears highlighted.
         */
        protected void setSelected(String selectedId, int currentPosition) {
            TvShowAdapter.this.selectedId = selectedId;
            int lastSelectedPosition = TvShowAdapter.this.selectedPosition;
            TvShowAdapter.this.selectedPosition = currentPosition;
            notifyItemChanged(lastSelectedPosition);
            notifyItemChanged(currentPosition);
        }
    }

    private class PlayBackHolder extends TvShowViewHolder {

        private PlayBackHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(final LiveResourceInfo LiveResourceInfo, final int position) {
            super.bind(LiveResourceInfo, position);

            // Null-checked because the adapter may be bound before any selection is set.
            if (TvShowAdapter.this.selectedId != null && TvShowAdapter.this.selectedId.equals(LiveResourceInfo._id)) {
                timeAndName.setTextColor(ContextCompat.getColor(context, R.color.color_elnonor));
                label.setText(LanguageUtils.getInstance().getString(R.string.live_programme_playBacking));
                label.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary_dark));
                labelContainer.setBackground(ViewUtil.createCornerDrawable(context, 2,
                        ContextCompat.getColor(context, R.color.color_elnonor)));
            } else {
                timeAndName.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_tertiary));
                label.setText(LanguageUtils.getInstance().getString(R.string.live_programme_playback));
                label.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                labelContainer.setBackground(ViewUtil.createCornerDrawable(context, 2,
                        SkinManager.getInstance().getColor(R.color.color_background_primary)));
            }

            // Non-replayable rows are dimmed and get a null listener, so a recycled view cannot
            // keep a click handler from an earlier row.
            if (LiveResourceInfo.isReplayAble) {
                labelContainer.setAlpha(1.0f);
                labelContainer.setOnClickListener(view -> {
                    if (onItemClick != null) {
                        // Selection changes only when a listener is registered, so without one,
                        // clicks do nothing.
                        setSelected(LiveResourceInfo._id, position);
                        long startTime = LiveResourceInfo.startTime;
                        onItemClick.onLookBackClick(LiveResourceInfo, startTime,
                                LiveResourceInfo.endTime, dayIndex);

                        // Location page defaults to "FragmentMainLive" and is replaced by the host
                        // Activity's simple name unless that Activity is ActivityMainTab.
                        String context = "FragmentMainLive";
                        if (TvShowAdapter.this.context instanceof Activity) {
                            String activityName = ((Activity) TvShowAdapter.this.context).getClass().getSimpleName();
                            if (!activityName.equals("ActivityMainTab")) {
                                context = activityName;
                            }
                        }

                        // The data title is the weekday, the start time in yyyy-MM-dd HH:mm and
                        // the programme title, separated by spaces.
                        new GAButtonClickSender()
                                .addFsID("details")
                                .addFsTitle("回看")
                                .addFsLocationPage(context)
                                .addFsDataId("program_details")
                                .addFsDataTitle(getWeekOfDate(new Date(startTime)) + " " + parseMilliSeconds2Time(startTime) + " " + LiveResourceInfo.title)
                                .fireBiuBiu();
                        AppLogUtils.INSTANCE.e("setLookBackState context = " + context);
                    }
                });
            } else {
                labelContainer.setAlpha(0.6f);
                labelContainer.setOnClickListener(null);
            }

            // Applied on every bind because recycled views keep the visibility of their previous
            // row.
            if (playbackShow) {
                labelContainer.setVisibility(View.VISIBLE);
            } else {
                labelContainer.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Row for the programme on air now; the point view marks it only while it is selected.
     */
    private class LivingHolder extends TvShowViewHolder {

        private LivingHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(final LiveResourceInfo LiveResourceInfo, final int position) {
            super.bind(LiveResourceInfo, position);

            if (TvShowAdapter.this.selectedId.equals(LiveResourceInfo._id)) {
                labelContainer.setBackground(ViewUtil.createCornerDrawable(context, 2,
                        ContextCompat.getColor(context, R.color.color_elnonor)));
                timeAndName.setTextColor(ContextCompat.getColor(context, R.color.color_elnonor));
                label.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary_dark));
                point.setVisibility(View.VISIBLE);
            } else {
                labelContainer.setBackground(ViewUtil.createCornerDrawable(context, 2,
                        SkinManager.getInstance().getColor(R.color.color_background_primary)));
                timeAndName.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                label.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_primary));
                point.setVisibility(View.GONE);
            }
            label.setText(LanguageUtils.getInstance().getString(R.string.live_brodcasting_1));
            labelContainer.setOnClickListener(view -> {
                if (onItemClick != null) {
                    setSelected(LiveResourceInfo._id, position);
                    // Zero start and end times tell the listener to play the live stream rather
                    // than a time range.
                    onItemClick.onLookBackClick(LiveResourceInfo, 0, 0, dayIndex);
                }
            });
        }
    }

    /**
     * Upcoming programme: no label button, and the divider is hidden only under the list's final
     * row.
     */
    private class BookingHolder extends TvShowViewHolder {

        private BookingHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bind(final LiveResourceInfo LiveResourceInfo, final int position) {
            super.bind(LiveResourceInfo, position);
            labelContainer.setVisibility(View.GONE);
            if (position == items.size() - 1) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns the row to scroll to: first the row matching selectedId; otherwise, on the first
     * call only, the on-air programme, which is also auto-selected; otherwise -1. Throws
     * ParseException because DateUtils.DateFormat is not caught here.
     */
    public int getPlayIndex() throws ParseException {
        if (!TextUtils.isEmpty(selectedId)) {
            for (int position = 0; position < items.size(); position++) {
                LiveResourceInfo LiveResourceInfo = items.get(position);
                if (selectedId.equals(LiveResourceInfo._id)) {
                    selectedPosition = position;
                    isFirstEnter = false;
                    return position;
                }
            }
        }

        // Once a position has been found, a selectedId missing from the list yields -1 instead of
        // auto-selecting again.
        if (!isFirstEnter) {
            return -1;
        }

        long now = System.currentTimeMillis();
        for (int i = 0; i < items.size(); i++) {
            LiveResourceInfo item = items.get(i);
            // Uses the same rule as getItemViewContentType: the program has started and either it
            // is today's last or the next one has not started.
            long begin = parseTime2MilliSeconds(DateUtils.DateFormat(item.event_time));
            if (now > begin) {
                // The last row counts as live only if it starts today; an earlier day's last
                // programme is not matched here.
                if (i == items.size() - 1 && isToday(begin)) {
                    if (isFirstEnter) {
                        selectedId = item._id;
                        selectedPosition = i;
                        isFirstEnter = false;
                    }
                    return i;
                } else if (i < items.size() - 1 && now < parseTime2MilliSeconds(DateUtils.DateFormat(items.get(i + 1).event_time))) {
                    if (isFirstEnter) {
                        selectedId = items.get(i)._id;
                        selectedPosition = i;
                        isFirstEnter = false;
                    }
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Compares day of year only, so the same day of year in another year also counts as today.
     */
    private boolean isToday(long when) {
        Calendar now = Calendar.getInstance();
        Calendar tCal = Calendar.getInstance();
        tCal.setTime(new Date(when));
        return tCal.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

}
