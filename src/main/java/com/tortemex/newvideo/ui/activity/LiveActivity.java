/*
 * Plays one live TV channel from a serialized channel list in the launching intent, and shows that
 * channel's programme schedule for today and the next two days. Choosing a tab calls
 * selectChannel, which starts playback through live() and loads the schedule for the checked day.
 * The day radio group reloads the schedule for the current tab. live() plays a URL computed by
 * LiveAuthUtil from the raw stream URL and subscribes a ten-minute timer that calls live() again,
 * so the URL is recomputed while the channel plays. onStop cancels that timer and pauses the
 * player; onResume restarts the player and re-arms the timer when it had been cancelled.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.tortemex.newvideo.R;
import com.elnonor.core.bean.content.StationJson;
import com.tortemex.newvideo.serverapi.Server;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.utils.LiveAuthUtil;
import com.tortemex.newvideo.videoplayer.player.TVLivePlayer;
import com.tortemex.newvideo.videoplayer.player.controller.LiveController;
import com.tortemex.newvideo.widget.decoration.SimpleDividerDecoration;
import com.tortemex.newvideo.widget.text.TextDividerSpan;
import com.tortemex.video.core.utils.DateUtils;
import com.tortemex.video.dao.db.model.live.LiveListModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Deprecated
public class LiveActivity extends BaseFragmentActivity {

    private TVLivePlayer mLivePlayer;
    private TabLayout mLiveChannels;
    private RecyclerView mLiveTvShowList;
    private RadioGroup mTvShowsIn3Day;
    private RadioButton mTvShowsDay1, mTvShowsDay2, mTvShowsDay3;
    private LiveController mTvVideoPlayerController;

    private TvShowAdapter mTvShowAdapter;
    private ArrayList<LiveListModel.DataBean> mTvChannels;

    /**
     * A cold one-shot timer: each subscription starts a new ten-minute countdown on the
     * computation scheduler and delivers its single tick on the main thread, so subscribers may
     * touch views.
     */
    private Observable<Long> mLiveAutoPlay;       //auto update live StreamUrl
    /**
     * Subscription to mLiveAutoPlay for the channel now playing; it is replaced on each live()
     * call and cancelled in onStop and onDestroy.
     */
    private Disposable mLiveAutoDispose;
    /**
     * The schedule request in flight; it is disposed before a new one starts, so a slow reply for
     * an earlier channel or day cannot land in the list.
     */
    private Disposable mTvShowDispose;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        setStatusBarDark();
        initView();

    }

    private void initView() {
        mTvShowAdapter = new TvShowAdapter(this);
        // The extra must be a serializable ArrayList of channels in tab order, because a tab
        // position is used directly as an index into this list.
        mTvChannels = (ArrayList<LiveListModel.DataBean>) getIntent().getExtras().getSerializable("live_which_channel");
        mLiveAutoPlay = Observable.timer(10 * 60 * 1000, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        logger.info("live stream timer is dispose");
                    }
                })
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        logger.info("auto update live StreamUrl");
                    }
                });
        mLivePlayer = (TVLivePlayer) findViewById(R.id.live_videoPlayer);
        mLiveChannels = (TabLayout) findViewById(R.id.live_channels);
        mLiveTvShowList = (RecyclerView) findViewById(R.id.live_tvShow_list);
        mTvShowsIn3Day = (RadioGroup) findViewById(R.id.live_date_radioGroup);
        mTvShowsDay1 = (RadioButton) findViewById(R.id.live_date_rb_day1);
        mTvShowsDay2 = (RadioButton) findViewById(R.id.live_date_rb_day2);
        mTvShowsDay3 = (RadioButton) findViewById(R.id.live_date_rb_day3);
        // The first day button keeps its layout text; the other two get the weekday names of
        // tomorrow and the day after.
        mTvShowsDay2.setText(getDayOfWeekName(1));
        mTvShowsDay3.setText(getDayOfWeekName(2));

        mTvVideoPlayerController = new LiveController(LiveActivity.this);
