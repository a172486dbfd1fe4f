/*
 * Builds a program page: a header with banner, avatar, title, description and subscriber count;
 * the latest episode preloaded in an inline player; horizontal lists of related videos and
 * episodes; and a comment list whose input bar appears near the comments. The program id comes
 * from the launching intent or a deep link. A chained request fetches the program resources, then
 * the first episode page, then that episode's material, and fills the player. The follow state,
 * episode list, counters and comments load on separate requests. Scrolling fades in a title bar,
 * and every subscription goes into one CompositeDisposable that is disposed in onDestroy.
 */
package com.tortemex.newvideo.ui.activity;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tortemex.newvideo.R;
import com.elnonor.share.GenerateShareUrl;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.ProgramResourcesJson;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.core.bean.favors.FavorsDetailsJson;
import com.elnonor.network.request.FavorsObservableSources;
import com.tortemex.newvideo.customshare.EditPage;
import com.tortemex.newvideo.customshare.NotifyShareCallback;
import com.tortemex.newvideo.customshare.OneKeyShare;
import com.tortemex.newvideo.customshare.OneKeyShareContainer;
import com.elnonor.core.bean.User;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.adapter.ProgramRelevantVideoAdapter;
import com.elnonor.commonui.BaseRecyclerViewAdapter;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.umeng.ProgramStatisticsEvent;
import com.tortemex.newvideo.utils.GlideRequestOptionsManager;
import com.tortemex.newvideo.utils.GlideTransitionManager;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.videoplayer.adapter.HorizontalColumnVideoAdapter;
import com.tortemex.newvideo.videoplayer.player.NiceVideoPlayer;
import com.tortemex.newvideo.videoplayer.player.controller.TxVideoPlayerController;
import com.tortemex.newvideo.videoplayer.widget.Clarity;
import com.tortemex.newvideo.videoplayer.widget.ClarityUtil;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;
import com.tortemex.newvideo.widget.BaseSubscribeOperateRectangleView;
import com.tortemex.newvideo.widget.CommentNestedScrollView;
import com.tortemex.newvideo.widget.CommentRecyclerView;
import com.tortemex.newvideo.widget.CustomColumnPopupWindow;
import com.tortemex.newvideo.business.comment.dialog.EditCommentDialog;
import com.tortemex.newvideo.widget.SpecialSharedSmall;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ListUtils;
import com.elnonor.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 热点专栏
 */
public class HotProgramActivity extends BaseFragmentActivity implements View.OnClickListener, NotifyShareCallback {
    private static final String TAG = HotProgramActivity.class.getName();
    private RelativeLayout mWemediaPicHeadRl;
    private RelativeLayout mTitleRl;
    private View mCommentCountLayout;
    private ImageView mWemediaPhotoIv;
    private ImageView mWemediaHeadIv;
    private TextView mWemediaNameTv;
    private TextView mWemediaDesTv;
    private TextView mWemediaUpdateTv;
    private ImageView mOpenBriefIv;
    private RelativeLayout mBriefRl;
    private TextView mRelevantTv;
    private NiceVideoPlayer mNiceVideoPlayer;
    //视频的宽高比
    private int width = 16;
    /**
     * Height part of the 16:9 ratio; onCreate turns width and higth into the player height.
     */
    private int higth = 9;
    /**
     * Player height in pixels, taken from the window width so the inline player keeps a 16:9
     * shape.
     */
    private int mVideoPlayerHigth;
    private View mInputLayout;

    private TextView mVideoTitleTv;
    private ImageView mBackIv;
    private TextView mTopTitleTv;
    private SpecialSharedSmall mTopShare;
    private View emptyView;
    private LinearLayout.LayoutParams lp;
    /**
     * Height of the title bar, measured once after the first layout; it is the scroll distance
     * over which the bar fades from transparent to opaque.
     */
    private int mTitleHight;
    private RecyclerView mColumnVideoRecyclerView;
    private HorizontalColumnVideoAdapter mColumnVideoAdapter;

    private TextView mColumnUpdateInfo;
    private GridLayoutManager gridLayoutManager;

    private String columnYear;
    /**
     * Kept once the program resources arrive; the share popup reads its info, and sharing does
     * nothing while it is null.
     */
    private ProgramResourcesJson programItem;
    private RecyclerView mRelevantRecycler;
    private LinearLayoutManager mLinearLayoutManager;
    private ProgramRelevantVideoAdapter mProgramRelevantVideoAdapter;

