/*
 * Runs a video detail page: a player at the top, the current episode's description, the program
 * header with a subscribe button, and three horizontal lists of related videos. onCreate reads the
 * intent extras, finds the views, attaches the adapters and then calls loadData. The video-detail
 * response updates the player and the description, then zips four more requests whose results fill
 * the header and the three lists. The player switches between a TxVideoPlayerController for video
 * and a SoundModeController for audio through AudioPlayService, and each switch sets one field and
 * clears the other. Audio progress arrives through a broadcast receiver that is registered in
 * onResume, and mGuid holds the current video and decides which list item is highlighted.
 */
package com.tortemex.newvideo.videoplayer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.apshare.GenerateShareUrl;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.MaterialInfo;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.bean.favors.FavorsDetailBean;
import com.tortemex.newvideo.bean.favors.FavorsDetailsJson;
import com.tortemex.newvideo.bean.favors.FavorsObservableSources;
import com.tortemex.newvideo.customshare.EditPage;
import com.tortemex.newvideo.customshare.NotifyShareCallback;
import com.tortemex.newvideo.customshare.OneKeyShare;
import com.tortemex.newvideo.customshare.OneKeyShareContainer;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.service.AudioPlayService;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.umeng.SubscribeProgramStatisticsEvent;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.TextViewSpanUtils;
import com.tortemex.newvideo.videoplayer.Dao.VideoDao;
import com.tortemex.newvideo.videoplayer.adapter.HorizontalColumnVideoAdapter;
import com.tortemex.newvideo.videoplayer.adapter.HorizontalLookPointVideoAdapter;
import com.tortemex.newvideo.videoplayer.adapter.HorizontalWellVideoAdapter;
import com.tortemex.newvideo.videoplayer.bean.ColumnVideoInformation;
import com.tortemex.newvideo.videoplayer.bean.VideoItem;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV2;
import com.tortemex.newvideo.videoplayer.player.controller.SoundModeController;
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController;
import com.tortemex.newvideo.videoplayer.bean.Clarity;
import com.tortemex.newvideo.videoplayer.NiceVideoPlayerManager;
import com.tortemex.newvideo.widget.CustomColumnPopupWindow;
import com.tortemex.newvideo.widget.SelectedButton;
import com.tortemex.video.core.utils.DisplayUtils;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.model.VideoColumnModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 专辑详情
 */
