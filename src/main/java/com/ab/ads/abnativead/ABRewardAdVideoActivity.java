/*
 * Plays a rewarded video ad full screen, with a bottom card of icon, title, description and an
 * action button, and reports and handles clicks on that card. Before launch, the caller must store
 * the reward listener, reward info and click tracker in static fields through setRewardData,
 * because onCreate reads them right away. onCreate reads the ad from the "adnative" intent extra,
 * starts cached video playback with a buffering animation, and wires the click and touch
 * listeners. onPause saves the playback position and releases the player, and onResume seeks back
 * and reloads. The dislike button stops playback, shows the end dialog and fires onAdClose; clicks
 * on the card open a landing page, a deep link or a download prompt.
 */
package com.ab.ads.abnativead;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ab.ads.abadinterface.configs.ABAdNativeVideoPolicy;
import com.ab.ads.abadinterface.entity.ABRewardInfo;
import com.ab.ads.abadinterface.enums.AdInteractType;
import com.ab.ads.abadinterface.enums.ClickType;
import com.ab.ads.abadinterface.listener.adlistener.ABRewardVideoInteractionListener;
import com.ab.ads.bellalor.AdSdkInstance;
import com.ab.ads.bellalor.R;
import com.ab.ads.entity.ABAdData;
import com.ab.ads.entity.AdEntity;
import com.ab.ads.landing.ActivityOpener;
import com.ab.ads.landing.AdEventHub;
import com.ab.ads.view.ABTextureVideoView;
import com.ab.ads.view.AdDialog2;
import com.ab.ads.view.CircularProgressView;
import com.bellalor.commonlib.utils.ClickUtils;
import com.bellalor.commonlib.utils.DensityUtils;
import com.bellalor.commonlib.utils.LogUtils;
import com.bellalor.commonlib.utils.SharePreferUtil;
import com.bellalor.commonlib.utils.glide.GlideUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements OnClickListener so one onClick method can route the taps of every clickable view in
 * the layout by its view id.
 */
public class ABRewardAdVideoActivity extends AppCompatActivity implements View.OnClickListener {
    // Activity拉起前存放激励视频回调和数据
    static ABRewardVideoInteractionListener rewardListener;
    /**
     * Its orientation decides the requested screen orientation and the width of the bottom card in
     * onCreate.
     */
    static ABRewardInfo rewardInfo;
    /**
     * When this is null, handleClick does nothing at all: no report, no listener callback and no
     * navigation.
     */
    static AdExposureTracker clickTracker;

    /**
     * Touch coordinates that handleClick truncates to int and sends with each click report.
     */
    float downX;
    float downY;
    float upX;
    float upY;
    /**
     * Measured size of the clicked view, stored just before the click report that sends it.
     */
    private int clickWidth;
    private int clickHeight;

    /**
     * Shared by both orientation branches of onCreate and then given to bottomLayout; it is only
     * created when the orientation is portrait or landscape.
     */
    private RelativeLayout.LayoutParams layoutParams;

    ABTextureVideoView videoView;
    ImageView bufferImage;
    private RelativeLayout playLayout;
    ImageView voiceButton;
    private RelativeLayout progressLayout;
    CircularProgressView progressView;
    ABAdNative adNative;
    ABAdData adData;
    String videoUrl;
    ABAdNativeVideoPolicy videoPolicy;
    ImageView dislikeButton;
    AdDialog2 adDialog;
    TextView progressText;
    private ImageView iconImage;
    private TextView titleText;
    private TextView descriptionText;
    private Button downloadButton;
    RelativeLayout bottomLayout;
    /**
     * Starts at the int default of 0, so the first onResume seeks to 0 and then sets -1. After
     * onPause stores, for example, 12000, the next onResume seeks to 12000 and resets to -1, and
     * any value below 0 skips the seek.
     */
    private int savedPosition;
    private ImageView markIcon;
    Bitmap logoBitmap;

    /**
     * muted starts false, which matches the setVolume(true) call in onCreate, so sound starts on.
     */
    private boolean started = false, muted = false;

