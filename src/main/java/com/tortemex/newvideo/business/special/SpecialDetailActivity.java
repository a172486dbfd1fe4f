/*
 * Shows a special-topic detail page by loading the topic's web page into a scrolling WebView under
 * a header that fades in as the user scrolls. initData works out the resource id from the intent,
 * fetches the topic, adds the current skin to its page address and only then loads the WebView and
 * registers the JS bridge. Sharing, the long-picture screenshot and the optional comment sheet all
 * read the fetched SpecialInfo, so they do nothing useful until that request succeeds. The
 * WebChromeClient writes load progress into a shared WebProgressData, which the long-picture flow
 * reads. Rx subscriptions kept in the CompositeDisposable are cancelled in onDestroy.
 */
package com.tortemex.newvideo.business.special;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.SpecialInfo;
import com.elnonor.core.bean.WebProgressData;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.firebase.GAButtonResourceClickSender;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.share.content.SimpleBaseInfoShareContent;
import com.elnonor.share.manager.ElnoNorShareBoardManager;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.business.comment.fragment.CommentBottomSheetDialogFragment;
import com.tortemex.newvideo.business.h5.JsInterface;
import com.tortemex.newvideo.business.h5.widget.ScrollWebView;
import com.tortemex.newvideo.business.special.api.SpecialApi;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.widget.GuideUtils;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.SpecialSharedSmall;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;

import org.json.JSONObject;

/**
 * 专题详情页
 */
public class SpecialDetailActivity extends BaseFragmentActivity {

    private ScrollWebView mWebView;
    private ProgressBar mProgressBar;
    private SpecialSharedSmall mTopShare;
    private ImageView mBackIv;
    private TextView mTopTitle;
    /**
     * Written by the WebChromeClient on each progress update and read by the long-picture flow
     * through SharedGender, so both must keep using this one instance.
     */
    private WebProgressData webProgressData = new WebProgressData(); // 进度数据
    private final CompositeDisposable disposables = new CompositeDisposable(); // rxJava资源管理

    /**
     * Resource id resolved in initData; it may stay empty if no intent source supplies one, and it
     * is still sent to the API and the read counter.
     */
    private String _id;
    /**
     * Shown in the header only once the page is scrolled past 48dp; it stays empty until the
     * detail request succeeds.
     */
    private String title = "";
    private CommentInfo mCommentInfo;
    private RelativeLayout mTitleRl;
    private FrameLayout contentLayout;
    /**
     * Progress dialog shown while the long picture is drawn; it is dismissed on both success and
     * error.
     */
    private ProgressDialog alertDialog;
    private ScrollView mScrollView;

