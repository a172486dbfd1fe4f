/*
 * Shows an ad video inside a RelativeLayout, with an optional cover image, a progress bar, a
 * buffering animation and a tappable play overlay. Construction inflates the layout, applies the
 * video policy, and then either starts playback at once or shows the overlay and waits. startVideo
 * sets up playback only once and registers the view with a headless lifecycle fragment, so
 * activity events reach it through VideoPlaybackCallback. When the cover's size is known, the
 * view's height follows the cover's aspect ratio. bindAd only stores the listener, adapter,
 * tracker and id.
 */
package com.ab.ads.view;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ab.ads.abadinterface.configs.ABAdNativeVideoPolicy;
import com.ab.ads.abadinterface.entity.Image;
import com.ab.ads.abadinterface.listener.adlistener.ABDrawExpressAdInteractionListener;
import com.ab.ads.abnativead.AdExposureTracker;
import com.ab.ads.abnativead.EmptyLifecycleFragment;
import com.ab.ads.abnativead.VideoPlaybackCallback;
import com.ab.ads.adapter.adbrightadapter.BannerAdWrapper;
import com.ab.ads.utils.ActivityOpener;
import com.ab.ads.bellalor.R;
import com.ab.ads.entity.ABAdData;
import com.bellalor.commonlib.utils.LogUtils;
import com.bellalor.commonlib.utils.glide.GlideUtils;

public class ADVideoView extends RelativeLayout implements VideoPlaybackCallback{
    /**
     * Static, so one flag is shared by every instance in the process; setUserPlay sets it to true
     * on a user pause and to false on resume.
     */
    public static boolean userPaused;

    private Context context;
    private String videoUrl;
    private Image coverImage;

    View playView;
    ABTextureVideoView videoView;
    ProgressBar progressBar;
    ImageView bufferView;
    ImageView coverView;
    ImageView userIcon;
    ImageView circleView;
    ImageView playIcon;
    ABAdNativeVideoPolicy policy;
    /**
     * Guards the one-time setup in startVideo; once true, later calls only resume the player.
     */
    private boolean playStarted = false;
    private boolean hasFirstFrame = false;
    int videoMode = 0;
    private boolean autoReplay = true;
    boolean ended = false;
    boolean videoCompleted = false;
    ABDrawExpressAdInteractionListener interactionListener;
    BannerAdWrapper adapter;
    AdExposureTracker nativeAd;
    String adId;
    boolean playBgSet = false;


    /**
     * A null policy is replaced by a default one before initViews runs, because initViews reads
     * it.
     */
    public ADVideoView(Activity context, String videoUrl, Image coverImage, int videoMode, ABAdNativeVideoPolicy policy) {
        super(context);
        this.videoUrl = videoUrl;
        this.coverImage = coverImage;
        this.policy = policy;
        this.videoMode = videoMode;
        if (policy == null) {
            this.policy = new ABAdNativeVideoPolicy();
        }

        initViews(context);
    }

    public ADVideoView(Context context, ABAdData adData, ABAdNativeVideoPolicy policy) {
        super(context);
        this.context = context;
        videoUrl = adData.getVideoUrl();
        // The first image, if there is one, becomes the cover that drives both the cover view and
        // the aspect-ratio sizing in onMeasure.
        if (adData.getImages() != null && adData.getImages().size() > 0) coverImage = adData.getImages().get(0);
        this.policy = policy;
        if (policy == null) this.policy = new ABAdNativeVideoPolicy();
        initViews(context);
    }

    public final int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    /**
     * On the first call this sets the URI, the error and prepared listeners, the buffering
     * animation and the lifecycle hook; later calls skip all of that and only restart the player.
     */
    final void startVideo() {
        if (playStarted) {
            videoView.start();
            return;
        }
        playStarted = true;
        videoView.setOnErrorListener(new VideoErrorListener(this));
        Uri uri = Uri.parse(videoUrl);
        videoView.setVideoURI(uri);
        videoView.requestFocus();
        bufferView.setVisibility(VISIBLE);
        // The cast requires the layout to give the buffer view an AnimationDrawable background;
        // the same drawable is passed to the prepared listener.
        AnimationDrawable ad = (AnimationDrawable) bufferView.getBackground();
        ad.start();
        videoView.setOnPreparedListener(new VideoPreparedListener(this, ad));
        try {
            // The context must be an Activity; looking the fragment up by its tag lets all videos
            // in one activity share a single instance, and any failure is only logged, so playback
            // still proceeds.
            FragmentManager fm = ((Activity) this.getContext()).getFragmentManager();
            EmptyLifecycleFragment fragment = (EmptyLifecycleFragment) fm.findFragmentByTag("ABADEmptyFragment");
            if (fragment == null) {
                fragment = new EmptyLifecycleFragment();
                fm.beginTransaction().add(fragment, "ABADEmptyFragment").commitAllowingStateLoss();
            }
            fragment.addLifeListener(this);
        } catch (Exception e) {
            LogUtils.w("[cwww][ADVideoView]", "add life listener excption", true);
        }
    }

