package com.tortemex.newvideo.videoplayer.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.apshare.GenerateShareUrl;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.ConfigureInfo;
import com.tortemex.newvideo.bean.MaterialInfo;
import com.tortemex.newvideo.bean.MediaInfo;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.bean.VideoSpeed;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.bean.favors.FavorsDetailBean;
import com.tortemex.newvideo.bean.favors.FavorsDetailsJson;
import com.tortemex.newvideo.bean.favors.FavorsObservableSources;
import com.tortemex.newvideo.customshare.OneKeyShare;
import com.tortemex.newvideo.customshare.OneKeyShareContainer;
import com.tortemex.newvideo.customshare.SharePopWindowV3;
import com.elnonor.share.callback.SharedCallBackImpl;
import com.tortemex.newvideo.lelink.LelinkHelper;
import com.tortemex.newvideo.login.entity.User;
import com.tortemex.newvideo.receiver.AlarmBroadcastReceiver;
import com.tortemex.newvideo.serverapi.HistoryManager;
import com.tortemex.newvideo.serverapi.PraiseManager;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.serverapi.ads.AdsJson;
import com.tortemex.newvideo.serverapi.ads.AdsPageBean;
import com.tortemex.newvideo.serverapi.ads.AdsPageJson;
import com.tortemex.newvideo.serverapi.ads.AdsSourceObservable;
import com.tortemex.newvideo.service.AudioPlayService;
import com.tortemex.newvideo.setting.SettingsOption;
import com.tortemex.newvideo.ui.adapter.HorizontalMoreProgramAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.ui.adapter.holder.AdsViewHolder;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.rx.SettingsObservableSources;
import com.tortemex.newvideo.ui.text.SpanManager;
import com.tortemex.newvideo.umeng.OperateStatisticsEvent;
import com.tortemex.newvideo.umeng.VideoPageStatisticsEvent;
import com.tortemex.newvideo.umeng.VideoStatisticsEvent;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.elnonor.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.utils.ScreenSwitchUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ToastV2Utils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.videoplayer.adapter.HorizontalColumnVideoAdapter;
import com.tortemex.newvideo.videoplayer.adapter.HorizontalLookPointVideoAdapter;
import com.tortemex.newvideo.videoplayer.adapter.HorizontalWellVideoAdapter;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayerV2;
import com.tortemex.newvideo.videoplayer.player.PlayerObservableSources;
import com.tortemex.newvideo.videoplayer.player.controller.SoundModeController;
import com.tortemex.newvideo.videoplayer.player.controller.TvScreenController;
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController;
import com.tortemex.newvideo.videoplayer.bean.Clarity;
import com.tortemex.newvideo.videoplayer.widget.ClarityUtil;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManagerV2;
import com.tortemex.newvideo.videoplayer.interfaces.POrientationEventListener;
import com.tortemex.newvideo.widget.BaseSubscribeOperateRectangleView;
import com.tortemex.newvideo.widget.CollectLayout;
import com.tortemex.newvideo.widget.CollectOperateLayout;
import com.tortemex.newvideo.widget.CommentOperateView;
import com.tortemex.newvideo.widget.CommentRecyclerView;
import com.tortemex.newvideo.widget.CustomColumnPopupWindow;
import com.tortemex.newvideo.widget.CustomLelinkPopupWindow;
import com.tortemex.newvideo.widget.CustomPiecesPopupWindow;
import com.tortemex.newvideo.widget.DownloadOperateView;
import com.tortemex.newvideo.widget.EditCommentDialog;
import com.tortemex.newvideo.widget.FlowGroupView;
import com.tortemex.newvideo.widget.PraiseSmall;
import com.tortemex.newvideo.widget.SharedSmall;
import com.tortemex.video.core.utils.DisplayUtils;
import com.tortemex.video.core.utils.ListUtils;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * TAG, setStatusBarDark, enableExitWithSlip, dynamicAddView and mRotationObserver are used below
 * but not declared in this class, so they come from BaseFragmentActivity. Most view fields are
 * assigned in initView, so any method touching them depends on initView having run during
 * onCreate.
 */
public class VideoDetailActivity extends BaseFragmentActivity {
    /**
     * Built in initView with this activity passed twice. It is enabled each time the player
     * publishes a state command in onResume's subscriber, disabled in onStop, and told the new
     * orientation in onConfigurationChanged before the full-screen decision is made.
     */
    public POrientationEventListener orientationEventListener;
    /**
     * Held only by showClarityPopupWindow; while it is non-null and showing, a second call returns
     * early, so only one clarity popup can be open at a time.
     */
    private PopupWindow popupWindow;
    /**
     * Request code passed to requestPermissions in genAndJumpToPopWindow;
     * onRequestPermissionsResult ignores results carrying any other code apart from forwarding
     * them to super.
     */
    private static final int REQUEST_MUST_PERMISSION = 1;

    /**
     * First entry of the latest counter batch for the playing video, set in makeCounterDetail. If
     * a later batch comes back empty the previous video's value stays here and the counter views
     * are not touched.
     */
    protected CounterInfo counterInfo;
    Logger logger = LoggerFactory.getLogger(VideoDetailActivity.class);
    private NestedScrollView mScrollView;
    private ImageView mOpenView;
    private TextView mVideoTitleTv;
    private TextView mVideoTimeTv;
    private TextView mDescView;
    private ImageView mUserIconView;
    private RelativeLayout mDetailWemediaRl;
    private TextView mUserNameView;
    private TextView mProgramSubscribeCountAndNaming;
    private TextView mLookMoreOrAnnoncement;
    private ImageView mBackIv;
    private CommentOperateView mCommentOperateView;
    private TextView mPlayNum;
    private PraiseSmall mPraiseSmall;
    private CollectLayout mCollectLayout;
    private DownloadOperateView mDownloadVideoView;
    private SharedSmall mSharedSmall;
    private BaseSubscribeOperateRectangleView mSubscribeButton;
    private CommentRecyclerView mCommentRecyclerView;
    private RecyclerView mColumnVideoRecyclerView;
    private HorizontalColumnVideoAdapter mColumnVideoAdapter;
    private HorizontalLookPointVideoAdapter mLookPointVideoAdapter;
    private HorizontalWellVideoAdapter mWellVideoAdapter;
    private RecyclerView mLookPointVideoRecyclerView;
    private RecyclerView mWellVideoRecyclerView;
    private FlowGroupView mTagFlowLayout;
    /**
     * Id of the video to show. It comes from the intent extras or a deep link, is replaced by the
     * server's id when video detail arrives and by popup picks, and is the id matched against list
     * items to select and scroll to the playing entry.
     */
    private String mVideoId;
    private TextView mCommentCountTextView;
    /**
     * Set right away on list clicks from the list item's data so history and statistics refer to
     * the new video, then replaced by the full server copy inside makeVideoInfoObservable's map.
     */
    VideoInfo mPlayingVideoInfo;
    /**
     * Material of the playing video. Casting, the clarity list and the audio/TV controllers read
     * its URL and duration, so it must be set before any of those paths run;
     * makeMaterialInfoObservable replaces it for each fetched material.
     */
    private MaterialInfo mPlayingMaterialInfo;
    /**
     * Stays null until the program detail request returns, which is why the program header click
     * checks it before opening the program page.
     */
    private ProgramInfo mPlayingProgramInfo;
    private RecyclerView mRandomProgramRecyclerView;
    private HorizontalMoreProgramAdapter mHorizontalMoreProgramAdapter;
    private RelativeLayout mVideoDetailContainer;
    /**
     * Set to null whenever sound mode or TV mode takes over the player, and rebuilt on return to
     * video mode; the settings subscriber checks it for null before applying a subtitle style
     * change.
     */
    private TxVideoPlayerController txVideoPlayerController;
    NiceVideoPlayerV2 mNiceVideoPlayer;
    private RelativeLayout mLookPointRl;
    private RelativeLayout mWellVideoRl;
    private RelativeLayout mMoreProgramRl;
    /**
     * The audio broadcast receiver skips every command while this is null, so audio progress only
     * reaches the screen after sound mode has been set up.
     */
    private SoundModeController soundModeController;
    /**
     * Position carried across a controller switch. From the video player it is the player's
     * current position; from sound mode it is the controller's progress times 1000; from TV mode
     * it is a percentage of the cast duration.
     */
    private long mPlayPosition;
    /**
     * Start position passed to mNiceVideoPlayer.start. It comes from the intent, falls back to the
     * saved history time in checkAndInitIntent, and is set to 0 whenever the user switches to
     * another video so the new one starts from the beginning.
     */
    private long mVideoPlayBackTime;
    /**
     * Read from the intent before initView; when it is non-null, or mScrollToComment is true,
     * initView adds the layout listener that scrolls the page down to the comments once.
     */
    private CommentInfo mTopComment;
    private boolean mScrollToComment;

    // 移动流量继续播放
    private boolean isSwitchVideoItem;
    /**
     * Header row above the comment list; its Y inside the scroll content is the target used when
     * the comment button is tapped and when the page auto-scrolls to comments.
     */
    private View mCommentCountLayout;

    /**
     * Created in initView but only registered in onResume; onStop unregisters it and sets it to
     * null, so onResume must build a new one before registering again.
     */
    private BroadcastReceiver audioInfoReceiver;
    private LinearLayout mLookMoreLinearLayout;
    private LinearLayout mMorePieces;
    private LinearLayout mMoreRelevantVideo;
    private LinearLayout mChangeRandom;
    private ImageView mRefreshIv;

    private LinearLayout mVideoScrollContent;
    /**
     * Created once in onResume and only disposed in onDestroy, so it keeps receiving player
     * commands while the activity is stopped.
     */
    protected Disposable playerStateDisposable;
    /**
     * Replaced on every onResume and disposed in onStop, so settings changes are only applied
     * while the screen is started.
     */
    protected Disposable settingsDisposable;
    /**
     * Per-second ticker from startTimeAndSubmitProgress; an earlier ticker is disposed before a
     * new one starts so only one counts at a time.
     */
    private Disposable mTimeAddDisposable;
    /**
     * Shared error consumer for the fetch subscriptions: it only prints the stack trace, so a
     * failed request leaves the views as they were and later steps of the same chain do not run.
     */
    private Consumer<Throwable> onErrorPrint;
    /**
     * Created near the end of initView; onCreate and initData call setDataInfo on it, so initView
     * must run before either of them.
     */
    private SharePopWindowV3.Builder shareBuilder;
    private TvScreenController mTvScreenController;
    private CustomColumnPopupWindow.OnItemClickListener mColumnPopupItemClickListener;
    private CustomPiecesPopupWindow.OnItemClickListener mPiecesPopupItemClickListener;
    private CustomLelinkPopupWindow.OnItemClickListener mLelinkPopupItemClickListener;

    /**
     * Display names parallel to mClarityList: entry i names clarity i, which lets the picker's
     * selected index be used directly on mClarityList.
     */
    private List<String> mClarityNameList = new ArrayList<>();
    private List<Clarity> mClarityList = new ArrayList<>();
    private OptionsPickerView mClarityPickerView;
    /**
     * Seconds counted since the last reset by startTimeAndSubmitProgress; submitTask divides it by
     * 60 before sending.
     */
    private long timeForSubmitProgress;
    private LelinkServiceInfo mLelinkServiceInfo;
    private LelinkHelper mLelinkHelper;

    /**
     * Placeholder layout drawn over the page until the first video or material response calls
     * completeOnlyRefreshHideSkeleton.
     */
    private SkeletonScreen mSkeletonScreen;

