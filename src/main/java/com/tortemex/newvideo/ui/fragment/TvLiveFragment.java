/*
 * Runs a live TV screen. It loads the TV channel list from the server, builds one icon tab per
 * channel, and plays the chosen channel in one shared player. That player's controller is swapped
 * between a video controller, a sound-only controller and a cast-to-screen controller. Picking a
 * channel, either from the start-up arguments or by tapping a tab, clears the programme list and
 * loads that channel's schedule for today, tomorrow or the day after, then scrolls to the
 * programme on air. Casting needs phone-state and storage permission and a device picked in a
 * popup; it then fetches an authorized stream URL for the chosen clarity and hands it to the
 * LelinkHelper. Every server call is held in one CompositeDisposable that is disposed in
 * onDestroy.
 */
package com.tortemex.newvideo.ui.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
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
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.loader.SkinManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.LiveInfo;
import com.tortemex.newvideo.bean.LiveResourceInfo;
import com.tortemex.newvideo.lelink.LelinkHelper;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.service.AudioPlayService;
import com.tortemex.newvideo.ui.adapter.TvShowAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.utils.GlideCircleBorderTransform;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LiveAuthUtil;
import com.tortemex.newvideo.utils.ToastV2Utils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.videoplayer.VideoPlayManager;
import com.tortemex.newvideo.videoplayer.adapter.VideoClarityPickAdapter;
import com.tortemex.newvideo.videoplayer.bean.VideoViewType;
import com.tortemex.newvideo.videoplayer.player.TVLivePlayerV2;
import com.tortemex.newvideo.videoplayer.player.controller.LiveControllerV2;
import com.tortemex.newvideo.videoplayer.player.controller.SoundModeController;
import com.tortemex.newvideo.videoplayer.player.controller.TvScreenController;
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController;
import com.tortemex.newvideo.videoplayer.widget.Clarity;
import com.tortemex.newvideo.videoplayer.widget.ClarityUtil;
import com.tortemex.newvideo.videoplayer.widget.POrientationEventListener;
import com.tortemex.newvideo.widget.CustomLelinkPopupWindow;
import com.tortemex.newvideo.widget.PickViewSimpleDialog;
import com.tortemex.newvideo.widget.decoration.SimpleDividerDecoration;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.core.utils.ToastV2;
import com.tortemex.video.dao.db.constants.DataInterface;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fragment that owns the live player, the channel tabs and the schedule list. Play mode 2000 goes
 * with LiveControllerV2 and play mode 2001 with SoundModeController, because each controller's
 * switch callback sets the other mode before building the other controller.
 */
public class TvLiveFragment extends Fragment {
    /**
     * Tab row holding one tab per entry of mTvChannels in the same order, so a tab position is
     * used directly as an index into mTvChannels.
     */
    private TabLayout mLiveChannelsTabLayout;
    private RadioGroup mTvShowsIn3Day;
    private TVLivePlayerV2 mLivePlayer;

    private RecyclerView mLiveTvShowList;
    private TvShowAdapter mTvShowAdapter;
    /**
     * Registered in onAttach and unregistered in onDetach; it forwards each broadcast to
     * mSoundModeController.
     */
    private BroadcastReceiver receiver;
    /**
     * Last sound-mode controller built; the audio broadcast receiver updates it.
     */
    private SoundModeController mSoundModeController;