    private void initViews(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ab_native_ad_video, this, true);
        videoView = view.findViewById(R.id.ab_video_view);
        progressBar = view.findViewById(R.id.video_progress);
        bufferView = view.findViewById(R.id.video_buffer);
        coverView = view.findViewById(R.id.video_cover);
        playView = view.findViewById(R.id.video_play); //整个播放器的蒙层
        userIcon = view.findViewById(R.id.ab_user_icon);
        circleView = view.findViewById(R.id.ab_video_circle);
        playIcon = view.findViewById(R.id.ab_video_play);
        // A media controller is attached but kept invisible.
        MediaController controller = new MediaController(context);
        controller.setVisibility(INVISIBLE);
        videoView.setMediaController(controller);
        if (policy != null) {
            if (policy.coverImageEnable) {
                coverView.setVisibility(VISIBLE);
                if (coverImage != null && coverImage.getUrl() != null) {
                    GlideUtils.getInstance().load(context, coverImage.getUrl(), coverView);
                }
            }
            if (!policy.progressViewEnable) {
                progressBar.setVisibility(GONE);
            }
        }
        playView.setOnClickListener(new PlayClickListener(this));


        // Any policy other than Wifi or Never leaves autoplay on; the Wifi check happens once, at
        // construction.
        boolean autoPlay = true;
        if (policy != null) {
            if (policy.autoPlayPolicy == ABAdNativeVideoPolicy.AutoPlayPolicy.Wifi) {
                autoPlay =  ActivityOpener.isWifiConnected(getContext());
            } else if (policy.autoPlayPolicy == ABAdNativeVideoPolicy.AutoPlayPolicy.Never) {
                autoPlay = false;
            } else if (policy.autoPlayPolicy == ABAdNativeVideoPolicy.AutoPlayPolicy.Always) {
                autoPlay = true;
            }
        }
        if (autoPlay) {
            startVideo();
        } else {
            // Without autoplay, the overlay, play icon and circle are shown and the buffering
            // indicator is hidden until the user taps.
            playView.setVisibility(VISIBLE);
            playIcon.setVisibility(VISIBLE);
            circleView.setVisibility(VISIBLE);
            bufferView.setVisibility(INVISIBLE);
        }


    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without cover dimensions the aspect ratio is unknown, so measure normally
        if (coverImage == null || coverImage.getWidth() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int realWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Scales the cover's height to the given width; for example, a 1280x720 cover at width
        // 1080 gives 720*1080/1280 = 607 with integer division.
        int realWidthHeight = coverImage.getHeight() * realWidth / coverImage.getWidth();
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(realWidthHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    @Override
    public final void onVideoComplete() {
        // Resumes the player and hides the overlay, circle, play icon and user icon.
        videoView.resume();
        playView.setVisibility(INVISIBLE);
        circleView.setVisibility(GONE);
        playIcon.setVisibility(GONE);
        userIcon.setVisibility(GONE);
    }

    @Override
    public final void onVideoPause() {
        videoView.pause();
    }



    public final void hideProgress() {
        progressBar.setVisibility(GONE);
    }

    public void setVolume(boolean volumeOn) {
        if (videoView != null) {
            videoView.setVolume(volumeOn);
        }
    }

    /**
     * 用户是否主动点击停止播放
     */
    public void setUserPlay(boolean isPlay) {
        // Passing true pauses playback and shows the play overlay; passing false starts or resumes
        // through startVideo and hides the overlay.
        if (isPlay) {
            playView.setVisibility(View.VISIBLE);
            circleView.setVisibility(View.VISIBLE);
            playIcon.setVisibility(View.VISIBLE);
            userIcon.setVisibility(View.GONE);
            userPaused = true;
            videoView.pause();
        } else {
            userPaused = false;
            startVideo();
            playView.setVisibility(View.INVISIBLE);
            circleView.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
            userIcon.setVisibility(View.GONE);
        }
    }

    public void setVideoViewClick(boolean videoViewClick) {
        if (videoViewClick) {
            // Turns off the overlay's clicks so that taps reach the video view's own listener;
            // passing false changes nothing.
            playView.setClickable(false);
            videoView.setOnClickListener(new VideoClickListener(this));
        }
    }

    public final void bindAd(ABDrawExpressAdInteractionListener listener, BannerAdWrapper adapter,
                             AdExposureTracker mNativeAd, String mAdId) {
        this.interactionListener = listener;
        this.adapter = adapter;
        this.nativeAd = mNativeAd;
        this.adId = mAdId;
    }

    public void setPlayViewBg(Bitmap bitmap) {
        // Records that a custom overlay image was supplied, then shows it in the user icon.
        playBgSet = true;
        userIcon.setImageBitmap(bitmap);
    }
}