    /**
     * Card callback shared by the bottom share view and by each share started from the player
     * controller; its card bitmap is always null.
     */
    private SharedCallBackImpl sharedCardImpl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplay_detail);
        setStatusBarDark(Color.BLACK);
        enableExitWithSlip(false);
        // checkAndInitIntent only returns false for a null intent, so a start without any video id
        // still continues into initView and the data load.
        if (!checkAndInitIntent(getIntent())) {
            finish();
            return;
        }
        mLelinkHelper = IfengApplication.getInstance().getLelinkHelper();

        initView();

        mNiceVideoPlayer.setAddToAutoManager(false);

        // The "info" path reuses parcelled video and material objects, starts in sound mode, and
        // skips the video and material requests. It reads mPlayingMaterialInfo.duration directly,
        // so the "materialInfo" extra must come with "info".
        if (getIntent().hasExtra("info")) {
            LogUtil.Le(TAG, " oncreate has service info ");
            // The pretty-printing Gson instance is used only to write the two objects to the log
            // below.
            Gson gson = new GsonBuilder().setPrettyPrinting().create();

            mPlayingVideoInfo = getIntent().getParcelableExtra("info");
            mPlayingMaterialInfo = getIntent().getParcelableExtra("materialInfo");
            soundModeController = makeSoundController(mPlayingMaterialInfo);
            mNiceVideoPlayer.setController(soundModeController);
            mNiceVideoPlayer.setStatisticsInfo(mPlayingVideoInfo);

            soundModeController.startRotation();
            soundModeController.setDuration((long) mPlayingMaterialInfo.duration);
            shareBuilder.setDataInfo(mPlayingVideoInfo);
            initDataWithVideoInfoAndMaterialInfo(mPlayingVideoInfo, mPlayingMaterialInfo);

            LogUtil.Le(TAG, " mPlayingVideoInfo " + gson.toJson(mPlayingVideoInfo));
            LogUtil.Le(TAG, " mPlayingMaterialInfo " + gson.toJson(mPlayingMaterialInfo));
        } else {
            LogUtil.Le(TAG, " oncreate else");
            initData();
        }
        // Posted so it runs after the first layout pass, when the scroll view has a real height;
        // before layout getHeight returns 0. The comment list is given exactly the height of the
        // visible scroll area.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                mCommentRecyclerView.getLayoutParams().height = mScrollView.getHeight();
            }
        });
    }

    /**
     * Looks up every view, builds the horizontal lists and their adapters, and wires all click,
     * scroll and statistics callbacks. The share builder and share card callback are created at
     * the end, so code that uses shareBuilder must run after this method returns.
     */
    private void initView() {
        orientationEventListener = new POrientationEventListener(this, this);
        mBackIv = findViewById(com.elnonor.video.R.id.iv_back);
        mShareMoreIv = findViewById(R.id.iv_video_more);
        mCommentRecyclerView = findViewById(R.id.comment_recyclerView);
        mInputLayout = findViewById(R.id.rl_input_content);
        mCommentCountLayout = findViewById(R.id.video_detail_comment_text);
        mCommentCountTextView = findViewById(R.id.video_detail_comment_count);
        mColumnVideoRecyclerView = findViewById(R.id.rv_column_video_list);
        LinearLayoutManager columnVideoLinearLayoutManager = new LinearLayoutManager(this);
        columnVideoLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mColumnVideoRecyclerView.setLayoutManager(columnVideoLinearLayoutManager);
        mLookMoreLinearLayout = findViewById(R.id.ll_column_look_more);
        mLookMoreOrAnnoncement = findViewById(R.id.video_look_more);
        mColumnVideoAdapter = new HorizontalColumnVideoAdapter(this);
        mColumnVideoRecyclerView.setAdapter(mColumnVideoAdapter);
        mNiceVideoPlayer = findViewById(com.elnonor.video.R.id.nice_video_player);

        // Height is width / 16 * 9 in integer steps: a 1080 px wide screen gives 1080 / 16 = 67,
        // then 67 * 9 = 603 px, slightly below the exact 607.5 because the division truncates
        // first.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int layoutHeight = (screenWidth / 16) * 9;  //设置竖屏全屏高度
        mNiceVideoPlayer.getLayoutParams().height = layoutHeight;
        mNiceVideoPlayer.setPlayerType(111);
        // The start position is passed explicitly through start(mVideoPlayBackTime) in
        // makeMaterialInfoObservable, taken from the intent or the saved history.
        mNiceVideoPlayer.continueFromLastPosition(false);
        mVideoDetailContainer = findViewById(R.id.video_detail_container);

        mScrollView = findViewById(R.id.video_scrollView);
        mDescView = findViewById(R.id.video_detail_desc);
        mVideoTitleTv = findViewById(R.id.tv_video_subscribe_name);
        mVideoTimeTv = findViewById(R.id.tv_video_time);
        mOpenView = findViewById(R.id.video_detail_open);
        mPlayNum = findViewById(R.id.tv_video_play_num);
        mUserIconView = findViewById(R.id.video_detail_user_icon);
        mDetailWemediaRl = findViewById(R.id.rl_detail_media);
        mUserNameView = findViewById(R.id.video_detail_user_name);
        mProgramSubscribeCountAndNaming = findViewById(R.id.tv_video_subscribeCount_naming);


        mCommentOperateView = findViewById(R.id.video_detail_comment_btn);

        // 点赞 分享 下载 等
        mPraiseSmall = findViewById(R.id.video_detail_praiseSmall);
        // Each statistics callback sends a VideoPageStatisticsEvent with "video_click" and a code:
        // 1 comment, 2 praise, 3 download, 4 collect, 5 share, 6 subscribe, 7 look more, 8 related
        // videos, 9 program subscribe, 10 change batch. The operation views pass null when they
        // have no object of their own, in which case the playing video is reported.
        mPraiseSmall.setUmengPraiseCallBack(new PraiseSmall.UmengPraiseCallBack() {
            @Override
            public void umengPraise(BaseInfo info) {
                LogUtil.Le(TAG, "praise click");
                if (info == null)
                    new VideoPageStatisticsEvent(mPlayingVideoInfo, "video_click", 2).statisticsEvent(VideoDetailActivity.this);
                else
                    new VideoPageStatisticsEvent(info, "video_click", 2).statisticsEvent(VideoDetailActivity.this);
            }
        });
        mCollectLayout = findViewById(R.id.video_detail_collectLayout);
        mCollectLayout.setUmengCollectCallBack(new CollectOperateLayout.UmengCollectCallBack() {
            @Override
            public void umengCollect(BaseInfo info) {
                if (info == null)
                    new VideoPageStatisticsEvent(mPlayingVideoInfo, "video_click", 4).statisticsEvent(VideoDetailActivity.this);
                else
                    new VideoPageStatisticsEvent(info, "video_click", 4).statisticsEvent(VideoDetailActivity.this);
                LogUtil.Le(TAG, "collect click");
            }
        });

        mDownloadVideoView = findViewById(R.id.video_detail_download_video);
        mDownloadVideoView.setUmengDownloadCallBack(new DownloadOperateView.UmengDownloadCallBack() {
            @Override
            public void umengDownload(BaseInfo info) {
                LogUtil.Le(TAG, "download click");
                if (info == null)
                    new VideoPageStatisticsEvent(mPlayingVideoInfo, "video_click", 3).statisticsEvent(VideoDetailActivity.this);
                else
                    new VideoPageStatisticsEvent(info, "video_click", 3).statisticsEvent(VideoDetailActivity.this);
            }
        });

        mSharedSmall = findViewById(R.id.video_detail_sharedSmall);
        mSharedSmall.setUmengShareCallback(new SharedSmall.UmengShareCallback() {
            @Override
            public void shareClick(BaseInfo info) {
                LogUtil.Le("VideoDetailActivity ", "share click");
                if (info == null)
                    new VideoPageStatisticsEvent(mPlayingVideoInfo, "video_click", 5).statisticsEvent(VideoDetailActivity.this);
                else
                    new VideoPageStatisticsEvent(info, "video_click", 5).statisticsEvent(VideoDetailActivity.this);
            }
        });

        mTagFlowLayout = findViewById(R.id.video_detail_tag_flowLayout);  //tag视图
        mLookPointVideoRecyclerView = findViewById(R.id.rv_point_video_list);
        LinearLayoutManager lookPointVideoLinearLayoutManager = new LinearLayoutManager(this);
        lookPointVideoLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLookPointVideoRecyclerView.setLayoutManager(lookPointVideoLinearLayoutManager);
        // Both adapters receive mVideoId as it stands now, which is why checkAndInitIntent has to
        // have filled it before initView runs.
        mLookPointVideoAdapter = new HorizontalLookPointVideoAdapter(this, mVideoId);
        mLookPointVideoRecyclerView.setAdapter(mLookPointVideoAdapter);

        mWellVideoRecyclerView = findViewById(R.id.rv_well_video_list);
        LinearLayoutManager wellVideoLinearLayoutManager = new LinearLayoutManager(this);
        wellVideoLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mWellVideoRecyclerView.setLayoutManager(wellVideoLinearLayoutManager);
        mWellVideoAdapter = new HorizontalWellVideoAdapter(this, mVideoId);
        mWellVideoRecyclerView.setAdapter(mWellVideoAdapter);

        mRandomProgramRecyclerView = findViewById(R.id.rv_program_list);
        LinearLayoutManager randomProgramLinearLayoutManager = new LinearLayoutManager(this);
        randomProgramLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRandomProgramRecyclerView.setLayoutManager(randomProgramLinearLayoutManager);
        mHorizontalMoreProgramAdapter = new HorizontalMoreProgramAdapter(this);
        mRandomProgramRecyclerView.setAdapter(mHorizontalMoreProgramAdapter);

        mLookPointRl = findViewById(R.id.rl_look_point);
        mWellVideoRl = findViewById(R.id.rl_well_video);
        mMoreProgramRl = findViewById(R.id.rl_program_more);
        mMorePieces = findViewById(R.id.ll_pieces_more);
        mMoreRelevantVideo = findViewById(R.id.ll_relevant_more);
        mChangeRandom = findViewById(R.id.ll_change_more);
        mRefreshIv = findViewById(R.id.iv_change);
        mVideoScrollContent = findViewById(R.id.video_scroll_content);
        mSubscribeButton = findViewById(R.id.video_detail_subscribe);
        mSubscribeButton.setUmengSubscribeCallBack(new BaseSubscribeOperateRectangleView.UmengSubscribeCallBack() {
            @Override
            public void umengSubscribe() {
                LogUtil.Le(TAG, "  SubscribeButton click ");
                // Reports the program rather than the video; mPlayingProgramInfo is still null if
                // the program detail has not arrived yet.
                new VideoPageStatisticsEvent(mPlayingProgramInfo, "video_click", 6).statisticsEvent(VideoDetailActivity.this);
            }
        });
        // Starts expanded; the title click checks isShown to decide whether the next tap collapses
        // or expands it.
        mDescView.setVisibility(View.VISIBLE);

        // Attaches a motion effect to the window's content root; every scroll event calls
        // hideShareMotionEffect, so it stays only until the user scrolls.
        mSharedSmall.sharedMotionEffect((ViewGroup) findViewById(android.R.id.content), "article_effect_motion");

        // Covers R.id.main with a static (shimmer off) placeholder; it stays until the first video
        // or material response hides it.
        mSkeletonScreen = Skeleton.bind((RelativeLayout) findViewById(R.id.main))
                .load(R.layout.view_skeleton_video_activity)
                .duration(1000)
                .shimmer(false)
                .angle(20)
                .show();

        // Built here but registered only in onResume, so audio commands are not received until the
        // activity has resumed.
        audioInfoReceiver = makeAudioReceiver();

        // Any fetch chain that fails ends here; the error is printed and nothing on the page is
        // rolled back.
        onErrorPrint = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        };

        ZLog.d("Adapter", "CommentRecyclerView " + mCommentRecyclerView.getContext());
        mCommentRecyclerView.setAutoLoadMore();
        mCommentRecyclerView.setTouchResolution();
        mCommentRecyclerView.setTopCommentId(mTopComment);
        // Tapping an episode selects it and clears the selection in the other two lists. Watch
        // history is written before mPlayingVideoInfo is replaced, so the record keeps the
        // outgoing video with the player's current position. isSwitchVideoItem makes
        // makeMaterialInfoObservable attach the video controller and start playback even on a
        // cellular network.
        mColumnVideoAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                mColumnVideoAdapter.setSelectedPosition(position);
                mColumnVideoAdapter.notifyDataSetChanged();

                mWellVideoAdapter.setSelectedPosition(-1);
                mWellVideoAdapter.notifyDataSetChanged();
                mLookPointVideoAdapter.setSelectedPosition(-1);
                mLookPointVideoAdapter.notifyDataSetChanged();

                makeWatchHistory();
                isSwitchVideoItem = true;
                // 更新数据
                VideoInfo videoInfo = mColumnVideoAdapter.getItems().get(position);
                mVideoPlayBackTime = 0;
                mPlayingVideoInfo = videoInfo;
                updateCurrentVideoContent(videoInfo);
                // The three requests run in parallel; their subscribers are empty because all view
                // and player updates happen in the maps inside the make...Observable methods.
                makeVideoInfoObservable(videoInfo.get_id()).subscribe(new Consumer<VideoInfo>() {
                    @Override
                    public void accept(VideoInfo videoInfo) throws Exception {
                    }
                }, onErrorPrint);
                makeMaterialInfoObservable(videoInfo.material_id).subscribe(new Consumer<MaterialInfo>() {
                    @Override
                    public void accept(MaterialInfo materialInfo) throws Exception {

                    }
                }, onErrorPrint);
                makeWatchPointAndTricksObservable(videoInfo.program_id, videoInfo.episode, videoInfo.get_id()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        logger.info("makeWatchPointAndTricks " + o);
                    }
                }, onErrorPrint);
            }
        });
        // Unlike the episode list, a watch-point pick does not refetch the watch-point and
        // relevance lists, so both lists keep their current items while the selection moves.
        mLookPointVideoAdapter.setOnItemClickListener(new HorizontalLookPointVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VideoInfo videoInfo, int position) {
                mLookPointVideoAdapter.setSelectedPosition(position);
                mLookPointVideoAdapter.notifyDataSetChanged();
                mWellVideoAdapter.setSelectedPosition(-1);
                mWellVideoAdapter.notifyDataSetChanged();
                mColumnVideoAdapter.setSelectedPosition(-1);
                mColumnVideoAdapter.notifyDataSetChanged();
                makeWatchHistory();
                isSwitchVideoItem = true;
                mVideoPlayBackTime = 0;
                mPlayingVideoInfo = videoInfo;
                updateCurrentVideoContent(videoInfo);
                makeVideoInfoObservable(videoInfo.get_id()).subscribe(new Consumer<VideoInfo>() {
                    @Override
                    public void accept(VideoInfo videoInfo) throws Exception {
                    }
                }, onErrorPrint);
                makeMaterialInfoObservable(videoInfo.material_id).subscribe(new Consumer<MaterialInfo>() {
                    @Override
                    public void accept(MaterialInfo materialInfo) throws Exception {
                        logger.info("material info " + materialInfo);
                    }
                }, onErrorPrint);
            }
        });
        // The last adapter item is the empty MediaInfo appended in requestRandomProgram. With
        // three programs plus that entry the count is 4, so position 3 opens the all-programs page
        // and positions 0 to 2 open their program.
        mHorizontalMoreProgramAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                MediaInfo mediaInfo = mHorizontalMoreProgramAdapter.getItems().get(position);
                if (position == mHorizontalMoreProgramAdapter.getItemCount() - 1) {
                    IntentUtils.startAllWediaActivity(VideoDetailActivity.this);
                } else {
                    IntentUtils.toProgramActivity(VideoDetailActivity.this, mediaInfo.get_id());
                }
            }
        });
        mHorizontalMoreProgramAdapter.setOnSubscribeViewTouchCallBack(new HorizontalMoreProgramAdapter.OnSubscribeViewTouchCallBack() {
            @Override
            public void click(MediaInfo info) {
                new VideoPageStatisticsEvent(info, "video_click", 9).statisticsEvent(VideoDetailActivity.this);
            }
        });
        // A related video opens a new detail activity instead of switching the player in place.
        mWellVideoAdapter.setOnItemClickListener(new HorizontalWellVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VideoInfo videoInfo, int position) {
                IntentUtils.toVideoDetailActivity(VideoDetailActivity.this, videoInfo.get_id());
            }
        });

        // Popup picks set mVideoId first so the list callbacks can find the new id, but they leave
        // mPlayingVideoInfo to the video request and do not set isSwitchVideoItem. Because of
        // that, the video controller is only attached if the player is idle, and playback starts
        // only on Wi-Fi or with cellular autoplay on.
        mColumnPopupItemClickListener = new CustomColumnPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(final VideoInfo videoInfo) {
                makeWatchHistory();
                mVideoPlayBackTime = 0;
                mVideoId = videoInfo.get_id();
                updateCurrentVideoContent(videoInfo);
                makeVideoInfoObservable(videoInfo.get_id()).subscribe(new Consumer<VideoInfo>() {
                    @Override
                    public void accept(VideoInfo videoInfo) throws Exception {
                    }
                }, onErrorPrint);
                makeMaterialInfoObservable(videoInfo.material_id).subscribe(new Consumer<MaterialInfo>() {
                    @Override
                    public void accept(MaterialInfo materialInfo) throws Exception {

                    }
                }, onErrorPrint);
                makeWatchPointAndTricksObservable(videoInfo.program_id, videoInfo.episode, videoInfo.get_id()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        logger.info("makeWatchPointAndTricks " + o);
                    }
                }, onErrorPrint);
                // Stays -1 when the picked video is not in the episode list, which clears the
                // highlight rather than keeping the previous one.
                int position = -1;
                for (int i = 0; i < mColumnVideoAdapter.getItems().size(); i++) {
                    if (mColumnVideoAdapter.getItems().get(i).get_id().equals(videoInfo.get_id())) {
                        position = i;
                        break;
                    }
                }
                mColumnVideoAdapter.setSelectedPosition(position);
                mColumnVideoAdapter.notifyDataSetChanged();
            }
        };
        // Pieces are never part of the episode list, so the episode highlight is always cleared
        // after a pick here.
        mPiecesPopupItemClickListener = new CustomPiecesPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(final VideoInfo videoInfo) {
                makeWatchHistory();
                mVideoPlayBackTime = 0;
                mVideoId = videoInfo.get_id();
                updateCurrentVideoContent(videoInfo);
                makeVideoInfoObservable(videoInfo.get_id()).subscribe(new Consumer<VideoInfo>() {
                    @Override
                    public void accept(VideoInfo videoInfo) throws Exception {
                    }
                }, onErrorPrint);
                makeMaterialInfoObservable(videoInfo.material_id).subscribe(new Consumer<MaterialInfo>() {
                    @Override
                    public void accept(MaterialInfo materialInfo) throws Exception {

                    }
                }, onErrorPrint);
                makeWatchPointAndTricksObservable(videoInfo.program_id, videoInfo.episode, videoInfo.get_id()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        logger.info("makeWatchPointAndTricks " + o);
                    }
                }, onErrorPrint);

                mColumnVideoAdapter.setSelectedPosition(-1);
                mColumnVideoAdapter.notifyDataSetChanged();
            }
        };

        // Picking a cast device swaps the player to the TV controller and asks the helper to seek
        // to where local playback was. Setting txVideoPlayerController to null makes later
        // subtitle setting changes skip the local controller.
        mLelinkPopupItemClickListener = new CustomLelinkPopupWindow.OnItemClickListener() {
            @Override
            public void onItemClick(LelinkServiceInfo info, LelinkHelper helper) {

                mLelinkServiceInfo = info;
                mPlayPosition = mNiceVideoPlayer.getCurrentPosition();
                mTvScreenController = makeTvScreenController(mPlayingMaterialInfo);
                mNiceVideoPlayer.setController(mTvScreenController);
                mTvScreenController.setDuration((int) mPlayingMaterialInfo.duration);
                mTvScreenController.setDeviceName(info.getName());
                mLelinkHelper.seekTo((int) mPlayPosition);
                txVideoPlayerController = null;

            }
        };

        // The statistics event is sent even when no video is loaded yet; the popup opens only once
        // mPlayingVideoInfo exists, because the popup is built from it.
        mLookMoreLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                new VideoPageStatisticsEvent(mPlayingVideoInfo, "video_click", 7).statisticsEvent(VideoDetailActivity.this);
                if (mPlayingVideoInfo != null) {
                    CustomColumnPopupWindow.showColumnPopuWin(VideoDetailActivity.this, null, mPlayingVideoInfo, getWindow().getDecorView(), 0, 0, 0);
                }
            }
        });

        mMorePieces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomPiecesPopupWindow.showColumnPopuWin(VideoDetailActivity.this, null, mPlayingVideoInfo, getWindow().getDecorView(), 0, 0, 0);
            }
        });
        mMoreRelevantVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VideoPageStatisticsEvent(mPlayingVideoInfo, "video_click", 8).statisticsEvent(VideoDetailActivity.this);
            }
        });

        mChangeRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VideoPageStatisticsEvent(mPlayingVideoInfo, "video_click", 10).statisticsEvent(VideoDetailActivity.this);
                mRefreshIv.startAnimation(AnimationUtils.loadAnimation(VideoDetailActivity.this, R.anim.common_rotate_anim_count_2));
                requestRandomProgram();
            }
        });

        mDetailWemediaRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPlayingProgramInfo != null) {
                    IntentUtils.toProgramActivity(VideoDetailActivity.this, mPlayingProgramInfo.get_id());
                }
            }
        });
        mVideoTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDescView.isShown()) {
                    closeVideoBriefViews();
                } else {
                    openVideoBriefViews(mPlayingVideoInfo);
                }
            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mShareMoreIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only check here is network availability; when offline a toast is shown and
                // nothing else happens.
                if (!NetUtils.isNetAvailable(getBaseContext())) {
                    ToastUtils.getInstance().showShortToast(R.string.common_net_useless_try_again);
                    return;
                }
            }
        });

        // Keeps the subscribe button in step with subscribe changes published elsewhere; a value
        // of 1 means checked and anything else unchecked.
        FavorsObservableSources.subscribeMissionPublish(new Consumer<FavorsDetailBean>() {
            @Override
            public void accept(FavorsDetailBean favorsDetailBean) throws Exception {
                logger.debug("is from favors update by publish");
                boolean subscribeState = favorsDetailBean.subscribe == 1;
                mSubscribeButton.setChecked(subscribeState);
            }
        });
        //判断滑动到底部，展示评论的输入框
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On API 23+ the input bar follows the scroll position. Example: visible height 1600
            // and comment list Y 3000 give a trigger of 1400, so the bar shows once scrollY
            // reaches 1400. If the list's Y is below 1600, meaning it is already on the first
            // screen, the bar shows at every position.
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    ZLog.d("scrollY " + scrollY
                            + " commentRecyclerViewTop " + mCommentRecyclerView.getY()
                            + " mCommentRecyclerView.getHeight() " + mCommentRecyclerView.getHeight()
                            + " scrollViewHeight " + mScrollView.getHeight()
                            + " mInputLayout.getHeight() " + mInputLayout.getHeight());
                    int commentRecyclerViewTop = (int) mCommentRecyclerView.getY();  //获取当前评论recycleview
                    int commentRecyclerViewTopScrollValue = commentRecyclerViewTop - v.getHeight();  //(getHeight() it is the visible (on-screen) height of the view.)
                    int scrollViewHeight = mScrollView.getHeight();
                    ZLog.d("UIView", "commentRecyclerViewTop " + commentRecyclerViewTop
                            + " triggerHeight " + commentRecyclerViewTopScrollValue
                            + " scrollViewHeight " + scrollViewHeight);
                    ZLog.d("UIView", " (commentRecyclerViewTop < scrollViewHeight) = (" + commentRecyclerViewTop + " < " + scrollViewHeight + ")");
                    ZLog.d("UIView", " (scrollY < triggerHeight) = (" + scrollY + " >= " + commentRecyclerViewTopScrollValue + ")");
                    if (commentRecyclerViewTop < scrollViewHeight) {
                        setInpUtLayoutVisible(View.VISIBLE);
                    } else {
                        if (scrollY >= commentRecyclerViewTopScrollValue) {
                            setInpUtLayoutVisible(View.VISIBLE);
                        } else {
                            setInpUtLayoutVisible(View.GONE);
                        }
                    }
                    mSharedSmall.hideShareMotionEffect();
                }
            });
        } else {
            // Older API levels have no scroll-change callback, so the same rule is checked on each
            // touch event. Returning false leaves the touch for the scroll view's own scrolling;
            // the log lines are written only for move events.
            mScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    int triggerHeight = v.getHeight();
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        ZLog.d("comment list y " + mCommentRecyclerView.getY() );
                        ZLog.d("comment list ty " + mCommentRecyclerView.getTranslationY());
                        ZLog.d("comment list top " + mCommentRecyclerView.getTop());
                        Rect clipBounds = mCommentRecyclerView.getClipBounds();
                        if (clipBounds != null) {
                            ZLog.d("comment bounds " + clipBounds);
                        }
                        ZLog.d("event y " + event.getY());
                        ZLog.d("event rawY " + event.getRawY());
                        ZLog.d("scrollView getScrollY " + v.getScrollY());
                        ZLog.d("scrollView getTranslationY " + v.getTranslationY());
                        ZLog.d("scrollView height " + triggerHeight);
                        ZLog.d("====================================");
                    }
                    int scrollY = mScrollView.getScrollY();
                    int commentRecyclerViewTop = (int) mCommentRecyclerView.getY();  //获取当前评论recycleview
                    ZLog.d("commentRecyclerView scrollY " + scrollY);
                    ZLog.d("commentRecyclerView commentY " + commentRecyclerViewTop);
                    commentRecyclerViewTop -= triggerHeight;  //(getHeight() it is the visible (on-screen) height of the view.)

                    // A negative value means the comment list's top lies within the first visible
                    // screen, so the bar is always shown and the scroll check is skipped.
                    if (commentRecyclerViewTop < 0) {
                        setInpUtLayoutVisible(View.VISIBLE);
                        return false;
                    }

                    if (scrollY >= commentRecyclerViewTop) {
                        setInpUtLayoutVisible(View.VISIBLE);
                    } else {
                        setInpUtLayoutVisible(View.GONE);
                    }
                    mSharedSmall.hideShareMotionEffect();
                    return false;
                }
            });
        }

        // Posting needs a token, so users without one are sent to login first. The dialog is
        // opened as a top-level comment on the playing video, with no parent comment and an empty
        // parent id.
        mInputLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
               if(TextUtils.isEmpty(User.getIfengToken())){
                   IntentUtils.startLoginActivity(VideoDetailActivity.this);
               }else{
                   EditCommentDialog editCommentDialog = new EditCommentDialog();
                   Bundle bundle = new Bundle();
                   bundle.putParcelable("comment_info", mPlayingVideoInfo);
                   bundle.putParcelable("commentinfo", null);
                   bundle.putString("comment_type", "one_comment");
                   bundle.putString("comment_parent_id", "");
                   bundle.putString("comment_hint_text", "發表我的看法");
                   editCommentDialog.setArguments(bundle);
                   editCommentDialog.show(getSupportFragmentManager(), "video_comment_dialog");
               }
            }
        });
        // When comments are disabled for the video a toast is shown and the page does not scroll.
        mCommentOperateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VideoPageStatisticsEvent(mPlayingVideoInfo, "video_click", 1).statisticsEvent(VideoDetailActivity.this);
                LogUtil.Le(TAG, "comment click");
                if (mPlayingVideoInfo != null && mPlayingVideoInfo.comment_enabled == 0) {
                    ToastUtils.getInstance().showShortToast(R.string.comment_not_allow_comment);
                    return;
                }
                // scrollTo moves to the header's offset within its parent minus 200 px.
                int scrollY = (int) mCommentCountLayout.getY();
                mScrollView.scrollTo(0, scrollY - 200);
                ZLog.d("scrolling to " + scrollY);
            }
        });

        // Only set up when the intent asked to land on the comments, either with a top comment or
        // with the scroll flag.
        if (mTopComment != null || mScrollToComment) {
            mCommentCountLayout.post(new Runnable() {
                @Override
                public void run() {
                }
            });
            // Waits for a layout where the comment list's top moves down from an earlier positive
            // value, meaning content above it has expanded, then scrolls by the header's Y once.
            // Example: oldTop 800 and top 1200 trigger the scroll. The listener removes itself so
            // later layouts do not scroll again.
            mCommentRecyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int scrollY = (int) mCommentCountLayout.getY();
                    ZLog.d("comment", "scrollY " + scrollY + " top " + top + " oldTop " + oldTop);
                    if (oldTop > 0 && top > oldTop) {
                        mScrollView.scrollBy(0, scrollY);
                        v.removeOnLayoutChangeListener(this);
                    }
                }
            });
        }

        // One callback object is shared by the bottom share view and by every share started from
        // the player controller, so both produce the same card result.
        sharedCardImpl = new SharedCallBackImpl() {
            @Override
            public Bitmap getShareCardBimap() {
                return null;
            }

            @Override
            public void sharedCallBack(String type) {
            }
        };

        mSharedSmall.getOsk().setSharedCallBackImpl2(sharedCardImpl);

        // Enables the copy-link, card and quote options; the video to share is supplied later
        // through setDataInfo once video data exists.
        shareBuilder = new SharePopWindowV3.Builder(this)
                .setShowCopyLink(true)
                .setShowCard(true)
                .setShowQuote(true);

        mSharedSmall.setShareWindowBuilder(shareBuilder);

        // Tapping the empty-comments placeholder behaves exactly like tapping the input bar,
        // including the login check.
        mCommentRecyclerView.getCommentAdapter().setOnEmptyClick((v, position) -> mInputLayout.performClick());
    }

    private View mInputLayout;
    private ImageView mShareMoreIv;

    /**
     * A non-null tag, set when a video has comments disabled, forces the bar to GONE whatever
     * visibility the scroll logic asks for. The tag is never cleared here, so it keeps applying
     * after switching to another video.
     */
    private void setInpUtLayoutVisible(int visibility) {
        if (mInputLayout.getTag() == null) {
            mInputLayout.setVisibility(visibility);
        } else {
            mInputLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Casting needs phone state, storage and fine location. If any one is denied all three are
     * requested and the device popup is opened from onRequestPermissionsResult; otherwise the
     * popup opens right away. Without material nothing opens, since the popup needs the material
     * URL.
     */
    private void genAndJumpToPopWindow() {
        if (ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED
                || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                || ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_DENIED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_MUST_PERMISSION);
        } else {
            if (mPlayingMaterialInfo != null) {
                CustomLelinkPopupWindow.showLelinkPopuWin(this, null,
                        mPlayingMaterialInfo.getUrl(),
                        getWindow().getDecorView(), 0, 0, 0);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_MUST_PERMISSION) {
            // Despite its name this flag turns true when any result is not granted. Example:
            // [GRANTED, DENIED, GRANTED] shows the refusal toast. An empty result array leaves it
            // false and opens the device popup.
            boolean permissionSuccess = false;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    permissionSuccess = true;
                }
            }
            if (permissionSuccess) {
                ToastUtils.getInstance().showShortToast("您拒绝了訪問設備權限");
            } else {
                if (mPlayingMaterialInfo != null) {
                    CustomLelinkPopupWindow.showLelinkPopuWin(this, null,
                            mPlayingMaterialInfo.getUrl(),
                            getWindow().getDecorView(), 0, 0, 0);
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Collapses the description and shows the expand icon; openVideoBriefViews is its inverse, and
     * the title click chooses between them.
     */
    private void closeVideoBriefViews() {
        mOpenView.setImageResource(R.drawable.btn_open);
        mDescView.setVisibility(View.GONE);
    }

    private void openVideoBriefViews(VideoInfo videoInfo) {
        mOpenView.setImageResource(R.drawable.btn_open_up);
        mDescView.setVisibility(View.VISIBLE);
    }

    /**
     * Used only on the audio-return path, where video and material are already known, so the chain
     * starts from the program request. Observable.just emits at subscription time, so the first
     * map runs at once on the calling main thread. The chain runs program, then episode,
     * watch-point and relevance lists together, then follow state; an error at any step skips the
     * rest.
     */
    private void initDataWithVideoInfoAndMaterialInfo(VideoInfo videoInfo, MaterialInfo materialInfo) {
        Observable.just(videoInfo).map(new Function<VideoInfo, VideoInfo>() {
            @Override
            public VideoInfo apply(VideoInfo videoInfo) throws Exception {
                updateCurrentVideoContent(videoInfo);
                if (videoInfo.comment_enabled == 0) {
                    mCommentCountLayout.setVisibility(View.GONE);
                    mCommentRecyclerView.setVisibility(View.GONE);
                    // The tag makes setInpUtLayoutVisible keep the input bar hidden for the rest
                    // of the page's life.
                    mInputLayout.setTag(true);
                } else {
                    mCommentRecyclerView.setBaseInfo(videoInfo);
                    mCommentRecyclerView.clearAndLoadCommentL1();
                }
                completeOnlyRefreshHideSkeleton();
                return videoInfo;
            }
        }).compose(new ObservableTransformer<VideoInfo, VideoInfo>() {
            @Override
            public ObservableSource<VideoInfo> apply(Observable<VideoInfo> upstream) {
                return upstream.flatMap(new Function<VideoInfo, ObservableSource<VideoInfo>>() {
                    @Override
                    public ObservableSource<VideoInfo> apply(final VideoInfo videoInfo) throws Exception {
                        // The zip waits for the program detail only as a step; the program data
                        // itself is applied inside makeProgramObservable's map, and only the video
                        // is passed on.
                        return Observable.zip(makeProgramObservable(videoInfo.program_id),
                                Observable.just(videoInfo),
                                new BiFunction<ProgramInfo, VideoInfo, VideoInfo>() {
                                    @Override
                                    public VideoInfo apply(ProgramInfo info, VideoInfo videoInfo) throws Exception {
                                        return videoInfo;
                                    }
                                });
                    }
                });

            }
        }).flatMap(new Function<VideoInfo, ObservableSource<VideoInfo>>() {
            @Override
            public ObservableSource<VideoInfo> apply(final VideoInfo videoInfo) throws Exception {
                // The three sources are combined only after all have emitted. The watch-point
                // source has already filled its two lists in its own zip, and here the episode
                // list fills the column adapter.
                return Observable.zip(makeEpisodeObservable(videoInfo.program_id),
                        makeWatchPointAndTricksObservable(videoInfo.program_id, videoInfo.episode, videoInfo.get_id()),
                        Observable.just(videoInfo),
                        new Function3<List<VideoInfo>, Object, VideoInfo, VideoInfo>() {
                            @Override
                            public VideoInfo apply(List<VideoInfo> videoInfos, Object object, VideoInfo videoInfo) throws Exception {
                                logger.info("done with watchPointAndTricks " + object);
                                updateColumnListVideoInfo(videoInfos);
                                return videoInfo;
                            }
                        });
            }
        }).flatMap(new Function<VideoInfo, ObservableSource<VideoInfo>>() {
            @Override
            public ObservableSource<VideoInfo> apply(final VideoInfo videoInfo) throws Exception {
                return checkFollowState(videoInfo);
            }
        }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                logger.info("subscribe info " + o);
            }
        }, onErrorPrint);

        requestRandomProgram();

    }

    /**
     * Full load from a video id: video, then material, then program, then episode, watch-point and
     * relevance lists, then follow state. Each step needs ids from the video response, so they are
     * chained, and a failure anywhere skips the later steps. Being offline only shows a toast; the
     * chain still runs and fails through onErrorPrint.
     */
    private void initData() {
        if (!NetUtils.isNetAvailable(this)) {
            ToastV2Utils.getInstance().showShortToast("發生了錯誤");
        }
        makeVideoInfoObservable(mVideoId).compose(new ObservableTransformer<VideoInfo, VideoInfo>() {
            @Override
            public ObservableSource<VideoInfo> apply(Observable<VideoInfo> upstream) {
                return upstream.flatMap(new Function<VideoInfo, ObservableSource<VideoInfo>>() {
                    @Override
                    public ObservableSource<VideoInfo> apply(final VideoInfo videoInfo) throws Exception {
                        return Observable.zip(makeMaterialInfoObservable(videoInfo.material_id),
                                Observable.just(videoInfo),
                                new BiFunction<MaterialInfo, VideoInfo, VideoInfo>() {
                                    @Override
                                    public VideoInfo apply(MaterialInfo materialInfo, VideoInfo videoInfo) throws Exception {
                                        // The share builder gets its data only once the material
                                        // has also arrived, so sharing from the bottom bar has no
                                        // data before then.
                                        shareBuilder.setDataInfo(videoInfo);
                                        return videoInfo;
                                    }
                                });
                    }
                });

            }
        }).compose(new ObservableTransformer<VideoInfo, VideoInfo>() {
            @Override
            public ObservableSource<VideoInfo> apply(Observable<VideoInfo> upstream) {
                return upstream.flatMap(new Function<VideoInfo, ObservableSource<VideoInfo>>() {
                    @Override
                    public ObservableSource<VideoInfo> apply(VideoInfo videoInfo) throws Exception {
                        return Observable.zip(makeProgramObservable(videoInfo.program_id),
                                Observable.just(videoInfo),
                                new BiFunction<ProgramInfo, VideoInfo, VideoInfo>() {
                                    @Override
                                    public VideoInfo apply(ProgramInfo programInfo, VideoInfo videoInfo) throws Exception {
                                        return videoInfo;
                                    }
                                });
                    }
                });
            }
        }).flatMap(new Function<VideoInfo, ObservableSource<VideoInfo>>() {
            @Override
            public ObservableSource<VideoInfo> apply(final VideoInfo videoInfo) throws Exception {
                return Observable.zip(makeEpisodeObservable(videoInfo.program_id),
                        makeWatchPointAndTricksObservable(videoInfo.program_id, videoInfo.episode, videoInfo.get_id()),
                        Observable.just(videoInfo),
                        new Function3<List<VideoInfo>, Object, VideoInfo, VideoInfo>() {
                            @Override
                            public VideoInfo apply(List<VideoInfo> videoInfos, Object object, VideoInfo videoInfo) throws Exception {
                                logger.info("done with watchPointAndTricks " + object);
                                updateColumnListVideoInfo(videoInfos);
                                return videoInfo;
                            }
                        });
            }
        }).flatMap(new Function<VideoInfo, ObservableSource<VideoInfo>>() {
            @Override
            public ObservableSource<VideoInfo> apply(final VideoInfo videoInfo) throws Exception {
                return checkFollowState(videoInfo);
            }
        }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                logger.info("subscribe info " + o);
            }
        }, onErrorPrint);

        requestRandomProgram();
    }

    /**
     * Loads one batch of recommended programs for the bottom section, independently of the main
     * chain. An empty placeholder is appended before the emptiness check, so any non-null response
     * is non-empty and the section is shown. Example: an empty server list becomes one placeholder
     * item, which leads to the all-programs page.
     */
    private void requestRandomProgram() {
        ServerV2.getFengshowHubApi().randomSubscribe(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MediaInfo>>() {
                    @Override
                    public void accept(List<MediaInfo> data) throws Exception {
                        //数据的处理
                        data.add(new MediaInfo());
                        if (!ListUtils.isEmpty(data)) {
                            mMoreProgramRl.setVisibility(View.VISIBLE);
                            mHorizontalMoreProgramAdapter.addAll(data, 0, true);

                        } else {
                            mMoreProgramRl.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //异常处理
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Called from both the video and the material responses, so it can run several times per load;
     * the first call is the one that removes the placeholder.
     */
    private void completeOnlyRefreshHideSkeleton() {
        mSkeletonScreen.hide();
    }

    /**
     * 根据视频ID获取视频信息
     */
    private Observable<VideoInfo> makeVideoInfoObservable(final String videoId) {
        // Cold observable: nothing is requested until subscribed, and each subscription sends a
        // new request. Its map runs after observeOn, so the view updates happen on the main
        // thread. It replaces mPlayingVideoInfo and mVideoId with the server copy, redraws the
        // content, sets up or hides comments, and sends one statistics event per response.
        logger.info("makeVideoInfoObservable videoId " + videoId);
        return ServerV2.getElnoNorContentApi().videoDetail(videoId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<VideoInfo, VideoInfo>() {
                    @Override
                    public VideoInfo apply(VideoInfo videoInfo) throws Exception {
                        mPlayingVideoInfo = videoInfo;
                        mVideoId = videoInfo.get_id();
                        // updateCurrentVideoContent runs once with the list item's data when the
                        // user picks it and again here with the server data, so counters are
                        // requested twice per switch.
                        updateCurrentVideoContent(videoInfo);

                        if (videoInfo.comment_enabled == 0) {
                            mCommentCountLayout.setVisibility(View.GONE);
                            mCommentRecyclerView.setVisibility(View.GONE);
                            mInputLayout.setTag(true);
                        } else {
                            mCommentRecyclerView.setBaseInfo(videoInfo);
                            mCommentRecyclerView.clearAndLoadCommentL1();
                        }

                        new VideoStatisticsEvent(videoInfo).statisticsEvent(getBaseContext());
                        return videoInfo;
                    }
                });
    }


    private Observable<ProgramInfo> makeProgramObservable(String programId) {
        logger.info("makeProgramObservable programId " + programId);
        // Besides emitting the program, the map fills the program header: icon at the 128 size,
        // title, announcement or the default "look more" text, subscribe button and download view.
        // It also starts two independent requests, page ads and subscribe counters, whose failures
        // are only printed and do not affect this chain.
        return ServerV2.getElnoNorContentApi().programDetail(programId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new ObservableTransformer<ProgramInfo, ProgramInfo>() {
                    @Override
                    public ObservableSource<ProgramInfo> apply(Observable<ProgramInfo> upstream) {
                        return upstream.map(new Function<ProgramInfo, ProgramInfo>() {
                            @Override
                            public ProgramInfo apply(ProgramInfo info) throws Exception {
                                mPlayingProgramInfo = info;
                                Glide.with(getBaseContext()).load(ImageUrlUtils.ImageUrl_128(info.icon)).
                                        apply(GlideRequestOptionsManager.makeOptions(R.drawable.avatar_default)).into(mUserIconView);
                                mUserNameView.setText(info.title);

                                if (!TextUtils.isEmpty(info.announcement)) {
                                    mLookMoreOrAnnoncement.setText(info.announcement);
                                } else {
                                    mLookMoreOrAnnoncement.setText(R.string.look_more);
                                }
                                mSubscribeButton.setBaseInfo(info);
                                mDescView.setVisibility(View.VISIBLE);
                                mDownloadVideoView.setProgramInfo(info);
                                makePageAds(info).subscribe(new Consumer<AdsJson>() {
                                    @Override
                                    public void accept(AdsJson adsJson) throws Exception {

                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                    }
                                });
                                CounterObservableSources.makeCounterBatchObservable(info).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<List<CounterInfo>>() {
                                    @Override
                                    public void accept(List<CounterInfo> counterInfos) throws Exception {
                                        // Only the first counter is used; an empty batch throws
                                        // inside this consumer and ends in the error consumer
                                        // below, leaving the subscribe count text unchanged.
                                        setSubscribeCountAndNamingText(mPlayingProgramInfo, counterInfos.get(0));
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        throwable.printStackTrace();
                                    }
                                });
                                return info;
                            }
                        });

                    }
                });
    }

    /**
     * 节目剧集列表
     */
    private Observable<List<VideoInfo>> makeEpisodeObservable(String programId) {
        logger.info("makeEpisodeObservable programId " + programId);
        // Loads the first page of the program's episodes, DataInterface.PAGESIZE items; the result
        // feeds the horizontal episode list through updateColumnListVideoInfo.
        return ServerV2.getElnoNorContentApi().programEpipose(programId, 0, 1, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 看点
     */
    private Observable<Object> makeWatchPointAndTricksObservable(String programId, final String episode, final String videoId) {
        logger.info("makeWatchPointAndTricksObservable programId " + programId);
        // Requests the watch points for this episode and the related videos for this video in
        // parallel; zip emits only when both succeed. updateColumnVideoInfo shows or hides the two
        // sections, and the returned string is only a marker written to the log.
        return Observable.zip(ServerV2.getElnoNorContentApi().programSources(programId, episode, DataInterface.PAGE_1, DataInterface.PAGESIZE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                ServerV2.getElnoNorContentApi().relavanceVideoResourece("video", videoId, DataInterface.PAGE_1, DataInterface.PAGESIZE).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                new BiFunction<List<VideoInfo>, List<VideoInfo>, Object>() {
                    @Override
                    public Object apply(List<VideoInfo> lookPointInfoList,
                                        List<VideoInfo> wellListInfoList) throws Exception {
                        updateColumnVideoInfo(lookPointInfoList, wellListInfoList);
                        return "We are the champions";
                    }
                }
        );
    }

    /**
     * 看点
     */
    private Observable<Object> makeColumnWatchPointAndTricksObservable(String programId, final String episode, final String videoId) {
        logger.info("makeWatchPointAndTricksObservable programId " + programId);
        // Same shape as makeWatchPointAndTricksObservable, but pairs the watch points with the
        // episode list and hands both to updateEpisodeAndPointVideoInfo.
        return Observable.zip(ServerV2.getElnoNorContentApi().programSources(programId, episode, DataInterface.PAGE_1, DataInterface.PAGESIZE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                ServerV2.getElnoNorContentApi().programEpipose(programId, 0, 1, DataInterface.PAGESIZE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()),
                new BiFunction<List<VideoInfo>, List<VideoInfo>, Object>() {
                    @Override
                    public Object apply(List<VideoInfo> lookPointInfoList,
                                        List<VideoInfo> episodeListInfoList) throws Exception {
                        updateEpisodeAndPointVideoInfo(lookPointInfoList, episodeListInfoList);
                        return "We are the champions";
                    }
                }
        );
    }

    /**
     * 获取素材信息并据此设置播放器
     */
    private Observable<MaterialInfo> makeMaterialInfoObservable(String materialId) {
        // Decides how the player runs for the new material. While casting, a new TV controller is
        // attached and the helper is told to play the new URL. Otherwise a video controller and a
        // standby sound controller are built, the player is set up with the new ids, and playback
        // may start. isSwitchVideoItem is cleared after each local setup so only the first
        // material after a user switch is forced to play.
        return ServerV2.getElnoNorContentApi().material(materialId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<MaterialInfo, MaterialInfo>() {
                    @Override
                    public MaterialInfo apply(MaterialInfo materialInfo) throws Exception {
                        MaterialInfo lastMaterialInfo = mPlayingMaterialInfo;
                        mPlayingMaterialInfo = materialInfo;
                        mDownloadVideoView.setMaterialInfo(materialInfo);
                        // Rebuilding the clarity list here keeps the TV clarity picker in step
                        // with the material currently playing.
                        mClarityList = getClarites(materialInfo);
                        if (mTvScreenController != null) { //处于投屏状态
                            TvScreenController tvScreenController = makeTvScreenController(materialInfo);
                            mTvScreenController = tvScreenController;
                            mNiceVideoPlayer.setController(tvScreenController);
                            tvScreenController.setDuration((int) materialInfo.duration);
                            // Reads the device name from the application's stored cast target, so
                            // that target must be set whenever mTvScreenController is non-null.
                            tvScreenController.setDeviceName(IfengApplication.getInstance().getLelinkServiceInfo().getName());
                            mLelinkHelper.playNetMedia(materialInfo.getUrl(), 102, "");
                        } else {
                            txVideoPlayerController = makeTxVideoController(materialInfo);
                            // Loads the 750-size cover into the new controller's image, replacing
                            // the raw cover that makeTxVideoController started loading into the
                            // same view.
                            Glide.with(VideoDetailActivity.this).load(ImageUrlUtils.ImageUrl_750(mPlayingVideoInfo.cover)).
                                    apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).
                                    transition(GlideTransitionManager.makeTransition()).
                                    into(txVideoPlayerController.imageView());
                            mNiceVideoPlayer.setTxVideoPlayerController(txVideoPlayerController);
                            soundModeController = makeSoundController(materialInfo);

                            soundModeController.setDuration((long) materialInfo.duration);
                            mNiceVideoPlayer.setSoundModeController(soundModeController);

                            // A playing player keeps its current controller unless the user
                            // switched items, while an idle player, as on the first load, always
                            // gets the new video controller.
                            if (mNiceVideoPlayer.isIdle() || isSwitchVideoItem) {
                                mNiceVideoPlayer.setController(txVideoPlayerController);
                            }
                            mNiceVideoPlayer.setUp("", mPlayingVideoInfo.get_id(), mPlayingMaterialInfo._id);


                            mNiceVideoPlayer.setStatisticsInfo(mPlayingVideoInfo);

                            // Example: on a cellular network with the autoplay setting at 0 and no
                            // user switch, the player is set up but not started; on Wi-Fi or after
                            // a user switch it starts from mVideoPlayBackTime.
                            boolean isAutoPlayCellular = SharePreUtils.getInstance().getPlayer_autoplay_celluar() == 1;
                            if (NetUtils.isWifi(getBaseContext()) || isAutoPlayCellular || isSwitchVideoItem) {
                                mNiceVideoPlayer.start(mVideoPlayBackTime);
                            }
                            isSwitchVideoItem = false;

                        }
                        completeOnlyRefreshHideSkeleton();
                        return materialInfo;
                    }
                });
    }

    /**
     * Builds the normal video controller and its callbacks: switch to sound mode, cast to TV,
     * share, back, and auto-play of the next item. The audio button appears only when the material
     * has a standard-definition audio URL.
     */
    private TxVideoPlayerController makeTxVideoController(final MaterialInfo materialInfo) {
        final TxVideoPlayerController txController = new TxVideoPlayerController(this);
        txController.setVideoSpeeds(getVideoSpeedList());
        if (!TextUtils.isEmpty(materialInfo.getUrl_audio_sd())) {
            txController.setAudioShouldShow(true);
        }
        txController.setCurrentPlayingVideoInfo(mPlayingVideoInfo);
        // 设置分享播放按钮是否显示
        txController.setShareShouldShow(true);
        txController.setBackShouldShow(true);

        // Sound mode keeps the current position, swaps in a new sound controller and hands the
        // position to AudioPlayService. From then on the service's broadcasts drive the controller
        // through audioInfoReceiver.
        txController.setOnPlayTypeChange(new TxVideoPlayerController.OnPlaySoundMode() {
            @Override
            public void onPlaySound() {
                mPlayPosition = mNiceVideoPlayer.getCurrentPosition();
                soundModeController = makeSoundController(materialInfo);
                mNiceVideoPlayer.setController(soundModeController);
                soundModeController.startRotation();
                soundModeController.setDuration((long) materialInfo.duration);
                txVideoPlayerController = null;
                AudioPlayService.playAudio(VideoDetailActivity.this, mPlayingVideoInfo, materialInfo, mPlayPosition);
            }
        });

        // Casting requires a token. If a device is already known and the phone is on Wi-Fi the
        // player switches straight to the TV controller and starts casting; otherwise the
        // permission check and device popup run.
        txController.setOnPlayTv(new TxVideoPlayerController.OnPlayTvMode() {
            @Override
            public void onPlayTv() {
                if (TextUtils.isEmpty(User.getIfengToken())) {
                    IntentUtils.startLoginActivity(VideoDetailActivity.this);
                    return;
                }
                OperateStatisticsEvent event = new OperateStatisticsEvent(mPlayingVideoInfo, "throwing_screen");
                event.statisticsEvent(getBaseContext());
                LelinkServiceInfo info = IfengApplication.getInstance().getLelinkServiceInfo();
                if (info != null && NetUtils.isNetAvailable(VideoDetailActivity.this) && NetUtils.isWifi(VideoDetailActivity.this)) {
                    mTvScreenController = makeTvScreenController(mPlayingMaterialInfo);
                    mNiceVideoPlayer.setController(mTvScreenController);
                    mTvScreenController.setDuration((int) mPlayingMaterialInfo.duration);
                    mTvScreenController.setDeviceName(info.getName());
                    txVideoPlayerController = null;
                    IfengApplication.getInstance().getLelinkHelper().playNetMedia(mPlayingMaterialInfo.getUrl(), 102, "");
                } else {
                    genAndJumpToPopWindow();
                }
            }
        });

        // Sharing from the controller works only outside full screen. The second URL appends
        // channel parameters to the id before the URL is generated. The share object is also
        // stored in OneKeyShareContainer's static field.
        txController.setOnSharedPress(() -> {
            if (mNiceVideoPlayer != null && !mNiceVideoPlayer.isFullScreen() && mPlayingVideoInfo != null) {
                OneKeyShare osk = new OneKeyShare(VideoDetailActivity.this);
                OneKeyShareContainer.oneKeyShare = osk;
                osk.setSharedCallBackImpl2(sharedCardImpl);
                osk.shareVodWithPopWindow(mPlayingVideoInfo.title, mPlayingVideoInfo.title, mPlayingVideoInfo.cover,
                        GenerateShareUrl.gen(mPlayingVideoInfo.resource_type, mPlayingVideoInfo.get_id()),
                        GenerateShareUrl.gen(mPlayingVideoInfo.resource_type, mPlayingVideoInfo.get_id() + "&channelID=r06&channelCode=r06"),
                        txController, null, false, true, false,
                        true, true, mPlayingVideoInfo);
            }
        });
        // 返回键操作

        txController.setOnBackPress(new TxVideoPlayerController.OnBackPress() {
            @Override
            public void onBack() {
                // 结束此VideoDetailActivity
                finish();
            }
        });
        // Converts 2 dp to pixels for the audio icon's right margin; on a display with density 3
        // that is 6 px.
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, getResources().getDisplayMetrics());
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) txController.getAudioImageView().getLayoutParams();
        layoutParams.rightMargin = pixels;
        Glide.with(this).asDrawable().load(mPlayingVideoInfo.cover).
                apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).
                transition(GlideTransitionManager.makeTransition()).into(txController.imageView());
        // When playback ends, the controller calls back into autoPlay to move to the next item.
        txController.setOnVideoDetailAutoPlayListener(() -> autoPlay());
        return txController;
    }

    /**
     * Pairs the name and value arrays by index, so the value array must be at least as long as the
     * name array and each value must parse as a float, or a parse exception is thrown.
     */
    private List<VideoSpeed> getVideoSpeedList() {
        List<VideoSpeed> videoSpeeds = new ArrayList<>();
        String[] videoSpeedNames = getResources().getStringArray(R.array.settings_video_speed);
        String[] videoSpeedValues = getResources().getStringArray(R.array.settings_video_speed_value);
        for (int i = 0; i < videoSpeedNames.length; i++) {
            VideoSpeed videoSpeed = new VideoSpeed(videoSpeedNames[i], Float.parseFloat(videoSpeedValues[i]));
            videoSpeeds.add(videoSpeed);
        }
        return videoSpeeds;
    }

    /**
     * 自动播放操作
     */
    private void autoPlay() {
        List<VideoInfo> items = mColumnVideoAdapter.getItems();
        List<VideoInfo> points = mLookPointVideoAdapter.getData();
        if (items != null && items.size() > 1) {
            for (int i = 0; i < items.size(); i++) {
                String playVideoId = "";
                if (mPlayingVideoInfo != null) {
                    playVideoId = mPlayingVideoInfo.get_id();
                }
                if (playVideoId.equals(items.get(i).get_id())) {
                    int next = i + 1;
                    if (next < items.size()) {
                        mColumnVideoAdapter.setSelectedPosition(next);
                        mColumnVideoAdapter.notifyDataSetChanged();
                        mColumnVideoRecyclerView.scrollToPosition(next);
                        mWellVideoAdapter.setSelectedPosition(-1);
                        mWellVideoAdapter.notifyDataSetChanged();
                        mLookPointVideoAdapter.setSelectedPosition(-1);
                        mLookPointVideoAdapter.notifyDataSetChanged();

                        // History for the finished video is written before mPlayingVideoInfo moves
                        // on, so the record keeps the finished video.
                        makeWatchHistory();
                        isSwitchVideoItem = true;
                        // 更新数据
                        VideoInfo videoInfo = mColumnVideoAdapter.getItems().get(next);
                        mVideoPlayBackTime = 0;
                        mPlayingVideoInfo = videoInfo;
                        updateCurrentVideoContent(videoInfo);
                        makeVideoInfoObservable(videoInfo.get_id()).subscribe(new Consumer<VideoInfo>() {
                            @Override
                            public void accept(VideoInfo videoInfo) throws Exception {
                            }
                        }, onErrorPrint);
                        makeMaterialInfoObservable(videoInfo.material_id).subscribe(new Consumer<MaterialInfo>() {
                            @Override
                            public void accept(MaterialInfo materialInfo) throws Exception {

                            }
                        }, onErrorPrint);
                        makeWatchPointAndTricksObservable(videoInfo.program_id, videoInfo.episode, videoInfo.get_id()).
                                subscribe(new Consumer<Object>() {
                                    @Override
                                    public void accept(Object o) throws Exception {
                                        logger.info("makeWatchPointAndTricks " + o);
                                    }
                                }, onErrorPrint);
                        // Returning here keeps the watch-point block below from also switching to
                        // another video.
                        return;
                    } else {
                        ToastUtils.getInstance().showLongToast("列表已播放完，請前往觀看其他視頻！");
                        break;
                    }
                }
            }
        }
        // This is checked after the column list, and only when the column branch did not switch
        // to the next episode.
        if (points != null && points.size() > 1) {
            for (int i = 0; i < points.size(); i++) {
                String playVideoId = "";
                if (mPlayingVideoInfo != null) {
                    playVideoId = mPlayingVideoInfo.get_id();
                }
                if (playVideoId.equals(points.get(i).get_id())) {
                    int next = i + 1;
                    if (next < points.size()) {
                        mLookPointVideoAdapter.setSelectedPosition(next);
                        mLookPointVideoAdapter.notifyDataSetChanged();
                        mLookPointVideoRecyclerView.scrollToPosition(next);
                        mWellVideoAdapter.setSelectedPosition(-1);
                        mWellVideoAdapter.notifyDataSetChanged();
                        mColumnVideoAdapter.setSelectedPosition(-1);
                        mColumnVideoAdapter.notifyDataSetChanged();

                        makeWatchHistory();
                        isSwitchVideoItem = true;
                        mPlayingVideoInfo = points.get(next);
                        updateCurrentVideoContent(points.get(next));
                        makeVideoInfoObservable(points.get(next).get_id()).subscribe(new Consumer<VideoInfo>() {
                            @Override
                            public void accept(VideoInfo videoInfo) throws Exception {
                            }
                        }, onErrorPrint);
                        makeMaterialInfoObservable(points.get(next).material_id).subscribe(new Consumer<MaterialInfo>() {
                            @Override
                            public void accept(MaterialInfo materialInfo) throws Exception {
                                logger.info("material info " + materialInfo);
                            }
                        }, onErrorPrint);
                    } else {
                        ToastUtils.getInstance().showLongToast("列表已播放完，請前往觀看其他視頻！");
                    }
                    break;
                }
            }
        }
    }

    /**
     * Builds the sound-mode controller for a material. Returning to video turns the audio progress
     * (seconds times 1000, e.g. 42 becomes 42000) into a start position, rebuilds the video
     * controller and starts the player there. It then releases whichever sound controller the
     * field currently holds, clears the field and stops the audio service.
     */
    private SoundModeController makeSoundController(final MaterialInfo materialInfo) {
        final SoundModeController soundModeController = new SoundModeController(this);
        soundModeController.setOnPlayVideoMode(new SoundModeController.OnPlayVideoMode() {
            @Override
            public void playVideo() {
                mPlayPosition = soundModeController.getProgress() * 1000L;
                txVideoPlayerController = makeTxVideoController(materialInfo);
                mNiceVideoPlayer.setTxVideoPlayerController(txVideoPlayerController);
                mNiceVideoPlayer.setUp(materialInfo);
                mNiceVideoPlayer.setStatisticsInfo(mPlayingVideoInfo);
                mNiceVideoPlayer.start(mPlayPosition);
                VideoDetailActivity.this.soundModeController.release();
                VideoDetailActivity.this.soundModeController = null;
                AudioPlayService.release(VideoDetailActivity.this);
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
     * 投屏模式的控制器
     */
    private TvScreenController makeTvScreenController(final MaterialInfo mPlayingMaterialInfo) {
        final TvScreenController tvScreenController = new TvScreenController(this);
        tvScreenController.setOnPlayVideoMode(new TvScreenController.OnPlayVideoMode() {
            @Override
            public void playVideo() {
                if (mLelinkHelper != null) {
                    mLelinkHelper.stop();
                    // The progress is a percentage of the cast controller's duration: progress 25
                    // with a duration of 200000 gives a local start position of 50000.
                    mPlayPosition = (long) ((tvScreenController.getProgress() / 100.0) * mTvScreenController.getDuration());
                    txVideoPlayerController = makeTxVideoController(mPlayingMaterialInfo);
                    mNiceVideoPlayer.setTxVideoPlayerController(txVideoPlayerController);
                    mNiceVideoPlayer.setUp(mPlayingMaterialInfo);
                    mNiceVideoPlayer.setStatisticsInfo(mPlayingVideoInfo);
                    mNiceVideoPlayer.start(mPlayPosition);
                    mTvScreenController = null;
                } else {
                    ToastUtils.getInstance().showShortToast("请先连接设备");
                }

            }
        });
        tvScreenController.setOnBackPress(new TvScreenController.OnBackPress() {
            @Override
            public void onBack() {
                if (mLelinkHelper != null) {
                    mLelinkHelper.stop();
                }
                ToastUtils.getInstance().showShortToast("已退出投屏");
                finish();
            }
        });
        tvScreenController.setOnChangeDevice(new TvScreenController.OnChangeDevice() {
            @Override
            public void changeDevice() {
                genAndJumpToPopWindow();
            }
        });
        tvScreenController.setOnChangeClarity(new TvScreenController.OnChangeClarity() {
            @Override
            public void changeClarity() {
                initHobbyOptionPicker();
                mClarityPickerView.show();
            }
        });
        return tvScreenController;
    }


    /**
     * Fills the picker names from the generated clarities in the same order, adding a trial suffix
     * to the "FHD" entry, and returns the new list for the caller to store. The old mClarityList
     * object is emptied first.
     */
    public List<Clarity> getClarites(MaterialInfo materialInfo) {
        List<Clarity> clarities = ClarityUtil.generateVideoClarity(this, materialInfo);
        mClarityList.clear();
        mClarityNameList.clear();
        for (Clarity clarity : clarities) {
            if ("FHD".equals(clarity.p)) {
                mClarityNameList.add(clarity.grade + "（試用）");
            } else {
                mClarityNameList.add(clarity.grade);
            }

        }
        return clarities;
    }

    /**
     * Builds the clarity picker on the decor view R.id.main. A selection updates the cast
     * controller's label and asks the helper to play that clarity's URL; picker index i maps
     * straight to mClarityList entry i because both lists were built in the same order.
     */
    private void initHobbyOptionPicker() {//条件选择器初始化
        mClarityPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (mClarityList == null || mClarityList.size() == 0) {
                    return;
                }
                String grade = "";
                if (mClarityList.size() < options1) {
                    grade = "";
                } else {
                    grade = mClarityList.get(options1).grade;
                }
                if (mTvScreenController != null) {
                    mTvScreenController.setTvClarity(grade);
                }
                mLelinkHelper.playNetMedia(mClarityList.get(options1).videoUrl, 102, "");
            }
        })
                .setDecorView((RelativeLayout) findViewById(R.id.main))
                .setTitleText("選擇清晰度")
                .setTitleSize(16)
                .setTitleColor(getResources().getColor(R.color.pickerview_center_text_color))
                .setCancelText("取消")//取消按钮文字
                .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))//取消按钮文字颜色
                .setSubmitText("确定")//确认按钮文字
                .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))//确定按钮文字颜色
                .setSubCalSize(16)//确定和取消文字大小
                .setContentTextSize(20)//滚轮文字大小
                .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))//设置选中项文字颜色
                .setLineSpacingMultiplier(1.8f)
                .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))//设置分割线的颜色
                .setSelectOptions(0)//设置默认选中项
                .setOutSideCancelable(true)//点击背的地方消失
                .build();
        mClarityPickerView.setPicker(mClarityNameList);


    }


    /**
     * Opens the clarity layout as a full-width popup at the bottom of the screen, offset by the
     * anchor's negative screen Y, and dims the window to 0.5. Dismissing it restores alpha 1.
     */
    private void showClarityPopupWindow(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            return;
        }
        LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(R.layout.popup_clarity, null);
        popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.PopupWindow);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -location[1]);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(0.5f);
    }

    /**
     * 背景变暗
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * 查询视频所属节目的订阅状态
     */
    private Observable<VideoInfo> checkFollowState(final VideoInfo videoInfo) {
        if (TextUtils.isEmpty(User.getIfengToken())) {
            return Observable.just(videoInfo);
        }
        return FavorsObservableSources.makeFavorsDetailObservable(new BaseInfo(videoInfo.program_id, "program"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<FavorsDetailsJson, VideoInfo>() {
                    @Override
                    public VideoInfo apply(FavorsDetailsJson favorsDetailsJson) throws Exception {
                        FavorsDetailBean favorsDetailBean = favorsDetailsJson.data.get(0);
                        mSubscribeButton.setFavorsDetailBean(favorsDetailBean);
                        return videoInfo;
                    }
                });

    }

    /**
     * Fills praise, collect, share and comment counts from the first counter entry. A zero comment
     * count is shown as the literal "0" and any larger count is formatted by counterNumber2String;
     * an empty batch leaves all of these views unchanged.
     */
    private Observable<VideoInfo> makeCounterDetail(final VideoInfo videoInfo) {
        return CounterObservableSources.makeCounterBatchObservable(videoInfo).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<CounterInfo>, VideoInfo>() {
                    @Override
                    public VideoInfo apply(List<CounterInfo> counterInfos) throws Exception {
                        if (counterInfos.size() > 0) {
                            counterInfo = counterInfos.get(0);
                            mPraiseSmall.setCount(counterInfo.praise);
                            mCollectLayout.setCollectCount(counterInfo.collect);
                            mSharedSmall.setCount(counterInfo.share);
                            mSharedSmall.setCounterInfo(counterInfo);
                            mCommentOperateView.setCount(counterInfo.comment, true);
                            String commentCount = "0";
                            if (counterInfo.comment > 0) {
                                commentCount = CounterObservableSources.counterNumber2String(counterInfo.comment, false, VideoDetailActivity.this);
                            }
                            mCommentCountTextView.setText(getString(R.string.comment_count_text, commentCount));
                        }
                        return videoInfo;
                    }
                });
    }

    /**
     * 页面广告
     *
     * @param info
     * @return
     */
    private Observable<AdsJson> makePageAds(ProgramInfo info) {
        // Assumes the response is an AdsPageJson and places each ad by its position string: top,
        // bottom or middle. Entries with no position, an unknown position or no materials are
        // skipped, and the ads already added stay if a later entry fails.
        return AdsSourceObservable.getInstance().getAdsSource(AdsSourceObservable.AdsConfig.getAdsPage(getBaseContext(), info.ifeng_program_id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<AdsJson, AdsJson>() {
                    @Override
                    public AdsJson apply(AdsJson adsJson) throws Exception {
                        AdsPageJson adsPageJson = (AdsPageJson)adsJson;
                        for (int i = 0; i < adsPageJson.ads.size(); i++) {
                            AdsPageBean bean = adsPageJson.ads.get(i);
                            if (!TextUtils.isEmpty(bean.position)) {
                                if ("page_top".equals(bean.position) && bean.adMaterials != null && bean.adMaterials.size() > 0) {
                                    addTopAds(bean);
                                } else if ("page_bottom".equals(bean.position) && bean.adMaterials != null && bean.adMaterials.size() > 0) {
                                    addBottomAds(bean);
                                } else if ("page_middle".equals(bean.position) && bean.adMaterials != null && bean.adMaterials.size() > 0) {
                                    addMiddleAds(bean);
                                }
                            }
                        }
                        return adsJson;
                    }
                });
    }

    /**
     * Turns AudioPlayService broadcasts into sound controller updates. A missing command defaults
     * to RELEASE, which no branch handles, so such broadcasts are ignored. Start, pause and
     * progress take duration and progress from extras, defaulting to 0. Every branch does nothing
     * while the player is not in sound mode.
     */
    private BroadcastReceiver makeAudioReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Integer command = intent.getIntExtra("command", AudioPlayService.AudioCommand.RELEASE.value);
                logger.info("receive command " + command);
                if (command == AudioPlayService.AudioCommand.START.value) {
                    if (soundModeController != null) {
                        soundModeController.hideNoResource();
                        soundModeController.start(false);
                        int progress = intent.getIntExtra("filter_key_progress", 0);
                        int during = intent.getIntExtra("filter_key_duration", 0);
                        soundModeController.setDuration(during);
                        soundModeController.setAudioProgress(progress);
                    }
                } else if (command == AudioPlayService.AudioCommand.PAUSE.value) {
                    if (soundModeController != null) {
                        soundModeController.pause(false);
                        int progress = intent.getIntExtra("filter_key_progress", 0);
                        int during = intent.getIntExtra("filter_key_duration", 0);
                        soundModeController.setDuration(during);
                        soundModeController.setAudioProgress(progress);
                    }
                } else if (command == AudioPlayService.AudioCommand.PROGRESS.value) {
                    if (soundModeController != null) {
                        int progress = intent.getIntExtra("filter_key_progress", 0);
                        int during = intent.getIntExtra("filter_key_duration", 0);
                        soundModeController.setDuration(during);
                        soundModeController.setAudioProgress(progress);
                        logger.info("duration : " + during + " progress " + progress);
                    }
                } else if (command == AudioPlayService.AudioCommand.COMPLETE.value) {
                    if (soundModeController != null) {
                        soundModeController.pause(false);
                    }
                } else if (command == AudioPlayService.AudioCommand.EMPTY_URL.value) {
                    if (soundModeController != null) {
                        soundModeController.showNoResource();
                    }
                }
            }
        };
    }

    private void addTopAds(final AdsPageBean adsPageBean) {
        // Density in pixels per dp; with density 3 the corner radius is 12 px, side margins 36 px
        // and top margin 48 px.
        float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        TextView textView = new TextView(this);
        //background
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT, new int[]{0xFFCDB57F, 0xFFC59E59});
        gradientDrawable.setCornerRadius(4 * density);
        textView.setBackground(gradientDrawable);

        textView.setText(adsPageBean.adMaterials.get(0).text);
        textView.setTextColor(0xFFFFFFFF);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(15);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Padding is truncated to whole pixels per dp first: density 2.75 gives a unit of 2, so
        // the padding becomes 20 and 18 px, while the corner radius still uses the exact 11 px.
        int unit = (int) density;
        int padding = unit * 10;
        int padding2 = unit * 9;
        textView.setPadding(padding, padding2, padding, padding2);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = params.leftMargin = (int) (12 * density);
        params.topMargin = (int) (16 * density);
        // Inserted at index 0, above every other section in the scroll content; only the first ad
        // material's text and link are used.
        mVideoScrollContent.addView(textView, 0, params);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.adsRedirect(VideoDetailActivity.this, adsPageBean.adMaterials.get(0).adAction.url
                        , adsPageBean.resource_type, adsPageBean.resource_id, adsPageBean.customer, adsPageBean.convert2BaseInfo());
            }
        });
    }

    private void addBottomAds(AdsPageBean adsPageBean) {
        AdsViewHolder adsViewHolder = new AdsViewHolder(LayoutInflater.from(this).
                inflate(R.layout.item_banner_ads_trumps, mVideoScrollContent, false));
        adsViewHolder.updateView(adsPageBean);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtils.convertDipToPixel(20);
        // Placed one index before the more-programs section, that is, ahead of the view right
        // above it. Example: with that section at index 7 the ad goes to index 6.
        int index = mVideoScrollContent.indexOfChild(mMoreProgramRl);
        mVideoScrollContent.addView(adsViewHolder.itemView, index - 1, params);
    }

    private void addMiddleAds(AdsPageBean adsPageBean) {
        AdsViewHolder adsViewHolder = new AdsViewHolder(LayoutInflater.from(this).
                inflate(R.layout.item_banner_ads_trumps, mVideoScrollContent, false));
        adsViewHolder.updateView(adsPageBean);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtils.convertDipToPixel(20);
        // Inserted at the related-video section's own index, which pushes that section down so the
        // ad sits directly above it.
        int index = mVideoScrollContent.indexOfChild(mWellVideoRl);
        mVideoScrollContent.addView(adsViewHolder.itemView, index, params);
    }

    /**
     * Joins the formatted subscribe count with the program naming. With both present the naming is
     * added after a space through the prefix string; with no counter the naming is shown on its
     * own. If neither is available the text is cleared.
     */
    private void setSubscribeCountAndNamingText(ProgramInfo programInfo, CounterInfo counterInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        if (counterInfo != null) {
            stringBuilder.append(getString(R.string.program_howManySubscribe, CounterObservableSources.counterNumber2String(counterInfo.subscribe, true, getBaseContext())));
        }
        if (programInfo != null) {
            if (!TextUtils.isEmpty(programInfo.naming)) {
                String naming = "";
                if (counterInfo == null) {
                    naming = programInfo.naming;
                } else {
                    naming = " " + getString(R.string.prefix_naming, programInfo.naming);
                }
                stringBuilder.append(naming);
            }
        }
        mProgramSubscribeCountAndNaming.setText(stringBuilder.toString());
    }

    /**
     * Reads id, start time, top comment and scroll flag from the extras. If no id is found, a deep
     * link whose last path segment is "video" supplies resource_id, or id when that is missing. A
     * zero start time is then replaced by the saved history time for that id.
     */
    private boolean checkAndInitIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            mVideoId = bundle.getString("resource_id");
            mVideoPlayBackTime = bundle.getLong("video_play_backtime");
            mTopComment = bundle.getParcelable("top_comment");
            mScrollToComment = bundle.getBoolean("scroll_to_comment");
        }
        if (TextUtils.isEmpty(mVideoId)) {
            Uri uri = intent.getData();
            if (uri != null && "video".equals(uri.getLastPathSegment())) {
                mVideoId = uri.getQueryParameter("resource_id");
                if (TextUtils.isEmpty(mVideoId)) {
                    mVideoId = uri.getQueryParameter("id");
                }
            }
        }
        if (mVideoPlayBackTime == 0) {
            mVideoPlayBackTime = HistoryManager.findHistoryTime(mVideoId, "video");
        }
        return true;
    }

    /**
     * Each section is shown only when its list has items. The item whose id equals mVideoId is
     * scrolled to and highlighted, and only the first match counts.
     */
    private void updateColumnVideoInfo(List<VideoInfo> lookPointInfoList, List<VideoInfo> wellInfoList) {
        if (lookPointInfoList.size() > 0) {
            mLookPointRl.setVisibility(View.VISIBLE);
            mLookPointVideoAdapter.setData(lookPointInfoList);
            mLookPointVideoAdapter.notifyDataSetChanged();
            for (int i = 0; i < lookPointInfoList.size(); i++) {
                if (lookPointInfoList.get(i).get_id().equals(mVideoId)) {
                    mLookPointVideoRecyclerView.scrollToPosition(i);
                    mLookPointVideoAdapter.setSelectedPosition(i);
                    mLookPointVideoAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            mLookPointRl.setVisibility(View.GONE);
        }

        if (wellInfoList.size() > 0) {
            mWellVideoRl.setVisibility(View.VISIBLE);
            mWellVideoAdapter.setData(wellInfoList);
            mWellVideoAdapter.notifyDataSetChanged();
            for (int i = 0; i < wellInfoList.size(); i++) {
                if (wellInfoList.get(i).get_id().equals(mVideoId)) {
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

    /**
     * Like updateColumnVideoInfo for watch points, but the episode list is always handed to the
     * column adapter, without an emptiness check, before the playing id is located in it.
     */
    private void updateEpisodeAndPointVideoInfo(List<VideoInfo> lookPointInfoList, List<VideoInfo> episodeInfoList) {
        if (lookPointInfoList.size() > 0) {
            mLookPointRl.setVisibility(View.VISIBLE);
            mLookPointVideoAdapter.setData(lookPointInfoList);
            mLookPointVideoAdapter.notifyDataSetChanged();
            for (int i = 0; i < lookPointInfoList.size(); i++) {
                if (lookPointInfoList.get(i).get_id().equals(mVideoId)) {
                    mLookPointVideoRecyclerView.scrollToPosition(i);
                    mLookPointVideoAdapter.setSelectedPosition(i);
                    mLookPointVideoAdapter.notifyDataSetChanged();
                    break;
                }
            }
        } else {
            mLookPointRl.setVisibility(View.GONE);
        }

        mColumnVideoAdapter.addAll(episodeInfoList);
        mColumnVideoAdapter.notifyDataSetChanged();
        for (int i = 0; i < episodeInfoList.size(); i++) {
            if (episodeInfoList.get(i).get_id().equals(mVideoId)) {
                mColumnVideoRecyclerView.scrollToPosition(i);
                mColumnVideoAdapter.setSelectedPosition(i);
                mColumnVideoAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Redraws everything that depends on the video: brief, title, episode text, the four operation
     * views, tags and the share icon, then requests counters and calls PraiseManager.readV2. It is
     * called for list data and again for server data, so it must tolerate running twice for the
     * same video.
     */
    private void updateCurrentVideoContent(VideoInfo videoInfo) {
        String text;
        if (!TextUtils.isEmpty(videoInfo.brief)) {
            text = getString(R.string.videoDetail_episodeDesc, videoInfo.brief);
        } else {
            text = getString(R.string.videoDetail_episodeDesc_empty);
        }
        mDescView.setText(text);
        mVideoTitleTv.setText(videoInfo.title);
        mVideoTimeTv.setText(getString(R.string.videoDetail_episode_announcement, videoInfo.episode));
        mPraiseSmall.setPraiseInfo(videoInfo);
        mCollectLayout.setCollectInfo(videoInfo);
        mSharedSmall.setPraiseInfo(videoInfo);
        mDownloadVideoView.setVideoInfo(videoInfo);
        if (!ListUtils.isEmpty(videoInfo.labels)) {
            mTagFlowLayout.setVisibility(View.VISIBLE);
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
            int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getResources().getDisplayMetrics());
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getResources().getDisplayMetrics());

            ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            marginLayoutParams.leftMargin = margin;
            marginLayoutParams.rightMargin = margin;
            marginLayoutParams.bottomMargin = margin * 2;
            // Old tag views are removed first so tags from the previous video do not pile up.
            mTagFlowLayout.removeAllViews();

            List<DynamicAttr> dynamicAttrList = new ArrayList<>();
            dynamicAttrList.add(new DynamicAttr("background", R.drawable.page_video_tag_bg));
            dynamicAttrList.add(new DynamicAttr("textColor", R.color.video_page_tags_text));
            for (int i = 0; i < videoInfo.labels.size(); i++) {
                final String labelName = videoInfo.labels.get(i);
                TextView labelTv = new TextView(getBaseContext());
                // Labels longer than six characters are cut to six plus "...": "abcdefgh" becomes
                // "abcdef...".
                String shortLabelName = labelName.length() > 6 ? labelName.substring(0, 6) + "..." : labelName;
                labelTv.setText(SpanManager.makeHushTagSpan(shortLabelName, textSize, false));
                labelTv.setTextSize(10);
                labelTv.setTextColor(SkinManager.getInstance().getColor(R.color.video_page_tags_text));
                labelTv.setPadding(padding, margin, padding, margin);
                labelTv.setBackground(SkinManager.getInstance().getDrawable(R.drawable.page_video_tag_bg));
                labelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtils.startArticleLableActivity(VideoDetailActivity.this, labelName, "");
                    }
                });

                // Registering the view with its two skin attributes lets a later skin change
                // re-apply the tag background and text color.
                dynamicAddView(labelTv, dynamicAttrList);
                mTagFlowLayout.addView(labelTv, marginLayoutParams);
            }
            // Only under the "spring" skin does a video carrying the special label get the spring
            // share icon; every other video under that skin gets the gray icon.
            if (SkinManager.getInstance().getString(R.string.skin_name).equals("spring")) {
                String specialLabel = getString(R.string.app_spring_video);
                boolean isSppecial = false;
                for (int i = 0; i < videoInfo.labels.size(); i++) {
                    if (specialLabel.equals(videoInfo.labels.get(i))) {
                        isSppecial = true;
                        break;
                    }
                }
                if (isSppecial) {
                    Glide.with(this).load(R.drawable.icon_video_shared_spring).into(mSharedSmall.getIcon());
                } else {
                    mSharedSmall.skinSetImageSrc(SkinManager.getInstance().getDrawable(R.drawable.page_video_share_gray));
                }
            }
        } else {
            mTagFlowLayout.setVisibility(View.GONE);
            mSharedSmall.skinSetImageSrc(SkinManager.getInstance().getDrawable(R.drawable.page_video_share_gray));
        }

        makeCounterDetail(videoInfo).subscribe(new Consumer<VideoInfo>() {
            @Override
            public void accept(VideoInfo info) throws Exception {

            }
        }, onErrorPrint);
        PraiseManager.readV2(videoInfo);
    }

    /**
     * @param wellInfoList 栏目剧集列表，选中并滚动到当前播放的视频
     */
    private void updateColumnListVideoInfo(List<VideoInfo> wellInfoList) {
        mColumnVideoAdapter.addAll(wellInfoList);
        mColumnVideoAdapter.notifyDataSetChanged();
        for (int i = 0; i < wellInfoList.size(); i++) {
            if (wellInfoList.get(i).get_id().equals(mVideoId)) {
                mColumnVideoRecyclerView.scrollToPosition(i);
                mColumnVideoAdapter.setSelectedPosition(i);
                mColumnVideoAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Records the playing video with the player's current position, or 0 without a player. Callers
     * run it before replacing mPlayingVideoInfo so the record belongs to the video being left.
     */
    private void makeWatchHistory() {
        if (mPlayingVideoInfo != null) {
            long playPosition = 0;
            if (mNiceVideoPlayer != null) {
                playPosition = mNiceVideoPlayer.getCurrentPosition();
            }
            HistoryManager.historyCreate(mPlayingVideoInfo, playPosition);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZLog.d("video details configuration orientation " + newConfig.orientation);
        orientationEventListener.changeOrientation(newConfig.orientation);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mNiceVideoPlayer != null && !mNiceVideoPlayer.isIdle() && !mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.enterFullScreenByRequestedOrientation(-1);
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mNiceVideoPlayer != null && !mNiceVideoPlayer.isIdle() && mNiceVideoPlayer.isFullScreen()) {
                mNiceVideoPlayer.exitFullScreenByRequestedOrientation(-1);
            }
        }
    }

    /**
     * Sets the counter to the given value and starts a one-second ticker that adds 1 per tick.
     * Example: 150 ticks later submitTask sends 2 whole minutes.
     */
    private void startTimeAndSubmitProgress(long doNotSubmit) {
        timeForSubmitProgress = doNotSubmit;
        if (mTimeAddDisposable != null && !mTimeAddDisposable.isDisposed()) {
            mTimeAddDisposable.dispose();
        }
        // Observable.interval emits on RxJava's computation scheduler by default, so the counter
        // is incremented off the main thread.
        mTimeAddDisposable = Observable.interval(1, TimeUnit.SECONDS).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                timeForSubmitProgress++;
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (audioInfoReceiver == null) {
            audioInfoReceiver = makeAudioReceiver();
        }
        IntentFilter intentFilter = new IntentFilter("com.elnonor.video.Broadcast.Filter.AudioInfo");
        registerReceiver(audioInfoReceiver, intentFilter);
        CustomColumnPopupWindow.setOnItemClickListener(mColumnPopupItemClickListener);
        CustomPiecesPopupWindow.setOnItemClickListener(mPiecesPopupItemClickListener);
        CustomLelinkPopupWindow.setOnItemClickListener(mLelinkPopupItemClickListener);
        mNiceVideoPlayer.restart();

        if (settingsDisposable != null && !settingsDisposable.isDisposed()) {
            settingsDisposable.dispose();
        }
        // Settings arrive as typed options. 4103 carries an integer subtitle style, applied to the
        // live controller if one exists; 4102 carries the subtitle language; 4116 either sets
        // stop-after-completion or schedules a wake-up alarm. uploadConfig runs for every option,
        // including types not matched here.
        settingsDisposable = SettingsObservableSources.subscribeSettingsPublish(new Consumer<SettingsOption>() {
            @Override public void accept(SettingsOption option) throws Exception {
                ConfigureInfo configureInfo = new ConfigureInfo();
                if (option.type == 4103) {
                    int i = Integer.parseInt(option.data);
                    configureInfo.setPlayer_subtitle_style(i);
                    if (txVideoPlayerController != null) {
                        txVideoPlayerController.changeSubtitleStyle(i);
                    }
                } else if (option.type == 4102) {
                    configureInfo.setPlayer_subtitle_language(option.data);
                } else if (option.type == 4116) {
                    int i = Integer.valueOf(option.data);
                    AlarmManager alarmManager;
                    alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);

                    if (option.text.equals(getString(R.string.play_completed_stop))) {
                        SharePreUtils.getInstance().playCompletedPauseCurrentVideo(true);
                    } else {
                        SharePreUtils.getInstance().playCompletedPauseCurrentVideo(false);
                        int min = Integer.valueOf(option.data);
                        if (alarmManager != null) {
                            Intent intentAlarm = new Intent(getBaseContext(), AlarmBroadcastReceiver.class);
                            intentAlarm.setAction("intent_alarm");
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(getBaseContext(), 0, intentAlarm, 0);
                            // The alarm time is now plus data times 1000 ms; data "30" schedules
                            // the alarm 30000 ms ahead, and the same end time is stored.
                            long second = System.currentTimeMillis() + min * 1000;
                            alarmManager.set(AlarmManager.RTC_WAKEUP, second, pendingIntent);
                            //保存最新的分钟数
                            SharePreUtils.getInstance().close_play_min_time(min);
                            SharePreUtils.getInstance().time2close_player(System.currentTimeMillis() + (min * 1000));
                        }
                    }
                }
                configureInfo.uploadConfig();
            }
        });

        // Created only when none is active; it is not disposed in onStop, so a single subscription
        // lasts until onDestroy.
        if (playerStateDisposable == null || playerStateDisposable.isDisposed()) {
            playerStateDisposable = PlayerObservableSources.subscribeMissionPublish(new Consumer<Integer>() {
                @Override public void accept(Integer command) throws Exception {
                    if (orientationEventListener != null) {
                        orientationEventListener.enable();
                    }
                    // A published command of 3 resets the reading counter to 0 and restarts the
                    // ticker.
                    if (command == 3) {
                        startTimeAndSubmitProgress(0);
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        // Pauses local playback whenever the activity loses the foreground; onResume calls restart
        // on the player.
        super.onPause();
        mNiceVideoPlayer.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (audioInfoReceiver != null) {
            unregisterReceiver(audioInfoReceiver);
            audioInfoReceiver = null;
        }
        if (settingsDisposable != null && !settingsDisposable.isDisposed()) {
            settingsDisposable.dispose();
        }
        mRotationObserver.stopObserver();
        if (orientationEventListener != null) {
            orientationEventListener.disable();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        makeWatchHistory();
        mNiceVideoPlayer.release();
        // 停止重力感应
        ScreenSwitchUtils.init(getApplicationContext()).stop();
        if (playerStateDisposable != null && !playerStateDisposable.isDisposed()) {
            playerStateDisposable.dispose();
            playerStateDisposable = null;
        }
        if (mTimeAddDisposable != null && !mTimeAddDisposable.isDisposed()) {
            mTimeAddDisposable.dispose();
            mTimeAddDisposable = null;
        }
        submit();

    }

    /**
     * 上传当前任务
     */
    private void submit() {
        String taskData = SharePreUtils.getInstance().getString("task_list");
        try {
            JSONObject object = new JSONObject(taskData);
            JSONArray dailyArray = object.optJSONArray("daily");
            if (dailyArray != null) {
                for (int i = 0; i < dailyArray.length(); i++) {   // {"action": "read"}
                    JSONObject o = (JSONObject) dailyArray.get(i);
                    String taskId = o.optString("_id");
                    String condition = o.optString("condition");
                    JSONObject conditionObject = new JSONObject(condition);
                    String action = conditionObject.optString("action");
                    if ("read".equals(action)) {
                        submitTask(taskId);
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传具体任务
     *
     * @param taskId
     */
    private void submitTask(String taskId) {
        int second = (int) (timeForSubmitProgress / 60);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("change", second);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ZLog.d("上傳的時間：" + timeForSubmitProgress);
        String json = jsonObject.toString();
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), json);
        ServerV2.getFengShowUserApi().submitProgress(taskId, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override public void accept(JSONObject jsonObject) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onBackPressed() {
        if (NiceVideoPlayerManagerV2.instance().onBackPressd()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releasing the back key stops casting while a cast controller is set; the field itself
        // is left as it is.
        if (keyCode == KeyEvent.KEYCODE_BACK && mTvScreenController != null) {
            mLelinkHelper.stop();
            ToastUtils.getInstance().showShortToast("已退出投屏");
        }
        return super.onKeyUp(keyCode, event);
    }
}
