/*
 * Shows a special-topic page in a WebView and handles the header, sharing and comments around it.
 * onCreate builds the views, configures the WebView, then starts initData, which resolves the
 * topic id from the launching intent, fetches the topic detail and loads its page URL. A
 * WebChromeClient records load progress in webProgressData, and the long-image share flow reads
 * that same object before it captures the scroll view. The scroll listener fades the title bar
 * from transparent to the skin colour as the page scrolls. Only the detail request is disposed in
 * onDestroy.
 */
package com.tortemex.newvideo.ui.activity;

import com.tortemex.newvideo.image.PreviewLongShotActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seldato.skin.manager.loader.SkinManager;

import com.tortemex.newvideo.R;
import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.bean.SpecialInfo;
import com.tortemex.newvideo.bean.WebProgressData;
import com.tortemex.newvideo.bean.comment.CommentInfo;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.share.callback.SharePopWindowV3;
import com.elnonor.share.callback.SharedCallBackImpl;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.base.BaseFragmentActivity;
import com.tortemex.newvideo.business.comment.fragment.CommentBottomSheetDialogFragment;
import com.tortemex.newvideo.umeng.OperateStatisticsEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.JsInterface;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.newvideo.widget.GuideUtils;
import com.tortemex.newvideo.business.h5.widget.ScrollWebView;
import com.tortemex.newvideo.widget.SharedGender;
import com.tortemex.newvideo.widget.SpecialSharedSmall;
import com.elnonor.utils.DisplayUtils;
import com.tortemex.video.core.utils.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicWebViewDetailActivity extends BaseFragmentActivity {

    /**
     * Preference key that showShareTopicGuide sets to true once the guide has been shown, so the
     * overlay appears at most once per install.
     */
    private static final String FIRST_TIME_SHOW_SHARE_TOPIC_GUIDE = "first_time_show_share_topic_guide";
    private String _id;
    /**
     * Initial value only; the detail subscriber replaces it with the topic's app_url before
     * anything is loaded.
     */
    private String webViewUrl = "http://10.0.15.47:5500";
    private ScrollWebView mWebView;
    private ImageView mBackIv;
    private SpecialSharedSmall mTopShare;
    private FrameLayout contentLayout;
    private TextView mTopTitle;
    private RelativeLayout mTitleRl;
    private CommentInfo mCommentInfo;
    private ProgressBar mProgressBar;
    private ScrollView mScrollView;
    private SpecialInfo mSpecialInfo;
    private SharePopWindowV3.Builder shareBuilder;
    /**
     * Progress holder that onProgressChanged writes and SharedGender.webProgressObservable reads,
     * linking page loading to the long-image capture.
     */
    private WebProgressData webProgressData = new WebProgressData();
    private ProgressDialog alertDialog;
    /**
     * Topic title from the detail response; shown in the bar only after scrolling past 48 dp, and
     * empty until the response arrives.
     */
    private String title = "";
    /**
     * Kept so onDestroy can cancel the detail request; the read-counter request started in
     * initData is not stored.
     */
    private Disposable detailDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_webview_detail);
        setStatusBarDark();
        mWebView = (ScrollWebView) findViewById(R.id.topic_webview);
        mProgressBar = (ProgressBar) findViewById(R.id.topic_progress);
        mTitleRl = (RelativeLayout) findViewById(R.id.rl_title);
        mBackIv = (ImageView) findViewById(com.elnonor.video.R.id.iv_back);
        mTopShare = (SpecialSharedSmall) findViewById(R.id.iv_top_share);
        mTopTitle = (TextView) findViewById(com.elnonor.video.R.id.tv_top_title);
        contentLayout = (FrameLayout) findViewById(android.R.id.content);
        mScrollView = (ScrollView) findViewById(R.id.topic_scrollView);
        mTopShare.getIcon().setColorFilter(Color.WHITE);
        shareBuilder = new SharePopWindowV3.Builder(TopicWebViewDetailActivity.this)
                .setShowLongCard(true)
                .setShowQuote(true)
                .setShowCopyLink(true);
        // Enlarges the share icon to a 44 dp square and centres its image without scaling it, so
        // the icon graphic keeps its size inside the larger box.
        int height =  DisplayUtils.convertDipToPixel(44);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTopShare.getIcon().getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = height;
        mTopShare.getIcon().setScaleType(ImageView.ScaleType.CENTER);
        mTopShare.getIcon().setLayoutParams(layoutParams);
        // initWebView must run before initData, because the detail subscriber calls loadUrl and
        // expects the settings and chrome client to be in place already.
        initWebView();
        initData();
        initListener();
    }

    private void initListener() {
        mTopShare.sharedMotionEffect((ViewGroup) findViewById(android.R.id.content),
                "article_effect_motion");
        mWebView.setOnScrollChangeListener(new ScrollWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // t is the vertical scroll in pixels and is converted to dp so the 48 dp threshold
                // works at any density. num is only logged; the colour branches below test dipY
                // again.
                int dipY = DisplayUtils.convertPixelToDip(t);
                int max = DisplayUtils.convertDipToPixel(48);
                int num;
                if (dipY <= 0) {
                    num = 1;
                } else if (dipY > 0 && dipY <= 48) {
                    num = 2;
                } else {
                    num = 3;
                }
                ZLog.d("topic dip " + num);
                if (dipY <= 0) { // 透明
                    iconColorFilter(Color.parseColor("#ffffff"));
                    mTitleRl.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    mTopTitle.setText("");
                } else if (dipY > 0 && dipY <= 48) {
                    // Masks out the lowest byte, the blue channel, of the skin's navigation
                    // background, and uses it for all three channels to get a grey tint.
                    int albert = SkinManager.getInstance().getColor(R.color.navigation_bar_background) & 0xFF;
                    mTitleRl.setBackgroundColor(Color.argb((int)(((float)t/(float)max)*255), albert, albert, albert));
                    int color = 0XFF - t;
                    iconColorFilter(Color.rgb(color, color, color));
                    mTopTitle.setText("");
                } else {
                    iconColorFilter(SkinManager.getInstance().getColor(R.color.navigation_bar_item_text));
                    mTitleRl.setBackgroundColor(SkinManager.getInstance().getColor(R.color.navigation_bar_background));
                    mTopTitle.setText(title);
                }
            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }
        });
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Long-image share: shows a cancelable progress dialog, then waits on webProgressData,
        // screenshots mScrollView, adds header and footer built from mSpecialInfo, saves the
        // bitmap to MediaStore and opens the result in PreviewLongShotActivity.
        mTopShare.getOsk().setSharedCallBackImpl2(new SharedCallBackImpl(null) {

            @Override
            public void sharedCallBack(String type) {
                alertDialog = ProgressDialog.show(TopicWebViewDetailActivity.this, "", "正在生成長圖", true, true);
                SharedGender.webProgressObservable(webProgressData)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(integer -> {
                            // Header and footer heights are passed to the screenshot step,
                            // presumably so it can leave room for them;
                            // concatLongPictureHeadAndFoot2 adds them afterwards.
                            int[] headAndFootHeight = SharedGender.getHeadAndFootHeight(getBaseContext());
                            return SharedGender.screenshotScrollViewObservable(mScrollView, headAndFootHeight);
                        })
                        .flatMap(bitmapObservable -> bitmapObservable.map(bitmap -> {
                            return SharedGender.concatLongPictureHeadAndFoot2(getBaseContext(), bitmap, mSpecialInfo);
                        }))
                        .map(bitmap -> {
                            // Stores the image in the shared MediaStore image collection; the
                            // returned content string is parsed into the Uri that the preview
                            // activity receives as its data.
                            Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "elnonor", "screenshot"));
                            ZLog.d("imageUri " + imageUri);
                            ZLog.d("end capturing webView " + System.currentTimeMillis()/1000);
                            return imageUri;
                        })
                        .doOnTerminate(() -> {
                            ZLog.d("progress doOnTerminate");
                            alertDialog.dismiss();
                        })
                        .doOnComplete(() -> {
                            ZLog.d("progress doOnComplete");
                            alertDialog.dismiss();
                        })
                        .subscribe(imageUri -> {
                            Intent intent = new Intent(getBaseContext(), PreviewLongShotActivity.class);
                            intent.putExtra(PreviewLongShotActivity.EXTRA_LONG_PIC, true);
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(imageUri);
                            startActivity(intent);
                        }, throwable -> {
                            throwable.printStackTrace();
                            // A network toast is shown only for a throwable whose message is
                            // exactly "retry"; any other error just prints its stack trace.
                            if ("retry".equals(throwable.getMessage())) {
                                ToastUtils.getInstance().showLongToast("當前網絡不佳，請稍後重試 ");
                            }
                        });
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Applies one SRC_ATOP filter to both the back icon and the share view, so both take the given
     * solid colour while keeping their shape.
     */
    private void iconColorFilter(int color) {
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        mBackIv.setColorFilter(colorFilter);
        mTopShare.setColorFilter(colorFilter);
    }

    private void initData() {
        // The optional "commentinfo" extra makes the activity open the comment sheet as soon as
        // the topic detail arrives.
        mCommentInfo = getIntent().getParcelableExtra("commentinfo");
        // Id lookup order: the "resource_id" extra, then "AROUTE_ID", then a data URI whose last
        // path segment is "special". For example, a URI ending in /special?id=42 yields "42" when
        // it has no resource_id query.
        _id = getIntent().getStringExtra("resource_id");
        if (TextUtils.isEmpty(_id)) {
            _id = getIntent().getStringExtra("AROUTE_ID");
        }
        if (TextUtils.isEmpty(_id)) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                if ("special".equals(uri.getLastPathSegment())) {
                    _id = uri.getQueryParameter("resource_id");
                    if (TextUtils.isEmpty(_id)) {
                        _id = uri.getQueryParameter("id");
                    }
                }
            }
        }
        detailDisposable = ServerV2.getElnoNorContentApi().specialResourceDetail(_id)
                .map(proCenterDetailInfo -> {
                    if (!TextUtils.isEmpty(proCenterDetailInfo.app_url)) {
                        HttpUrl httpUrl = HttpUrl.parse(proCenterDetailInfo.app_url);
                        if (httpUrl != null) {
                            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                            urlBuilder.addQueryParameter("theme", SharePreUtils.getInstance().getSkin_style());
                            proCenterDetailInfo.app_url = urlBuilder.build().url().toString();
                        }
                    }
                    return proCenterDetailInfo;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SpecialInfo>() {
                    @Override
                    public void accept(SpecialInfo proCenterDetailCardInfo) throws Exception {
                        title = proCenterDetailCardInfo.title;
                        mTopShare.setPraiseInfo(proCenterDetailCardInfo);
                        shareBuilder.setDataInfo(proCenterDetailCardInfo);
                        // mSpecialInfo must be set before showCommentDialog runs, because the
                        // dialog bundle reads it. The long-image footer and the JS interface use
                        // it as well.
                        mSpecialInfo = proCenterDetailCardInfo;
                        webViewUrl = proCenterDetailCardInfo.app_url;
                        mWebView.loadUrl(webViewUrl);
                        if (mCommentInfo != null) {
                            showCommentDialog(mCommentInfo);
                        }
                        new OperateStatisticsEvent(proCenterDetailCardInfo, "view_special").statisticsEvent(getBaseContext());
                        // The bridge is exposed to page scripts as "AndroidWebView" and is added
                        // only after loadUrl has been called with the fetched URL.
                        mWebView.addJavascriptInterface(new JsInterface(TopicWebViewDetailActivity.this, mSpecialInfo), "AndroidWebView");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        ToastUtils.getInstance().showLongToast("當前網絡不佳，請稍後重試 ");
                    }
                });
        // Separately reports one "read" count for this id, with the type "special". Its result is
        // only logged, and its subscription is not kept.
        CounterObservableSources.makeCounterObservable(new BaseInfo(_id, "special"), "read", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        logger.debug("counter " + jsonObject);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * init WebView
     */
    private void initWebView() {
        // Remote WebView debugging is enabled only when the application is built as debuggable.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebSettings webSetting = mWebView.getSettings();
        // Pages are always fetched fresh and never saved in the HTTP cache. Zoom support is off,
        // so the built-in zoom controls have no effect.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setSavePassword(false);
        webSetting.setSaveFormData(false);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(true);
        // 设置是否支持屏幕自适应
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSetting.setAllowFileAccess(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setBlockNetworkImage(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // The mixed content mode API exists from Lollipop on, so the call is guarded by an SDK
            // check. Compatibility mode lets an HTTPS page load some HTTP content.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        String ua = webSetting.getUserAgentString();
        // Appends an app marker to the default user agent so that pages can recognise this client.
        ua = ua + "; elnonor";
        webSetting.setUserAgentString(ua);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                webProgressData.progress = progress;
                // The bar is hidden only at exactly 100 percent and is shown again if a later load
                // reports less.
                if (progress == 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(progress);
                }
            }
        });
    }

    private void showShareTopicGuide() {
        boolean show = SharePreUtils.getInstance().getBoolean(FIRST_TIME_SHOW_SHARE_TOPIC_GUIDE, false);
        // Adds a full-screen guide overlay on top of the content view. Tapping the overlay removes
        // it, and the flag is saved immediately, so the overlay is shown at most once.
        if (!show) {
            ConstraintLayout layout = GuideUtils.makeTopicGuideView(TopicWebViewDetailActivity.this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            contentLayout.addView(layout, params);
            layout.setOnClickListener(view -> contentLayout.removeView(view));
            SharePreUtils.getInstance().setBoolean(FIRST_TIME_SHOW_SHARE_TOPIC_GUIDE, true);
        }
    }

    /**
     * Routes a page message by its "type". For "navigateByRouter", resource_type picks the native
     * screen: most types use resource_id, "ad" opens ad_url in a web view, "label" uses
     * resource_tag, and "special" only shows a toast. Unknown types do nothing.
     */
    private void parseJsonAndJumpNative(String json) {
        JSONObject object = null;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String type = object.optString("type");
        JSONObject dataJO = object.optJSONObject("data");
        String resource_type = dataJO.optString("resource_type");
        String resource_id = dataJO.optString("resource_id");
        String resource_tag = dataJO.optString("resource_tag");
        String ad_url = dataJO.optString("ad_url");
        if ("navigateByRouter".equals(type)) {
            if ("article".equals(resource_type)) {
                IntentUtils.toArticleDetailActivity(this, resource_id, null);
            } else if ("video".equals(resource_type)) {
                IntentUtils.toVideoDetailActivity(this, resource_id, null);
            } else if ("awhile".equals(resource_type)) {
                IntentUtils.startMomentVideoActivity(this, resource_id, null);
            } else if ("ticker".equals(resource_type)) {
                IntentUtils.toTickerDetailActivity(this, resource_id, null);
            } else if ("program".equals(resource_type)) {
                IntentUtils.toProgramActivity(this, resource_id, null);
            } else if ("live".equals(resource_type)) {
                IntentUtils.toBusinessLiveActivity(this, resource_id, null);
            } else if ("ad".equals(resource_type)) {
                IntentUtils.startWebViewActivity(this, ad_url, "");
            } else if ("label".equals(resource_type)) {
                IntentUtils.startArticleLableActivity(this, resource_tag, "");
            } else if ("awhile_tag".equals(resource_type)) {
                IntentUtils.toMomentTagActivity(this, resource_id);
            } else if ("special".equals(resource_type)) {
                ToastUtils.getInstance().showShortToast("專題");
            }
        } else if ("openCommentView".equals(type)) {
            // no native handling for the comment view
        }
    }

    private void showCommentDialog(CommentInfo commentInfo) {
        CommentBottomSheetDialogFragment fragment = new CommentBottomSheetDialogFragment();
        Bundle bundle = new Bundle();
        // The topic object is passed as "comment_info" and the count is fixed at 0. The incoming
        // comment goes in as "commentinfo", which is the same key that initData reads from the
        // intent.
        bundle.putParcelable("comment_info", mSpecialInfo);
        bundle.putInt("comment_count", 0);
        bundle.putParcelable("commentinfo", commentInfo);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "special_dialog");
    }


}
