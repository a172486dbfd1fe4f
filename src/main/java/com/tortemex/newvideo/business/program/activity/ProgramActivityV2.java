/*
 * Shows one program's detail screen. It resolves a program id from intent extras or a deep-link
 * URI, then loads the program details and its first page of episodes off the main thread. The
 * results fill a collapsing header, the toolbar, the counters and a three-tab pager. onCreate must
 * run initViews before initData, because the requests use program_id and the callbacks write into
 * the views found there. The pager adapter is attached only after details arrive, so each tab
 * fragment is built with the loaded ProgramInfo in its arguments.
 */
package com.tortemex.newvideo.business.program.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.elnonor.commonui.FengUserAvatar;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.firebase.GAButtonResourceClickSender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.share.content.ProgramInfoShareContent;
import com.elnonor.share.manager.ElnoNorShareBoardManager;
import com.elnonor.utils.DisplayUtils;
import com.elnonor.utils.ImageUrlUtils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseActivity;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.program.api.ProgramApi;
import com.tortemex.newvideo.business.program.fragment.ProgramCommentFragment;
import com.tortemex.newvideo.business.program.fragment.ProgramDynamicFragment;
import com.tortemex.newvideo.business.program.fragment.ProgramVideoFragment;
import com.tortemex.newvideo.constant.DataInterface;
import com.tortemex.newvideo.dialog.TextBottomSheetDialog;
import com.tortemex.newvideo.serverapi.PraiseManager;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.ViewUtil;
import com.tortemex.newvideo.widget.BriefIntroductionView;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.SpecialSharedSmall;
import com.tortemex.newvideo.widget.subscribe.FollowOperateRectangleView;
import com.tortemex.newvideo.widget.subscribe.ProgramDetailSubscribeOperateView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 节目详情页面V2
 */
public class ProgramActivityV2 extends BaseActivity {

    /**
     * Collects the details, episode and header-color subscriptions so onDestroy can cancel them
     * together; otherwise a late callback could write into views of a finished activity.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Its minimum height is set in initViews to the measured title bar height, so the header
     * collapses down to exactly the bar.
     */
    private CollapsingToolbarLayout programCollapsingToolbarLayout;

    //title bar
    private LinearLayout programBarLayout;
    private View toolBarBack;
    private FengUserAvatar toolBarProgramIconImage;
    private TextView toolBarProgramTitle;
    private SpecialSharedSmall toolBarShared;
    private FollowOperateRectangleView topBarFollow;

    //head view
    private ImageView programHeadImage;
    private TextView programNotice;
    private BriefIntroductionView programBrief;
    private TextView programTitle;
    private ImageView programHeadSplicing;
    private ImageView programHeadShadow;
    private TextView tv_fans_count;
    private TextView tv_like_count;
    private TextView tv_read_count;

    //tabs
    private PagerSlidingTabStrip programTabs;
    private ViewPager programViewPager;
    /**
     * Built in initViews but handed to the ViewPager only in updateViewByProgramInfo, once details
     * exist.
     */
    private ProgramPagerAdapter programPagerAdapter;

    private TextView btPlayNow;
    private ProgramDetailSubscribeOperateView programFollow;


