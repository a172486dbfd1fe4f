/*
 * Shows one program's page. It resolves the program id from intent extras or a deep-link URI,
 * builds a collapsing header with two follow buttons, a share button and a three-tab pager, then
 * requests the program details and its episode list in parallel. Both requests run on an io thread
 * and deliver on the main thread: the details fill the header, counters and follow state and only
 * then attach the pager adapter, while the episode result decides what the play button does. The
 * two follow widgets mirror each other through listeners and pass the state on to the page-0
 * fragment, and every subscription goes into one CompositeDisposable that onDestroy disposes.
 * Status-bar and notch heights set the top bar's margin and the collapsing toolbar's minimum
 * height, first in initViews and again whenever window focus changes.
 */
package com.tortemex.newvideo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.BaseInfo;
import com.tortemex.newvideo.bean.ProgramInfo;
import com.tortemex.newvideo.bean.VideoInfo;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.customshare.SharePopWindowV3;
import com.tortemex.newvideo.customshare.SharedCallBackImpl;
import com.tortemex.newvideo.serverapi.PraiseManager;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.ui.basic.BaseActivity;
import com.tortemex.newvideo.ui.basic.BaseNormalFragment;
import com.tortemex.newvideo.ui.dialog.TextBottomSheetDialog;
import com.tortemex.newvideo.ui.fragment.ProgramCommentFragment;
import com.tortemex.newvideo.ui.fragment.ProgramDynamicFragment;
import com.tortemex.newvideo.ui.fragment.ProgramVideoFragment;
import com.tortemex.newvideo.umeng.ProgramStatisticsEvent;
import com.tortemex.newvideo.utils.FullScreenUtil;
import com.tortemex.newvideo.utils.ImageUrlUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.ViewUtil;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.BriefIntroductionView;
import com.tortemex.newvideo.widget.FengUserAvatar;
import com.tortemex.newvideo.widget.PagerSlidingTabStrip;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.SpecialSharedSmall;
import com.tortemex.newvideo.widget.UserFollowCornerCheckTextView;
import com.tortemex.video.core.utils.DisplayUtils;
import com.tortemex.video.dao.db.constants.DataInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The fields below are bound in initViews before onCreate calls initData, so every listener and
 * network callback can assume the views exist.
 */
public class ProgramActivityV2 extends BaseActivity {

    /**
     * Resolved once in initViews and not changed afterwards. It stays null or empty when neither
     * an extra nor a matching URI supplies it, and it is still passed to the requests, the read
     * report and the fragments.
     */
    private String program_id; // 栏目ID
    /**
     * Shared by the network requests, the share-card chain and both follow widgets. Disposing it
     * in onDestroy stops pending callbacks from reaching views of a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Built in initViews but set on the ViewPager only when the details arrive, so the fragments
     * it creates find currentProgramInfo in their arguments.
     */
    private ProgramPagerAdapter programPagerAdapter;

    /**
     * Null until the details request succeeds; the brief click and the share card read it.
     */
    private ProgramInfo currentProgramInfo;
    /**
     * Set from the first item of the episode list; while it is null the play button ignores
     * clicks.
     */
    private VideoInfo latestVideoInfo;

    private View toolBarBack;
    private FengUserAvatar toolBarProgramIconImage;
    private TextView toolBarProgramTitle;
    private SpecialSharedSmall toolBarShared;
    private UserFollowCornerCheckTextView topBarFollow;
    private ImageView iv_follow_add;
    private TextView tv_follow_state;
    private TextView btPlayNow;

    private CollapsingToolbarLayout programCollapsingToolbarLayout; // 标题栏
    private LinearLayout programBarLayout;                          // 标题栏容器，设置顶部高度，防止遮挡
    private AppBarLayout programAppBarLayout;
    private ImageView programHeadImage; // 头部图片
    private ImageView programHeadShadow; // 头部分层
    private ImageView programHeadSplicing; // 头部图片拼接
    private BriefIntroductionView programBrief;
    private TextView programTitle;              // 栏目标题
    private TextView programNotice;             // 栏目公告

    private TextView tv_fans_count;
    private TextView tv_read_count;
    private TextView tv_like_count;

    private PagerSlidingTabStrip programTabs;
    private ViewPager programViewPager;

    private UserFollowCornerCheckTextView programFollow;