    private TextView mCommentCountText;
    private CommentNestedScrollView mCommentScrollView;
    private CommentRecyclerView mCommentRecyclerView;
    /**
     * Comment passed in by the launching intent under "program_comment", handed to the comment
     * list; it is null when the extra is absent.
     */
    private CommentInfo mTopCommentInfo;

    /**
     * First item of the first episode page; the title text, the player controller and the comment
     * dialog all use it to open or comment on that episode.
     */
    private VideoInfo mVideoInfo;
    private List<String> timeListBeanList;
    private BaseSubscribeOperateRectangleView mSubscribe;
    /**
     * Program title from the resources response; the title bar shows it only once the page has
     * scrolled past the header fade.
     */
    private String name;
    /**
     * Resolved in initData from the "program_id" extra, or else from a deep link; every request on
     * this page is keyed by it.
     */
    private String program_id;
    /**
     * Holds every Rx subscription the page starts, so onDestroy can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Finds and sizes the views, sets up the two horizontal lists and the comment list, and
     * attaches listeners that show or hide the comment input bar. It finishes with
     * initAdapterAndListener and then initData, so all views exist before any response can reach
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_hot_program);
        setStatusViewColor(getResources().getColor(R.color.black));
        enableExitWithSlip(false);

        // Integer math on the 16:9 ratio: a 1080-pixel-wide window gives 1080 * 9 / 16 = 607.
        mVideoPlayerHigth = DisplayUtils.getWindowWidth() * higth / width;

        mWemediaPicHeadRl = (RelativeLayout) this.findViewById(R.id.rl_wemedia_pic_head);
        mWemediaPhotoIv = (ImageView) this.findViewById(R.id.iv_wemedia_photo);
        mWemediaHeadIv = (ImageView) this.findViewById(R.id.img_banner);
        mWemediaNameTv = (TextView) this.findViewById(R.id.tv_wemedia_name);
        mWemediaDesTv = (TextView) this.findViewById(R.id.tv_wemedia_des);
        mWemediaUpdateTv = (TextView) this.findViewById(R.id.tv_update_content);
        mOpenBriefIv = (ImageView) this.findViewById(R.id.program_brief_open);
        mBriefRl = this.findViewById(R.id.rl_brief_content);
        mNiceVideoPlayer = this.findViewById(R.id.nv_program_new_video);
        // The player sits in a RelativeLayout, so its height is set through RelativeLayout params
        // before first layout.
        RelativeLayout.LayoutParams ml = (RelativeLayout.LayoutParams)mNiceVideoPlayer.getLayoutParams();
        ml.height = mVideoPlayerHigth;
        mNiceVideoPlayer.setLayoutParams(ml);
        mVideoTitleTv = this.findViewById(R.id.tv_program_new_video_name);
        mBackIv = findViewById(com.elnonor.video.R.id.iv_back);
        mTopTitleTv = findViewById(com.elnonor.video.R.id.tv_top_title);
        mTitleRl = findViewById(R.id.rl_title);
        mSubscribe = findViewById(R.id.video_detail_subscribe);
        mTopShare = findViewById(R.id.iv_top_share);
        emptyView = findViewById(R.id.empty_view);
        lp = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
        mBackIv.setOnClickListener(this);
        mRelevantTv = findViewById(R.id.tv_relevant);
        mRelevantRecycler = (RecyclerView) findViewById(R.id.rv_program_relevant_video);
        mLinearLayoutManager = new LinearLayoutManager(this);
        // Related videos scroll sideways, one row of cards.
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRelevantRecycler.setLayoutManager(mLinearLayoutManager);
        mProgramRelevantVideoAdapter = new ProgramRelevantVideoAdapter(this);
        mRelevantRecycler.setAdapter(mProgramRelevantVideoAdapter);
        mColumnVideoRecyclerView = (RecyclerView) findViewById(R.id.rv_column_video_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The episode list also scrolls horizontally, with its own manager, because a manager can
        // belong to only one RecyclerView.
        mColumnVideoRecyclerView.setLayoutManager(linearLayoutManager);
        mColumnVideoAdapter = new HorizontalColumnVideoAdapter(this);
        mColumnVideoRecyclerView.setAdapter(mColumnVideoAdapter);
        mColumnUpdateInfo = (TextView) findViewById(R.id.column_update_time);
        mCommentScrollView = findViewById(R.id.program_comment_scrollView);
        mCommentRecyclerView = findViewById(R.id.program_comment_recyclerView);
        mCommentCountLayout = findViewById(R.id.program_comment_count_layout);
        mCommentCountText = findViewById(R.id.program_comment_count_text);
        mInputLayout = findViewById(R.id.rl_input_content);

        mTopCommentInfo = getIntent().getParcelableExtra("program_comment");
        mCommentRecyclerView.setAutoLoadMore();
        mCommentRecyclerView.setTouchResolution();
        mCommentRecyclerView.setTopCommentId(mTopCommentInfo);

        // View.setOnScrollChangeListener exists only from API 23; older devices fall back to
        // watching touch moves, which only fire while a finger drags.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            mCommentScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    ZLog.d("scrollY " + scrollY + " commentRecyclerViewTop " + mCommentRecyclerView.getY() + " mCommentRecyclerView.getHeight() " + mCommentRecyclerView.getHeight() + " scrollViewHeight " + mCommentScrollView.getHeight() + " mInputLayout.getHeight() " + mInputLayout.getHeight());
                    int scrollViewHeight = mCommentScrollView.getHeight();
                    int commentRecyclerViewTop = (int) mCommentRecyclerView.getY();
                    // Scroll offset at which the comment list's top, plus room for the input bar,
                    // enters the viewport. Example: list top 2400, viewport 1600, bar 120 gives
                    // 2400 - 1600 + 120 = 920, so the bar shows once scrollY reaches 920.
                    int scrollYDistanceValue = commentRecyclerViewTop - scrollViewHeight + mInputLayout.getHeight();
                    // When the comment list already starts inside the first screen, the bar stays
                    // visible at every scroll position.
                    if (commentRecyclerViewTop < scrollViewHeight) {
                        setInpUtLayoutVisible(View.VISIBLE);
                    } else if (scrollY >= scrollYDistanceValue) {
                        setInpUtLayoutVisible(View.VISIBLE);
                    } else {
                        setInpUtLayoutVisible(View.GONE);
                    }
                }
            });
        }else{
            // Returns false on every event, so the scroll view still gets the touch and scrolls
            // normally; the listener only watches.
            mCommentScrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    int scrollViewHeight = view.getHeight();
                    if (MotionEvent.ACTION_MOVE == event.getAction()) {
                        ZLog.d("comment list y " + mCommentRecyclerView.getY());
                        ZLog.d("comment list ty " + mCommentRecyclerView.getTranslationY());
                        ZLog.d("comment list top " + mCommentRecyclerView.getTop());
                        Rect rect = mCommentRecyclerView.getClipBounds();
                        if (rect != null) {
                            ZLog.d("comment bounds " + rect);
                        }
                        ZLog.d("event y " + event.getY());
                        ZLog.d("event rawY " + event.getRawY());
                        ZLog.d("scrollView getScrollY " + view.getScrollY());
                        ZLog.d("scrollView getTranslationY " + view.getTranslationY());
                        ZLog.d("scrollView height " + scrollViewHeight);
                        ZLog.d("====================================");
                        int scrollY = mCommentScrollView.getScrollY();
                        int commentY = (int) mCommentRecyclerView.getY();
                        ZLog.d("commentRecyclerView scrollY " + scrollY);
                        ZLog.d("commentRecyclerView commentY " + commentY);
                        // Threshold here is just the list's top minus the viewport height, without
                        // the input bar's height.
                        int scrollYDistanceValue = commentY - scrollViewHeight;
                        // A negative value means the comment list starts inside the first screen,
                        // so the bar is shown without comparing scroll offsets.
                        if (scrollYDistanceValue < 0) {
                            setInpUtLayoutVisible(View.VISIBLE);
                            return false;
                        }
                        if (scrollY >= scrollYDistanceValue) {
                            setInpUtLayoutVisible(View.VISIBLE);
                        } else {
                            setInpUtLayoutVisible(View.GONE);
                        }
                    }
                    return false;
                }
            });
        }

        // Tapping the input bar opens the comment editor only for a signed-in user; an empty token
        // sends the user to the login screen first.
        mInputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(User.getIfengToken())) {
                    IntentUtils.startLoginActivity(HotProgramActivity.this);
                } else {
                    EditCommentDialog dialog = new EditCommentDialog();
                    Bundle args = new Bundle();
                    // The editor gets the first episode's info as its subject; before the episode
                    // request finishes this is still null.
                    args.putParcelable("comment_info", mVideoInfo);
                    args.putParcelable("commentinfo", null);
                    // Arguments mark a top-level comment: no parent comment and an empty parent
                    // id.
                    args.putString("comment_type", "one_comment");
                    args.putString("comment_parent_id", "");
                    args.putString("comment_hint_text", "發表我的看法");
                    dialog.setArguments(args);
                    dialog.show(getSupportFragmentManager(), "video_comment_dialog");
                }
            }
        });
        initAdapterAndListener();
        initData();
    }

    /**
     * A non-null tag on the input bar means comments are turned off for this program (set in
     * handleWeMediaInfo), and then the bar stays hidden whatever visibility the scroll listeners
     * ask for.
     */
    private void setInpUtLayoutVisible(int visibility) {
        if (mInputLayout.getTag() == null) {
            mInputLayout.setVisibility(visibility);
        } else {
            mInputLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Wires the title-bar fade, the list item clicks, the episode popup, the title link and the
     * description toggle. None of these read data at setup time; each reads fields such as name,
     * program_id and mVideoInfo when the event fires.
     */
    private void initAdapterAndListener() {
        mTitleRl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so the title height is read a single time
                // after the first layout pass.
                mTitleRl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mTitleHight = mTitleRl.getHeight();
            }
        });
        // Three bands of scroll offset: at the top, a transparent bar with white icons; inside the
        // title height, a bar that grows more opaque and icons that darken; beyond it, a
        // near-white opaque bar with black icons and the program name.
        mCommentScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Zero or negative offsets, such as overscroll, count as the top of the page.
                if (scrollY <= 0) {
                    int colorWhite = Color.parseColor("#ffffff");
                    iconColorFilter(colorWhite);
                    int colorAlpha = Color.argb(0, 255, 255, 255);
                    mTitleRl.setBackgroundColor(colorAlpha);
                    mTopTitleTv.setText("");
                } else if (scrollY > 0 && scrollY <= mTitleHight) {
                    LogUtil.Ld(TAG, scrollY + "");
                    // Alpha grows with scroll. With a 150-pixel title bar and scrollY 75, alpha is
                    // 75 / 150 * 255 = 127.5, cast to 127.
                    float alpha = (float) scrollY / mTitleHight * 255;
                    LogUtil.Ld(TAG, alpha + "");
                    mTitleRl.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    // Icon gray darkens one step per pixel scrolled: scrollY 75 gives rgb(180,
                    // 180, 180).
                    iconColorFilter(Color.rgb(255 - scrollY, 255 - scrollY, 255 - scrollY));
                    mTopTitleTv.setText("");
                } else {
                    int colorBlack = Color.parseColor("#000000");
                    iconColorFilter(colorBlack);
                    int colorAlpha1 = Color.argb(248, 248, 248, 248);
                    mTitleRl.setBackgroundColor(colorAlpha1);
                    // name is null until the resources response arrives, and the title keeps its
                    // last text if the page is scrolled before then.
                    if (!TextUtils.isEmpty(name)) {
                        mTopTitleTv.setText(name);
                    }
                }
            }
        });
        mProgramRelevantVideoAdapter.setOnItemClickListener(new ProgramRelevantVideoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(VideoInfo info) {
                IntentUtils.toVideoDetailActivity(HotProgramActivity.this, info.get_id());
            }
        });
        // Position indexes the adapter's current items, so it stays in step with what addAll has
        // appended.
        mColumnVideoAdapter.setOnItemViewClick(new BaseRecyclerViewAdapter.OnItemViewClick() {
            @Override
            public void onItemViewClick(View view, int position) {
                VideoInfo videoInfo = mColumnVideoAdapter.getItems().get(position);
                IntentUtils.toVideoDetailActivity(HotProgramActivity.this, videoInfo.get_id());
            }
        });
        // The episode popup needs only the program id, so a blank VideoInfo carries it.
        mColumnUpdateInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoInfo mProgramInfo = new VideoInfo();
                mProgramInfo.program_id = program_id;
                CustomColumnPopupWindow.showColumnPopuWin(HotProgramActivity.this, null, mProgramInfo, HotProgramActivity.this.getWindow().getDecorView(), 0, 0, 0);

            }
        });
        // Does nothing until the episode request has filled mVideoInfo.
        mVideoTitleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mVideoInfo != null){
                    IntentUtils.toVideoDetailActivity(HotProgramActivity.this, mVideoInfo.get_id());
                }
            }
        });
        // A limit of exactly two lines is taken to mean collapsed; any other limit, including the
        // default before first toggle, makes this tap collapse.
        mBriefRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWemediaDesTv.getMaxLines() == 2) {
                    openVideoBriefViews();
                } else {
                    closeVideoBriefViews();
                }

            }
        });
    }

    /**
     * Collapses the description to two lines and shows the expand arrow; the toggle in
     * initAdapterAndListener tests for that two-line limit.
     */
    private void closeVideoBriefViews() {
        mOpenBriefIv.setImageResource(R.drawable.btn_white_open);
        mWemediaDesTv.setMaxLines(2);
    }

    /**
     * Lifts the line limit completely and swaps to the collapse arrow.
     */
    private void openVideoBriefViews() {
        mOpenBriefIv.setImageResource(R.drawable.btn_white_open_up);
        mWemediaDesTv.setMaxLines(Integer.MAX_VALUE);
    }


    /**
     * SRC_ATOP keeps each icon's alpha and replaces its color, so the back and share icons take
     * one flat tint while keeping their shapes.
     */
    private void iconColorFilter(int colorWhite) {
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(colorWhite, PorterDuff.Mode.SRC_ATOP);
        mBackIv.setColorFilter(porterDuffColorFilter);
        mTopShare.setColorFilter(porterDuffColorFilter);
    }

    /**
     * Resolves program_id, then starts the follow-state check, the chained header-and-player load,
     * the episode list load and a listener for follow changes published elsewhere. These run
     * independently, so their responses may arrive in any order.
     */
    private void initData() {
        program_id = getIntent().getStringExtra("program_id");
        // No id extra: accept a deep link whose last path segment is "program" and take the id
        // from its resource_id query value; for any other link program_id stays empty.
        if (TextUtils.isEmpty(program_id)) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                if ("program".equals(uri.getLastPathSegment())) {
                    program_id = uri.getQueryParameter("resource_id");
                }
            }
        }
        checkFollowState();

        // Each network call runs on the io scheduler, and each result returns to the main thread
        // before its flatMap, because handleWeMediaInfo and the episode step write to views.
        disposables.add(ServerV2.getElnoNorContentApi().programResources(program_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<ProgramResourcesJson, ObservableSource<List<VideoInfo>>>() {
                    @Override
                    public ObservableSource<List<VideoInfo>> apply(ProgramResourcesJson programResourcesJson) throws Exception {
                        handleWeMediaInfo(programResourcesJson);
                        // The episode request depends only on program_id, but it is issued only
                        // after the header data has been applied.
                        return ServerV2.getElnoNorContentApi().programEpipose(program_id, 0, DataInterface.PAGE_1, DataInterface.PAGESIZE)
                                .subscribeOn(Schedulers.io());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<VideoInfo>, ObservableSource<MaterialInfo>>() {
                    @Override
                    public ObservableSource<MaterialInfo> apply(List<VideoInfo> programListJson) throws Exception {
                        // An empty episode page ends the chain with an error, which the error
                        // consumer only prints, so the player keeps no controller.
                        if (!ListUtils.isEmpty(programListJson)) {
                            String episode = programListJson.get(0).episode;
                            String title = programListJson.get(0).title;
                            mVideoTitleTv.setText(programListJson.get(0).episode + " · " + programListJson.get(0).title);
                            // mVideoInfo must be set before the material request, because
                            // handleLasterVideoInfo reads its cover and its id.
                            HotProgramActivity.this.mVideoInfo = programListJson.get(0);
                            return ServerV2.getElnoNorContentApi().material(programListJson.get(0).material_id).subscribeOn(Schedulers.io());
                        } else {
                            return Observable.error(new Exception("无数据"));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MaterialInfo>() {
                    @Override
                    public void accept(MaterialInfo materialInfo) throws Exception {
                        handleLasterVideoInfo(materialInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));


        //加载期数
        loadColumnVideo(program_id, "2019");

        // Follow changes published from other screens are pushed into the subscribe button for as
        // long as this page lives.
        disposables.add(FavorsObservableSources.subscribeMissionPublish(new Consumer<FavorsDetailBean>() {
            @Override
            public void accept(FavorsDetailBean detailBean) throws Exception {
                logger.debug("is from favors update by publish");
                mSubscribe.setFavorsDetailBean(detailBean);
            }
        }));
    }

    /**
     * Fetches whether the user follows this program and hands the first detail entry to the
     * subscribe button; it skips the request when no id was resolved.
     */
    private void checkFollowState() {

        if (TextUtils.isEmpty(program_id)) {
            return;
        }

        disposables.add(FavorsObservableSources.makeFavorsDetailObservable(new BaseInfo(program_id, ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FavorsDetailsJson>() {
                    @Override
                    public void accept(FavorsDetailsJson favorsDetailsJson) throws Exception {
                        // Only the first entry is used, since the request asks about a single
                        // item.
                        FavorsDetailBean mFavorsDetailBean = favorsDetailsJson.data.get(0);
                        mSubscribe.setFavorsDetailBean(mFavorsDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * 设置订阅人数及命名
     *
     *                     CounterInfo.subscribe:订阅人数
     */
    private void setSubscribeCountAndNamingText(ProgramInfo item, CounterInfo counterInfo) {
        // Builds the line under the program name. With no counters it shows only the naming text;
        // with counters it shows the subscriber count and, when naming is set, a space and the
        // prefixed naming. It runs once with null counters as soon as the header loads and again
        // when the counters arrive.
        StringBuilder contentBuilder = new StringBuilder();

        if (counterInfo != null) {
            contentBuilder.append(getString(R.string.program_howManySubscribe,
                    CounterObservableSources.counterNumber2String(counterInfo.subscribe, true, getBaseContext())));
        }
        if (item != null && !TextUtils.isEmpty(item.naming)) {
            // Example: with counters and naming "X", the text is the count phrase followed by " "
            // and the prefix_naming string filled with "X"; without counters it is just "X".
            contentBuilder.append(counterInfo == null ? item.naming : " " + getString(R.string.prefix_naming, item.naming));
        }

        mWemediaUpdateTv.setText(contentBuilder.toString());
    }

    /**
     * Sets up the inline player for the latest episode: it picks a cover, builds a controller with
     * the available clarities, loads the cover into it and attaches it to the player. This needs
     * mVideoInfo already set by the episode step.
     */
    private void handleLasterVideoInfo(MaterialInfo materialInfo) {
        String videoUrl = materialInfo.getUrl();
        String mUpdateTime = materialInfo.cover;

        // The episode's own cover wins; the material cover is used only when the episode has none.
        mUpdateTime = TextUtils.isEmpty(mVideoInfo.cover) ? mUpdateTime : mVideoInfo.cover;

        String videoTitle = materialInfo.title;

        // With no cover or no playable URL the player keeps no controller at all.
        if (!TextUtils.isEmpty(mUpdateTime) && !TextUtils.isEmpty(videoUrl)) {
            mNiceVideoPlayer.continueFromLastPosition(false);
            // Tapping the controller opens the full episode detail page instead of the
            // controller's usual click handling.
            TxVideoPlayerController niceVideoPlayerController = new TxVideoPlayerController(this) {
                @Override
                public void onClick(View v) {
                    if (mVideoInfo != null){
                        IntentUtils.toVideoDetailActivity(HotProgramActivity.this, mVideoInfo.get_id());
                    }
                }
            };

            // Clarity choices come from the material through ClarityUtil.
            List<Clarity> clarities = getClarites(materialInfo);
            niceVideoPlayerController.setClarity(clarities);
            // Cover loads at the 360 size with a solid placeholder drawable and the shared
            // transition.
            Glide.with(this).load(ImageUrlUtils.ImageUrl_360(mUpdateTime))
                    .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color))
                    .transition(GlideTransitionManager.makeTransition()).into(niceVideoPlayerController.imageView());
            mNiceVideoPlayer.setController(niceVideoPlayerController);
            logger.info("program first video cover " + ImageUrlUtils.ImageUrl_750(mUpdateTime));
        }


    }

    /**
     * Turns the material's streams into the clarity list shown by the player controller.
     */
    public List<Clarity> getClarites(MaterialInfo info) {
        return ClarityUtil.generateVideoClarity(this,info);
    }

    /**
     * Builds an observable for the current program's first episode and its material. It sets the
     * title text and mVideoInfo inside flatMap and sets no schedulers, so a subscriber must
     * deliver that step on the main thread.
     */
    private Observable<MaterialInfo> getProgramLatestVideoUrl(String programId) {

        return ServerV2.getElnoNorContentApi().programEpipose(program_id, 0, DataInterface.PAGE_1, DataInterface.PAGE_1).flatMap(new Function<List<VideoInfo>, ObservableSource<MaterialInfo>>() {
            @Override
            public ObservableSource<MaterialInfo> apply(List<VideoInfo> programFirstVideoInfo) throws Exception {
                if (!ListUtils.isEmpty(programFirstVideoInfo)) {
                    mVideoTitleTv.setText(programFirstVideoInfo.get(0).title);
                    mVideoInfo = programFirstVideoInfo.get(0);
                    return ServerV2.getElnoNorContentApi().material(programFirstVideoInfo.get(0).material_id);
                } else {
                    // An empty page becomes an error, so no material request is made.
                    return Observable.error(new Exception("无数据"));
                }
            }
        });
    }


    /**
     * Fills the header from the resources response: subscribe button, banner, avatar, title,
     * description, update note and related videos. It then starts the counter request, enables or
     * hides comments, sets the share info and sends a statistics event. A null response leaves the
     * page as it was.
     */
    private void handleWeMediaInfo(ProgramResourcesJson programResourcesJson) {
        if (programResourcesJson != null) {
            mSubscribe.setBaseInfo(programResourcesJson.info);
            // Stored for the share popup, which also reads title, content, icon and type from it.
            this.programItem = programResourcesJson;
            String bgIcon = programResourcesJson.info.head;
            String headIcon = programResourcesJson.info.icon;
            // Saved to the field so the scroll listener can show it in the title bar later.
            name = programResourcesJson.info.title;
            String desc = programResourcesJson.info.content;
            String videoBrief = programResourcesJson.info.announcement;
            String naming = programResourcesJson.info.announcement;
            if (!TextUtils.isEmpty(bgIcon)) {
                Glide.with(this).load(ImageUrlUtils.ImageUrl_360(bgIcon))
                        .apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(mWemediaHeadIv);
                logger.info("program head image " + ImageUrlUtils.ImageUrl_360(bgIcon));
            }
            if (!TextUtils.isEmpty(headIcon)) {
                setAvatar(mWemediaPhotoIv, ImageUrlUtils.ImageUrl_128(headIcon));
            }
            if (!TextUtils.isEmpty(name)) {
                mWemediaNameTv.setText(name);

            }
            // Without a description the expand arrow is hidden but still takes its space, so the
            // layout does not shift.
            if (!TextUtils.isEmpty(desc)) {
                mWemediaDesTv.setText(desc);
            } else {
                mOpenBriefIv.setVisibility(View.INVISIBLE);
            }
            // Without an announcement the update note falls back to a fixed weekly-update text.
            if (!TextUtils.isEmpty(videoBrief)) {
                mColumnUpdateInfo.setText(videoBrief);
            } else {
                mColumnUpdateInfo.setText("每周更新");
            }
            //更新相关视频列表
            List<VideoInfo> programList = programResourcesJson.resources;
            // The related heading is made visible only when there is at least one related video.
            if (!ListUtils.isEmpty(programList)) {
                mRelevantTv.setVisibility(View.VISIBLE);
                mProgramRelevantVideoAdapter.setData(programList);
                mProgramRelevantVideoAdapter.notifyDataSetChanged();
            }
            //加载订阅
            setSubscribeCountAndNamingText(programResourcesJson.info, null);
            // Counters arrive after the first subscriber line is drawn, so the line is rebuilt
            // with the counts.
            disposables.add(CounterObservableSources.makeCounterBatchObservable(programResourcesJson.info)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<CounterInfo>>() {
                        @Override
                        public void accept(List<CounterInfo> counterInfos) throws Exception {
                            // Only the first counter is read, as the batch is built from this one
                            // program.
                            CounterInfo counterInfo = counterInfos.get(0);
                            String commentCount = "0";
                            // A zero or negative count is shown as "0" without formatting.
                            if (counterInfo.comment > 0) {
                                commentCount = CounterObservableSources.counterNumber2String(counterInfo.comment,
                                        false, HotProgramActivity.this);
                            }
                            mCommentCountText.setText(getString(R.string.comment_count_text, commentCount));
                            // 设置关注人数和内容命名
                            HotProgramActivity.this.setSubscribeCountAndNamingText(programResourcesJson.info, counterInfo);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    }));

            //加载评论
            if (programResourcesJson.info.comment_enabled == 0) {
                // Comments are off: the count and list are hidden, and the tag set on the input
                // bar keeps setInpUtLayoutVisible from showing it again.
                mCommentCountLayout.setVisibility(View.GONE);
                mCommentRecyclerView.setVisibility(View.GONE);
                mInputLayout.setTag(true);
            } else {
                // The comment list needs the program info before it can load its first page of
                // comments.
                mCommentRecyclerView.setBaseInfo(programResourcesJson.info);
                mCommentRecyclerView.loadL1Comment();
            }

            //设置分享参数
            mTopShare.setPraiseInfo(programResourcesJson.info);


            // Sends a statistics event with the program's id, title and category.
            new ProgramStatisticsEvent(programResourcesJson.info.get_id(), programResourcesJson.info.title, programResourcesJson.info.category_name).statisticsEvent(getBaseContext());
        }
    }

    /**
     * Leaving the screen suspends the current player through the shared manager, so playback
     * doesn't go on in the background.
     */
    @Override
    protected void onStop() {
        super.onStop();

        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the publisher subscription and any request still running, so no late callback
        // touches this page's views.
        disposables.dispose();
    }

    /**
     * Loads an image into the given view with the shared placeholder options; here it is used for
     * the 128-size avatar.
     */
    private void setAvatar(ImageView view, String url) {
        Glide.with(this).load(url).apply(GlideRequestOptionsManager.makeOptions(R.drawable.shape_default_imgview_color)).into(view);
    }

    /**
     * 加载频道视频列表
     */

    private void loadColumnVideo(String programId, String year) {
        // Requests the first episode page of PAGESIZE items for the given program and appends it
        // to the horizontal episode list; failures are only printed.
        disposables.add(ServerV2.getElnoNorContentApi().programEpipose(programId, 0, 1, DataInterface.PAGESIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<VideoInfo>>() {
                    @Override
                    public void accept(List<VideoInfo> videoInfoList) throws Exception {
                        updateColumnListVideoInfo(videoInfoList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * 填充数据，改变现在视图状态
     */
    private void updateColumnListVideoInfo(List<VideoInfo> videoInfo) {
        // addAll appends rather than replaces, so each load adds to what the list already holds.
        mColumnVideoAdapter.addAll(videoInfo);
        mColumnVideoAdapter.notifyDataSetChanged();

    }

    /**
     * Click handler for views registered with this activity: the back icon closes the page, and
     * the share icon opens the share popup.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.elnonor.video.R.id.iv_back) {
            this.finish();
        } else if (i == R.id.iv_top_share) {
            // With no network a toast is shown and nothing else happens.
            if (!NetUtils.isNetAvailable(v.getContext())) {
                ToastUtils.getInstance().showShortToast(R.string.common_net_useless_try_again);
                return;
            }
            // Before the resources response arrives programItem is null, and the tap is ignored.
            if (programItem != null) {
                showSharePop();
            }

        }
    }

    /**
     * Share callbacks need no action on this page.
     */
    @Override
    public void notifyShare(EditPage editPage, boolean isHide) {

    }

    /**
     * 打开分享弹窗
     */
    private void showSharePop() {
        // The share helper is stored in a static container, so the newest popup replaces any
        // earlier one.
        OneKeyShareContainer.oneKeyShare = new OneKeyShare(this);
        // Both link arguments come from the resource type and id; the second appends fixed channel
        // parameters to the same link.
        OneKeyShareContainer.oneKeyShare.shareVodWithPopWindow(programItem.info.title, programItem.info.content,
                programItem.info.icon,
                GenerateShareUrl.gen(programItem.info.resource_type,programItem.info.get_id()),
                GenerateShareUrl.gen(programItem.info.resource_type,programItem.info.get_id()) + "&channelID=r06&channelCode=r06",
                mTopShare, this, false, false, programItem.info );
    }

    /**
     * Share window visibility changes need no action here.
     */
    @Override
    public void notifyShareWindowIsShow(boolean isShow) {

    }

    /**
     * Nothing to pause for this share path.
     */
    @Override
    public void notifyPlayerPauseForShareWebQQ(boolean isPause) {

    }
}
