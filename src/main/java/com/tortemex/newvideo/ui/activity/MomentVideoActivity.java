/*
 * Shows a vertically paging list of short "awhile" videos in a RecyclerView driven by
 * MomentVideoAdapter, one video per screen. Items come from one of three sources: a list passed in
 * the intent, a single-item detail request, or paged choice or tag feeds zipped with an
 * info-stream source. Counters and favors details are fetched alongside the items and added to the
 * adapter's second and third lists. A PositionPageSnapHelper reports the settled page, which
 * becomes the adapter's snapped position, triggers next-page requests and is the item used by
 * share and subscription updates. All Rx subscriptions go into one CompositeDisposable that
 * onDestroy disposes, and onAttachedToWindow finishes the activity unconditionally, first
 * forwarding any resource_id extra to the short-video screen.
 */
package com.tortemex.newvideo.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.AwhileInfo;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.tortemex.newvideo.bean.counter.CounterInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.bean.favors.FavorsDetailsJson;
import com.tortemex.newvideo.bean.favors.FavorsObservableSources;
import com.tortemex.newvideo.bean.topic.VideoInfo;
import com.tortemex.newvideo.customshare.SharedCallBackImpl;
import com.tortemex.newvideo.downloader.AwhileDownloaderManager;
import com.tortemex.newvideo.serverapi.PraiseManager;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.serverapi.ads.flow.AwhileBiFunction;
import com.tortemex.newvideo.serverapi.ads.flow.AwhilePutting;
import com.tortemex.newvideo.serverapi.ads.flow.HomeResourceMapping;
import com.tortemex.newvideo.serverapi.ads.flow.InfoStreamSourceObservable;
import com.tortemex.newvideo.ui.adapter.MomentVideoAdapter;
import com.tortemex.newvideo.ui.adapter.basic.BaseEmptyRecyclerViewAdapter;
import com.tortemex.newvideo.ui.basic.BaseFragmentActivity;
import com.tortemex.newvideo.ui.fragment.CommentBottomSheetDialogFragment;
import com.tortemex.newvideo.umeng.TagStatisticsEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.PositionPageSnapHelper;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.videoplayer.widget.NiceVideoPlayerManager;
import com.tortemex.newvideo.widget.CommentOperateView;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.video.core.utils.AlertUtils;
import com.tortemex.video.core.utils.NetUtils;
import com.tortemex.video.core.utils.ToastUtils;
import com.tortemex.video.dao.db.constants.DataInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MomentVideoActivity extends BaseFragmentActivity {

    private MomentVideoAdapter momentVideoAdapter;

    private RecyclerView mMomentVideoRecycler;

    private String mTagid;

    private String mWhileId;

    private String mAwhileCreateTime;

    /**
     * Last snapped position handled by the snap listener; -1 means none yet, so the first snap
     * always counts as a change.
     */
    private int current_position = -1;

    public final static int MODE_CHOICE = 1;

    public final static int MODE_TAG    = 2;

    /**
     * Chooses which feed requestMomentVideoListData pages through: the choice feed for
     * MODE_CHOICE, the tag feed for mTagid otherwise; read from the awhile_mode extra, defaulting
     * to MODE_CHOICE.
     */
    private int mode;//MODE_CHOICE MODE_TAG

    private boolean isstop_scroll = true;

    private Dialog showTwoBtnDialog;

    /**
     * Last page number requested; requestMomentVideoListData increments it before each request, so
     * 0 means the next request is page 1.
     */
    private int page = 0;

    /**
     * True while a page request is in flight; the snap listener checks it so landings near the end
     * don't start a second request, and both the success and error paths reset it.
     */
    private boolean isLoadingPage = false;

    private final int                        pageSize   = DataInterface.PAGESIZE;

    private final CompositeDisposable        disposable = new CompositeDisposable();

    private       AwhileDownloaderManager    mAwhileDownloaderManager;

    /**
     * Reply comment from the top_comment extra; when set, the detail path opens the comment sheet
     * by itself and onCommentClick passes it on for the matching item.
     */
    private CommentInfo topCommentInfoL2;//二楼回复

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mWhileId = getIntent().getStringExtra("resource_id");
        if ( !TextUtils.isEmpty( mWhileId ) ) {
            IntentUtils.startShortVideoActivity( this, 1, 1, 0, mWhileId, null, null);
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        getWindow().setNavigationBarColor(Color.BLACK);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);//设置之后状态栏透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_moment_video);
        enableExitWithSlip(true);

        initView();
        initListener();
        initData(getIntent());

        // Playback on cellular counts as allowed only when the stored preference equals 1; off
        // Wi-Fi without it, the user is asked and the choice is saved.
        boolean isplaycelluar = SharePreUtils.getInstance().getPlayer_autoplay_celluar() == 1;
        if ( !isplaycelluar && !NetUtils.isWifi(this) ) {
            showTwoBtnDialog = AlertUtils.getInstance().showTwoBtnDialog(this, getString(R.string.network_play_remind), getString(R.string.network_play_manual),
                    v -> {
                        SharePreUtils.getInstance().player_autoplay_celluar(0);
                        showTwoBtnDialog.dismiss();
                    },
                    getString(R.string.network_play_auto),
                    v -> {
                        SharePreUtils.getInstance().player_autoplay_celluar(1);
                        // Rebinds the snapped item so it can pick up the new autoplay setting
                        // right away.
                        momentVideoAdapter.notifyItemChanged(momentVideoAdapter.getSnapHelper());
                        showTwoBtnDialog.dismiss();
                    }
            );
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        logger.info("onNewIntent doSomeThing");
        // All three adapter lists and the page counter are reset before reloading, otherwise the
        // new intent's items would be appended after the old ones and paging would continue from
        // the old page.
        momentVideoAdapter.clear();
        momentVideoAdapter.clearSecond();
        momentVideoAdapter.clearThird();
        page = 0;
        initData(intent);
        super.onNewIntent(intent);
    }

    private void initListener() {
        // Called with each page the recycler settles on; a changed position becomes the adapter's
        // snapped position and every bound item is refreshed.
        PositionPageSnapHelper gravityPagerSnapHelper = new PositionPageSnapHelper(position -> {
            Log.e("GravityPagerSnapHelper", "position--->$position");
            if ((current_position != position)) {
                momentVideoAdapter.setsnaphelper(position);
                momentVideoAdapter.notifyDataSetChanged();
                current_position = position;
            }
            // Prefetch trigger for the last two pages. With 10 items, landing on 8 or 9 requests
            // the next page, and further landings wait until that page has arrived.
            if (!isLoadingPage && position >= (momentVideoAdapter.getItemCount() - 2)) {
                Log.e("GravityPagerSnapHelper", "position--->requestMoreVideoListData");
                requestMomentVideoListData();
            }
        });

        gravityPagerSnapHelper.attach(mMomentVideoRecycler);

        momentVideoAdapter.setOnBackClickListener(new MomentVideoAdapter.OnMiniVideoItemListener() {
            @Override
            public void onBackClick(int position) {
                finish();
            }

            @Override
            public void onShareClick(int position) {
            }

            @Override
            public void onPariseClick(int position) {
                PraiseManager.praise(((AwhileInfo) momentVideoAdapter.getItems().get(position)).get_id());
            }

            @Override
            public void onMomentClick(int position) {
                ToastUtils.getInstance().showShortToast("评论");
            }

            @Override
            public void onTagClick(int position, String tag) {
                new TagStatisticsEvent(tag).statisticsEvent(MomentVideoActivity.this);
                AwhileInfo item = (AwhileInfo) momentVideoAdapter.getItems().get(position);
                // Ad items carry a landing URL, so tapping their tag opens it in a web view
                // instead of the tag page.
                if ("ad".equals(item.resource_type)) {
                    IntentUtils.startWebViewActivity(MomentVideoActivity.this, item.adUrl, item.title);
                } else {
                    IntentUtils.toMomentTagActivity(MomentVideoActivity.this, tag);
                }
            }

            @Override
            public void onCommentClick(int position, int commentCount) {
                AwhileInfo commentinfo = ( (AwhileInfo) momentVideoAdapter.getItems().get( position ) );

                CommentBottomSheetDialogFragment mSheetDialogFragment = new CommentBottomSheetDialogFragment();
                Bundle mBundle = new Bundle();
                mBundle.putParcelable("comment_info", commentinfo);
                mBundle.putInt("comment_count", commentCount);
                mBundle.putInt("comment_style", 1); //弹起一级评论弹窗
                // The reply comment is forwarded only to the sheet of the item it belongs to,
                // matched by resource id.
                if (topCommentInfoL2 != null && topCommentInfoL2.getResource_id().equals(commentinfo.get_id())) {
                    mBundle.putParcelable("commentinfo", topCommentInfoL2);
                }
                mSheetDialogFragment.setArguments(mBundle);
                mSheetDialogFragment.show(getSupportFragmentManager(), "awhile_dialog");
            }

            @Override
            public void onLookNormalClick(int position) {
            }
        });

        mMomentVideoRecycler.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View view) {

                // Each time a page view is attached, the item after it is handed to the downloader
                // so its video can be ready before the user swipes; the bound check skips the last
                // item.
                int positionForView = mMomentVideoRecycler.getChildAdapterPosition(view);
                int count = momentVideoAdapter.getItemCount();

                // 预先下载下一条
                if ((positionForView + 1) < count) {
                    AwhileInfo awhileInfoNucet = (AwhileInfo) momentVideoAdapter.getItems().get(positionForView + 1);
                    mAwhileDownloaderManager.download(awhileInfoNucet);
                }
                TextView subscribetv = view.findViewById(R.id.tv_video_subscribe_name);

            }

            @Override
            public void onChildViewRemoved(View view, View view1) {

            }
        });

        // Subscription changes published elsewhere are applied here to every item whose
        // subscription_id matches res_id, so several items from the same creator stay in sync.
        disposable.add(
                FavorsObservableSources.subscribeMissionPublish(
                        favors_detail -> {
                            if (momentVideoAdapter != null) {
                                for (int i = 0; i < momentVideoAdapter.getItems().size(); i++) {
                                    AwhileInfo info = (AwhileInfo) momentVideoAdapter.getItems().get(i);
                                    if (info.subscription_id != null && info.subscription_id.equals(favors_detail.res_id)) {
                                        // Only parent_subscribe is copied into an existing
                                        // favors_detail, keeping its other fields; items without
                                        // one take the whole published object.
                                        if (info.favors_detail != null) {
                                            info.favors_detail.parent_subscribe = favors_detail.parent_subscribe;
                                            ZLog.d("MomentVideoActivity " + info.title + " change subscribe " + favors_detail.parent_subscribe);
                                        } else {
                                            info.favors_detail = favors_detail;
                                            ZLog.d("MomentVideoActivity " + info.title + " change subscribe " + favors_detail.parent_subscribe);
                                        }
                                    }
                                }
                            }
                            // Only the snapped item is notified, with favors_detail as payload for
                            // a partial bind; other updated items are not notified here.
                            int pos = momentVideoAdapter.getSnapHelper();
                            momentVideoAdapter.notifyItemChanged(pos,favors_detail);

                        }
                )
        );

        // When the adapter invokes sharedCallBack, a share card for the snapped item is built: the
        // background card and the item's card are zipped, merged into one bitmap, saved to
        // MediaStore, and the resulting URI is opened in PreviewLongShotActivity.
        SharedCallBackImpl callBack = new SharedCallBackImpl(null) {
            @Override
            public void sharedCallBack(String state) {
                Observable<ConstraintLayout> card_background_obs = Observable.just(SharedGender.getSharedCardBackgroundView(MomentVideoActivity.this.getBaseContext()));
                AwhileInfo info = (AwhileInfo) momentVideoAdapter.getItems().get(momentVideoAdapter.getSnapHelper());
                Observable<ConstraintLayout> card_awhile_obs = SharedGender.getSharedCardAwhileView(MomentVideoActivity.this.getBaseContext(),info);
                Disposable disposable1 = Observable.zip(card_background_obs, card_awhile_obs, (ConstraintLayout t1, ConstraintLayout t2) -> {
                    Bitmap bitmap = SharedGender.concatSharedCardBackgroundAndContent(MomentVideoActivity.this.getBaseContext(), t1, t2);
                    return bitmap;
                }).map(bitmap -> {
                    return Uri.parse(MediaStore.Images.Media.insertImage(MomentVideoActivity.this.getContentResolver(), bitmap, "elnonor", "screenshot"));
                }).subscribe(imageUri -> {
                    Intent intent = new Intent(MomentVideoActivity.this.getBaseContext(), PreviewLongShotActivity.class);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(imageUri);
                    startActivity(intent);

                    ZLog.d("imageUri " + String.valueOf(imageUri));
                }, Throwable::printStackTrace);
                // Registered with the composite so onDestroy cancels a card build still in
                // progress.
                disposable.add(disposable1);
            }
        };
        momentVideoAdapter.setCardShared(callBack);
    }

    /**
     * Reads the launch extras and picks one of three sources in order: a list passed in the
     * intent, a single item by resource id, or the first feed page.
     */
    private void initData(Intent intent) {
        mode = intent.getIntExtra("awhile_mode", MODE_CHOICE);
        mTagid = intent.getStringExtra("awhile_tagid");
        mWhileId = intent.getStringExtra("resource_id");
        mAwhileCreateTime = intent.getStringExtra("awhile_createtime");
        topCommentInfoL2 = intent.getParcelableExtra("top_comment");
        if (TextUtils.isEmpty(mWhileId)) {
            // Without the extra, the id can come from a deep-link URI whose last path segment is
            // awhile, taken from resource_id or, failing that, id.
            Uri intentData = intent.getData();
            if (intentData != null && "awhile".equals(intentData.getLastPathSegment())) {
                mWhileId = intentData.getQueryParameter("resource_id");
                if (TextUtils.isEmpty(mWhileId)) {
                    mWhileId = intentData.getQueryParameter("id");
                }
            }
        }

        ArrayList<AwhileInfo> data = intent.getParcelableArrayListExtra("awhile_awhile_data");

        if (data != null && data.size() > 0) {
            momentVideoAdapter.addAll(data);
            int postion = intent.getIntExtra("awhile_position", 0);
            mMomentVideoRecycler.scrollToPosition(postion);
            // The position is both scrolled to and set as the snapped item, so the first page
            // shown is the one given by awhile_position.
            momentVideoAdapter.setsnaphelper(postion);
            // Integer division gives the number of full pages already held, so paging resumes
            // after them; e.g. 25 items at a page size of 10 give page 2 and the next request asks
            // for page 3.
            page = data.size() / pageSize;
            // Passed-in items may lack counters and favors; updateCountInfo fetches them unless
            // the first item is already filled in.
            updateCountInfo(data);
        } else {
            if (!TextUtils.isEmpty(mWhileId)) {
                requestAwhileDetail();
            } else {
                requestMomentVideoListData();
            }
        }
    }


    /**
     * Loads one item by mWhileId together with its counters and favors details; zip waits for all
     * three and then adds them to the adapter's three lists in one step.
     */
    private void requestAwhileDetail() {
        BaseInfo baseInfo = new BaseInfo(mWhileId, "awhile");

        Observable<List<CounterInfo>> counter_obs = CounterObservableSources.makeCounterBatchObservable(baseInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Observable<AwhileInfo> awhile_obs = ServerV2.getElnoNorContentApi().awhileDetail(mWhileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // A failed favors request yields this empty result so the item still loads; a failure of
        // the detail or counter request fails the whole zip and only prints the stack trace.
        FavorsDetailsJson errorItem = new FavorsDetailsJson();
        errorItem.data = new ArrayList<>();
        Observable<FavorsDetailsJson> favors_detail_obs = FavorsObservableSources.makeFavorsDetailObservable(baseInfo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem(errorItem);

        Disposable awhile_disposable = Observable.zip(awhile_obs, counter_obs,
                favors_detail_obs, new Function3<AwhileInfo, List<CounterInfo>, FavorsDetailsJson, AwhileInfo>() {
                    @Override
                    public AwhileInfo apply(AwhileInfo awhileInfo, List<CounterInfo> counterInfos, FavorsDetailsJson favorsDetailsJson) throws Exception {
                        momentVideoAdapter.add(awhileInfo);
                        momentVideoAdapter.addAllSecond(counterInfos);
                        momentVideoAdapter.addAllThird(favorsDetailsJson.data);
                        if (topCommentInfoL2 != null) {//这里监听是否已经加载完毕
                            // The item view may not be bound when data arrives, so each layout
                            // pass checks item 0 until its comment view has a click listener,
                            // clicks it once to open the comment sheet, then removes the listener.
                            mMomentVideoRecycler.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                @Override
                                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                    //获取tvComment
                                    CommentOperateView tvComment = ((MomentVideoAdapter.MomentVideoViewHolder) mMomentVideoRecycler.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.tv_comment);
                                    if (tvComment.hasOnClickListeners()) {//监听是否已经有这个点击事件了
                                        tvComment.callOnClick();
                                        mMomentVideoRecycler.removeOnLayoutChangeListener(this);
                                    }
                                }
                            });
                        }
                        return awhileInfo;
                    }
                }).subscribe(new Consumer<AwhileInfo>() {
            @Override
            public void accept(AwhileInfo awhileInfo) throws Exception {
                System.out.println("awhile info " + awhileInfo);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
        disposable.add(awhile_disposable);
    }

    /**
     * Fetches counters and favors details for a list already shown and adds them to the adapter's
     * second and third lists, using the same empty fallback for favors as requestAwhileDetail.
     */
    private void updateCountInfo(List<AwhileInfo> data) {

        if (data != null && data.size() > 0) {
            AwhileInfo element = data.get(0);

            //  第一个记录有  说明已经计算过 计算完了会填充到Counter实体的属性中 其中_id 就是属性存在的标志
            if (element.counter != null && !TextUtils.isEmpty(element.counter._id)) {
                return;
            }
        }

        Observable<List<CounterInfo>> subscribe = CounterObservableSources.makeCounterBatchObservable(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        FavorsDetailsJson errorItem = new FavorsDetailsJson();
        errorItem.data = new ArrayList<>();
        Observable<FavorsDetailsJson> favors_detail_obs = FavorsObservableSources.makeFavorsDetailObservable(data).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem(errorItem);

        Disposable awhile_disposable = Observable.zip(subscribe, favors_detail_obs, new BiFunction<List<CounterInfo>, FavorsDetailsJson, Object>() {
                    @Override
                    public Object apply(List<CounterInfo> counterInfos, FavorsDetailsJson favorsDetailsJson) throws Exception {
                        momentVideoAdapter.addAllSecond(counterInfos);
                        momentVideoAdapter.addAllThird(favorsDetailsJson.data);
                        return "good";
                    }
                }
        ).subscribe(
                new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }
        );
        disposable.add(awhile_disposable);
    }

    /**
     * Requests the next feed page and zips it with the awhile_recommend info stream; a failing
     * info stream becomes an empty map so the page still loads, while a failing feed only clears
     * isLoadingPage.
     */
    private void requestMomentVideoListData() {
        page = page + 1;
        isLoadingPage = true;
        Observable<List<AwhileInfo>> subscribe = mode == MODE_CHOICE
                ? makeAwhileChoiceOb(mAwhileCreateTime, "", page, pageSize)
                : makeAwhileTagOb(mTagid, page, pageSize);

        HomeResourceMapping flowDataObservable = new HomeResourceMapping();
        InfoStreamSourceObservable infoobs = new InfoStreamSourceObservable("awhile_recommend", flowDataObservable);
        Observable<Map> infoobservablessingle = Observable.create(infoobs).onErrorReturnItem(new HashMap());

        // AwhileBiFunction merges both results with an AwhilePutting built from the new page
        // number and the current item count; the whole chain runs on io and delivers on the main
        // thread.
        Disposable disposable1 = subscribe.zipWith(infoobservablessingle, new AwhileBiFunction(new AwhilePutting(page, momentVideoAdapter.getItems().size()))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(advFlowContainers -> {
            for (AwhileInfo next : advFlowContainers) {
                // Creator data is copied into the subscription fields, typed user, so user posts
                // are shown and matched like subscription items, including by the favors listener.
                if (next.creator != null)
                {
                    next.subscription_icon = next.creator.getIcon();
                    next.subscription_id = next.creator.get_id();
                    next.subscription_name = next.creator.getNickname();
                    next.subscription_type = "user";
                    next.medals = next.creator.getMedals();
                }

                // Size and URL come from the first video only; items without videos keep their own
                // values.
                if (next.videos != null && next.videos.length > 0) {
                    VideoInfo video_info = next.videos[0];
                    next.width = video_info.width;
                    next.height = video_info.height;
                    next.setUrl(video_info.url);
                }
            }

            momentVideoAdapter.addAll(advFlowContainers);
            isLoadingPage = false;
        }, throwable -> {
            isLoadingPage = false;
            throwable.printStackTrace();
        });
        disposable.add(disposable1);
    }

    private Observable<List<AwhileInfo>> makeAwhileChoiceOb(String direction, String time, int page_, int pageSize) {
        return ServerV2.getElnoNorContentApi().awhileChoice("", "", page_, pageSize);
    }

    private Observable<List<AwhileInfo>> makeAwhileTagOb(String tagid, int page_, int pageSize) {
        return ServerV2.getElnoNorContentApi().awhileTagResources(tagid, page_, pageSize);
    }

    /**
     * Creates the downloader, recycler and adapter; must run before initListener and initData,
     * which use all three.
     */
    private void initView() {
        mAwhileDownloaderManager = new AwhileDownloaderManager(MomentVideoActivity.this);

        mMomentVideoRecycler = ( findViewById( com.elnonor.video.R.id.rv_moment_video ) );
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mMomentVideoRecycler.setLayoutManager(linearLayoutManager);
        momentVideoAdapter = new MomentVideoAdapter(this);
        // The adapter receives the activity's composite, which onDestroy disposes.
        momentVideoAdapter.setDisposable(disposable);
        momentVideoAdapter.setDataState(BaseEmptyRecyclerViewAdapter.State.NONE);//暂时不支持下拉刷新
        mMomentVideoRecycler.setAdapter(momentVideoAdapter);
        mMomentVideoRecycler.getItemAnimator().setChangeDuration(0);//取消动画 以免在更新单个Item的时候造成闪烁
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses playback when the screen is hidden; onDestroy does the full release.
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        mAwhileDownloaderManager.release();
        // Cancels every pending request and share build; RxJava disposes anything added to the
        // composite after this right away.
        disposable.dispose();
    }

}
