/*
 * Floating audio bar that shows the current title with play/pause and close buttons and mirrors an
 * audio playback service through a broadcast receiver. Each broadcast can carry the playing item,
 * its material info and a command. The receiver updates the icon, visibility and playing flag from
 * these. It also times listening in segments and reports the total to analytics on completion or
 * release. Button clicks send requests to the service rather than changing state directly.
 * release() must be called to unregister the receiver registered at construction.
 */
package com.tortemex.newvideo.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.firebase.GAPlayVideoCompleteSender;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.receiver.ReceiverHelper;
import com.tortemex.newvideo.service.AudioPlayService;

public class AudioFlowLayout extends LinearLayout {

    private ImageView pauseOrStart;
    private TextView title;
    private ImageView close;
    /**
     * Changed only by service broadcasts; the play/pause click reads it to decide which request to
     * send.
     */
    private boolean isPlaying = true;
    private BroadcastReceiver audioInfoReceiver;
    private BaseInfo playingBaseInfo;
    private MaterialInfo playingMaterialInfo;
    private float audioSpeed = 1.0f;// 播放器播放倍数,默认1，从广播获取
    /**
     * Wall-clock start of the open play segment in ms; 0 means no segment is open.
     */
    private long playedStartTime = 0;
    /**
     * Milliseconds summed over play segments; PLAY_AUDIO and each report reset it to 0.
     */
    private long playedDuration = 0;
    /**
     * 表示层级影响的可见性
     */
    private boolean canVisible = true;
    /**
     * 表示当前需要的可见性
     */
    private int visibilityValue = View.GONE;

    /**
     * Takes effect on the next setVisibility call; the current visibility is left as it is.
     */
    public void setCanVisible(boolean canVisible) {
        this.canVisible = canVisible;
    }

    public AudioFlowLayout(Context context) {
        super(context);
        init();
    }

    public AudioFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AudioFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Base unit of 2dp in pixels, and every size below is a multiple of it. At density 2.0 it
        // is 4 px, so the button is 80 px square (40dp) with a 16 px (8dp) right margin.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics());

        setBackgroundColor(0xCC000000);
        setGravity(Gravity.CENTER);
        setPadding(padding * 6, padding * 3, padding * 6, padding * 3);

        pauseOrStart = new ImageView(getContext());
        pauseOrStart.setScaleType(ImageView.ScaleType.CENTER);
        pauseOrStart.setImageResource(R.drawable.audio_flow_pause);
        LinearLayout.LayoutParams pauseOrStartLayoutParams = new LinearLayout.LayoutParams(padding * 20, padding * 20);
        pauseOrStartLayoutParams.rightMargin = padding * 4;
        addView(pauseOrStart, pauseOrStartLayoutParams);

        title = new TextView(getContext());
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        title.setTextColor(Color.WHITE);
        // Zero width with weight 1 gives the title whatever space the two icons leave, truncated
        // with an ellipsis.
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.weight = 1;
        addView(title, titleLayoutParams);

        close = new ImageView(getContext());
        close.setImageResource(R.drawable.icon_close_white);
        LinearLayout.LayoutParams closeLayoutParams = new LinearLayout.LayoutParams(padding * 12, padding * 12);
        addView(close, closeLayoutParams);

        System.out.println("registerReceiver audioInfoReceiver");
        audioInfoReceiver = makeAudioReceiver();
        // Only broadcasts with this action reach the receiver. On API 33 and later it is
        // registered as not exported, so only broadcasts from this app are delivered.
        IntentFilter filter = new IntentFilter("com.elnonor.video.Broadcast.Filter.AudioInfo");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getContext().registerReceiver(audioInfoReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(audioInfoReceiver, filter);
        }

        pauseOrStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because isPlaying changes only when the service broadcasts back, repeated taps
                // before that broadcast send the same request again.
                if (AudioFlowLayout.this.isPlaying) {
                    pause(false);
                } else {
                    start(false);
                }
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the bar but leaves the receiver registered; a later PLAY_AUDIO or PROGRESS
                // broadcast shows it again.
                close();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs playingBaseInfo to have been set by a broadcast. The target screen is
                // chosen from its resource type and receives the item, its material info and the
                // last speed from SET_SPEED.
                Intent intent = new Intent(ReceiverHelper.getWhere2Go(playingBaseInfo.resource_type));
                // 设置跳转的activity是在一个单独的栈中，不和当前界面一起
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("resource_id", playingBaseInfo.get_id());
                intent.putExtra("resource_id", playingBaseInfo.get_id());
                intent.putExtra("info", playingBaseInfo);
                intent.putExtra("materialInfo", playingMaterialInfo);
                intent.putExtra("play_speed", audioSpeed);
                getContext().startActivity(intent);
            }
        });
    }

    public void setTitle(String titleText) {
        title.setText(titleText);
    }

    /**
     * fromService true means the service has already paused, so only the icon changes. false
     * forwards the request, and the service's broadcast later sets isPlaying.
     */
    public void pause(boolean fromService) {
        pauseOrStart.setImageResource(R.drawable.audio_flow_play);
        if (!fromService) {
            AudioPlayService.pause(getContext());
        }
    }

    public void start(boolean fromService) {
        pauseOrStart.setImageResource(R.drawable.audio_flow_pause);
        if (!fromService) {
            AudioPlayService.start(getContext());
        }
    }

    public void close() {
        AudioPlayService.release(getContext());
        setVisibility(GONE);
    }

    /**
     * Unregisters the receiver registered in init; a second call makes unregisterReceiver throw
     * IllegalArgumentException.
     */
    public void release() {
        getContext().unregisterReceiver(audioInfoReceiver);
        AudioPlayService.release(getContext());
    }

    private BroadcastReceiver makeAudioReceiver() {
        return new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Each extra is optional; a broadcast without it keeps the object received
                // earlier.
                if (intent.hasExtra("info")) {
                    BaseInfo tmpInfo = intent.getParcelableExtra("info");
                    if (playingBaseInfo != tmpInfo) {
                        playingBaseInfo = tmpInfo;
                    }
                }
                if (intent.hasExtra("materialInfo")) {
                    MaterialInfo mInfo = intent.getParcelableExtra("materialInfo");
                    if (playingMaterialInfo != mInfo) {
                        playingMaterialInfo = mInfo;
                    }
                }
                // Commands are ignored until both objects have arrived at least once.
                if (playingBaseInfo == null || playingMaterialInfo == null) {
                    return;
                }

                // A broadcast without a command is handled as RELEASE.
                int command = intent.getIntExtra("command", AudioPlayService.AudioCommand.RELEASE.value);
                Log.d("AudioFlowLayout", "command :" + command);
                if (command == AudioPlayService.AudioCommand.PLAY_AUDIO.value) {
                    setVisibility(View.VISIBLE);
                    AudioFlowLayout.this.setTitle(playingBaseInfo.title);
                    pauseOrStart.setImageResource(R.drawable.audio_flow_pause);
                    isPlaying = true;
                    // A new item starts fresh timing: the segment opens now and earlier unreported
                    // time is dropped.
                    playedStartTime = System.currentTimeMillis();
                    playedDuration = 0;
                } else if (command == AudioPlayService.AudioCommand.START.value) {
                    start(true);
                    isPlaying = true;
                    // Opens a new segment, which PAUSE, COMPLETE or RELEASE later closes.
                    playedStartTime = System.currentTimeMillis();
                } else if (command == AudioPlayService.AudioCommand.PAUSE.value) {
                    isPlaying = false;
                    pause(true);
                    // Closes the segment. For example, START at 10,000 ms and PAUSE at 25,000 ms
                    // adds 15,000 ms.
                    addPlayedDuration();
                } else if (command == AudioPlayService.AudioCommand.PROGRESS.value) {
                    setVisibility(View.VISIBLE);
                } else if (command == AudioPlayService.AudioCommand.COMPLETE.value) {
                    // 播放完成，不隐藏
                    pauseOrStart.setImageResource(R.drawable.audio_flow_play);
                    isPlaying = false;
                    // Reports the time played so far while the bar stays visible.
                    uploadPlayedDurationEvent(playingBaseInfo, playingMaterialInfo);
                } else if (command == AudioPlayService.AudioCommand.RELEASE.value) {
                    setVisibility(View.GONE);
                    isPlaying = false;
                    uploadPlayedDurationEvent(playingBaseInfo, playingMaterialInfo);
                } else if (command == AudioPlayService.AudioCommand.SET_SPEED.value) {
                    // Stored only to be passed as play_speed when the bar is tapped; defaults to
                    // 1.0 when the extra is missing.
                    audioSpeed = intent.getFloatExtra(AudioPlayService.PLAY_SPEED, 1.0f);
                    Log.d("AudioFlowLayout", "set speed :" + audioSpeed);
                }
            }
        };
    }

    /**
     * 上传GA音频播放事件
     */
    private void uploadPlayedDurationEvent(BaseInfo audioInfo, MaterialInfo materialInfo) {
        // Articles return before the segment is closed, so their time stays in playedDuration
        // until the next PLAY_AUDIO resets it.
        if (audioInfo.resource_type.equals("article")) {
            return;
        }
        // Closes the open segment first so time up to now is counted. playedDuration is cleared
        // after reporting so the same time is not reported twice.
        addPlayedDuration();
        // Sends whole seconds: 15,999 ms becomes 15 through integer division. The total length
        // comes from the material info.
        new GAPlayVideoCompleteSender()
                .setBaseInfo(audioInfo)
                .addFsDuration((long) materialInfo.duration)
                .addFsTime(playedDuration / 1000)
                .fireBiuBiu();
        playedDuration = 0;
    }

    protected void addPlayedDuration() {
        // The guard makes repeated calls harmless: with no START in between, a second call adds
        // nothing, so PAUSE followed by RELEASE does not count time twice.
        if (playedStartTime > 0) {
            playedDuration += (System.currentTimeMillis() - playedStartTime);
            playedStartTime = 0;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // The request is always remembered, even when suppressed, so setVisibilityWithState can
        // apply it later.
        visibilityValue = visibility;
        // Only VISIBLE is blocked; GONE and INVISIBLE always pass through.
        if (visibility == View.VISIBLE && !canVisible) {
            return;
        }
        super.setVisibility(visibility);
    }

    public void setVisibilityWithState() {
        // Calls the superclass directly, skipping the canVisible check, to apply the last
        // requested value.
        super.setVisibility(visibilityValue);
    }
}
