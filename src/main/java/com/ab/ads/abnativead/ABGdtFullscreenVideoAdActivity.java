/*
 * Shows a native unified ad from the com.qq.e SDK as a full-screen activity. Before the activity
 * starts, a caller hands over the ad, the listener, the screen info and the ids through setAdInfo,
 * which stores them in static fields. onCreate reads those fields to choose the orientation, fill
 * the views for the ad's pattern type, register the clickable views and, for video ads, bind the
 * media view with a playback policy. ProgressHandler drives the countdown ring by re-posting its
 * own progress message every 500 ms, and slides the bottom card in at the third second. Skipping
 * pauses playback and swaps the controls for the reward dialog, whose close button finishes the
 * activity; the shared paused flag keeps the video paused afterwards.
 */
package com.ab.ads.abnativead;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ab.ads.abadinterface.configs.ABAdNativeVideoPolicy;
import com.ab.ads.abadinterface.entity.ABFullScreenInfo;
import com.ab.ads.abadinterface.listener.adlistener.ABFullScreenVideoInteractionListener;
import com.ab.ads.adapter.AdAdapter;
import com.ab.ads.gdt.ReportManager;
import com.ab.ads.view.AdDialog2;
import com.ab.ads.view.CircularProgressView;
import com.bellalor.commonlib.utils.DensityUtils;
import com.bellalor.commonlib.utils.glide.GlideUtils;
import com.bellalor.module_gdt.R;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class ABGdtFullscreenVideoAdActivity extends AppCompatActivity implements
        View.OnClickListener {

    /**
     * Log tag string; nothing in this class reads it.
     */
    static final String TAG = "ABGdtFullscreenVideoAdActivity";

    private MediaView mediaView;  //优量汇 视频播放容器
    private ImageView posterImage; //原生广告封面图（当广告为无视频广告时显示）
    private NativeAdContainer adContainer; //原生广告根布局（调用bindAdToView时传入）
    Button jumpButton;

    CircularProgressView progressView;
    TextView progressText;
    private RelativeLayout.LayoutParams bottomLayoutParams;
    RelativeLayout bottomLayout;
    private ImageView bottomImage;
    private TextView bottomTitle;
    private TextView bottomDescription;
    Button bottomDownload;

    private RelativeLayout progressLayout;

    private LinearLayout rewardDialogItem;
    private FrameLayout rewardDialog;
    private ImageView rewardIcon;
    private TextView rewardTitle;
    private TextView rewardDescription;
    Button rewardDownload;
    private ImageView closeButton;

    private TextView native3ImgTitle;
    private LinearLayout native3ImgLayout;
    private TextView native3ImgDesc;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private LinearLayout native3ImgContainer;

    ImageView voiceButton;


    private AdDialog2 adDialog;//Ad弹窗信息

    /**
     * These static fields carry data from setAdInfo to the next onCreate, so setAdInfo must run
     * before the activity is started, because onCreate reads adData without a null check.
     */
    static NativeUnifiedADData adData;//加载全屏视频返回的对象
    static ABFullScreenVideoInteractionListener interactionListener;//交互监听

    static String sourceId;
    static String placementId;
    static String extraInfo;

    /**
     * Its orientation value picks the screen layout in onCreate: 2 gives landscape, 1 or any other
     * value (or a null object) gives portrait.
     */
    private static ABFullScreenInfo fullScreenInfo;

    /**
     * Set only by showRewardDialog; onResume and the slide-in step read it so the video stays
     * paused once the dialog is up.
     */
    private boolean paused = false;    //暂停状态
    private boolean muted = false;    //静音状态
    /**
     * Treated by ProgressHandler as the video length in milliseconds when it computes the
     * remaining seconds.
     */
    long totalTime;
    ProgressHandler progressHandler = new ProgressHandler();

    private ABAdNativeVideoPolicy videoPolicy;   //视频策略 优量汇

    AdAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        adapter = ReportManager.getInstance().getAdapter();

        //判断横竖屏 设置界面
        if (fullScreenInfo == null || (fullScreenInfo.getOrientation() != 1 && fullScreenInfo.getOrientation() != 2)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//默认竖屏
            bottomLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 230);
        } else if (fullScreenInfo.getOrientation() == 1) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            bottomLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 230);//视频下载容器大小
        } else if (fullScreenInfo.getOrientation() == 2) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            bottomLayoutParams = new RelativeLayout.LayoutParams(
                    DensityUtils.getMetricsWidth(this), 230);
        }

        //设置广告下载容器margin
        bottomLayoutParams.setMargins(20, 0, 20, 30);

        // setStatusBarColor exists only from API 21. The layout flags let content draw under a
        // transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }

        setContentView(R.layout.ab_activity_abgdt_fullscreen_video_ad);
        videoPolicy = new ABAdNativeVideoPolicy();

        //布局控件初始化
        mediaView = findViewById(R.id.gdt_media_view);
        posterImage = findViewById(R.id.img_poster);
        adContainer = findViewById(R.id.native_ad_container);

        //跳过按钮
        jumpButton = findViewById(R.id.ab_jump_text);
        jumpButton.setOnClickListener(this);

        //下载自定义下载控件
        bottomTitle = findViewById(R.id.ab_fullscreen_video_bottom_title);
        bottomDescription = findViewById(R.id.ab_fullscreen_video_bottom_description);
        bottomDownload = findViewById(R.id.ab_fullscreen_video_bottom_download);
        bottomLayout = findViewById(R.id.ab_fullscreen_video_bottom_layout);
        bottomImage = findViewById(R.id.ab_fullscreen_video_img);
        progressView = findViewById(R.id.fullscreen_progress_view);
        progressText = findViewById(R.id.fullscreen_progress_text);
        progressLayout = findViewById(R.id.fullscreen_progressbar_layout);
        voiceButton = findViewById(R.id.ab_gdt_fullscreen_video_voice);
        voiceButton.setOnClickListener(this);
        // The rules are added to the params object that is already attached, so they still apply
        // when the view is first laid out.
        bottomLayout.setLayoutParams(bottomLayoutParams);//layout参数
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);//相对布局 底部
        bottomLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//相对布局 右侧


        closeButton = findViewById(R.id.ab_reward_video_close);
        closeButton.setOnClickListener(this);
        rewardIcon = findViewById(R.id.ab_reward_video_icon);
        rewardTitle = findViewById(R.id.ab_reward_video_title);
        rewardDescription = findViewById(R.id.ab_reward_video_description);
        rewardDownload = findViewById(R.id.ab_reward_video_download);
        rewardDialogItem = findViewById(R.id.ab_reward_video_dialog_item);
        rewardDialog = findViewById(R.id.ab_reward_video_dialog);
        // The color is ARGB with alpha CC, so the dialog row is a partly transparent dark grey.
        rewardDialogItem.setBackgroundColor(Color.parseColor("#CC404040"));

        image1 = findViewById(R.id.img_1);
        image2 = findViewById(R.id.img_2);
        image3 = findViewById(R.id.img_3);
        native3ImgLayout = findViewById(R.id.native_3img);
        native3ImgTitle = findViewById(R.id.native_3img_title);
        native3ImgContainer = findViewById(R.id.native_3img_ad_container);
        native3ImgDesc = findViewById(R.id.native_3img_desc);
        adDialog = new AdDialog2(this);

        // Pattern types 1 and 2 fill the bottom card and the reward dialog with the title,
        // description and icon. Type 3 fills the three-image layout and reads indexes 0 to 2 of
        // getImgList, so it needs at least three images. Type 4 loads the main image into the
        // bottom icon and fills only the reward texts. Any other type leaves these views empty.
        final NativeUnifiedADData nativeUnifiedADData = adData;
        switch (nativeUnifiedADData.getAdPatternType()) {
            case 1:
            case 2:
                bottomTitle.setText(nativeUnifiedADData.getTitle());
                bottomDescription.setText(nativeUnifiedADData.getDesc());
                GlideUtils.getInstance().load(this, nativeUnifiedADData.getIconUrl(), bottomImage);

                rewardTitle.setText(nativeUnifiedADData.getTitle());
                rewardDescription.setText(nativeUnifiedADData.getDesc());
                GlideUtils.getInstance().load(this, nativeUnifiedADData.getIconUrl(), rewardIcon);
                break;
            case 3:
                GlideUtils.getInstance().load(this, nativeUnifiedADData.getImgList().get(0), image1);
                GlideUtils.getInstance().load(this, nativeUnifiedADData.getImgList().get(1), image2);
                GlideUtils.getInstance().load(this, nativeUnifiedADData.getImgList().get(2), image3);
                native3ImgTitle.setText(nativeUnifiedADData.getTitle());
                native3ImgDesc.setText(nativeUnifiedADData.getDesc());
                break;
            case 4:
                GlideUtils.getInstance().load(this, nativeUnifiedADData.getImgUrl(), bottomImage);
                rewardTitle.setText(nativeUnifiedADData.getTitle());
                rewardDescription.setText(nativeUnifiedADData.getDesc());
                break;
        }

        //可点击的view
        List<View> clickableViewList = new ArrayList<>();
        clickableViewList.add(bottomDownload);
        clickableViewList.add(bottomTitle);
        clickableViewList.add(bottomDescription);
        clickableViewList.add(bottomLayout);
        clickableViewList.add(bottomImage);

        clickableViewList.add(rewardIcon);
        clickableViewList.add(rewardTitle);
        clickableViewList.add(rewardDescription);
        clickableViewList.add(rewardDownload);

        nativeUnifiedADData.bindAdToView(this, adContainer, null, clickableViewList);

        //设置NativeAdEventListener监听
        nativeUnifiedADData.setNativeAdEventListener(new AdEventListener(this, nativeUnifiedADData));

        // For video ads, message 1 swaps the poster for the media view. The SDK's own progress bar
        // is turned off before the options are built because the activity draws its own ring. The
        // auto-play policy is passed as the enum's ordinal.
        if (nativeUnifiedADData.getAdPatternType() == 2) { //视频广告
            progressHandler.sendEmptyMessage(1);//隐藏封面，显示视频
            videoPolicy.progressViewEnable = false;
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(videoPolicy.autoPlayPolicy.ordinal());
            builder.setAutoPlayMuted(videoPolicy.videoMuted);
            builder.setNeedCoverImage(videoPolicy.coverImageEnable);
            builder.setNeedProgressBar(videoPolicy.progressViewEnable);
            builder.setEnableUserControl(videoPolicy.userControlEnable);
            VideoOption option = builder.build();
            nativeUnifiedADData.bindMediaView(mediaView, option, new MediaPlayListener(this, nativeUnifiedADData));
        } else {
            // For non-video ads the main image goes into the poster view, and the bottom card is
            // shown at once instead of waiting for the third-second slide-in.
            if (nativeUnifiedADData.getImgUrl() != null) {
                GlideUtils.getInstance().load(this, nativeUnifiedADData.getImgUrl(), posterImage);
            }
            bottomLayout.setVisibility(View.VISIBLE);
        }

        // Both buttons get their first label from the ad's app status.
        updateButtonText(bottomDownload, adData);
        updateButtonText(rewardDownload, adData);
    }

    /**
     * Stores everything onCreate needs in static fields. Each call replaces the values from the
     * previous call, so only one ad can be prepared at a time.
     */
    public static void setAdInfo(ABFullScreenVideoInteractionListener interactionListener,
                                 NativeUnifiedADData nativeUnifiedADData,
                                 ABFullScreenInfo fullScreenInfo,
                                 String sourceId, String placementId, String extraInfo) {
        adData = nativeUnifiedADData;
        ABGdtFullscreenVideoAdActivity.fullScreenInfo = fullScreenInfo;
        ABGdtFullscreenVideoAdActivity.interactionListener = interactionListener;
        ABGdtFullscreenVideoAdActivity.sourceId = sourceId;
        ABGdtFullscreenVideoAdActivity.placementId = placementId;
        ABGdtFullscreenVideoAdActivity.extraInfo = extraInfo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // resume is forwarded to the ad every time. If the reward dialog has already paused
        // playback, the video is paused again so returning to the activity does not restart it.
        if (adData != null) {
            adData.resume();
            if (paused) {
                adData.pauseVideo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放广告资源
        if (adData != null) {
            // Releases the ad's resources. Removing message 2 stops the progress loop, which would
            // otherwise keep posting itself every 500 ms.
            adData.destroy();
        }
        progressHandler.removeMessages(2);
    }

    /**
     * Non-app ads always read "浏览". App ads map the status code to a label: 0 download, 1 launch,
     * 2 update, 4 the progress percent (for example a progress of 37 gives "37%"), 8 install, 16 a
     * retry message. Any other code falls back to "浏览".
     */
    public static void updateButtonText(Button button, NativeUnifiedADData nativeUnifiedADData) {
        if (!nativeUnifiedADData.isAppAd()) {  //非应用类广告
            button.setText("浏览");
        } else {   //应用类广告
            switch (nativeUnifiedADData.getAppStatus()) { // 获取app的下载状态
                case 0:
                    button.setText("下载");
                    break;
                case 1:
                    button.setText("启动");
                    break;
                case 2:
                    button.setText("更新");
                    break;
                case 4: //显示下载进度
                    button.setText(nativeUnifiedADData.getProgress() + "%");
                    break;
                case 8:
                    button.setText("安装");
                    break;
                case 16: //下载失败，重新下载
                    button.setText("下载失败，重新下载");
                    break;
                default:
                    button.setText("浏览");
            }
        }
    }

    /**
     * Runs on the thread that created the activity, so it can change views directly. canShowDialog
     * makes sure the bottom card slides in only once per activity.
     */
    final class ProgressHandler extends Handler {
        private boolean canShowDialog = true;

        public ProgressHandler() {}

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:  //隐藏封面，显示视频
                    posterImage.setVisibility(View.GONE);
                    mediaView.setVisibility(View.VISIBLE);
                    break;
                case 2:  //播放进度
                    NativeUnifiedADData nativeUnifiedADData = (NativeUnifiedADData) msg.obj;
                    // The ad carried in the message also replaces the static adData that the other
                    // methods use.
                    adData = nativeUnifiedADData;
                    // Worked example: with totalTime 15000, a position of 6200 and a duration of
                    // 15000, timeLeft is 8800, the text shows 8, and the ring gets 6200*100/15000
                    // = 41 percent. The integer division has already truncated before Math.floor
                    // runs.
                    long timeLeft = totalTime - nativeUnifiedADData.getVideoCurrentPosition();
                    long secondsLeft = (long) Math.floor(timeLeft / 1000);
                    long time = nativeUnifiedADData.getVideoCurrentPosition() * 100 / nativeUnifiedADData.getVideoDuration();
                    progressView.setProgress((int) time);
                    progressText.setText(String.valueOf(secondsLeft));
                    int seconds = nativeUnifiedADData.getVideoCurrentPosition() / 1000;
                    // Ticks come every 500 ms, so the position can read 3 seconds on two ticks in
                    // a row. The flag stops the second one. It is cleared even while paused, so a
                    // paused video never gets the slide-in later.
                    if (canShowDialog && seconds == 3) {
                        // 卡片滑入动画
                        if (!paused) {
                            // Moves the card from one full height below its place up to where it
                            // belongs, over 400 ms, starting 500 ms after this tick.
                            TranslateAnimation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f
                                    , Animation.RELATIVE_TO_SELF, 0.0f
                                    , Animation.RELATIVE_TO_SELF, 1.0f
                                    , Animation.RELATIVE_TO_SELF, 0.0f);
                            translate.setDuration(400);
                            bottomLayout.postDelayed(new SlideInRunnable(ABGdtFullscreenVideoAdActivity.this, translate), 500);
                        }
                        canShowDialog = false;
                    }

                    // 每500ms刷新一次进度
                    Message msgNew = progressHandler.obtainMessage(2, nativeUnifiedADData);
                    progressHandler.sendMessageDelayed(msgNew, 500);
                    break;
            }
        }
    }

    /**
     * 处理跳过、关闭和静音按钮的点击
     */
    @Override
    public void onClick(View view) {
        // Skipping tells the listener first and then swaps the controls for the reward dialog. It
        // does not finish the activity.
        if (view.getId() == R.id.ab_jump_text) {
            //跳过视频，展示Ad弹窗
            if (interactionListener != null) {
                interactionListener.onSkippedVideo();
            }
            showRewardDialog();
        } else if (view.getId() == R.id.ab_reward_video_close) {
            if (interactionListener != null) {
                interactionListener.onAdClose();
            }
            finish();

        } else if (view.getId() == R.id.ab_gdt_fullscreen_video_voice) {
            // The current flag is passed to the player and used to pick the icon before the flag
            // is flipped, so each click turns the next state into the stored value.
            adData.setVideoMute(muted);
            voiceButton.setImageResource(muted ? R.drawable.ab_ic_native_volume_off : R.drawable.ab_ic_native_volume_on);
            muted = !muted;
        }
    }

    /**
     * 展示Ad弹窗
     */
    final void showRewardDialog() {
        //暂停视频播放
        paused = true;
        // paused is set before the video is paused, so a later onResume pauses it again and
        // ProgressHandler skips the slide-in. The progress ring, the skip and voice buttons and
        // the bottom card are hidden, leaving the reward dialog as the only ad surface.
        adData.pauseVideo();

        progressLayout.setVisibility(View.GONE);
        jumpButton.setVisibility(View.GONE);
        voiceButton.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        rewardDialog.setVisibility(View.VISIBLE);
    }
}
