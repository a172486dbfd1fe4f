/*
 * Controller shown while video is cast to another screen. It inflates a fixed layout with back,
 * exit, change-device and clarity buttons plus a seek bar. Each click goes to an optional listener
 * and also sends an analytics click event tagged with gaLocationPage. Releasing the seek bar seeks
 * the cast session; exiting stops casting and then asks OnPlayVideoMode to play locally. The
 * caller feeds in state through setDuration, setAudioProgress, setDeviceName and setNowClarity.
 * The inherited gesture handling still runs, but every show/hide hook it calls is empty here.
 */
package com.tortemex.newvideo.videoplayer.player.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elnonor.firebase.GAButtonClickSender;
import com.elnonor.utils.DateUtils;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.cast.FsCastHelper;
import com.tortemex.newvideo.videoplayer.bean.Clarity;

import java.util.List;

public class TvScreenController extends NiceVideoPlayerController {
    private Context mContext;
    private TextView mScreening;
    private TextView mDeviceName;
    private TextView mClarity;
    private TextView mPosition;
    private TextView mDuration;
    private ImageView mExit;
    private ImageView mBackIv;
    private TextView mChangeDevice;
    private SeekBar mSeekBar;
    private String deviceName;
    private OnChangeDevice onChangeDevice;
    private OnChangeClarity onChangeClarity;
    /**
     * Null until the first setNowClarity; an analytics event is sent only when replacing an
     * existing value.
     */
    private Clarity nowClarity = null;
    private List<Clarity> mClarityList;
    /**
     * Passed to every analytics event; it stays null until setGaLocationPage is called.
     */
    private String gaLocationPage;
    private OnPlayVideoMode onPlayVideoMode;
    /**
     * Also used as the seek bar's maximum, so bar progress shares its unit.
     */
    private int duration;

    /**
     * 设置GA页面
     *
     * @param gaLocationPage
     */
    public void setGaLocationPage(String gaLocationPage) {
        this.gaLocationPage = gaLocationPage;
    }

    public TvScreenController(Context context) {
        super(context);
        mContext = context;
        // Runs after super, so the base touch listener is already installed when the views are
        // inflated.
        init();
    }