    private RadioButton mTvShowsToday;
    private RadioButton mTvShowsTomorrow;
    private RadioButton mTvShowsAfterTomorrow;
    /**
     * Holds the video-mode controller; set to null when switching to sound mode or to casting.
     */
    private TxVideoPlayerController mTvVideoPlayerController;
    private POrientationEventListener orientationEventListener;
    private final Logger logger = LoggerFactory.getLogger(TvLiveFragment.class);
    private List<LiveInfo> mTvChannels;
    /**
     * Channel chosen last; the cast callbacks read it and onSaveInstanceState stores it.
     */
    private LiveInfo mTvPlayingChannels;
    protected Disposable playerStateDisposable;
    /**
     * Non-null while casting; selectChannel checks it so that changing channel keeps casting
     * instead of playing locally.
     */
    private TvScreenController mTvScreenController;
    private LelinkHelper mLelinkHelper;
    private List<TabLayout.Tab> mLiveChannelTabs;
    private List<LiveResourceInfo> mTvLiveResourceInfo;
    /**
     * Latest schedule request, kept so the next genData call can remove it from requestDisposable
     * before starting a new one.
     */
    private Disposable mTvShowsDisposable;
    /**
     * Request code that onRequestPermissionsResult matches to reopen the cast device picker.
     */
    private static final int REQUEST_MUST_PERMISSION = 0x0001;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public TvLiveFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return LayoutInflater.from(getContext()).inflate(R.layout.activity_live, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Receiver is registered with the attach context, and the action string must equal the one
        // the audio side broadcasts. The LelinkHelper is taken from the application once and
        // shared by every cast call.
        IntentFilter filter = new IntentFilter("com.elnonor.video.Broadcast.Filter.AudioInfo");
        receiver = makeAudioReceiver();
        context.registerReceiver(receiver, filter);
        mLelinkHelper = IfengApplication.getInstance().getLelinkHelper();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Guards the unregister call so it is never made on a null context.
        if (getContext() != null){
            getContext().unregisterReceiver(receiver);
        }
    }