    /**
     * Null until the detail request succeeds; the share button and the comment sheet depend on it.
     */
    private SpecialInfo mSpecialInfo;
    /**
     * Preferences key, stored as true once the share guide has been shown.
     */
    private static final String FIRST_TIME_SHOW_SHARE_TOPIC_GUIDE = "first_time_show_share_topic_guide";
    private String webViewUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_webview_detail);
        // The header is then sized and padded by the status-bar height, so its background runs
        // behind the status bar.
        setFullStatusTopBar();
        mWebView = (ScrollWebView) findViewById(R.id.topic_webview);
        mProgressBar = (ProgressBar) findViewById(R.id.topic_progress);

        mTitleRl = findViewById(R.id.rl_title);
        mBackIv = findViewById(R.id.iv_back);
        mTopShare = findViewById(R.id.iv_top_share);
        mTopTitle = findViewById(R.id.tv_top_title);
        contentLayout = findViewById(android.R.id.content);
        mScrollView = findViewById(R.id.topic_scrollView);

        // Starts white because, at scroll position 0, the header is transparent over the page.
        mTopShare.getIcon().setColorFilter(Color.WHITE);

        // Makes the share icon a 44dp square with a centred image, which enlarges the touch area
        // without scaling the bitmap.
        int targetSize = DisplayUtils.convertDipToPixel(this, 44);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTopShare.getIcon().getLayoutParams();
        layoutParams.height = targetSize;
        layoutParams.width = targetSize;
        mTopShare.getIcon().setScaleType(ImageView.ScaleType.CENTER);
        mTopShare.getIcon().setLayoutParams(layoutParams);
        ConstraintLayout.LayoutParams marginParams = (ConstraintLayout.LayoutParams) mTitleRl.getLayoutParams();
        // Height is 48dp plus the status bar, with the status-bar height as top padding, so the
        // 48dp row sits below the status bar; initData may undo both.
        marginParams.height = DisplayUtils.convertDipToPixel(this, 48) + getStatusBarHeight();
        mTitleRl.setLayoutParams(marginParams);

        mTitleRl.setPadding(mTitleRl.getPaddingLeft(), getStatusBarHeight(), mTitleRl.getPaddingRight(), mTitleRl.getPaddingBottom());

        if (SkinManager.getInstance().isExternalSkin()) {
            // 外置皮肤，状态栏图标浅色
            WindowInsetsControllerCompat windowInsetsController =
                    ViewCompat.getWindowInsetsController(getWindow().getDecorView());
            if (windowInsetsController != null) {
                windowInsetsController.setAppearanceLightStatusBars(false);
            }
        } else {
            // 内置皮肤，状态栏图标深色
            WindowInsetsControllerCompat windowInsetsController =
                    ViewCompat.getWindowInsetsController(getWindow().getDecorView());
            if (windowInsetsController != null) {

                windowInsetsController.setAppearanceLightStatusBars(true);
            }
        }

        // The progress client is set here, before initData can call loadUrl.
        initWebView();
        initData();
        initListener();
    }


    private void initListener() {
        // Passes the activity's content frame as the container for the share button's motion
        // effect.
        mTopShare.sharedMotionEffect((ViewGroup) findViewById(android.R.id.content), "article_effect_motion");
        mWebView.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // t is the scroll offset in pixels; the band choice below uses dp, while the alpha
                // uses pixels against dip48.
                int dipDistance = DisplayUtils.convertPixelToDip(t);
                int dip48 = DisplayUtils.convertDipToPixel(48);
                int type;
                // type only feeds the debug log; the branches below repeat the same three bands.
                if (dipDistance <= 0) {
                    type = 1;
                } else if (dipDistance > 0 && dipDistance <= 48) {
                    type = 2;
                } else {
                    type = 3;
                }
                AppLogUtils.INSTANCE.d("topic dip " + type);

                // 动态设置top 背景渐变
                if (dipDistance <= 0) {
                    iconColorFilter(Color.parseColor("#ffffff"));
                    mTitleRl.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    mTopTitle.setText("");
                } else if (dipDistance > 0 && dipDistance <= 48) {
                    // Takes the low byte (blue channel) of the skin's bar colour and uses it for
                    // red, green and blue, giving a grey at the skin's level.
                    int alpha = SkinManager.getInstance().getColor(R.color.navigation_bar_background) & 0xff;
                    // 颜色渐变
                    mTitleRl.setBackgroundColor(Color.argb((int) ((float) t / dip48 * 255), alpha, alpha, alpha));
                    // 动态设置 icon colorFilter
                    int mapColor = 255 - t;
                    iconColorFilter(Color.rgb(mapColor, mapColor, mapColor));
                    mTopTitle.setText("");
                } else {
                    iconColorFilter(SkinManager.getInstance().getColor(R.color.navigation_bar_item_text));
                    mTitleRl.setBackgroundColor(SkinManager.getInstance().getColor(R.color.navigation_bar_background));
                    mTopTitle.setText(title);
                }
            }
        });
        mBackIv.setOnClickListener(v -> finish());
        mTopShare.setOnClickListener(v -> {
            // Ignores taps until the detail request has filled mSpecialInfo.
            if (mSpecialInfo == null) {
                return;
            }
            new GAButtonResourceClickSender("fs_share")
                    .setBaseInfo(mSpecialInfo).addFsLocationPage("SpecialDetailActivity")
                    .fireBiuBiu();
            ElnoNorShareBoardManager shareBoardManager = new ElnoNorShareBoardManager(this);
            shareBoardManager.setShareContent(new SimpleBaseInfoShareContent(mSpecialInfo));
            // The long-picture entry starts the screenshot flow in makeLongCard.
            shareBoardManager.addMarkLongPic(view -> makeLongCard());
            shareBoardManager.addCopyLinkItem();
            shareBoardManager.showShareBoardDialog(getSupportFragmentManager());
        });

        final View rootView = findViewById(R.id.root);
        // Lifts the WebView by the height hidden under the soft keyboard so focused page inputs
        // stay visible.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            final Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            final int diff = rootView.getRootView().getHeight() - r.bottom;
            // Treats a hidden bottom strip over 15% of the root height as an open keyboard; for
            // example, root 2000px with visible bottom 1200 gives diff 800 > 300, so the WebView
            // moves up 800px.
            if (diff > rootView.getRootView().getHeight() * .15) {
                mWebView.setTranslationY(-diff);
            } else {
                mWebView.setTranslationY(0);
            }
        });
    }

    private void makeLongCard() {
        // Indeterminate and cancelable; the window is widened to full width below.
        alertDialog = ProgressDialog.show(this, "", LanguageUtils.getInstance().getString(R.string.share_share_drawingLongPhoto), true, true);
        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        // Once the progress observable emits, the WebView is captured, then the header and footer
        // are added to the bitmap.
        disposables.add(SharedGender.webProgressObservable(webProgressData)
                .observeOn(AndroidSchedulers.mainThread())
                .map(percent -> {
                    final int[] headAndFootHeight = SharedGender.getHeadAndFootHeight(getBaseContext());
                    // Content height times scale gives the rendered page height in pixels, which
                    // is passed as the capture height.
                    return SharedGender.screenshotWebViewObservable(mScrollView, mWebView, (int) (mWebView.getContentHeight() * mWebView.getScale()), headAndFootHeight);
                })
                .flatMap(bitmapObservable -> bitmapObservable.map(bitmap -> SharedGender.concatLongPictureHeadAndFoot(getBaseContext(), bitmap, mSpecialInfo)))
                .subscribe(bitmap -> {
                    alertDialog.dismiss();
                    IntentUtils.startShareImageActivity(this, bitmap);
                }, e -> {
                    alertDialog.dismiss();
                    e.printStackTrace();
                    // Only an error whose message is exactly "retry" shows the network-error
                    // toast; others are just logged.
                    if ("retry".equals(e.getMessage())) {
                        ToastUtils.getInstance().showLongToast(LanguageUtils.getInstance().getString(R.string.toast_common_neterror));
                    }
                }));
    }

    /**
     * 设置 icon 颜色
     */
    private void iconColorFilter(int color) {
        // SRC_ATOP paints the colour only over the icon's opaque pixels, keeping its shape and
        // transparency.
        PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        mBackIv.setColorFilter(filter);
        mTopShare.setColorFilter(filter);
    }


    /**
     * Reads launch data, then requests the topic detail and sends one "read" count.
     */
    private void initData() {
        // Optional; when present, the comment sheet opens after the detail loads.
        mCommentInfo = getIntent().getParcelableExtra("commentinfo");
        // Id sources are tried in order: the "resource_id" extra, then the "_id" extra, then a
        // link whose last path segment is "special", using its "resource_id" and then its "id"
        // query parameter.
        _id = getIntent().getStringExtra("resource_id");
        if (TextUtils.isEmpty(_id)) {
            _id = getIntent().getStringExtra("_id");
        }
        if (TextUtils.isEmpty(_id)){
            Intent intent = getIntent();
            Uri data = intent.getData();
            if (data != null) {
                String pathSegment = data.getLastPathSegment();
                if ("special".equals(pathSegment)) {
                    _id = data.getQueryParameter("resource_id");
                    if (TextUtils.isEmpty(_id)){
                        _id = data.getQueryParameter("id");
                    }
                }
            }
        }
        // The map runs on the io scheduler and rewrites app_url before any UI code sees it.
        disposables.add(SpecialApi.getInstance().specialResourceDetail(_id).map(specialInfo -> {
            if (!TextUtils.isEmpty(specialInfo.app_url)) {
                // A value HttpUrl cannot parse is left as is, with no theme added.
                HttpUrl httpUrl = HttpUrl.parse(specialInfo.app_url);
                if (httpUrl != null) {
                    HttpUrl.Builder builder = httpUrl.newBuilder();
                    // Appends the current skin style as "theme", keeping any query parameters
                    // already present, so the page can match the app's skin.
                    builder.addQueryParameter("theme", SharePreUtils.getInstance().getSkinStyle());
                    specialInfo.app_url = builder.build().url().toString();
                }
            }
            return specialInfo;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<SpecialInfo>() {
            @Override
            public void accept(SpecialInfo specialInfo) throws Exception {
                title = specialInfo.title;
                mTopShare.setPraiseInfo(specialInfo);
                mSpecialInfo = specialInfo;
                webViewUrl = mSpecialInfo.app_url;
                // The page can opt out of drawing under the status bar by carrying
                // transparentStatusBar=false.
                Uri uri = Uri.parse(webViewUrl);
                if (uri != null) {
                    String transparentStatusBar = uri.getQueryParameter("transparentStatusBar");
                    if ("false".equals(transparentStatusBar)) {
                        setStatusBarLight();
                        // Reverts the onCreate inset: the header goes back to 48dp high with no
                        // top padding.
                        ConstraintLayout.LayoutParams marginParams = (ConstraintLayout.LayoutParams) mTitleRl.getLayoutParams();
                        marginParams.height = DisplayUtils.convertDipToPixel(SpecialDetailActivity.this, 48);
                        mTitleRl.setLayoutParams(marginParams);
                        mTitleRl.setPadding(
                                mTitleRl.getPaddingLeft(),
                                0, // 移除paddingTop
                                mTitleRl.getPaddingRight(),
                                mTitleRl.getPaddingBottom());
                    }
                }
                // Loading begins only here, after the address has its theme parameter.
                mWebView.loadUrl(webViewUrl);
                if (mCommentInfo != null) {
                    // Opened here because the sheet needs mSpecialInfo, which is set just above.
                    showCommentDialog(mCommentInfo);
                }
                // 注册 JS 接口
                mWebView.addJavascriptInterface(new JsInterface(SpecialDetailActivity.this, mWebView, mSpecialInfo), "AndroidWebView");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                // On failure the WebView stays empty and mSpecialInfo stays null, so sharing stays
                // disabled.
                ToastUtils.getInstance().showLongToast(LanguageUtils.getInstance().getString(R.string.toast_common_neterror));
            }
        }));
        BaseInfo baseInfo = new BaseInfo(_id, "special");
        // Reports one read for this id; the result is not used and errors are only logged.
        CounterObservableSources.makeCounterObservable(baseInfo, "read", 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject convertBean) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        });
    }

    private void initWebView() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Stored before the visibility change so the long-picture flow sees every progress
                // value.
                webProgressData.progress = newProgress;
                // The bar is hidden only at exactly 100 and shown again if a later load reports
                // less.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }
        });
    }

    private void showShareTopicGuide() {
        // The guide appears once per install: the flag is set as soon as it is added.
        boolean isFirtTimeShow = SharePreUtils.getInstance().getBoolean(FIRST_TIME_SHOW_SHARE_TOPIC_GUIDE, false);
        if (!isFirtTimeShow) {
            ConstraintLayout topicGuideView = GuideUtils.makeTopicGuideView(this);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Added over the whole content frame so it covers the page; tapping it removes it.
            contentLayout.addView(topicGuideView, layoutParams);
            topicGuideView.setOnClickListener(v -> contentLayout.removeView(v));
            SharePreUtils.getInstance().setBoolean(FIRST_TIME_SHOW_SHARE_TOPIC_GUIDE, true);
        }
    }

    private void showCommentDialog(CommentInfo commentInfo) {
        CommentBottomSheetDialogFragment commentBottomSheetDialogFragment = new CommentBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        // The topic itself goes under "comment_info" with a zero count, and the comment to open
        // goes under "commentinfo".
        bundle.putParcelable("comment_info", mSpecialInfo);
        bundle.putInt("comment_count", 0);
        bundle.putParcelable("commentinfo", commentInfo);
        commentBottomSheetDialogFragment.setArguments(bundle);
        commentBottomSheetDialogFragment.show(getSupportFragmentManager(), "special_dialog");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pauses page media when the activity is no longer visible; the null check covers a stop
        // before the WebView is bound.
        if (mWebView != null) mWebView.pauseVideoOrAudio();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the detail and long-picture subscriptions so their callbacks do not touch views
        // after destruction.
        disposables.dispose();
    }
}