//        用于界面切换 后退处置
        mLivePlayer.setController(mTvVideoPlayerController);

        mTvVideoPlayerController.setControllerListener(new LiveController.ControllerListener() {
            @Override
            public void backPress() {
                LiveActivity.this.finish();
            }


        });

        // Sets a 16:9 player height from the screen width. Dividing first truncates, so a width of
        // 1080 gives 1080/16 = 67, times 9 = 603 px rather than 607.
        int heightPisex = (getResources().getDisplayMetrics().widthPixels / 16 * 9);
        LinearLayout.LayoutParams playerLayoutParams = (LinearLayout.LayoutParams) mLivePlayer.getLayoutParams();
        playerLayoutParams.height = heightPisex;
        mLivePlayer.setLayoutParams(playerLayoutParams);

        mLiveTvShowList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mLiveTvShowList.addItemDecoration(new SimpleDividerDecoration(this, RecyclerView.VERTICAL));
        mLiveTvShowList.setAdapter(mTvShowAdapter);


        // Tabs are added before the listener below is attached, so the automatic selection of the
        // first added tab raises no callback.
        genChannelTab();
        mLiveChannels.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The selected tab shows the highlight image fully opaque; onTabUnselected hides
                // it again by setting alpha 0 rather than removing it.
                ImageView iconHight = (ImageView) tab.getCustomView().findViewById(R.id.tab_channel_icon);
                iconHight.setImageAlpha(255);
                iconHight.setImageResource(R.drawable.live_highlight);
                selectChannel(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                ImageView iconNormal = (ImageView) tab.getCustomView().findViewById(R.id.tab_channel_icon);
                iconNormal.setImageAlpha(0);
                logger.error("on tab onTabUnselected");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mTvShowsIn3Day.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                logger.error("onCheckedChanged");
                // Day 1, or any id not listed below, keeps offset 0, which means today.
                int offsetId = 0;

                switch (checkedId) {
                    case R.id.live_date_rb_day2:
                        offsetId = 1;
                        break;
                    case R.id.live_date_rb_day3:
                        offsetId = 2;
                        break;
                }

                // The currently selected tab tells which channel the newly chosen day belongs to.
                requestTvShowsList(getDayOfWeekTime(offsetId),
                        mTvChannels.get(mLiveChannels.getSelectedTabPosition()).getGuid());
            }
        });

        // Starts the first channel explicitly, because the initial tab selection happened before
        // the listener existed.
        selectChannel(0);
    }

    /**
     * Cancels any pending refresh before playing, so a refresh armed for an earlier channel does
     * not fire. The raw URL, not the computed one, is passed on, so each refresh recomputes it
     * through LiveAuthUtil.
     */
    private void live(final String url) {

        if (mLiveAutoDispose != null && !mLiveAutoDispose.isDisposed()) {
            mLiveAutoDispose.dispose();
        }
        playChannel(LiveAuthUtil.getMD5UrlForLive(url));

        scheduleLiveRefresh(url);

    }

    private void playChannel(final String url) {
        mTvVideoPlayerController.setTitle("");
        mTvVideoPlayerController.setLenght(0L);

        mLivePlayer.play(url);
    }

    private void selectChannel(int index) {
        live(mTvChannels.get(index).getLive_url());
        logger.error("tv living index " + mTvChannels.get(index).getLive_url());
        // setChecked(true) on a button that is already checked raises no change event. So when day
        // 1 is already checked, the schedule is requested here; otherwise checking it fires the
        // listener, which makes the request.
        if (mTvShowsIn3Day.getCheckedRadioButtonId() == mTvShowsDay1.getId()) {
            requestTvShowsList(getDayOfWeekTime(0), mTvChannels.get(index).getGuid());
        } else {
            mTvShowsDay1.setChecked(true);
        }

    }


    private void requestTvShowsList(long time, String channelId) {
        // Empties the list at once, so rows for the old channel or day are not shown while the new
        // request runs.
        logger.error("request tv " + channelId + " shows date " + DateUtils.yymmdd.format(time));
        mTvShowAdapter.clear();
        genData(channelId, time);

    }

    /**
     * Returns the weekday name for i days from today. DAY_OF_WEEK runs from 1 (Sunday) to 7, and
     * the lenient calendar wraps overflow: Saturday (7) plus 1 sets 8, which reads back as 1 and
     * picks weekNames[0]. The week array is therefore read Sunday first.
     */
    private String getDayOfWeekName(int i) {
        String[] weekNames = getResources().getStringArray(R.array.week);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_WEEK, calendar.get(Calendar.DAY_OF_WEEK) + i);
        return weekNames[calendar.get(Calendar.DAY_OF_WEEK) - 1];

    }

    /**
     * Returns local midnight at the start of the day i days from today, in epoch milliseconds. The
     * lenient calendar carries DAY_OF_YEAR overflow into the next year, so 31 December plus 1
     * gives 1 January.
     */
    private long getDayOfWeekTime(int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + i);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }


    private void genChannelTab() {
        // Converts three density-independent pixels to device pixels, for example 9 px at density
        // 3.
        int px_3dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                getResources().getDisplayMetrics());
        for (int i = 0; i < mTvChannels.size(); i++) {
            LiveListModel.DataBean channel = mTvChannels.get(i);
            TabLayout.Tab eachTab;
            LinearLayout.LayoutParams lp;
            View channelTabView = LayoutInflater.from(this).inflate(R.layout.tab_channel, null, false);
            ImageView icon = (ImageView) channelTabView.findViewById(R.id.tab_channel_icon);
            TextView name = (TextView) channelTabView.findViewById(R.id.tab_channel_name);
            name.setText(channel.getTitle());
            eachTab = mLiveChannels.newTab().setCustomView(channelTabView);
            LinearLayout customTabView = (LinearLayout) eachTab.getCustomView();
            lp = (LinearLayout.LayoutParams) (customTabView.getChildAt(0)).getLayoutParams();
            // The outer edges get four times the gap: the first tab has 12dp on the left, the last
            // tab 12dp on the right, and inner tabs 3dp on each side. With a single channel only
            // the first-tab branch applies.
            if (i == 0) {
                lp.setMargins(4 * px_3dp, 0, px_3dp, 0);
            } else if (i == mTvChannels.size() - 1) {
                lp.setMargins(px_3dp, 0, 4 * px_3dp, 0);
            } else {
                lp.setMargins(px_3dp, 0, px_3dp, 0);
            }

            customTabView.getChildAt(0).setLayoutParams(lp);
            mLiveChannels.addTab(eachTab);

        }

    }

    /**
     * The day is sent as its millisecond value in decimal text. Errors are only printed, which
     * leaves the list that requestTvShowsList cleared empty.
     */
    private void genData(String channelId, long showTime) {
        if (mTvShowDispose != null && !mTvShowDispose.isDisposed()) {
            mTvShowDispose.dispose();
        }
        mTvShowDispose = Server.getElnoNorContentApi().getTVShowList(channelId, showTime + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StationJson>() {
                    @Override
                    public void accept(StationJson stationJson) throws Exception {
                        updateTvShowsList(stationJson.data.bill);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * After appending the rows, scrolls to the programme now on air, if there is one.
     */
    private void updateTvShowsList(List<StationJson.PlayBillBean> bills) {

        mTvShowAdapter.addAll(bills);
        int scrollToIndex = mTvShowAdapter.getLiveIndex();
        if (scrollToIndex > -1) {
            mLiveTvShowList.scrollToPosition(scrollToIndex);
        }
    }

    /**
     * Holds the schedule rows, which must be in ascending order of start time, because both the
     * on-air colour and getLiveIndex compare each start with the next one.
     */
    public class TvShowAdapter extends BaseRecyclerViewAdapter<TvShowViewHolder, StationJson.PlayBillBean> {

        public TvShowAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public TvShowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TvShowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tvshow, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TvShowViewHolder holder, int position) {
            StationJson.PlayBillBean bill = items.get(position);
            String timeHHmm = DateUtils.hhmmFormat.format(bill.timestamp);
            // The joined text looks like "20:30#News", so the span below covers index 5 to 6.
            String timeAndName = timeHHmm + "#" + bill.name;
            SpannableString spanTimeAndName = new SpannableString(timeAndName);

            // the "#" between time and name is drawn as a divider
            spanTimeAndName.setSpan(new TextDividerSpan(context),
                    timeHHmm.length(), timeHHmm.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.timeAndName.setText(spanTimeAndName);

            // A show is on air when it has started and either is the last row or the next show has
            // not started yet. A show that started earlier than that is already broadcast, and one
            // starting exactly now counts as not yet broadcast.
            long nowTime = System.currentTimeMillis();
            if (nowTime > bill.timestamp) {

                if (position == getItemCount() - 1) {
                    holder.icon.setVisibility(View.VISIBLE);
                    holder.timeAndName.setTextColor(context.getResources().getColor(R.color.live_show_broadcasting));
                } else {
                    if (position < getItemCount() - 1) {
                        if (nowTime < items.get(position + 1).timestamp) {
                            holder.icon.setVisibility(View.VISIBLE);
                            holder.timeAndName.setTextColor(context.getResources().getColor(R.color.live_show_broadcasting));
                        } else {
                            holder.icon.setVisibility(View.GONE);
                            holder.timeAndName.setTextColor(context.getResources().getColor(R.color.live_show_already_broadcast));
                        }
                    } else {
                        holder.icon.setVisibility(View.GONE);
                        holder.timeAndName.setTextColor(context.getResources().getColor(R.color.live_show_already_broadcast));
                    }
                }
            } else {

                holder.icon.setVisibility(View.GONE);
                holder.timeAndName.setTextColor(context.getResources().getColor(R.color.live_show_not_broadcast));

            }
        }


        /**
         * Finds the first on-air row by the same rule as onBindViewHolder. For starts at 8:00,
         * 9:00 and 10:00 with the time at 9:30, it returns 1; for an empty list, or when nothing
         * has started yet, it returns -1.
         */
        public int getLiveIndex() {
            long nowTime = System.currentTimeMillis();
            for (int i = 0; i < getItemCount(); i++) {
                if (nowTime > items.get(i).timestamp) {

                    if (i == getItemCount() - 1) {
                        return i;
                    } else {
                        if (i < getItemCount() - 1) {
                            if (nowTime < items.get(i + 1).timestamp) {
                                return i;
                            }
                        }
                    }
                }
            }


            return -1;
        }
    }

    public class TvShowViewHolder extends RecyclerView.ViewHolder {

        public TextView timeAndName;
        /**
         * Although it is named icon, this is a TextView, and it is shown only on the on-air row.
         */
        public TextView icon;

        public TvShowViewHolder(@NonNull View itemView) {
            super(itemView);
            timeAndName = (TextView) itemView.findViewById(R.id.item_live_timeAndName);
            icon = (TextView) itemView.findViewById(R.id.item_live_icon);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-arms the refresh only if a subscription existed and was disposed, as happens after
        // onStop, using the raw URL of the selected tab.
        if (mLivePlayer != null) {
            mLivePlayer.restart();
            if (mLiveAutoDispose != null && mLiveAutoDispose.isDisposed()) {
                scheduleLiveRefresh(mTvChannels.get(mLiveChannels.getSelectedTabPosition()).getLive_url());
            }

        }
    }

    /**
     * Each call subscribes anew and starts a fresh ten-minute countdown. The tick calls live()
     * again, which disposes this subscription and arms the next one.
     */
    private void scheduleLiveRefresh(final String url) {
        mLiveAutoDispose = mLiveAutoPlay.subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                live(url);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both the refresh timer and any schedule request, so neither calls back into a
        // destroyed activity, then frees the player.
        if (mLiveAutoDispose != null) {
            mLiveAutoDispose.dispose();
        }
        if (mTvShowDispose != null) {
            mTvShowDispose.dispose();
        }
        if (mLivePlayer != null) {
            mLivePlayer.release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the timer while the activity is in the background; onResume sees it disposed and
        // arms it again.
        if (mLiveAutoDispose != null) {
            mLiveAutoDispose.dispose();
        }
        if (mLivePlayer != null) {
            mLivePlayer.pause();

        }

    }
}