    /**
     * Sets up the player flags, finds the tab row, radio group and list, wires the day selector,
     * and starts the channel request; the tabs are built only when that request answers.
     */
    private void initViews(View view) {
        mLiveChannelTabs = new ArrayList<>();
        mTvShowAdapter = new TvShowAdapter(getContext());
        mLivePlayer = view.findViewById(R.id.live_videoPlayer);
        mLivePlayer.setPage(requireActivity());

        mLivePlayer.continueFromLastPosition(false);
        mLivePlayer.setSavePosition(false);
        mLivePlayer.setNeedAd(false);
        mLivePlayer.setTvLive(true);
        // Full-HD clarity needs a logged-in user, so a guest's stored FHD choice is lowered to HD
        // before anything plays, and a toast says why.
        if (mLivePlayer.getClarityId().equals("FHD") && !User.isLogin()){
            mLivePlayer.setClarityId("HD");
            ToastV2.getInstance().showShortToast("登陸可享超清直播");
        }


        mLiveChannelsTabLayout = view.findViewById(R.id.live_channels);
        mLiveTvShowList = view.findViewById(R.id.live_tvShow_list);
        mTvShowsIn3Day = view.findViewById(R.id.live_date_radioGroup);
        mTvShowsToday = view.findViewById(R.id.live_date_rb_day1);
        mTvShowsTomorrow = view.findViewById(R.id.live_date_rb_day2);
        mTvShowsAfterTomorrow = view.findViewById(R.id.live_date_rb_day3);
        // Only the second and third buttons get computed weekday names; the first keeps its label
        // from the layout.
        mTvShowsTomorrow.setText(getDayOfWeekName(1));
        mTvShowsAfterTomorrow.setText(getDayOfWeekName(2));
        mLiveTvShowList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        SimpleDividerDecoration divider = new SimpleDividerDecoration(getContext(), LinearLayout.VERTICAL);
        divider.setDividerHeight(1);
        divider.setDividerColor(SkinManager.getInstance().getColor(R.color.list_divider));
        mLiveTvShowList.addItemDecoration(divider);
        mLiveTvShowList.setAdapter(mTvShowAdapter);
        // Maps the checked button to a day offset of 0, 1 or 2 and reloads the schedule for the
        // selected tab's channel. It does nothing until the channel list has loaded and a tab is
        // selected (position -1 means none) that lies inside the list.
        mTvShowsIn3Day.setOnCheckedChangeListener((group, checkedId) -> {
            logger.error("onCheckedChanged");
            int dayOffset = 0;
            switch (checkedId) {
                case R.id.live_date_rb_day1:
                    dayOffset = 0;
                    break;
                case R.id.live_date_rb_day2:
                    dayOffset = 1;
                    break;
                case R.id.live_date_rb_day3:
                    dayOffset = 2;
                    break;
            }

            if (mTvChannels != null && mTvChannels.size() > mLiveChannelsTabLayout.getSelectedTabPosition() && mLiveChannelsTabLayout.getSelectedTabPosition() != -1) {
                requestTvShowsList(getDayOfWeekTime(dayOffset), mTvChannels.get(mLiveChannelsTabLayout.getSelectedTabPosition()).get_id());
            }
        });
        // Asks for the first page of "tv" live channels with DataInterface.PAGESIZE items; the
        // tabs are built on the main thread. An error is only printed, which leaves the tab row
        // empty.
        requestDisposable.add(ServerV2.getElnoNorContentApi().live("tv", 1, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(channels -> {
                    mTvChannels = channels;
                    createChannelTab();
                }, Throwable::printStackTrace));

    }

    /**
     * Chooses the controller by current state. If casting is active, it casts the new channel; in
     * play mode 2001 it builds the sound controller; in 2000 it builds the video controller; any
     * other mode rebuilds nothing. A RadioGroup fires no change when the checked button is checked
     * again. So if today is already checked, the schedule is requested here; otherwise checking
     * today lets the listener request it.
     */
    private void selectChannel(int position, boolean audio) {
        LiveInfo tvPlayingChannel = mTvChannels.get(position);
        mTvPlayingChannels = tvPlayingChannel;
        if (mTvScreenController != null) {
            makeTvScreenController(mTvPlayingChannels);
        } else if (mLivePlayer.getPlayMode() == 2001) {
            makeSoundController(tvPlayingChannel, false, audio);
        } else if (mLivePlayer.getPlayMode() == 2000) {
            makeLiveController(tvPlayingChannel, false);
        }
        if (mTvShowsIn3Day.getCheckedRadioButtonId() == mTvShowsToday.getId()) {
            requestTvShowsList(getDayOfWeekTime(0), tvPlayingChannel.get_id());
        } else {
            mTvShowsToday.setChecked(true);
        }
    }

    private void requestTvShowsList(String dayStartTime, String channelId) {
        // Clears first because genData's result is appended, so the previous channel or day would
        // otherwise stay in the list.
        mTvShowAdapter.clear();
        genData(channelId, dayStartTime);
    }

    /**
     * Adds the offset to DAY_OF_WEEK and lets the lenient Calendar wrap it. For example, Saturday
     * (7) plus 1 gives 8, which normalizes to Sunday (1), so weekDays[0] is returned. Entry 0 of
     * the array is therefore used for Sunday.
     */
    private String getDayOfWeekName(int offset) {
        String[] weekDays = getResources().getStringArray(R.array.week);
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.DAY_OF_WEEK, instance.get(Calendar.DAY_OF_WEEK) + offset);
        return weekDays[instance.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 获取某天的日期字符串
     *
     * @param count 距今天的天数
     * @return 某天的日期，格式为 yyyyMMdd
     */
    private String getDayOfWeekTime(int count) {
        //获取当前日期
        Calendar cal = Calendar.getInstance();
        // The lenient Calendar rolls past year end, so the last day of a year plus 1 becomes day 1
        // of the next year and the year in the output changes with it.
        cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + count);
        // The time fields are cleared, but only year, month and day reach the formatted string.
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.MILLISECOND, 0);

        //格式化为 yyyyMMdd
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        return sdf.format(cal.getTimeInMillis());
    }