    private SharePopWindowV3.Builder shareBuilder;

    /**
     * The window flags let content draw behind a transparent status bar, which is why initViews
     * pushes the top bar down by the status bar height. setContentView must come before initViews
     * because views are looked up by id, and initData must follow initViews because its callbacks
     * write to those views and to the adapter.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_program_v2);
        initViews();
        initData();
    }


    /**
     * The id is tried in order: the "program_id" extra, the "AROUTE_ID" extra, then a data URI
     * whose last path segment is "program", reading its "resource_id" query parameter and then
     * "id". Example: with both extras empty and a URI ending in program?id=42, program_id becomes
     * "42"; any other last segment leaves it unset.
     */
    private void initViews() {
        program_id = getIntent().getStringExtra("program_id");
        if (TextUtils.isEmpty(program_id)) {
            program_id = getIntent().getStringExtra("AROUTE_ID");
        }
        if (TextUtils.isEmpty(program_id)) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                String path = uri.getLastPathSegment();
                if ("program".equals(path)) {
                    program_id = uri.getQueryParameter("resource_id");
                    if (TextUtils.isEmpty(program_id)) {
                        program_id = uri.getQueryParameter("id");
                    }
                }
            }
        }
        programAppBarLayout = findViewById(R.id.program_appBarLayout);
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
        iv_follow_add = findViewById(R.id.iv_follow_add);
        tv_follow_state = findViewById(R.id.tv_follow_state);
        btPlayNow = findViewById(R.id.bt_play_now);

        programFollow = findViewById(R.id.bt_program_follow);

        topBarFollow.setStyleTheme(2);
        // Both follow widgets receive the activity's CompositeDisposable, the same one that
        // onDestroy disposes.
        topBarFollow.setCompositeDisposable(disposables);

        programFollow.setStyleTheme(3);
        programFollow.setCompositeDisposable(disposables);

        // An underline height of 0 leaves the tab strip without its bottom underline; tab titles
        // use the default typeface in bold.
        programTabs.setUnderlineHeight(0);
        programTabs.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        GradientDrawable gradientDrawable = ViewUtil.createCornerDrawable(this, 4, ContextCompat.getColor(this, R.color.color_text_primary_dark));
        btPlayNow.setBackground(gradientDrawable);
        // The window draws under the status bar, so the top bar is shifted down by that height
        // through its top margin.
        int statusBarHeight = getStatusBarHeight();

        ViewGroup.MarginLayoutParams statusMarginLayoutParams = (ViewGroup.MarginLayoutParams) programBarLayout.getLayoutParams();
        statusMarginLayoutParams.topMargin = statusBarHeight;

        // These are named as measure specs but hold raw screen pixel sizes; makeMeasureSpec wraps
        // them below.
        int heightMeasureSpec = getResources().getDisplayMetrics().heightPixels;
        int widthMeasureSpec = getResources().getDisplayMetrics().widthPixels;

        // Measures the bar before any layout pass, at exactly the screen width with unbounded
        // height, so getMeasuredHeight already holds its natural height on the next line.
        programBarLayout.measure(View.MeasureSpec.makeMeasureSpec(widthMeasureSpec, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(heightMeasureSpec, View.MeasureSpec.UNSPECIFIED));

        // The collapsing toolbar never shrinks below the status bar height plus the bar height, so
        // the bar stays visible when the header is fully collapsed. Example: a 72 px status bar
        // and a 120 px bar give a 192 px minimum.
        programCollapsingToolbarLayout.setMinimumHeight(statusBarHeight + programBarLayout.getMeasuredHeight());
        // The adapter receives the id now but is attached to the pager only in
        // updateViewByProgramInfo.
        programPagerAdapter = new ProgramPagerAdapter(getSupportFragmentManager(), this, program_id);

        toolBarShared.sharedMotionEffect((ViewGroup) findViewById(android.R.id.content), "article_effect_motion");
        // The builder has no program data yet; initData hands it the ProgramInfo once the details
        // arrive.
        shareBuilder = new SharePopWindowV3.Builder(this)
                .setShowCopyLink(true)
                .setShowCard(true)
                .setShowQuote(true);
        toolBarShared.setShareWindowBuilder(shareBuilder);

        // Opens the full brief text in a bottom sheet; clicks before the details load are ignored.
        programBrief.setOnClickListener(view -> {
            if (currentProgramInfo != null) {
                new TextBottomSheetDialog(currentProgramInfo.subscription_brief).show(getSupportFragmentManager(), "TextBottomSheetDialog");
            }
        });

        toolBarBack.setOnClickListener(v -> {
            finish();
        });

        // Opens the stored latest episode by its id; nothing happens before the episode list
        // arrives or when it came back empty.
        btPlayNow.setOnClickListener(view -> {
            if (latestVideoInfo != null) {
                IntentUtils.toVideoDetailActivity(ProgramActivityV2.this, latestVideoInfo.get_id());
            }
        });

        // When the share window reports a chosen share type, this builds a share-card image and
        // opens it in PreviewLongShotActivity. zip waits for both the background bitmap and the
        // program content bitmap, concatenates them, stores the result in the MediaStore image
        // collection and passes the returned URI as the preview intent's data. Errors anywhere in
        // the chain are only printed.
        toolBarShared.getOsk().setSharedCallBackImpl2(new SharedCallBackImpl(null) {
            @Override
            public void sharedCallBack(String sType) {
                // 获取分享卡片
                Observable<Bitmap> bgOb = Observable.just(SharedGender.getSharedCardBackgroundView(getBaseContext())).observeOn(AndroidSchedulers.mainThread());
                // Observable.just wraps a background bitmap that is already built at this point,
                // whereas the content bitmap comes from an Observable; both are observed on the
                // main thread before zip combines them.
                Observable<Bitmap> contentOb = SharedGender.getSharedCardProgramView(getBaseContext(), currentProgramInfo).observeOn(AndroidSchedulers.mainThread());
                Disposable disposable = Observable.zip(bgOb, contentOb, (bg, content) -> SharedGender.concatSharedCardBackgroundAndContent(getBaseContext(), bg, content))
                        .map(bitmap -> {
                            // insertImage writes the bitmap into the device's image collection and
                            // returns the new entry's URI as a string, which is then parsed for
                            // the intent.
                            String imageUri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "elnonor", "screenshot");
                            return Uri.parse(imageUri);
                        }).subscribe(imageUri -> {
                            Intent intent = new Intent(getBaseContext(), PreviewLongShotActivity.class);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(imageUri);
                            startActivity(intent);
                            ZLog.d("imageUri " + imageUri);
                        }, Throwable::printStackTrace);
                // Kept in the activity's disposables so that a card still being built is dropped
                // when the page is destroyed.
                disposables.add(disposable);
            }
        });
        // 调用已读接口
        BaseInfo baseInfo = new BaseInfo(program_id, "program");
        // Reports the program as read once per creation, with the type "program" and the id
        // resolved above, before any data loads.
        PraiseManager.readV2(baseInfo);

        // Keeps the header and the top bar in step with the main follow button. Following checks
        // and disables the top bar button, hides the plus icon, enlarges the share icon to a
        // centred 44 dp square and shows the followed label. Unfollowing re-enables the top bar
        // button but leaves it invisible, and restores the plus icon and the white label.
        programFollow.setCheckTextListener(isFollow -> {
            if (isFollow) {
                topBarFollow.setChecked(true);
                topBarFollow.setEnabled(false);
                iv_follow_add.setVisibility(View.GONE);
                // 44 dp in pixels, used for both width and height; at a density of 3.0 this is 132
                // px.
                int widthHeightPixel = DisplayUtils.convertDipToPixel(this, 44);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) toolBarShared.getIcon().getLayoutParams();
                layoutParams.height = widthHeightPixel;
                layoutParams.width = widthHeightPixel;
                toolBarShared.getIcon().setScaleType(ImageView.ScaleType.CENTER);
                toolBarShared.getIcon().setLayoutParams(layoutParams);
                tv_follow_state.setText("已關注");
                // A partly transparent white marks the followed state; the unfollowed label uses
                // plain white.
                tv_follow_state.setTextColor(Color.parseColor("#73FFFFFF"));
            } else {
                topBarFollow.setChecked(false);
                topBarFollow.setEnabled(true);
                topBarFollow.setVisibility(View.INVISIBLE);
                iv_follow_add.setVisibility(View.VISIBLE);
                tv_follow_state.setText("關注");
                tv_follow_state.setTextColor(Color.WHITE);
            }
            // getPdFragment returns the page-0 fragment the pager last created or restored. That fragment is
            // kept informed of the subscription state.
            programPagerAdapter.getPdFragment().notifySubscription(isFollow);
        });

        // The top bar button changes the header only in the follow case. In both cases it passes
        // the state to the page-0 fragment and sets the main follow button to the same state so
        // the two agree.
        topBarFollow.setCheckTextListener(isFollow -> {
            if (isFollow) {
                topBarFollow.setEnabled(false);
                iv_follow_add.setVisibility(View.GONE);
                tv_follow_state.setText("已關注");
                tv_follow_state.setTextColor(Color.parseColor("#73FFFFFF"));
            }
            programPagerAdapter.getPdFragment().notifySubscription(isFollow);
            programFollow.setChecked(isFollow);
        });
    }

    /**
     * Runs on every focus change, whether focus is gained or lost. On a device that FullScreenUtil
     * reports as notched, the bottom of a cutout bounding rect replaces the status bar height as
     * the top margin. On other devices a one-shot layout listener reads the height of the system
     * status bar background view instead.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        boolean hasNotchHw = FullScreenUtil.hasNotchHw(this);
        ZLog.d("programBarLayout hasFocus " + hasFocus + "  hasNotchHw " + hasNotchHw);
        if (hasNotchHw) {
            DisplayCutout notchDisplayCutout = FullScreenUtil.getNotchArea(this);
            // getBoundingRects needs API 28, so older devices reported as notched keep the margin
            // set in initViews.
            if (notchDisplayCutout != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Each rect overwrites the margin and the minimum height, so with several cutouts
                // the last rect wins. Example: a rect with bottom 100 and a 120 px bar give a 220
                // px minimum height.
                for (int index = 0; index < notchDisplayCutout.getBoundingRects().size(); index++) {
                    Rect rect = notchDisplayCutout.getBoundingRects().get(index);
                    int safeInsetBottom = rect.bottom;
                    ViewGroup.MarginLayoutParams statusMarginLayoutParams = (ViewGroup.MarginLayoutParams) programBarLayout.getLayoutParams();
                    statusMarginLayoutParams.topMargin = safeInsetBottom;

                    programCollapsingToolbarLayout.setMinimumHeight(safeInsetBottom + programBarLayout.getMeasuredHeight());

                    ZLog.d("programBarLayout statusBarHeight " + getStatusBarHeight());
                    ZLog.d("programBarLayout safeInsetBottom " + safeInsetBottom);
                    ZLog.d("programBarLayout bottom " + programBarLayout.getMeasuredHeight());
                    ZLog.d("programBarLayout safe area " + rect);
                }
            }
        } else {
            // The status bar background view may not exist or be laid out yet, so its height is
            // read on a later layout pass of the decor view.
            getWindow().getDecorView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    View view = findViewById(android.R.id.statusBarBackground);
                    if (view != null) {
                        int statusBarHeight = view.getHeight();
                        ViewGroup.MarginLayoutParams statusMarginLayoutParams = (ViewGroup.MarginLayoutParams) programBarLayout.getLayoutParams();
                        statusMarginLayoutParams.topMargin = statusBarHeight;
                        programCollapsingToolbarLayout.setMinimumHeight(statusBarHeight + programBarLayout.getMeasuredHeight());
                        ZLog.d("programBarLayout getStatusBarHeight " + getStatusBarHeight());
                        ZLog.d("programBarLayout statusBarHeight " + statusBarHeight);
                        ZLog.d("programBarLayout bottom " + programBarLayout.getMeasuredHeight());
                        // The listener is removed only once the view has been found; until then it
                        // runs again on each layout.
                        v.removeOnLayoutChangeListener(this);
                    }


                }
            });
        }
    }

    /**
     * Starts two independent requests; neither waits for the other, and both results arrive on the
     * main thread. The details fill the page and are then given to the share builder. A non-empty
     * episode list supplies the latest episode, while an empty or null one turns the play button
     * into a dimmed placeholder with other text.
     */
    private void initData() {
        Disposable disposable = makeProgramDetailsOb(program_id)
                .subscribe(programInfo -> {
                    updateViewByProgramInfo(programInfo);
                    shareBuilder.setDataInfo(programInfo);
                }, Throwable::printStackTrace);
        disposables.add(disposable);
        Disposable latestVideoDisposable = makeProgramEpisodeOb(program_id).subscribe(videoInfoList -> {
            if (videoInfoList != null && videoInfoList.size() > 0) {
                // The first entry is taken as the latest episode, in the order the request returns
                // the list.
                VideoInfo latestVideoInfo = videoInfoList.get(0);
                updateViewByLatestEpisode(latestVideoInfo);
            } else {
                // Same rounded shape with radius 4 as the normal button, but in a nearly
                // transparent black with faded white text, showing that nothing can be played yet.
                GradientDrawable gradientDrawable = ViewUtil.createCornerDrawable(this, 4, Color.parseColor("#1A000000"));
                btPlayNow.setBackground(gradientDrawable);
                btPlayNow.setTextColor(Color.parseColor("#40ffffff"));
                btPlayNow.setText("敬請期待");
            }
        }, Throwable::printStackTrace);
        disposables.add(latestVideoDisposable);
    }

    /**
     * Only stores the episode; the play button's click listener reads it.
     */
    private void updateViewByLatestEpisode(VideoInfo latestVideoInfo) {
        this.latestVideoInfo = latestVideoInfo;
    }

    /**
     * Null input leaves the page unchanged. currentProgramInfo is assigned before setAdapter
     * because the adapter's getItem copies it into each fragment's arguments.
     */
    private void updateViewByProgramInfo(ProgramInfo programInfo) {
        if (programInfo == null) {
            return;
        }
        // The event object is not kept, so any effect it has happens inside its constructor.
        new ProgramStatisticsEvent(programInfo.get_id(), programInfo.title, programInfo.resource_type);
        currentProgramInfo = programInfo;
        // Attaching the adapter here rather than in initViews means the fragments are first
        // created with the loaded ProgramInfo.
        programViewPager.setAdapter(programPagerAdapter);
        programTabs.setViewPager(programViewPager);
        programViewPager.setCurrentItem(0);

        // Loads the header at the 750 variant of the head URL. Once it is ready, its average color
        // fills the splicing strip, and a gradient from that color at the bottom to fully
        // transparent at the top blends the image into the strip.
        Glide.with(this)
                .asBitmap()
                .load(ImageUrlUtils.ImageUrl_750(programInfo.head))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        programHeadImage.setImageBitmap(resource);
                        int averageColor = ViewUtil.readBitMapAverageColor(resource);
                        programHeadSplicing.setBackground(new ColorDrawable(averageColor));
                        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{averageColor, 0});
                        programHeadShadow.setImageDrawable(drawable);
                    }
                });

        programTitle.setText(programInfo.title);
        toolBarProgramTitle.setText(programInfo.title);

        // Without a counter object the three count texts keep whatever the layout shows.
        if (programInfo.counter != null) {
            tv_fans_count.setText(CounterObservableSources.counterNumber2EnglishString(programInfo.counter.subscribe, "0"));
            tv_read_count.setText(CounterObservableSources.counterNumber2EnglishString(programInfo.counter.getRead(), "0"));
            tv_like_count.setText(CounterObservableSources.counterNumber2EnglishString(programInfo.counter.praise, "0"));
        }

        // The follow widgets get data only when favors_detail is present. A subscribed program
        // hides the top bar button entirely; otherwise the button keeps the state it was given in
        // initViews.
        if (programInfo.favors_detail != null) {
            programFollow.setData(programInfo);
            programFollow.setFavorsDetailBean(programInfo.favors_detail);
            topBarFollow.setData(programInfo);
            topBarFollow.setFavorsDetailBean(programInfo.favors_detail);
            if (programInfo.favors_detail.isSubscribe()) {
                topBarFollow.setVisibility(View.GONE);
                tv_follow_state.setText("已關注");
                iv_follow_add.setVisibility(View.GONE);
                tv_follow_state.setTextColor(Color.parseColor("#73FFFFFF"));

            } else {
                tv_follow_state.setText("關注");
                iv_follow_add.setVisibility(View.VISIBLE);
                tv_follow_state.setTextColor(Color.WHITE);
            }
        }
        toolBarShared.setPraiseInfo(programInfo);
        // An empty or null notice hides the notice line; otherwise the line is shown, given focus
        // and filled.
        if (TextUtils.isEmpty(programInfo.notice)) {
            programNotice.setVisibility(View.GONE);
        } else {
            programNotice.setVisibility(View.VISIBLE);
            programNotice.requestFocus();
            programNotice.setText(programInfo.notice);
        }
        programBrief.putBriefString(programInfo.subscription_brief);
        toolBarProgramIconImage.setData(programInfo);
    }

    /**
     * Requests the first page of episodes. When that list is empty the stream switches to the
     * program's pieces, so the subscriber still receives a single list. The calls run on an io
     * thread and the result is delivered on the main thread.
     */
    private Observable<List<VideoInfo>> makeProgramEpisodeOb(String programId) {
        return ServerV2.getElnoNorContentApi().programEpipose(programId, 0, DataInterface.PAGE_1, DataInterface.PAGESIZE)
                .flatMap(videoInfoList -> {
                    if (videoInfoList.isEmpty()) {
                        // 节目为空, 则使用片段
                        return ServerV2.getElnoNorContentApi().programPieces(programId, 1);
                    }
                    return Observable.just(videoInfoList);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fetches the program details on an io thread and delivers them on the main thread.
     */
    private Observable<ProgramInfo> makeProgramDetailsOb(String programId) {
        return ServerV2.getFengshowHubApi().programDetails(programId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Disposing cancels pending requests and the share-card chain. A disposed CompositeDisposable
     * also disposes at once anything added to it later, so a late subscription does not outlive
     * the page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    /**
     * Inner, non-static class, so it reads the activity's follow widgets, header views and
     * currentProgramInfo directly. The pages are fixed: ProgramDynamicFragment,
     * ProgramVideoFragment, then ProgramCommentFragment.
     */
    private class ProgramPagerAdapter extends FragmentStatePagerAdapter {
        private final CharSequence[] tabsTitle;
        private final String programId;
        public ProgramCommentFragment commentFragment;
        public ProgramDynamicFragment pdFragment;

        public ProgramPagerAdapter(FragmentManager fm, Context context, String programId) {
            super(fm);
            // Titles come from the program_tabs string array. getPageTitle indexes it by position,
            // so the array needs at least three entries for the three pages.
            this.tabsTitle = context.getResources().getStringArray(R.array.program_tabs);
            this.programId = programId;
        }

        public ProgramDynamicFragment getPdFragment() {
            return pdFragment;
        }

        /**
         * Creates a new fragment for each request and gives it the program id and the current
         * ProgramInfo in a Bundle. Page 0 also gets a callback that pushes follow changes made
         * inside the fragment back to both follow widgets and the header label. Any position other
         * than 0 or 1 yields the comment page.
         */
        @Override
        public Fragment getItem(int position) {
            BaseNormalFragment fragment = null;
            if (position == 0) {
                pdFragment = new ProgramDynamicFragment();
                fragment = pdFragment;
                pdFragment.setOnFragmentCallBack(new ProgramDynamicFragment.OnFragmentCallBack() {
                    @Override
                    public void onFragmentFollowChange(Boolean follow) {
                        programFollow.updateSubscribeState(follow);
                        topBarFollow.updateSubscribeState(follow);
                        // The top bar button becomes clickable again only when the program is not
                        // followed.
                        topBarFollow.setEnabled(!follow);
                        iv_follow_add.setVisibility(View.GONE);
                        tv_follow_state.setText("已關注");
                    }
                });
            } else if (position == 1) {
                fragment = new ProgramVideoFragment();
            } else {
                commentFragment = new ProgramCommentFragment();
                fragment = commentFragment;
            }
            Bundle bundle = new Bundle();
            bundle.putString("program_id", programId);
            // A snapshot of the ProgramInfo at creation time; later changes to currentProgramInfo
            // do not reach fragments that already exist.
            bundle.putParcelable("program_info", currentProgramInfo);
            fragment.setArguments(bundle);
            return fragment;
        }

        // After recreation the pager restores page 0 without getItem, so the stored reference is
        // taken from the fragment it hands back.
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                pdFragment = (ProgramDynamicFragment) item;
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The position maps straight onto the title array.
            return tabsTitle[position];
        }

        @Override
        public int getCount() {
            // Three pages, matching the three branches of getItem.
            return 3;
        }

        /**
         * Returns the array itself, not a copy, so callers share it with getPageTitle.
         */
        public CharSequence[] getTabsTitle() {
            return tabsTitle;
        }
    }

}