    /**
     * Package-private, unlike most fields; playing decides whether onResume restores and reloads
     * the video.
     */
    boolean playing = true, closeAllowed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Activity方向
        if (rewardInfo.getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            //CTA按钮、标题和描述的父布局LayoutParams
            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 230);
        } else if (rewardInfo.getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            //CTA按钮、标题和描述的父布局LayoutParams
            layoutParams = new RelativeLayout.LayoutParams(DensityUtils.getMetricsWidth(this), 230);
        }
        // Would fail on a null layoutParams if the orientation were neither portrait nor
        // landscape, since only those branches assign it.
        layoutParams.setMargins(20, 0, 20, 30);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // Lets the layout draw under the status bar, and the transparent colour on the next
            // line makes the video show through it.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.ab_activity_abreward_video_ad);

        // Dialog
        adDialog = new AdDialog2(this);

        // 广告信息
        adNative = getIntent().getParcelableExtra("adnative");
        // adData is dereferenced without a null check further down, so a missing extra only gets
        // past this block.
        if (adNative != null){
            adData = adNative.getAbAdData();
            videoUrl = adData.getVideoUrl();
        }

        videoPolicy = new ABAdNativeVideoPolicy();

        // VideoView
        videoView = findViewById(R.id.ab_reward_video_view);

        bufferImage = findViewById(R.id.reward_video_buffer);
        playLayout = findViewById(R.id.reward_video_play);

        voiceButton = findViewById(R.id.reward_video_voice);
        voiceButton.setOnClickListener(this);

        progressView = findViewById(R.id.reward_progress_view);
        progressLayout = findViewById(R.id.reward_progressbar_layout);

        dislikeButton = findViewById(R.id.reward_dislike);
        dislikeButton.setOnClickListener(this);
        dislikeButton.setVisibility(View.GONE);

        progressText = findViewById(R.id.reward_progress_text);

        // started is false on every new instance, so onCreate goes through the else branch: it
        // sets the cached source, shows the buffer animation and registers the listeners.
        if (started) {
            videoView.start();
        } else {
            started = true;
            // Passes the video MD5 along with the URL to setVideoPathWithCache.
            videoView.setVideoPathWithCache(videoUrl, adData.getVideoMd5(), this);
            videoView.requestFocus();

            bufferImage.setVisibility(View.VISIBLE);
            // Requires the buffer view's background to be an AnimationDrawable; the prepared
            // listener receives this animation so it can be stopped once the video is ready.
            AnimationDrawable animationDrawable = (AnimationDrawable) bufferImage.getBackground();
            animationDrawable.start();

            videoView.setOnErrorListener(new VideoErrorListener(this));
            videoView.setOnPreparedListener(new VideoPreparedListener(this, animationDrawable));
        }
        videoView.setVolume(true);

        // Icon
        iconImage = findViewById(R.id.ab_reward_video_img);
        iconImage.setOnClickListener(this);
        // Each card view gets both a touch listener and a click listener; the touch listener is
        // built with this activity, and handleClick reads the down and up coordinate fields when
        // it reports the click.
        iconImage.setOnTouchListener(new ClickTouchListener(this));
        //title
        titleText = findViewById(R.id.ab_reward_video_bottom_title);
        titleText.setOnClickListener(this);
        titleText.setOnTouchListener(new ClickTouchListener(this));
        // description
        descriptionText = findViewById(R.id.ab_reward_video_bottom_description);
        descriptionText.setOnClickListener(this);
        descriptionText.setOnTouchListener(new ClickTouchListener(this));
        // 下载按钮
        downloadButton = findViewById(R.id.ab_reward_video_bottom_download);
        downloadButton.setOnClickListener(this);
        downloadButton.setOnTouchListener(new ClickTouchListener(this));

        // layout
        bottomLayout = findViewById(R.id.ab_reward_video_bottom_layout);
        markIcon = findViewById(R.id.reward_video_mark_icon);

        titleText.setText(adData.getTitle());
        descriptionText.setText(adData.getDescription());

        GlideUtils.getInstance().load(this, adData.getIconUrl(), iconImage);

        // Looks up the interact type by ordinal, so the value must be a valid index of
        // AdInteractType or the array access throws.
        if (AdInteractType.values()[adData.getInteractType()] == AdInteractType.kDownloadApp) {
            downloadButton.setText("立即下载");
        } else {
            downloadButton.setText("显示详情");
        }

        bottomLayout.setLayoutParams(layoutParams);
        // The rules are added to the same params object already set on bottomLayout, which pins
        // the card to the bottom right.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Uses the logo URL from shared preferences under "logo" and falls back to a built-in URL
        // when none is stored.
        String logoUrl = SharePreferUtil.getString("logo", "http://ads.example/image/ssp/20200430/o-6d21e3efbf984cf8a7765ec55959b377.png");
        GlideUtils.getInstance().load(this, logoUrl, markIcon);
    }

    /**
     * Stores the three values in static fields so the activity can read them in onCreate; each
     * call overwrites the values of the previous ad.
     */
    public static void setRewardData(ABRewardVideoInteractionListener rewardListener, ABRewardInfo rewardInfo,
                                     AdExposureTracker adExposureTracker) {
        ABRewardAdVideoActivity.rewardListener = rewardListener;
        ABRewardAdVideoActivity.rewardInfo = rewardInfo;
        ABRewardAdVideoActivity.clickTracker = adExposureTracker;
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (playing) {
            if (savedPosition >= 0) {
                videoView.seekTo(savedPosition);

                savedPosition = -1;
            }
            // Runs only while playing is true; the seek comes before reload so playback resumes
            // where onPause left off.
            videoView.reload();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Saves the position before release, because the position would be lost once the player is
        // released.
        savedPosition = videoView.getCurrentPosition();
        videoView.release();
    }

    @Override
    public void onClick(View v) {
        // Dislike ends the ad: it rewinds, hides the playback controls, releases the player, shows
        // the end dialog and then notifies onAdClose.
        if (v.getId() == R.id.reward_dislike) {
            videoView.seekTo(0);
            dislikeButton.setVisibility(View.GONE);
            voiceButton.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            videoView.release();
            showDialog();
            rewardListener.onAdClose();
        } else if (v.getId() == R.id.reward_video_voice) {
            // Passes the state from before the toggle. From unmuted (false) it calls
            // setVolume(false), shows the volume-off icon, and then muted becomes true.
            videoView.setVolume(muted);

            voiceButton.setImageResource(muted ? R.drawable.ab_ic_native_volume_on : R.drawable.ab_ic_native_volume_off);
            muted = !muted;
        } else if (v.getId() == R.id.ab_reward_video_img) { // ic
            handleClick(v, ClickType.ICON);
        } else if (v.getId() == R.id.ab_reward_video_bottom_title) { // title
            handleClick(v, ClickType.TITLE);
        } else if (v.getId() == R.id.ab_reward_video_bottom_description) { // desc
            handleClick(v, ClickType.DESCRIPTION);
        } else if (v.getId() == R.id.ab_reward_video_bottom_download) { // download
            handleClick(v, ClickType.DOWNLOAD);
        }
    }

    /**
     * Fills the reusable AdDialog2 with the ad text, icon, logo and a button label picked the same
     * way as in onCreate, and then shows it full screen.
     */
    final void showDialog() {
        String buttonText;
        if (AdInteractType.values()[adData.getInteractType()] == AdInteractType.kDownloadApp) {
            buttonText = "立即下载";
        } else {
            buttonText = "显示详情";
        }
        AdDialog2 myAlertDialog = adDialog.setDescription(adData.getDescription())
                .setTitle(adData.getTitle())
                .setIconUrl(adData.getIconUrl())
                .setButtonText(buttonText)
                .setLogoBitmap(logoBitmap);
        // Attaches the dialog action handler before show, so the button is live as soon as the
        // dialog appears.
        myAlertDialog.onActionListener = new DialogActionListener(this);
        myAlertDialog.show();
        // The dialog cannot be dismissed by back or by an outside touch, so the user has to use
        // its own controls.
        adDialog.setCancelable(false);
        adDialog.setCanceledOnTouchOutside(false);
        // Sets the window size after show, to the full screen width and height.
        WindowManager.LayoutParams params = adDialog.getWindow().getAttributes();
        params.width = DensityUtils.getMetricsWidth(this);
        params.height = DensityUtils.getMetricsHeight(this);
        adDialog.getWindow().setAttributes(params);
        GradientDrawable drawable = new GradientDrawable();
        // A fully transparent background, so only the dialog's own content is drawn over the
        // activity.
        drawable.setColor(Color.parseColor("#00000000"));
        adDialog.getWindow(). setBackgroundDrawable(drawable);
    }

    /**
     * Reports the click with the view size and touch coordinates, notifies onAdClick, and then
     * navigates by interact type: 0 opens a web page or deep link, and 1 goes down the download
     * path.
     */
    final void handleClick(View view, ClickType clickType) {
        // 防止快速连续点击
        if (ClickUtils.isDoubleClick(1000L)) {
            return;
        }
        // The map holds one entry, so the loop body runs once, for the clicked view and its click
        // type.
        Map<ClickType, View> viewMap = new HashMap<>();
        viewMap.put(clickType, view);
        for (Map.Entry<ClickType, View> entry : viewMap.entrySet()) {
            final View newView = entry.getValue();
            if (clickTracker != null) {
                // Puts a fresh touch listener on the view that was just clicked.
                newView.setOnTouchListener(new ClickTouchListener(this));
                clickWidth = newView.getMeasuredWidth();
                clickHeight = newView.getMeasuredHeight();
                LogUtils.e("click", "Width() " + newView.getMeasuredWidth(), true);
                LogUtils.e("click", "Height() " + newView.getMeasuredHeight(), true);
                clickTracker.reportClick(adNative.getPlacementId(),
                        entry.getKey().getFlag(),
                        clickWidth, clickHeight,
                        (int) downX, (int) downY, (int) upX, (int) upY);

                LogUtils.e("ABRewardAdVideoActivity", "------------Click ABAd----------", true);
                rewardListener.onAdClick();

                if (adData.getInteractType() == 0) {
                    AdEntity adEntity = new AdEntity();
                    adEntity.SetLandingUrl(adData.getLandingUrl());
                    adEntity.SetClickUrl(clickTracker.getClickUrl(adNative.getPlacementId()));
                    boolean isWebUrl = (adData.getLandingUrl().startsWith("http://")) || (adData.getLandingUrl().startsWith("https://"));

                    if (!isWebUrl) {
                        ActivityOpener.openDeepLink(newView.getContext(), adData.getLandingUrl());
                    } else {
                        if (AdSdkInstance.getInstance().getConfig().isHasQbSdk()) {
                            AdEventHub.openLandingPageWithQbSdk(newView.getContext(), adEntity);
                        } else {
                            AdEventHub.openLandingPage(newView.getContext(), adEntity);
                        }
                    }
                } else if (adData.getInteractType() == 1) {
                    // A null landing URL, or one ending in "apk", asks the user before
                    // downloading; DownloadConfirmListener runs only when the positive button is
                    // pressed.
                    if (adData.getLandingUrl() == null || adData.getLandingUrl().endsWith("apk")) {
                        AlertDialogBuilder alertDialog = new AlertDialogBuilder(newView.getContext())
                                .init();
                        alertDialog.setup()
                                .setTitle("应用下载提示")
                                .setMessage("是否立即下载该应用")
                                .setNegativeButton("取消", null)
                                .setPositiveButton("立即下载", new DownloadConfirmListener(this, newView));
                        alertDialog.show();
                    } else {
                        // Otherwise it builds a full AdEntity with the download and app details,
                        // and opens the URL the same way as in the type 0 branch.
                        AdEntity adEntity = new AdEntity();
                        adEntity.SetLandingUrl(adData.getLandingUrl());
                        adEntity.SetClickUrl(clickTracker.getClickUrl(adNative.getPlacementId()));
                        adEntity.SetDownloadUrl(adData.getAppDownloadUrl());
                        adEntity.SetIconUrl(adData.getIconUrl());
                        adEntity.SetTitle(adData.getTitle());
                        adEntity.SetDesc(adData.getDescription());
                        adEntity.SetAppName(adData.getAppName());
                        adEntity.SetPkgName(adData.getAppPkg());
                        boolean isWebUrl = (adData.getLandingUrl().startsWith("http://")) || (adData.getLandingUrl().startsWith("https://"));

                        if (!isWebUrl) {
                            ActivityOpener.openDeepLink(newView.getContext(), adData.getLandingUrl());
                        } else {
                            if (AdSdkInstance.getInstance().getConfig().isHasQbSdk()) {
                                AdEventHub.openLandingPageWithQbSdk(newView.getContext(), adEntity);
                            } else {
                                AdEventHub.openLandingPage(newView.getContext(), adEntity);
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Consumes every back key event, both down and up, so the user cannot leave the ad with
        // back and must use the on-screen controls.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog first, so it is not left attached to a destroyed activity window.
        if (adDialog != null) adDialog.dismiss();
        super.onDestroy();
    }

    // 底部布局从下方滑入，延迟500ms执行
    static void startBottomLayoutAnimation(ABRewardAdVideoActivity activity) {
        // Moves the view on Y from one full height of itself below its spot (1.0) back to its
        // place (0.0), so the card slides up into view.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(400L);
        // Posts on bottomLayout, so the runnable runs on the UI thread after the delay and
        // receives both the activity and the animation.
        activity.bottomLayout.postDelayed(new BottomLayoutAnimationRunnable(activity, animation), 500L);
    }
}