@Deprecated
public class ActivityVideoPlayerDetail extends BaseFragmentActivity implements
        View.OnClickListener, NotifyShareCallback {
    Logger logger = LoggerFactory.getLogger(ActivityVideoPlayerDetail.class);
    private String homeTitle = null;
    private String homeImg = null;
    /**
     * The guid the activity was opened with. Clicks on look-point or well items do not change it,
     * so showSharePop can tell whether the video being shared is the starting one.
     */
    private String homeGuid = null;
    private int width = 16;// 以何尺寸为基准
    private int higth = 9;// 等比例缩放视频大小
    private int mVideoPlayerHigth;
    /**
     * Records whether the description is expanded. onClick flips it on each tap of mDescView and
     * passes the new value to TextViewSpanUtils.
     */
    boolean isExpandDescripe = false;
    private OneKeyShare mOnekeyShare;
    /**
     * 视频详细布局
     **/
    private RelativeLayout mVideoDetailContainer;
    /**
     * Video-mode and audio-mode controllers. After a switch in either direction only one of the
     * two fields is non-null. updatePlayerInfo picks its branch by testing soundModeController.
     */
    private TxVideoPlayerController txVideoPlayerController;
    private SoundModeController soundModeController;
    private TextView mDescView, mVideoTitleTv, mVideoTimeTv;
    private RelativeLayout mWellVideoRl, mLookPointRl, mDetailWemediaRl;
    /**
     * Guid of the video treated as current. It is updated when a video-detail response arrives and
     * when a popup item is clicked. updateColumnListVideoInfo and updateColumnVideoInfo compare
     * list ids against it to pick the highlighted row.
     */
    private String mGuid;
    private ImageView mUserIconView;
    private TextView mUserNameView, mProgramUpdateTimeTv;
    private RecyclerView mColumnVideoRecyclerView;// 专辑视频
    private RecyclerView mWellVideoRecyclerView;// 精彩视频
    private RecyclerView mLookPointVideoRecyclerView;// 看点视频
    private NiceVideoPlayerV2 mNiceVideoPlayer;

    private HorizontalLookPointVideoAdapter mLookPointVideoAdapter;// 看点视频适配器
    private HorizontalColumnVideoAdapter mColumnVideoAdapter;// 专辑视频适配器
    private HorizontalWellVideoAdapter mWellVideoAdapter;// 精彩视频适配器
    private LinearLayout mLookMoreLinearLayout;
    /**播放数据**/
    private MaterialInfo mCurrentMaterialInfoItem;
    /**
     * Set in loadVideoInformation before updatePlayerInfo runs, because makeTxVideoController
     * dereferences its cover field. Share and audio playback also read it.
     */
    private VideoInfo mCurrentVideoItem;
    /**
     * The full description text, including its prefix. It is kept so that the expand/collapse
     * click can re-render the same string.
     */
    private String des;
    /**
     * Starts true, so the first updateVideoBriefViews call on a video with content collapses the
     * description and sets the flag to false.
     */
    boolean isShownAllDes = true; // 是否展开专辑简介
    /**
     * Copied from the intent extras. Only year is read later, and it is parsed with a fallback of
     * 2019 when its text is not a number.
     */
    private String year, month, weMadiaId;
    private SelectedButton mFollow;
    /**
     * Filled by updateVideoDetailBriefInformation. Until then the subscribe click returns without
     * doing anything.
     */
    private ProgramInfo programInfo;
    private String program_name;
    private String program_id;
    /**
     * Playback position carried across a switch between video mode and audio mode, in both
     * directions.
     */
    private long mPlayPosition;// 音频播放进度
    private BroadcastReceiver audioInfoReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplay_detail);
        // Player height in the 9:16 ratio of the window width, computed in integer arithmetic. For
        // example, a 1080-pixel window gives 1080 * 9 / 16 = 9720 / 16 = 607, with the .5
        // truncated.
        mVideoPlayerHigth = DisplayUtils.getWindowWidth() * higth/ width;
        enableExitWithSlip(false);
        mOnekeyShare = new OneKeyShare(this);
        // Returning right after finish() keeps the rest of onCreate from touching views or extras
        // when the intent carries no extras.
        if (!checkAndInitIntent(getIntent())) {
            finish();
            return;
        }
        // With an "info" extra the page starts in audio mode. The sound controller is installed
        // before setUp, and its rotation and duration are set from the passed material. Because
        // soundModeController is then non-null, the later updatePlayerInfo call sends the material
        // to AudioPlayService and builds no video controller.
        if (getIntent().hasExtra("info")) {
            // initViews must run before initAdapterAndListener, which attaches adapters to the
            // RecyclerViews and a listener to mFollow that initViews looks up.
            initViews();
            initAdapterAndListener();
            mCurrentVideoItem = getIntent().getParcelableExtra("info");
            MaterialInfo materialInfo = getIntent().getParcelableExtra("materialInfo");
            mCurrentMaterialInfoItem = materialInfo;
            soundModeController = makeSoundController(materialInfo);
            mNiceVideoPlayer.setController(soundModeController);
            // The material URL is passed with empty second and third arguments. playVideo does the
            // opposite and passes an empty URL with the video and material ids.
            mNiceVideoPlayer.setUp(materialInfo.getUrl(), "", "");
            soundModeController.startRotation();
            soundModeController.setDuration((long) materialInfo.duration);
            loadData();
        } else {
            initViews();
            initAdapterAndListener();
            loadData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text. So
     * "2018" gives 2018, while null or "abc" gives the fallback.
     */
    private static int parseIntOr(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Returns false only when the intent or its extras are missing. Absent keys just leave the
     * fields null, so mGuid may be null when loadData runs.
     */
    private boolean checkAndInitIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        mGuid = extras.getString("resource_id");
        homeGuid = mGuid;
        year = extras.getString("vod_year");
        month = extras.getString("vod_month");
        weMadiaId = extras.getString("vod_weMediaId");
        return true;
    }

    /**
     * The look-point and well adapters receive mGuid as it stands at this call. The click handlers
     * keep at most one list highlighted by giving the other two adapters -1.
     */
    private void initAdapterAndListener() {
        mColumnVideoAdapter = new HorizontalColumnVideoAdapter(this);
        mLookPointVideoAdapter = new HorizontalLookPointVideoAdapter(this, mGuid);
        mWellVideoAdapter = new HorizontalWellVideoAdapter(this, mGuid);
        mColumnVideoRecyclerView.setAdapter(mColumnVideoAdapter);
        mLookPointVideoRecyclerView.setAdapter(mLookPointVideoAdapter);
        mWellVideoRecyclerView.setAdapter(mWellVideoAdapter);

        /** 专辑视频点击监听 **/
        mColumnVideoAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                VideoInfo item = mColumnVideoAdapter.getItems().get(position);
                // A column click reloads details over the network by guid. The look-point and well
                // handlers below instead use the clicked item directly and leave mGuid and
                // mCurrentVideoItem unchanged.
                loadVideoInformation(item.get_id());
                mColumnVideoAdapter.setSelectedPosition(position);
                mColumnVideoAdapter.notifyDataSetChanged();
                mWellVideoAdapter.setSelectedPosition(-1);
                mWellVideoAdapter.notifyDataSetChanged();
                mLookPointVideoAdapter.setSelectedPosition(-1);
                mLookPointVideoAdapter.notifyDataSetChanged();
            }
        });

        /** 专辑中看点视频点击监听 **/
        mLookPointVideoAdapter.setOnItemClickListener(new HorizontalLookPointVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VideoInfo videoItem, int position) {
                mLookPointVideoAdapter.setSelectedPosition(position);
                mLookPointVideoAdapter.notifyDataSetChanged();
                mWellVideoAdapter.setSelectedPosition(-1);
                mWellVideoAdapter.notifyDataSetChanged();
                mColumnVideoAdapter.setSelectedPosition(-1);
                mColumnVideoAdapter.notifyDataSetChanged();
                updatePlayerInfo(videoItem);
                updateCurrentVideoContent(videoItem);
            }
        });

        /** 专辑中精彩视频点击监听 **/
        mWellVideoAdapter.setOnItemClickListener(new HorizontalWellVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VideoInfo videoItem, int position) {
                mWellVideoAdapter.setSelectedPosition(position);
                mWellVideoAdapter.notifyDataSetChanged();
                mColumnVideoAdapter.setSelectedPosition(-1);
                mColumnVideoAdapter.notifyDataSetChanged();
                mLookPointVideoAdapter.setSelectedPosition(-1);
                mLookPointVideoAdapter.notifyDataSetChanged();
                updatePlayerInfo(videoItem);
                updateCurrentVideoContent(videoItem);
            }
        });

        /**
         * 当前播放专辑视频点击事件
         */
        CustomColumnPopupWindow.setOnItemClickListener(new CustomColumnPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(VideoInfo videoItem) {
                mGuid = videoItem.get_id();
                // 加载当前videoItem信息
                loadVideoInformation(mGuid);
                // 加载专辑视频列表（此处加载为了适应点击精彩视频时会出现获取不到guid对应的position）
                loadColumnVideoList(mGuid);
            }
        });

        // 订阅按钮, 视频详情页面使用节目订阅
        mFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing or empty token sends the user to login and skips the request.
                if (TextUtils.isEmpty(User.getIfengToken())) {
                    IntentUtils.startLoginActivity(ActivityVideoPlayerDetail.this);
                    return;
                }
                if (programInfo == null) {
                    return;
                }
                // state is 0 when the button is currently selected and 1 otherwise. The button
                // stays disabled until the request succeeds or fails, which blocks repeated taps
                // while a request is in flight.
                final int state = mFollow.isSelect() ? 0 : 1;
                mFollow.setEnabled(false);
                // A local copy, so the statistics event and the request use the program at click
                // time even if a later response replaces the field.
                final ProgramInfo programInfo = ActivityVideoPlayerDetail.this.programInfo;
                if (mFollow.isSelect()) {
                    // 订阅的时候进行统计
                    new SubscribeProgramStatisticsEvent(programInfo.get_id(), programInfo.title, programInfo.resource_type).statisticsEvent(getBaseContext());
                    mFollow.setText(R.string.program_alreadySubscribe);
                } else {
                    mFollow.setText(R.string.program_subscribe);
                }
                makeSubscribeProgramOb(programInfo, state)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<JSONObject>() {
                            @Override
                            public void accept(JSONObject jsonObject) throws Exception {
                                ActivityVideoPlayerDetail.this.logger.info("subscribe program result " + jsonObject);
                                mFollow.setEnabled(true);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                                // On failure the selection and the label are rebuilt from state.
                                // For example, state 0 gives setSelect(false) and the subscribe
                                // label, and state 1 gives setSelect(true) and the
                                // already-subscribed label.
                                mFollow.setSelect(state != 0);
                                mFollow.setText(state == 0 ? R.string.program_subscribe : R.string.program_alreadySubscribe);
                                mFollow.setEnabled(true);
                            }
                        });
            }
        });
    }

    /**
     * Requires program_id, so it is called only at the end of updateVideoDetailBriefInformation.
     * Only the first element of the returned data is read: subscribe == 1 selects the button.
     */
    private void checkFollowState() {
        FavorsObservableSources.makeFavorsDetailObservable(new BaseInfo(program_id, "program"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FavorsDetailsJson>() {
                    @Override
                    public void accept(FavorsDetailsJson favorsDetailsJson) throws Exception {
                        List<FavorsDetailBean> jsonListData = favorsDetailsJson.data;
                        // With an empty data list, get(0) throws inside this consumer. RxJava then
                        // routes the exception to the error consumer, so the button keeps its
                        // previous state and a stack trace is printed.
                        boolean select = jsonListData.get(0).subscribe == 1;
                        mFollow.setSelect(select);
                        if (select) {
                            mFollow.setText(R.string.program_alreadySubscribe);
                        } else {
                            mFollow.setText(R.string.program_subscribe);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Builds the subscribe request body, then adjusts it through appendCountIAmSubscribeOb with a
     * count delta of 1 when state is 0 and -1 otherwise. The resulting RequestBody is flat-mapped
     * into the subscribeProgram call. Nothing runs until the caller subscribes.
     */
    private Observable<JSONObject> makeSubscribeProgramOb(ProgramInfo programInfo, int state) {
        return FavorsObservableSources
                .appendCountIAmSubscribeOb(
                        FavorsObservableSources
                                .makeSubscribeProgramOb(programInfo, state)
                                .subscribeOn(Schedulers.io())
                        , programInfo, (state == 0 ? 1 : -1))
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<RequestBody, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(RequestBody requestBody) throws Exception {
                        return ServerV2.getFengShowUserApi().subscribeProgram(requestBody);
                    }
                });
    }

    private void initViews() {
        // The player id comes from the com.elnonor.video resources, unlike the other views, which
        // use this app's R.
        mNiceVideoPlayer = (NiceVideoPlayerV2) findViewById(com.elnonor.video.R.id.nice_video_player);
        mColumnVideoRecyclerView = (RecyclerView) findViewById(R.id.rv_column_video_list);
        // 把LinearLayoutManager设置到这个RecyclerView中
        LinearLayoutManager lay = new LinearLayoutManager(this);
        lay.setOrientation(LinearLayoutManager.HORIZONTAL);
        mColumnVideoRecyclerView.setLayoutManager(lay);

        mLookMoreLinearLayout = (LinearLayout) findViewById(R.id.ll_column_look_more);
        mLookMoreLinearLayout.setOnClickListener(this);

        // 自适应屏幕，等比例
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mVideoPlayerHigth);
        mNiceVideoPlayer.setLayoutParams(params);

        mVideoDetailContainer = (RelativeLayout) findViewById(R.id.video_detail_container);

        mDescView = (TextView) findViewById(R.id.video_detail_desc);
        mDescView.setOnClickListener(this);

        mVideoTitleTv = (TextView) findViewById(R.id.tv_video_subscribe_name);
        mVideoTimeTv = (TextView) findViewById(R.id.tv_video_time);

        mUserIconView = (ImageView) findViewById(R.id.video_detail_user_icon);
        mDetailWemediaRl = (RelativeLayout) findViewById(R.id.rl_detail_media);
        mDetailWemediaRl.setOnClickListener(this);
        mUserNameView = (TextView) findViewById(R.id.video_detail_user_name);
        mProgramUpdateTimeTv = (TextView) findViewById(R.id.tv_video_subscribeCount_naming);

        mLookPointVideoRecyclerView = (RecyclerView) findViewById(R.id.rv_point_video_list);
        LinearLayoutManager lay2 = new LinearLayoutManager(this);
        lay2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLookPointVideoRecyclerView.setLayoutManager(lay2);

        mWellVideoRecyclerView = (RecyclerView) findViewById(R.id.rv_well_video_list);
        LinearLayoutManager lay3 = new LinearLayoutManager(this);
        lay3.setOrientation(LinearLayoutManager.HORIZONTAL);
        mWellVideoRecyclerView.setLayoutManager(lay3);

        mLookPointRl = (RelativeLayout) findViewById(R.id.rl_look_point);
        mWellVideoRl = (RelativeLayout) findViewById(R.id.rl_well_video);
        mFollow = (SelectedButton) findViewById(R.id.video_detail_follow);
        // Only created here. It receives nothing until onResume registers it.
        audioInfoReceiver = makeAudioReceiver();

    }

    /**
     * Drives the sound controller from AudioPlayService broadcasts. START, PAUSE and PROGRESS all
     * copy duration and progress from the extras, which default to 0 when absent. COMPLETE only
     * pauses.
     */
    private BroadcastReceiver makeAudioReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // When the intent has no command extra, it is treated as RELEASE.
                Integer command = intent.getIntExtra("command", AudioPlayService.AudioCommand.RELEASE.value);
                ActivityVideoPlayerDetail.this.logger.info("receive command " + command);
                if (command == AudioPlayService.AudioCommand.START.value) {
                    // Each branch checks for null because the video-mode switch releases the sound
                    // controller and sets the field to null while broadcasts may still arrive.
                    if(soundModeController != null) {
                        soundModeController.start(false);
                        int progress = intent.getIntExtra("filter_key_progress", 0);
                        int duration = intent.getIntExtra("filter_key_duration", 0);
                        soundModeController.setDuration(duration);
                        soundModeController.setAudioProgress(progress);
                    }
                } else if (command == AudioPlayService.AudioCommand.PAUSE.value) {
                    if(soundModeController != null) {
                        soundModeController.pause(false);
                        int progress = intent.getIntExtra("filter_key_progress", 0);
                        int duration = intent.getIntExtra("filter_key_duration", 0);
                        soundModeController.setDuration(duration);
                        soundModeController.setAudioProgress(progress);
                    }
                } else if (command == AudioPlayService.AudioCommand.PROGRESS.value) {
                    if(soundModeController != null) {
                        int progress = intent.getIntExtra("filter_key_progress", 0);
                        int duration = intent.getIntExtra("filter_key_duration", 0);
                        soundModeController.setDuration(duration);
                        soundModeController.setAudioProgress(progress);
                        ActivityVideoPlayerDetail.this.logger.info("duration : " + duration + " progress " + progress);
                    }
                } else if (command == AudioPlayService.AudioCommand.COMPLETE.value) {
                    if(soundModeController != null) {
                        soundModeController.pause(false);
                    }
                }
            }
        };
    }

    @Override
    protected void onResume() {
        super.onResume();
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
        IntentFilter filter = new IntentFilter("com.elnonor.video.Broadcast.Filter.AudioInfo");
        // This registration pairs with unregisterReceiver in onStop. The receiver therefore only
        // updates the controller while the activity is visible.
        registerReceiver(audioInfoReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
        // The player is suspended and the receiver removed together, so the page neither plays nor
        // takes audio updates while stopped.
        unregisterReceiver(audioInfoReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消网络请求
        VideoDao.cancelAll();
        // Network requests are cancelled before the player is released, which ends the page's
        // remaining work on destroy.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the player manager reports that it handled the press, the activity is not closed.
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }

    /**
     * Both requests start at once with the same guid and finish independently.
     */
    private void loadData() {
        // 加载当前视频详细信息
        loadVideoInformation(mGuid);
        // 加载当前视频专辑列表
        loadColumnVideoList(mGuid);
    }

    private void loadColumnVideoList(String guid) {
        VideoDao.getVideoColumnById(
                guid, new Response.Listener<VideoColumnModel>() {
                    @Override
                    public void onResponse(VideoColumnModel videoColumnModel) {
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
    }

    /**
     * Clears and refills the adapter, then highlights the first item whose id equals mGuid and
     * scrolls to it. For example, with five items where index 3 matches, it scrolls to 3 and
     * selects 3. If nothing matches, the adapter keeps whatever selected position it had before.
     */
    private void updateColumnListVideoInfo(List<VideoInfo> columnListVideoInfo) {
        mColumnVideoAdapter.getItems().clear();
        mColumnVideoAdapter.addAll(columnListVideoInfo);
        mColumnVideoAdapter.notifyDataSetChanged();
        for (int i = 0; i < columnListVideoInfo.size(); i++) {
            if (columnListVideoInfo.get(i).get_id().equals(mGuid)) {
                mColumnVideoRecyclerView.scrollToPosition(i);
                mColumnVideoAdapter.setSelectedPosition(i);
                mColumnVideoAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 请求数据
     * @param mGuid 凤凰秀视频guid id
     */
    private void loadVideoInformation(final String mGuid) {
        ServerV2.getElnoNorContentApi().videoDetail(mGuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<VideoInfo, VideoInfo>() {
                    @Override
                    public VideoInfo apply(VideoInfo videoItem) throws Exception {
                        // mCurrentVideoItem must be assigned before updatePlayerInfo, because that
                        // call may build a video controller that reads its cover.
                        ActivityVideoPlayerDetail.this.mGuid = videoItem.get_id();
                        mCurrentVideoItem = videoItem;
                        updatePlayerInfo(videoItem);
                        updateCurrentVideoContent(videoItem);
                        return videoItem;
                    }
                })
                .compose(new ObservableTransformer<VideoInfo, VideoInfo>() {
                    @Override
                    public ObservableSource<VideoInfo> apply(Observable<VideoInfo> upstream) {
                        return upstream;
                    }
                })
                .flatMap(new Function<VideoInfo, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(VideoInfo videoItem) throws Exception {
                        // Each source is observed on the main thread, and zip runs its combiner on
                        // the thread of the last emitting source, so the view updates inside
                        // Function4 happen on the main thread. The two programSourcesByType calls,
                        // typed "2" and "3", feed the look-point list and the well list in that
                        // order.
                        return Observable.zip(
                                ServerV2.getElnoNorContentApi().programDetail(videoItem.program_id)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()),
                                ServerV2.getElnoNorContentApi().programEpipose(videoItem.program_id, parseIntOr(year, 2019), 1, 20)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()),
                                ServerV2.getElnoNorContentApi().programSourcesByType(videoItem.program_id, videoItem.episode, "2")
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()),
                                ServerV2.getElnoNorContentApi().programSourcesByType(videoItem.program_id, videoItem.episode, "3")
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()),
                                new Function4<ProgramInfo,
                                        List<VideoInfo>,
                                        List<VideoInfo>,
                                        List<VideoInfo>, Object>() {
                                    @Override
                                    public Object apply(ProgramInfo programInfo,
                                                        List<VideoInfo> columnVideos,
                                                        List<VideoInfo> lookPointVideos,
                                                        List<VideoInfo> wellVideos) throws Exception {
                                        updateVideoDetailBriefInformation(programInfo);
                                        updateColumnListVideoInfo(columnVideos);
                                        updateColumnVideoInfo(lookPointVideos, wellVideos);
                                        // The combined value is only logged by the consumer below.
                                        return "We are the champions";
                                    }
                                }
                        );
                    }
                })
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityVideoPlayerDetail.this.logger.info("the result is " + o);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * The description starts collapsed to two lines, with false as the expanded flag. When brief
     * is empty, a fixed placeholder text follows the prefix instead.
     */
    private void updateCurrentVideoContent(VideoInfo videoItem) {
        if (!TextUtils.isEmpty(videoItem.brief)) {
            des = "本期簡介：" + videoItem.brief;
        } else {
            des = "本期簡介：暫無內容";
        }
        TextViewSpanUtils.toggleEllipsize(this, mDescView, 2, des, "[展開]", R.color.isexpand_descripe, R.color.current_content_color, false);

        mVideoTitleTv.setText(videoItem.title);
        // The episode field is shown as the release-date label.
        mVideoTimeTv.setText("發佈日期：" + videoItem.episode);

    }

    /**
     * Fetches the material for the video, then plays it as audio when a sound controller exists
     * and as video otherwise. On failure the player is left as it was and only the trace is
     * printed.
     */
    private void updatePlayerInfo(final VideoInfo videoInfo) {
        mNiceVideoPlayer.setVisibility(View.VISIBLE);
        ServerV2.getElnoNorContentApi().material(videoInfo.material_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MaterialInfo>() {
                    @Override
                    public void accept(MaterialInfo materialInfo) throws Exception {
                        mCurrentMaterialInfoItem = materialInfo;
                        if (soundModeController != null) {
                            // Audio mode starts the service at position 0 with the new video and
                            // material.
                            AudioPlayService.playAudio(ActivityVideoPlayerDetail.this, videoInfo, materialInfo, 0L);
                        } else {
                            // An existing video controller is reused, so a new one is built only
                            // after audio mode has cleared the field.
                            if (txVideoPlayerController == null) {
                                txVideoPlayerController = makeTxVideoController(materialInfo);
                            }
                            // Glide replaces any earlier request on the same target, so this
                            // 750-width cover overrides the one makeTxVideoController just loaded
                            // into the same image view.
                            Glide.with(ActivityVideoPlayerDetail.this)
                                    .load(ImageUrlUtils.ImageUrl_750(videoInfo.cover))
                                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                                    .transition(GlideTransitionManager.makeTransition())
                                    .into(txVideoPlayerController.imageView());
                            mNiceVideoPlayer.setTxVideoPlayerController(txVideoPlayerController);
                            // The player is always given the controller, but it is made the active
                            // controller only while the player is idle.
                            if (mNiceVideoPlayer.isIdle()) {
                                mNiceVideoPlayer.setController(txVideoPlayerController);
                            }
                            playVideo(videoInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Builds the video-mode controller. The audio button appears only when the material has an sd
     * audio URL. Its switch-to-audio callback records the position, builds the sound controller
     * from the latest material and clears the video controller so the next updatePlayerInfo takes
     * the audio branch.
     */
    private TxVideoPlayerController makeTxVideoController(final MaterialInfo materialInfo) {
        TxVideoPlayerController controller = new TxVideoPlayerController(ActivityVideoPlayerDetail.this);
        if (!TextUtils.isEmpty(materialInfo.getUrl_audio_sd())) {
            controller.setAudioShouldShow(true);
        }
        controller.setShareShouldShow(true);
        controller.setBackShouldShow(true);
        controller.setOnPlayTypeChange(new TxVideoPlayerController.OnPlaySoundMode() {
            @Override
            public void onPlaySound() {
                ActivityVideoPlayerDetail.this.mPlayPosition = mNiceVideoPlayer.getCurrentPosition();
                // Prefers the most recently fetched material over the one captured when this
                // controller was built, because later list clicks replace
                // mCurrentMaterialInfoItem.
                final MaterialInfo currentMaterial = mCurrentMaterialInfoItem != null ? mCurrentMaterialInfoItem : materialInfo;
                soundModeController = makeSoundController(currentMaterial);
                mNiceVideoPlayer.setController(soundModeController);
                soundModeController.startRotation();
                soundModeController.setDuration((long) currentMaterial.duration);
                txVideoPlayerController = null;
                AudioPlayService.playAudio(ActivityVideoPlayerDetail.this, mCurrentVideoItem, currentMaterial, mPlayPosition);
            }
        });
        controller.setOnSharedPress(new TxVideoPlayerController.OnSharedPress() {
            @Override
            public void onShared() {
                // Sharing requires a network and a loaded current video. Otherwise a toast is
                // shown or nothing happens.
                if (!NetUtils.isNetAvailable(getBaseContext())) {
                    ToastUtils.getInstance().showShortToast(R.string.common_net_useless_try_again);
                    return;
                }
                if (mCurrentVideoItem != null) {
                    showSharePop();
                }
            }
        });
        controller.setOnBackPress(new TxVideoPlayerController.OnBackPress() {
            @Override
            public void onBack() {
                finish();
            }
        });
        // Dereferences mCurrentVideoItem, which loadVideoInformation sets before any path reaches
        // this point.
        Glide.with(ActivityVideoPlayerDetail.this)
                .load(mCurrentVideoItem.cover)
                .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                .transition(GlideTransitionManager.makeTransition())
                .into(controller.imageView());
        return controller;
    }

    /**
     * Builds the audio-mode controller. Its switch-to-video callback converts the percentage
     * progress to a position, starts a new video controller there, releases the sound controller
     * and stops the audio service.
     */
    private SoundModeController makeSoundController(final MaterialInfo materialInfo) {
        final SoundModeController soundModeController = new SoundModeController(ActivityVideoPlayerDetail.this);
        soundModeController.setOnPlayVideoMode(new SoundModeController.OnPlayVideoMode() {
            @Override
            public void playVideo() {
                // Progress is a percentage of duration. For example, progress 25 with a duration
                // of 200000 gives 0.25 * 200000 = 50000. It is computed before release() because
                // the controller is discarded right after.
                ActivityVideoPlayerDetail.this.mPlayPosition = (long) (soundModeController.getProgress() / 100.0
                        * ActivityVideoPlayerDetail.this.soundModeController.getDuration());
                // Uses the material captured when this sound controller was built, not
                // mCurrentMaterialInfoItem.
                ActivityVideoPlayerDetail.this.txVideoPlayerController = makeTxVideoController(materialInfo);
                mNiceVideoPlayer.setTxVideoPlayerController(txVideoPlayerController);
                mNiceVideoPlayer.start(mPlayPosition);
                ActivityVideoPlayerDetail.this.soundModeController.release();
                ActivityVideoPlayerDetail.this.soundModeController = null;
                AudioPlayService.release(ActivityVideoPlayerDetail.this);
            }
        });
        soundModeController.setOnBackPress(new SoundModeController.OnBackPress() {
            @Override
            public void onBack() {
                finish();
            }
        });
        return soundModeController;
    }

    /**
     * Lists the available qualities in a fixed order: the base URL, then sd, hd and fhd, each only
     * when its URL is non-empty. A material with no URLs gives an empty list.
     */
    public List<Clarity> getClarites(MaterialInfo materialInfo) {
        List<Clarity> clarities = new ArrayList<>();
        if (!TextUtils.isEmpty(materialInfo.getUrl())) {
            clarities.add(new Clarity(getString(R.string.shengliu), "", materialInfo.getUrl()));
        }
        if (!TextUtils.isEmpty(materialInfo.getUrl_video_sd())) {
            clarities.add(new Clarity("標清", "", materialInfo.getUrl_video_sd()));
        }
        if (!TextUtils.isEmpty(materialInfo.getUrl_video_hd())) {
            clarities.add(new Clarity("高清", "", materialInfo.getUrl_video_hd()));
        }
        if (!TextUtils.isEmpty(materialInfo.getUrl_video_fhd())) {
            clarities.add(new Clarity("超清", "", materialInfo.getUrl_video_fhd()));
        }
        return clarities;
    }


    /**
     * 节目简要介绍
     *
     * @param programInfo 节目详情
     */
    private void updateVideoDetailBriefInformation(ProgramInfo programInfo) {
        // Storing programInfo and program_id enables the subscribe button and the program-page
        // click. program_id must be set before checkFollowState, which reads it.
        this.programInfo = programInfo;
        setImageUrl(mUserIconView, programInfo.icon, R.drawable.avatar_default);
        setText(mUserNameView, programInfo.title);
        setText(mProgramUpdateTimeTv, programInfo.announcement);
        program_id = programInfo.get_id();
        program_name = programInfo.title;

        if (TextUtils.isEmpty(programInfo.brief)) {
            defaultVideoBriefViews();
        } else {
            defaultVideoBriefViews();
        }

        checkFollowState();
    }

    /**
     * Loads the 128-size variant of the URL and shows defaultIcon through the request options.
     */
    private void setImageUrl(ImageView view, String url, int defaultIcon) {
        Glide.with(this)
                .load(ImageUrlUtils.ImageUrl_128(url))
                .apply(GlideRequestOptionsManager.makeOptions(defaultIcon))
                .transition(GlideTransitionManager.makeTransition())
                .into(view);

    }

    /**
     * 设置textView不为null的信息
     */
    private void setText(TextView view, String content) {
        // Null and empty content both render as an empty string.
        view.setText(TextUtils.isEmpty(content) ? "" : content);
    }

    /**
     * 转化createDate为格式：2016年12月30日 发布
     */
    private String convertCreateDate(VideoItem videoItem) {
        // Returns an empty string for a null item or an empty createDate. A date in yyyy-MM-dd
        // HH:mm:ss form is reformatted with the M and d patterns, so a month of 03 and a day of 05
        // become 3 and 5, followed by the publish string. A parse failure yields a fixed fallback
        // text.
        String date = "";
        if (videoItem != null && !TextUtils.isEmpty(videoItem.createDate)) {
            try {
                Date createDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(videoItem.createDate);
                date = new SimpleDateFormat("yyyy年M月d日", Locale.getDefault()).format(createDate)
                        + getResources().getString(R.string.publish);
            } catch (ParseException e) {
                logger.error("convertCreateDate error! {}", e);
                date = "2016年12月30日發佈";
            }
        }

        return date;
    }

    private VideoItem resetVideoItemIfNecessary(VideoItem videoItem) {
        if (videoItem == null || videoItem.guid == null) {
            return videoItem;
        }
        if (videoItem.guid.equals(homeGuid)) {
        }
        return videoItem;
    }

    /**
     * Wifi、允许移动网络播放或已有播放进度时自动播放网络视频
     */
    private void playVideo(VideoInfo videoItem) {
        // Sets the player up by video and material id with an empty URL.
        mNiceVideoPlayer.setUp("", videoItem.get_id(), videoItem.material_id);
        boolean canVideoPlay = SharePreUtils.getInstance().getMobileNetworkPlayVideo();
        // Playback starts at once on Wi-Fi, when the mobile-data preference allows it, when the
        // player is no longer idle, or when audio mode has a known duration. playVideo is called
        // only from updatePlayerInfo's video branch, where soundModeController is null, so there
        // the decision rests on the first three checks.
        if (NetUtils.isWifi(getBaseContext()) || canVideoPlay || !mNiceVideoPlayer.isIdle() ||
                (soundModeController != null && soundModeController.getDuration() > 0)) {
            mNiceVideoPlayer.start();
        }
    }

    /**
     * 请求专辑视频列表
     */
    private void loadColumnVideo(String columnId, String year, String month, String videoTotal) {
        VideoDao.getColumnVideoById(
                columnId,
                year, month,
                videoTotal,
                "default",
                "",
                new Response.Listener<ColumnVideoInformation>() {
                    @Override
                    public void onResponse(ColumnVideoInformation columnVideoInformation) {
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                    }
                });
    }

    /**
     * Each section is shown only when its list is non-empty and hidden otherwise. A shown list is
     * replaced, and its first item whose id equals mGuid is scrolled to and highlighted.
     */
    private void updateColumnVideoInfo(List<VideoInfo> lookPoint, List<VideoInfo> wellVideos) {
        if (lookPoint.size() > 0) {
            mLookPointRl.setVisibility(View.VISIBLE);
            mLookPointVideoAdapter.setData(lookPoint);
            mLookPointVideoAdapter.notifyDataSetChanged();
            for (int i = 0; i < lookPoint.size(); i++) {
                if (lookPoint.get(i).get_id().equals(mGuid)) {
                    mLookPointVideoRecyclerView.scrollToPosition(i);
                    mLookPointVideoAdapter.setSelectedPosition(i);
                    mLookPointVideoAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            mLookPointRl.setVisibility(View.GONE);
        }

        if (wellVideos.size() > 0) {
            mWellVideoRl.setVisibility(View.VISIBLE);
            mWellVideoAdapter.setData(wellVideos);
            mWellVideoAdapter.notifyDataSetChanged();
            for (int i = 0; i < wellVideos.size(); i++) {
                if (wellVideos.get(i).get_id().equals(mGuid)) {
                    mWellVideoRecyclerView.scrollToPosition(i);
                    mWellVideoAdapter.setSelectedPosition(i);
                    mWellVideoAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            mWellVideoRl.setVisibility(View.GONE);
        }
    }

    @Override
    public void notifyShare(EditPage editPage, boolean b) {

    }

    @Override
    public void notifyPlayerPauseForShareWebQQ(boolean b) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == R.id.ll_column_look_more){
            // The popup is anchored to the window's decor view with zero offsets. Choosing an item
            // in it triggers the static listener set in initAdapterAndListener.
            CustomColumnPopupWindow.showColumnPopuWin(ActivityVideoPlayerDetail.this, mNiceVideoPlayer, mCurrentVideoItem,
                        getWindow().getDecorView(), 0, 0, 0);
        } else if(id == R.id.rl_detail_media) {// 跳转至节目页
            // program_id stays null until the program detail arrives, and until then the click
            // does nothing.
            if(!TextUtils.isEmpty(program_id)) {
                IntentUtils.toProgramActivity(this, program_id);
            }
        } else if(id == R.id.video_detail_desc){ // 详情展开
            // Switches between two lines and unlimited lines, then re-renders des with the new
            // expanded flag so the ellipsis span matches.
            if (isExpandDescripe) {
                isExpandDescripe = false;
                mDescView.setMaxLines(2);
            } else {
                isExpandDescripe = true;
                mDescView.setMaxLines(Integer.MAX_VALUE);
            }
            TextViewSpanUtils.toggleEllipsize(ActivityVideoPlayerDetail.this,
                    mDescView, 2, des, "[展開]", R.color.isexpand_descripe,
                    R.color.current_content_color, isExpandDescripe);
        }
    }

    /**
     * 根据数据切换简介的展开状态
     */
    private void updateVideoBriefViews(VideoInfo videoItem) {
        // Nothing happens when content is empty. Otherwise each call alternates between collapsed
        // and expanded, starting with collapsed because isShownAllDes starts true.
        if (!TextUtils.isEmpty(videoItem.content)) {
            if (isShownAllDes) {
                closeVideoBriefViews();
                isShownAllDes = false;
            } else {
                openVideoBriefViews(videoItem);
                isShownAllDes = true;
            }
        }
    }

    /**
     * 显示部分详情
     */
    private void closeVideoBriefViews() {
        mDescView.setVisibility(View.VISIBLE);
        mDescView.setMaxLines(2);// 当前显示为部分详情
    }

    /**
     * 显示全部详情
     */
    private void openVideoBriefViews(VideoInfo videoItem) {
        mDescView.setMaxLines(Integer.MAX_VALUE);// 当前显示为全部详情
        // 视频文稿信息
        mDescView.setVisibility(TextUtils.isEmpty(videoItem.content) ? View.GONE : View.VISIBLE);
    }

    /**
     * 默认显示全部详情
     */
    private void defaultVideoBriefViews() {
        mDescView.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏全部详情
     */
    private void hideVideoBriefViews() {
        mDescView.setVisibility(View.GONE);
    }

    private void showSharePop() {
        if(mCurrentVideoItem != null) {
            // Publishes the share helper through a static holder before opening the popup.
            OneKeyShareContainer.oneKeyShare = mOnekeyShare;

            // The title is the program name in 【】 brackets followed by the video title. The
            // description is the video title alone.
            String title = "【"+ mCurrentVideoItem.program_name + "】" + mCurrentVideoItem.title;
            String desc = mCurrentVideoItem.title;
            String imageUrl = mCurrentVideoItem.cover;
            String targetUrl = GenerateShareUrl.gen(mCurrentVideoItem.resource_type, mCurrentVideoItem.get_id());

            // For the starting video, the home title and image replace the defaults, but only when
            // both are non-empty.
            if(mCurrentVideoItem.get_id().equals(homeGuid)
                    && !TextUtils.isEmpty(homeTitle)
                    && !TextUtils.isEmpty(homeImg)) {
                title = homeTitle;
                imageUrl = homeImg;
            }
            mOnekeyShare.shareVodWithPopWindow(
                    title, desc,
                    imageUrl, targetUrl,
                    findViewById(R.id.main),
                    ActivityVideoPlayerDetail.this, false);
        }
    }

    @Override
    public void notifyShareWindowIsShow(boolean b) {

    }
}