    /**
     * Needs mTvChannels to be loaded. Builds and adds every tab, selects the start-up channel,
     * starts the icon loads, and only then attaches the tab listener. Because of that order, the
     * start-up selection never runs onTabSelected and does not release the player.
     */
    private void createChannelTab() {
        // 3dp in pixels. The first tab gets four times that on its left, the last tab four times
        // on its right, and the rest get 3dp on each side. At density 2 that is 6px, so the first
        // tab's left margin is 24px. A single channel counts as the first tab.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, this.getResources().getDisplayMetrics());
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleBorderTransform(getContext()));
        // With no arguments or no matching "resource_id", the first channel is chosen.
        // "from_audio" is passed on so that, in sound mode, the player is set up but not started.
        int initIndex = 0;
        boolean fromAudio = false;
        Bundle params = getArguments();
        if (params != null) {
            fromAudio = params.getBoolean("from_audio", false);
            String id = params.getString("resource_id");
            if (!TextUtils.isEmpty(id)) {
                for (int i = 0; i < mTvChannels.size(); i++) {
                    // The first channel whose _id equals the argument wins.
                    if (mTvChannels.get(i).get_id().equals(id)) {
                        initIndex = i;
                        break;
                    }
                }
            }
        }
        for (int i = 0; i < mTvChannels.size(); i++) {
            LiveInfo channelInfo = mTvChannels.get(i);
            View v = LayoutInflater.from(getContext()).inflate(R.layout.tab_channel, null, false);
            ImageView channelIconImageView = v.findViewById(R.id.tab_channel_icon);
            TabLayout.Tab tab = mLiveChannelsTabLayout.newTab().setCustomView(v);
            mLiveChannelTabs.add(tab);

            LinearLayout tabTemp = (LinearLayout) tab.getCustomView();
            // Relies on the tab layout's root being a LinearLayout whose first child carries
            // LinearLayout.LayoutParams.
            LinearLayout.LayoutParams tabTempParams = (LinearLayout.LayoutParams) tabTemp.getChildAt(0).getLayoutParams();
            if (i == 0) {
                tabTempParams.setMargins(margin * 4, 0, margin, 0);
            } else if (i == mTvChannels.size() - 1) {
                tabTempParams.setMargins(margin, 0, margin * 4, 0);
            } else {
                tabTempParams.setMargins(margin, 0, margin, 0);
            }
            tabTemp.getChildAt(0).setLayoutParams(tabTempParams);
            mLiveChannelsTabLayout.addTab(tab);
            // selectChannel runs before tab.select(); the tab listener is not attached yet, so
            // neither call reaches onTabSelected.
            if (initIndex == i) {
                selectChannel(i, fromAudio);
                tab.select();
            }
            // Logo loaded at 128 size with a circle crop and border. The listener gets initIndex
            // so the start-up tab also receives the highlight overlay once its logo arrives.
            Glide.with(this)
                    .load(ImageUrlUtils.ImageUrl_128(channelInfo.logo))
                    .apply(options)
                    .listener(new ChannelIconRequest(channelIconImageView, initIndex, i))
                    .into(channelIconImageView);
            TextView channelNameTextView = v.findViewById(R.id.tab_channel_name);
            channelNameTextView.setText(channelInfo.title);
        }
        mLiveChannelsTabLayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each new tab choice shows the highlight at full alpha, releases the local player
                // and the audio service, then selects the channel without the from-audio flag.
                logger.error("on tab onTabSelected");
                ImageView tabIcon = tab.getCustomView().findViewById(R.id.tab_channel_icon);
                tabIcon.setImageAlpha(255);
                tabIcon.setImageResource(R.drawable.live_highlight);
                mLivePlayer.release();
                AudioPlayService.release(getContext());
                selectChannel(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ImageView tabIcon = tab.getCustomView().findViewById(R.id.tab_channel_icon);
                // Alpha 0 hides only the highlight image; the logo stays, because
                // ChannelIconRequest put it in the background.
                tabIcon.setImageAlpha(0);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * CompositeDisposable.remove also disposes the removed request, so a late reply for an earlier
     * channel or day cannot append its programmes to the list.
     */
    private void genData(String channelId, String dayStartTime) {
        if (mTvShowsDisposable != null) {
            requestDisposable.remove(mTvShowsDisposable);
        }
        // Asks for up to 99 programmes of the channel for the given yyyyMMdd day, sorted
        // ascending.
        mTvShowsDisposable = ServerV2.getElnoNorContentApi()
                .liveResources(channelId, dayStartTime, "asc", "", 1, 99)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(liveResourceInfosPage -> {
                    mTvLiveResourceInfo = liveResourceInfosPage;
                    updateTvShowsList(mTvLiveResourceInfo);
                }, Throwable::printStackTrace);
        requestDisposable.add(mTvShowsDisposable);
    }

    /**
     * Null or empty data switches the adapter to its empty state. Otherwise the programmes are
     * appended and the adapter is asked which row is on air; a ParseException leaves that index at
     * -1 and nothing scrolls.
     */
    private void updateTvShowsList(List<LiveResourceInfo> liveResourceInfos) {
        if (liveResourceInfos == null || liveResourceInfos.size() == 0) {
            //empty
            mTvShowAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.EMPTY);
        } else {
            int size = liveResourceInfos.size();
            mTvShowAdapter.addAll(liveResourceInfos);
            int liveIndex = -1;
            try {
                liveIndex = mTvShowAdapter.getLiveIndex();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (liveIndex > -1) {
                // scrollToPosition only brings the row into view. The one-shot layout listener
                // then scrolls by the row's y offset to put it at the top; for example, a row at y
                // 240 gives scrollBy(0, 240).
                mLiveTvShowList.scrollToPosition(liveIndex);
                int finalLiveIndex = liveIndex;

                View.OnLayoutChangeListener onLayoutChangeListener = new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        logger.info("TvLiveFragment onLayoutChange bottom " + bottom + "  oldBottom " + oldBottom);
                        RecyclerView view1 = (RecyclerView) view;
                        int childCount = view1.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            View childAt = view1.getChildAt(i);
                            int childAdapterPosition = view1.getChildAdapterPosition(childAt);
                            // i > 0 skips the case where the live row is already the first child
                            // on screen.
                            if (i > 0 && childAdapterPosition == finalLiveIndex) {
                                // 将正在直播的节目滚动到顶部
                                int scrollHeight = (int) childAt.getY();
                                logger.info("scrollHeight = " + scrollHeight);
                                view1.scrollBy(0, scrollHeight);
                            }
                        }
                        // Removed after the first layout change, so later layouts never scroll the
                        // list again.
                        view.removeOnLayoutChangeListener(this);
                    }
                };
                mLiveTvShowList.addOnLayoutChangeListener(onLayoutChangeListener);
            }
        }

    }

    /**
     * 创建直播的控制器
     */
    private void makeLiveController(LiveInfo tv, boolean isLandScape) {
        // Builds the video-mode controller. Its play-type switch moves the player to sound mode
        // 2001, and its cast button pauses playback. A user with no token is sent to login. With a
        // network, it casts straight away if a cast device is already known, or opens the device
        // picker otherwise; with no network it shows a failure toast.
        LiveControllerV2 liveController = new LiveControllerV2(getContext());
        mLivePlayer.setController(liveController);
        liveController.setGaLocationPage(TvLiveFragment.class.getSimpleName());
        liveController.setCurrentPlayingVideoInfo(tv);
        liveController.setTitle(tv.title);
        liveController.setAudioShouldShow(true);
        liveController.setOnPlayTypeChange(playType -> {
            mLivePlayer.setPlayMode(2001);
            makeSoundController(tv, true, false);
            mTvVideoPlayerController = null;
        });
        liveController.setOnPlayTv(() -> {
            mLivePlayer.pause();
            if (TextUtils.isEmpty(User.getIfengToken())) {
                IntentUtils.startLoginActivity(getContext());
            } else {

                if (NetUtils.isNetAvailable(IfengApplication.getInstance()) || NetUtils.isWifi(IfengApplication.getInstance())) {
                    if (IfengApplication.getInstance().getLelinkServiceInfo() != null) {
                        makeTvScreenController(tv);
                    } else {
                        genAndJumpToPopWindow(tv);
                    }
                } else {
                    ToastV2Utils.getInstance().showShortToast(R.string.network_fail);
                }
            }
        });
        Glide.with(this)
                .load(ImageUrlUtils.ImageUrl_750(tv.cover))
                .apply(GlideRequestOptionsManager.makeOptions())
                .into(liveController.imageView());
        mLivePlayer.setUp(tv);
        // Switches from another mode pass true and start playback at once; the initial choice and
        // channel changes pass false and use autoStart.
        if (isLandScape) {
            mLivePlayer.start();
        } else {
            mLivePlayer.autoStart();
        }
        mTvVideoPlayerController = liveController;
    }

    /**
     * Builds the sound-only controller and keeps it in mSoundModeController for the audio
     * receiver. Its video button switches the player back to mode 2000. With fromAudio true the
     * player is set up but not started.
     */
    private void makeSoundController(LiveInfo tv, boolean isLandScape, boolean fromAudio) {
        SoundModeController soundModeController = new SoundModeController(getContext(), VideoViewType.LIVE);
        mLivePlayer.setUp(tv);
        mLivePlayer.setController(soundModeController);
        soundModeController.setCurrentPlayingVideoInfo(tv);
        soundModeController.setTitle(tv.title);
        soundModeController.setGaLocationPage(TvLiveFragment.class.getSimpleName());
        soundModeController.setBackShouldShow(false);
        soundModeController.setMoreShouldShow(false);
        //默认隐藏
        soundModeController.setVideoSpeedShouldShow(false);
        soundModeController.setSeekBarShouldShow(false);
        soundModeController.setCover(tv.cover);
        soundModeController.setOnPlayVideoMode(() -> {
            mLivePlayer.setPlayMode(2000);
            makeLiveController(tv, true);
        });
        mSoundModeController = soundModeController;
        if (fromAudio) {
            return;
        }
        if (isLandScape) {
            mLivePlayer.start();
        } else {
            mLivePlayer.autoStart();
        }
    }

    /**
     * 创建投屏的控制器
     */
    private void makeTvScreenController(LiveInfo tv) {
        // Stops local playback before casting. A non-zero auto-stop time is reset to 0 because the
        // timer does not apply while casting. This method reads the name of the known cast device,
        // so that device must already be set. The clarity is matched against the player's current
        // clarity id, and getAuthUrl sends the matching stream to the device.
        mLivePlayer.release();
        mTvVideoPlayerController = null;
        if (VideoPlayManager.Companion.getINSTANCE().getAutoStopTime() != 0) {
            ToastV2Utils.getInstance().showShortToast("投屏時，定時關閉不生效哦");
            //投屏时取消定时关闭
            VideoPlayManager.Companion.getINSTANCE().startAutoStop(0, TvLiveFragment.this);
        }
        TvScreenController tvScreenController = new TvScreenController(getContext());
        tvScreenController.setGaLocationPage(TvLiveFragment.class.getSimpleName());

        tvScreenController.setBackIvShow(false);
        // 停止投屏，切换为手机播放
        tvScreenController.setOnPlayVideoMode(() -> {
            // 停止投屏
            exitLeboProjection();
            // Stopping the cast resumes on the phone with a fresh video controller that starts at
            // once.
            makeLiveController(tv, true);
        });

        // 监听切换清晰度
        tvScreenController.setOnChangeClarity(() -> {
            showChangeClarityDialog(tv);
        });
        // 监听切换设备
        tvScreenController.setOnChangeDevice(() -> {
            genAndJumpToPopWindow(tv);
        });
        // 设置投屏设备名称
        tvScreenController.setDeviceName(IfengApplication.getInstance().getLelinkServiceInfo().getName());
        // 获取清晰度列表
        ArrayList<Clarity> clarityList = ClarityUtil.generateVideoClarity(requireContext(), tv);
        tvScreenController.setClarityList(clarityList);
        // 匹配正在播放的清晰度
        Clarity clarity = ClarityUtil.getClarity(clarityList, mLivePlayer.getClarityId());
        tvScreenController.setNowClarity(clarity);
        // 获取播放地址
        getAuthUrl(tv, clarity);

        // The cast controller is put on the released player so its panel shows in the player area.
        mLivePlayer.setController(tvScreenController);
        mTvScreenController = tvScreenController;
    }

    /**
     * 退出投屏
     */
    public void exitLeboProjection() {
        // Stops the cast through the helper, then clears mTvScreenController so selectChannel goes
        // back to local playback.
        if (mLelinkHelper != null) {
            mLelinkHelper.stop();
        } else {
            return;
        }
        mTvScreenController = null;
    }

    private void showChangeClarityDialog(LiveInfo tv) {
        List<String> clarityNames = new ArrayList<>();
        // The picker lists each clarity's grade. indexOf gives -1 when the current clarity is not
        // in the list. The chosen index maps back to the same list to fetch a new URL.
        for (Clarity clarity : mTvScreenController.getClarityList()) {
            clarityNames.add(clarity.grade);
        }
        int defaultSelected = mTvScreenController.getClarityList().indexOf(mTvScreenController.getNowClarity());
        PickViewSimpleDialog dialog = new PickViewSimpleDialog();
        PickViewSimpleDialog.SimpleListInfo data = new PickViewSimpleDialog.SimpleListInfo(clarityNames, defaultSelected);
        data.setAdapter(new VideoClarityPickAdapter(requireContext()));
        dialog.setData(data);
        dialog.setListener((index) -> {
            getAuthUrl(tv, mTvScreenController.getClarityList().get(index[0]));
        });
        dialog.show(getActivity().getSupportFragmentManager(), "PickViewSimpleDialog");

    }

    private void getAuthUrl(LiveInfo tv, Clarity clarity) {
        //登录后可播放超清
        if (clarity.p.equals("FHD") && !User.isLogin()) {
            IntentUtils.startLoginActivity(requireActivity());
        } else {
            // 设置投屏列表清晰度
            requestDisposable.add(ServerV2.getElnoNorContentApi().requestLiveAuthUrl(tv._id, clarity.p)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                                // 获取鉴权地址
                                if (TextUtils.isEmpty(response.getData().getLive_url())) {
                                    // An exception thrown in the success callback is routed by
                                    // RxJava to the error consumer, so an empty URL shows the same
                                    // retry toast as a failed request.
                                    throw new Exception("獲取網絡地址失敗");
                                }
                                setTvScreenClarity(clarity, response.getData().getLive_url());
                            }, e -> ToastV2.getInstance().showShortToast("獲取播放地址錯誤，請重試")
                    ));

        }
    }

    /**
     * 设置乐播清晰度
     */
    private void setTvScreenClarity(Clarity clarity, String url) {
        // Sends the URL to the cast device, then records the clarity on the cast controller and on
        // the player, so a later controller matches the same clarity id.
        if (mLelinkHelper != null) {
            mLelinkHelper.playNetMedia(url, 102, "");
        }
        mTvScreenController.setNowClarity(clarity);
        mLivePlayer.setClarityId(clarity.p);
    }


    /**
     * 跳转投屏界面
     */
    private void genAndJumpToPopWindow(LiveInfo currentPlayVideoInfo) {
        // -1 is PERMISSION_DENIED. Both permissions are requested together when either is missing,
        // and onRequestPermissionsResult then opens the same picker. Picking a device casts
        // mTvPlayingChannels, not the argument. The picker gets the channel's default URL after
        // LiveAuthUtil signs it by auth_type.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE) == -1
                || ContextCompat.checkSelfPermission(getContext(), Manifest.permission
                .WRITE_EXTERNAL_STORAGE) == -1) {
            requestPermissions(new String[]{Manifest
                    .permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_MUST_PERMISSION);
        } else {
            if (currentPlayVideoInfo != null) {
                String playUrl = currentPlayVideoInfo.getDefaultPlayUrl();
                playUrl = LiveAuthUtil.auth(playUrl, currentPlayVideoInfo.auth_type);
                CustomLelinkPopupWindow.showLelinkPopuWin(getContext(), playUrl, getActivity().getWindow().getDecorView(),
                        (position, service) -> {
                            makeTvScreenController(mTvPlayingChannels);
                        });
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_MUST_PERMISSION:
                boolean requestFailed = false;
                for (int grantResult : grantResults) {
                    // 0 is PERMISSION_GRANTED, so any other result counts as a refusal. An empty
                    // result array leaves requestFailed false.
                    if (grantResult != 0) {
                        requestFailed = true;
                    }
                }
                if (requestFailed) {
                    ToastUtils.getInstance().showShortToast("您拒绝了訪問設備權限");
                } else if (mTvPlayingChannels != null) {
                    String playUrl = mTvPlayingChannels.getDefaultPlayUrl();
                    playUrl = LiveAuthUtil.auth(playUrl, mTvPlayingChannels.auth_type);
                    CustomLelinkPopupWindow.showLelinkPopuWin(getContext(), playUrl, getActivity().getWindow().getDecorView(),
                            (position, service) -> {
                                makeTvScreenController(mTvPlayingChannels);
                            });
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void stopVideoPlay() {
        // Public entry point that releases the player.
        mLivePlayer.release();
    }

    private BroadcastReceiver makeAudioReceiver() {
        // Forwards every matching broadcast to the current sound controller; before sound mode is
        // first used, it is ignored.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (mSoundModeController != null) {
                    mSoundModeController.updateState(intent);
                }
            }
        };

    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The playing channel and a non-empty channel list are stored as parcelables under
        // "channel" and "channels".
        if (mTvPlayingChannels != null) {
            outState.putParcelable("channel", mTvPlayingChannels);
        }
        if (mTvChannels != null && mTvChannels.size() > 0) {
            ArrayList<Parcelable> tvs = new ArrayList<>(mTvChannels);
            outState.putParcelableArrayList("channels", tvs);
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Restores both fields. The channel request started in initViews replaces mTvChannels when
        // it answers.
        if (savedInstanceState == null) {
            return;
        }
        mTvPlayingChannels = savedInstanceState.getParcelable("channel");
        mTvChannels = savedInstanceState.getParcelableArrayList("channels");
    }

    /**
     * Shared by every server call; once disposed in onDestroy, no pending callback can touch the
     * views.
     */
    private final CompositeDisposable requestDisposable = new CompositeDisposable();

    @Override
    public void onStop() {
        super.onStop();
        logger.error("tv Fragment onStop");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing first stops pending replies before the player is released.
        requestDisposable.dispose();
        if (mLivePlayer != null) {
            mLivePlayer.release();
        }
        ZLog.d("tv Fragment onDestroy");
    }

    @Override
    public void onPause() {
        logger.error("tv Fragment onPause");
        // Pauses in every mode; in video mode 2000 it also cancels the VideoPlayManager lifecycle
        // task.
        mLivePlayer.pause();
        if (mLivePlayer.getPlayMode() == 2000) {
            VideoPlayManager.Companion.getINSTANCE().cancelTaskForLifecycle();
        }
        super.onPause();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZLog.d("video details configuration orientation " + newConfig.orientation);
        // The orientation listener is only notified when one is set.
        if (orientationEventListener != null) {
            orientationEventListener.changeOrientation(newConfig.orientation);
        }
        // Turning to landscape enters full screen, and turning to portrait leaves it, but only
        // while the player is not idle and is not already in the target state.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mLivePlayer != null && !mLivePlayer.isIdle() && !mLivePlayer.isFullScreen()) {
                mLivePlayer.enterFullScreenByRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mLivePlayer != null && !mLivePlayer.isIdle() && mLivePlayer.isFullScreen()) {
                mLivePlayer.exitFullScreenByRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        }
    }

    /**
     * 加载不同频道的直播图标
     */
    private class ChannelIconRequest implements RequestListener<Drawable> {
        private int highLightIndex;
        private int index;
        private ImageView icon;

        /**
         * Glide listener for a channel logo. onResourceReady puts the logo in the background, so
         * the image layer is free for the highlight that the tab listener shows or hides by alpha.
         * Returning true tells Glide the result was handled, so Glide does not set the drawable on
         * the view. onLoadFailed returns false, which leaves failure handling to Glide.
         */
        public ChannelIconRequest(ImageView icon, int highLightIndex, int index) {
            this.highLightIndex = highLightIndex;
            this.index = index;
            this.icon = icon;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            logger.info("model " + model);
            icon.setBackground(resource);
            // Only the tab chosen at start-up gets the highlight here; later choices get it in
            // onTabSelected.
            if (highLightIndex == index) {
                icon.setImageResource(R.drawable.live_highlight);
            }
            return true;
        }
    }

    private void requestAuthUrl(String url) {

    }
}