    /**
     * Filled by initViews from several intent sources; if none supplies a value it stays null or
     * empty and is still passed to every request and fragment.
     */
    private String program_id;
    /**
     * Null until details load; the brief and share handlers check it and do nothing before then.
     */
    private ProgramInfo currentProgramInfo;
    /**
     * Set only when the episode list is non-empty; until then the play button ignores taps.
     */
    private VideoInfo latestVideoInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up before data loading starts, because the network callbacks assume
        // every field is already bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_v2);
        setFullStatusTopBar();
        initViews();
        initData();
    }

    /**
     * Resolves the id, binds views, sizes the title bar under the status bar, wires click handlers
     * and reports the read; it runs before initData.
     */
    private void initViews() {
        // init program_id
        program_id = getIntent().getStringExtra("program_id");
        // Lookup order: the "program_id" extra, then "_id", then a URI whose last path segment is
        // "program", taking "resource_id" and falling back to "id". For example, a link whose path
        // ends in program with query id=42 gives "42".
        if (TextUtils.isEmpty(program_id)) {
            program_id = getIntent().getStringExtra("_id");
        }
        if (TextUtils.isEmpty(program_id)) {
            Uri data = getIntent().getData();
            if (data != null && "program".equals(data.getLastPathSegment())) {
                program_id = data.getQueryParameter("resource_id");
                if (TextUtils.isEmpty(program_id)) {
                    program_id = data.getQueryParameter("id");
                }
            }
        }

        // find views
        programCollapsingToolbarLayout = findViewById(R.id.program_collapsingToolbarLayout);

        programBarLayout = findViewById(R.id.program_bar_layout);
        toolBarBack = findViewById(R.id.program_toolbar_back);
        toolBarProgramIconImage = findViewById(R.id.program_toolbar_icon);
        toolBarProgramTitle = findViewById(R.id.program_toolbar_title);
        toolBarShared = findViewById(R.id.program_toolbar_share);
        topBarFollow = findViewById(R.id.program_toolbar_follow);

        programHeadImage = findViewById(R.id.program_head_image);
        programNotice = findViewById(R.id.program_notice);
        programBrief = findViewById(R.id.program_brief);
        programTitle = findViewById(R.id.program_title);
        programHeadSplicing = findViewById(R.id.program_head_image_splicing);
        programHeadShadow = findViewById(R.id.program_head_image_shadow);
        tv_fans_count = findViewById(R.id.tv_fans_num);
        tv_like_count = findViewById(R.id.tv_like_count);
        tv_read_count = findViewById(R.id.tv_read_count);

        programTabs = findViewById(R.id.programTabs);
        programViewPager = findViewById(R.id.program_viewPager);
        btPlayNow = findViewById(R.id.bt_play_now);

        programFollow = findViewById(R.id.bt_program_follow);
        topBarFollow.setStyleTheme(6);



        // view properties
        programTabs.setUnderlineHeight(0);
        programTabs.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // Rounded background built by the ViewUtil helper with radius argument 4 and the primary
        // dark text color; initData replaces it when there are no episodes.
        btPlayNow.setBackground(ViewUtil.createCornerDrawable(this, 4, ContextCompat.getColor(this, R.color.color_text_primary_dark)));



        // title bar status top
        int statusBarHeight = getStatusBarHeight();
        programBarLayout.setPadding(0, statusBarHeight, 0, 0);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) programBarLayout.getLayoutParams();
        layoutParams.height = DisplayUtils.convertDipToPixel(this, 44) + statusBarHeight;
        programBarLayout.setLayoutParams(layoutParams);

        // collapsingToolbarLayout min height
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        programBarLayout.measure(View.MeasureSpec.makeMeasureSpec(widthPixels, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(heightPixels, View.MeasureSpec.UNSPECIFIED));
        programCollapsingToolbarLayout.setMinimumHeight(programBarLayout.getMeasuredHeight());

        // tab
        programPagerAdapter = new ProgramPagerAdapter(getSupportFragmentManager(), this, program_id);




        toolBarShared.sharedMotionEffect((ViewGroup) findViewById(android.R.id.content), "article_effect_motion");
        toolBarShared.setOnClickListener(view -> {
            openShareBoard();
        });

        // Shows the full program content in a bottom sheet; taps before details load are ignored.
        programBrief.setOnClickListener(view -> {
            if (currentProgramInfo != null) {
                TextBottomSheetDialog textBottomSheetDialog = new TextBottomSheetDialog(currentProgramInfo.content);
                textBottomSheetDialog.show(getSupportFragmentManager(), "TextBottomSheetDialog");
            }
        });

        toolBarBack.setOnClickListener(v -> finish());
        // Opens the video detail of the first episode returned by the episode request.
        btPlayNow.setOnClickListener(v -> {
            if(latestVideoInfo != null){
                IntentUtils.toVideoDetailActivity(ProgramActivityV2.this, latestVideoInfo.get_id());
            }
        });

        // read program api
        PraiseManager.readV2(new BaseInfo(program_id, "program"));
        UserApi.getInstance().readUserResource(program_id, "program")
                .subscribeOn(Schedulers.io())
                .subscribe(response -> {

                }, Throwable::printStackTrace);

    }

    /**
     * Starts two independent requests that may finish in either order. Each one touches only its
     * own fields and views, so neither depends on the other.
     */
    private void initData() {
        compositeDisposable.add(makeProgramDetailsOb(program_id).subscribe(this::updateViewByProgramInfo, Throwable::printStackTrace));
        compositeDisposable.add(makeProgramEpisodeOb(program_id).subscribe(videoInfoList -> {
            // Index 0 is taken as the latest episode. A null or empty list instead dims the play
            // button with translucent colors and a localized "expect" text, and latestVideoInfo
            // stays null.
            if (videoInfoList != null && videoInfoList.size() > 0) {
                updateViewByLatestEpisode(videoInfoList.get(0));
            } else {
                btPlayNow.setBackground(ViewUtil.createCornerDrawable(this, 4, Color.parseColor("#1A000000")));
                btPlayNow.setTextColor(Color.parseColor("#40ffffff"));
                btPlayNow.setText(LanguageUtils.getInstance().getString(R.string.program_program_expect));
            }
        }, Throwable::printStackTrace));
    }

    /**
     * Only records the episode; the play button reads it when tapped.
     */
    private void updateViewByLatestEpisode(VideoInfo videoInfo) {
        latestVideoInfo = videoInfo;
    }

    /**
     * Applies loaded details to the pager, header image, titles, counters, follow buttons, notice,
     * brief and toolbar icon; a null result leaves the screen untouched.
     */
    private void updateViewByProgramInfo(ProgramInfo programInfo) {

        if (programInfo == null) return;

        currentProgramInfo = programInfo;

        // Attaching the adapter here, after currentProgramInfo is set, means every fragment it
        // creates gets non-null program_info.
        programViewPager.setAdapter(programPagerAdapter);
        programTabs.setViewPager(programViewPager);
        programViewPager.setCurrentItem(0);

        // The head image is loaded as a bitmap, and its average color is computed on the io
        // thread. On the main thread the image, a strip filled with that color and a fading shadow
        // are then applied together, so the image appears only once its color is ready.
        Glide.with(this).asBitmap().load(ImageUrlUtils.ImageUrl_750(programInfo.head)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                compositeDisposable.add(
                        Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                            emitter.onNext(ViewUtil.readBitMapAverageColor(bitmap));
                            emitter.onComplete();
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((Integer color) -> {
                            programHeadImage.setImageBitmap(bitmap);
                            programHeadSplicing.setBackground(new ColorDrawable(color));
                            // BOTTOM_TOP puts the first color at the bottom, so the shadow runs
                            // from the average color at the bottom edge to fully transparent (0)
                            // at the top.
                            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{color, 0});
                            programHeadShadow.setImageDrawable(gradientDrawable);
                        }, Throwable::printStackTrace)
                );

            }
        });


        programTitle.setText(programInfo.title);
        toolBarProgramTitle.setText(programInfo.title);
        // When counter is missing, the three counter texts keep their layout values; "0" is the
        // fallback text passed to the formatter.
        if(programInfo.counter != null){
            tv_fans_count.setText(CounterObservableSources.counterNumber2EnglishString(programInfo.counter.subscribe, "0"));
            tv_read_count.setText(CounterObservableSources.counterNumber2EnglishString(programInfo.counter.getRead(), "0"));
            tv_like_count.setText(CounterObservableSources.counterNumber2EnglishString(programInfo.counter.praise, "0"));
        }



        // The toolbar follow button receives the program info but is hidden; programFollow below
        // is the visible subscribe control.
        topBarFollow.setSubscribeGone(true);
        topBarFollow.setSubscribeInfo(programInfo);
        topBarFollow.setVisibility(View.GONE);

        programFollow.setSubscribeInfo(programInfo);

        toolBarShared.setPraiseInfo(programInfo);

        // An empty or null notice hides the notice view entirely, and a non-empty one is shown and
        // given focus.
        if (TextUtils.isEmpty(programInfo.notice)) {
            programNotice.setVisibility(View.GONE);
        } else {
            programNotice.setVisibility(View.VISIBLE);
            programNotice.requestFocus();
            programNotice.setText(programInfo.notice);
        }

        programBrief.putBriefString(programInfo.content);

        toolBarProgramIconImage.setData(programInfo);

    }

    /**
     * Requests page one of episodes. If that list is empty, it falls back to programPieces with
     * argument 1. Either result is delivered on the main thread.
     */
    private Observable<List<VideoInfo>> makeProgramEpisodeOb(String programId) {
        return ProgramApi.getInstance()
                .programEpipose(programId, 0, DataInterface.PAGE_1, DataInterface.PAGESIZE)
                .flatMap(videoInfos -> {
                    if (videoInfos.isEmpty()) {
                        return ProgramApi.getInstance().programPieces(programId, 1);
                    }
                    return Observable.just(videoInfos);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches program details on the io thread and delivers them on the main thread for
     * updateViewByProgramInfo.
     */
    private Observable<ProgramInfo> makeProgramDetailsOb(String programId) {
        return ServerV2.getFengshowHubApi().programDetails(programId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Does nothing until details load. It first sends a "fs_share" analytics event tagged with
     * this page, then builds a board with the program's share content, a quote action opening the
     * feed editor, and a copy-link item.
     */
    private void openShareBoard() {
        if (currentProgramInfo == null) return;

        new GAButtonResourceClickSender("fs_share")
                .setBaseInfo(currentProgramInfo)
                .addFsLocationPage("ProgramActivityV2")
                .fireBiuBiu();

        ElnoNorShareBoardManager shareBoardManager = new ElnoNorShareBoardManager(this);
        //share content
        shareBoardManager.setShareContent(new ProgramInfoShareContent(currentProgramInfo));
        //share view quote
        shareBoardManager.addQuote(view -> {
            IntentUtils.startFeedEditActivityForAny(ProgramActivityV2.this, currentProgramInfo);
        });
        // copy item
        shareBoardManager.addCopyLinkItem();

        shareBoardManager.showShareBoardDialog(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every subscription in compositeDisposable, including the header-color work
        // started from the Glide callback.
        compositeDisposable.dispose();
    }

    /**
     * Supplies a fixed three tabs: position 0 is the moments fragment, 1 the video list and 2 the
     * comments. Any other position also falls to the comment fragment.
     */
    private class ProgramPagerAdapter extends FragmentStatePagerAdapter {
        private final CharSequence[] tabsTitle;
        private final String programId;
        public ProgramDynamicFragment pdFragment;
        public ProgramCommentFragment commentFragment;

        public ProgramDynamicFragment getPdFragment() {
            return pdFragment;
        }

        public ProgramPagerAdapter(FragmentManager fm, Context context, String programId) {
            super(fm);
            // Title order must match the positions in getItem: moments, video, comments.
            this.tabsTitle = new CharSequence[]{LanguageUtils.getInstance().getString(R.string.program_program_tabs_moments),
                    LanguageUtils.getInstance().getString(R.string.program_program_tabs_video),
                    LanguageUtils.getInstance().getString(R.string.program_program_tabs_comments)};
            this.programId = programId;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            if (position == 0) {
                fragment = new ProgramDynamicFragment();
            } else if (position == 1) {
                fragment = new ProgramVideoFragment();
            } else {
                fragment = new ProgramCommentFragment();
            }
            // Every tab gets the same two arguments; program_info is whatever currentProgramInfo
            // holds when that fragment is created.
            Bundle bd = new Bundle();
            bd.putString("program_id", programId);
            bd.putParcelable("program_info", currentProgramInfo);
            fragment.setArguments(bd);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the title array directly, so only positions 0 to 2, matching getCount, are
            // valid.
            return tabsTitle[position];
        }

        public CharSequence[] getTabsTitle() {
            return tabsTitle;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