    private void init() {
        // attachToRoot is true, so the layout's views become children of this controller and
        // findViewById can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.controller_tv_screen_mode, this, true);
        mBackIv = (ImageView)findViewById(R.id.tv_screen_back);
        mDeviceName = (TextView)findViewById(R.id.controller_device_name);
        mScreening = (TextView)findViewById(R.id.controller_tv_screening);
        mClarity = (TextView)findViewById(R.id.controller_tv_clarity);
        mExit = (ImageView)findViewById(R.id.controller_tv_exit);
        mChangeDevice = (TextView)findViewById(R.id.controller_tv_change);
        mPosition = (TextView)findViewById(R.id.controller_tv_position);
        mDuration = (TextView)findViewById(R.id.controller_tv_duration);
        mSeekBar = (SeekBar)findViewById(R.id.controller_tv_seekbar);


        mBackIv.setOnClickListener(v -> {
            if(onBackPress != null) {
                onBackPress.onBack();
            }
            // The event is sent whether or not a back listener is set.
            new GAButtonClickSender().addFsID("back_button")
                    .addFsTitle("後退按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        });

        // 退出投屏状态
        mExit.setOnClickListener(v -> {
            // Casting is stopped before local playback is requested.
            FsCastHelper.getInstance(IfengApplication.getInstance()).stop();
            if(onPlayVideoMode != null) {
                onPlayVideoMode.playVideo();
            }
            new GAButtonClickSender().addFsID("exit_cast_button")
                    .addFsTitle("退出投屏按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        });
        // 改变投屏设备
        mChangeDevice.setOnClickListener(v -> {
            if(onChangeDevice != null) {
                onChangeDevice.changeDevice();
            }
            new GAButtonClickSender().addFsID("changeDevice_cast_button")
                    .addFsTitle("切換投屏設備")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        });
        // 切换投屏清晰度
        mClarity.setOnClickListener(v -> {
            if(onChangeClarity != null) {
                onChangeClarity.changeClarity();
            }
            new GAButtonClickSender().addFsID("definition_cast_button")
                    .addFsTitle("投屏清晰度按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Seeks the cast device to the bar's progress when the user releases the bar.
            // setDuration sets the bar's max, so progress uses the same unit as the duration.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                FsCastHelper.getInstance(IfengApplication.getInstance()).seekTo(progress);
            }
        });
    }

    @Override
    public void setClarityList(List<Clarity> clarityList) {
        this.mClarityList = clarityList;
    }

    public List<Clarity> getClarityList() {
        return mClarityList;
    }

    public Clarity getNowClarity() {
        return nowClarity;
    }

    /**
     * 设置当前清晰度
     * @param nowClarity
     */
    public void setNowClarity(Clarity nowClarity) {
        //埋点
        if (this.nowClarity != null && nowClarity != null) {
            // A clarity change is reported only when a previous clarity existed, so the initial
            // assignment sends no event.
            new GAButtonClickSender().addFsID(nowClarity.grade + "_button")
                    .addFsTitle("清晰度" + nowClarity.grade + "按鈕")
                    .addFsLocationPage(gaLocationPage)
                    .addFsLocationModule("player")
                    .fireBiuBiu();
        }
        //更新清晰度和UI显示

        this.nowClarity = nowClarity;
        // The argument must be non-null, because its grade is read here after it has already been
        // stored.
        setTvClarity(nowClarity.grade);
    }

    @Override
    public ImageView imageView() {
        // Casting shows no cover image, so the base hook gets null.
        return null;
    }

    public interface OnPlayVideoMode {
        void playVideo();
    }

    public void setOnPlayVideoMode(OnPlayVideoMode onPlayVideoMode) {
        this.onPlayVideoMode = onPlayVideoMode;
    }

    public interface OnChangeDevice {
        void changeDevice();
    }

    public void setOnChangeDevice(OnChangeDevice onChangeDevice) {
        this.onChangeDevice = onChangeDevice;
    }

    public interface OnChangeClarity {
        void changeClarity();
    }

    public void setOnChangeClarity(OnChangeClarity onChangeClarity) {
        this.onChangeClarity = onChangeClarity;
    }


    @Override
    public void onPlayStateChanged(int playState) {

    }

    /**
     * Overrides the base method with an empty one, so OnPlayModeChangeListener is never notified
     * from this controller.
     */
    @Override
    public void onPlayModeChanged(int playMode) {

    }

    @Override
    protected void updateProgress() {
    }

    @Override
    public void setImage(int resId) {

    }

    @Override
    public void setLenght(long length) {

    }

    @Override
    public void reset() {
    }

    @Override
    protected void showChangePosition(long duration, int newPositionProgress) {
    }

    @Override
    protected void hideChangePosition() {
    }

    @Override
    protected void showChangeVolume(int newVolumeProgress) {
    }

    @Override
    protected void hideChangeVolume() {
    }

    @Override
    protected void showChangeBrightness(int newBrightnessProgress) {
    }

    @Override
    protected void hideChangeBrightness() {
    }

    @Override
    public void setTitle(String title) {

    }

    /**
     * Must use the same unit as setDuration, because the bar's maximum is the duration.
     */
    public void setAudioProgress(int progress) {
        mSeekBar.setProgress(progress);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        mDuration.setText(DateUtils.getTimeStr(duration));
        // Bar progress now runs from 0 to duration, and onStopTrackingTouch passes it straight to
        // seekTo.
        mSeekBar.setMax(duration);
    }

    public void setTvClarity(String clarity){
        mClarity.setText(clarity);
    }

    public void exit() {
        // Goes through the exit button's click path, so it also stops casting, calls
        // OnPlayVideoMode and sends the analytics event.
        mExit.performClick();
    }

    public int getProgress() {
        // Returns the bar's current position, which may be a user drag not yet released.
        return mSeekBar.getProgress();
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        mDeviceName.setText(deviceName);
    }

    public void setBackIvShow(boolean isShow) {
        // Only hides the button; passing true leaves it as it is, so this method cannot show it
        // again once hidden.
        if (!isShow) {
            mBackIv.setVisibility(View.GONE);
        }
    }
}
