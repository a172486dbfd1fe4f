/*
 * Runs audio playback for one item at a time in a service driven by start intents, each tagged
 * with an AudioCommand number. Static helpers such as playAudio and seek build these intents, and
 * onStartCommand dispatches them to the private handlers. playAudio builds a new player and
 * resolves the stream URL on an IO thread before it starts playback. Player events update
 * mCurrentState, the notification, the audio window helper and in-process broadcasts under
 * AUDIO_INFO_FILTER. The static playingInfo and playListInfo are shared with the static helpers
 * and isRunning, and release clears them when the service is destroyed.
 */
package com.tortemex.newvideo.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.LiveInfo;
import com.elnonor.core.bean.MaterialInfo;
import com.elnonor.log.AppLogUtils;
import com.elnonor.player.TxCoreLivePlayer;
import com.elnonor.player.TxCoreVodPlayer;
import com.tortemex.newvideo.business.audio.AudioPlayerActivity;
import com.tortemex.newvideo.business.audio.RoutePlayLiveInfo;
import com.tortemex.newvideo.business.live.api.LiveApi;
import com.tortemex.newvideo.business.video.model.VideoDetailModel;
import com.tortemex.newvideo.utils.AppOnForegroundUtils;
import com.tortemex.newvideo.utils.ConfigUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LiveAuthUtil;
import com.tortemex.newvideo.videoplayer.AutoStopManager;
import com.tortemex.newvideo.videoplayer.PlayPositionSharePre;
import com.tortemex.newvideo.videoplayer.bean.VideoDetailPlayListInfo;
import com.tortemex.newvideo.videoplayer.floatwindow.FloatingWindowPlayerManager;
import com.tortemex.newvideo.videoplayer.floatwindow.audio.IAudioWindowHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Uses no binding, so callers can only reach the player through start intents. The static fields
 * make the current item visible to callers in the same process without a connection.
 */
public class AudioPlayService extends Service {

    /**
     * Holds an AudioCommand value, both in intents sent to the service and in the broadcasts it
     * sends back.
     */
    public static final String COMMAND = "command";

    public static final String INFO = "info";

    public static final String MATERIAL_INFO = "materialInfo";

    /**
     * The intent carries only this random key, and the play arguments are kept in IntentUtils
     * under it.
     */
    public static final String UUID = "uuid";

    public static final String SEEK_POSITION = "seekPosition";

    public static final String PLAY_SPEED = "play_speed";

    public static final String PLAY_LIST = "playList";

    public static final String DETAIL_PAGE_CODE = "detailPageCode";

    /**
     * Carries mCurrentState to the player activity so that it can show the same play state.
     */
    public static final String PLAY_STATE = "play_state";

    /**
     * 来自AudioPlayService的播放与进度信息，filter
     */
    public static final String AUDIO_INFO_FILTER = "com.elnonor.video.Broadcast.Filter.AudioInfo";

    /**
     * 来自AudioPlayService播放进度信息，当前进度
     */
    public static final String AUDIO_INFO_FILTER_KEY_PROGRESS = "filter_key_progress";

    /**
     * 来自AudioPlayService播放进度信息，总时长
     */
    public static final String AUDIO_INFO_FILTER_KEY_DURATION = "filter_key_duration";

    /**
     * Static, so showWindow, openDetailPage and isRunning can check it without an instance; it is
     * set in playAudio and cleared in release.
     */
    public static BaseInfo playingInfo;

    /**
     * Kept across items, because playNextItem and later PLAY_AUDIO commands without a speed reuse
     * the last value.
     */
    private float playSpeed = 1.0f;

    /**
     * Static and replaced on every PLAY_AUDIO command, so a command without a list clears the
     * previous list and turns off auto-advance on completion.
     */
    public static VideoDetailPlayListInfo playListInfo = null;

    /**
     * Once set, sendAudioBroadcast adds it to every broadcast, so receivers can tell which page
     * started playback.
     */
    public String detailPageCode;

    //记录播放状态
    private int mCurrentState = 0;

    /**
     * A new instance is created for each playAudio call and the old one is released first, so
     * listeners never outlive their item.
     */
    private IMediaPlayer mediaPlayer;

    private AudioServiceNotificationManager audioServiceNotificationManager;

    private IAudioWindowHelper audioWindowHelper;

    /**
     * Disposed before each new item and on release, so a URL that resolves late cannot start a
     * player that has since been replaced.
     */
    private Disposable authUrlDisposable;
    private Disposable requestDetailDisposable;
    /**
     * Source of the URL for on-demand items and of the id under which the play position is saved.
     */
    private MaterialInfo playingMaterialInfo;


    @Override
    public void onCreate() {
        super.onCreate();
        AppLogUtils.INSTANCE.d("AudioPlayService--->", "onCreate");
        // Created once per service instance; release sets it to null, so every later use checks
        // for null.
        audioServiceNotificationManager = AudioServiceNotificationManager.createManager(this);
    }


    /**
     * Shorter forms pass null for the play list and the detail page code.
     */
    public static void playAudio(Context context, BaseInfo info, MaterialInfo materialInfo, long seekPosition, float playSpeed) {
        playAudio(context, info, materialInfo, seekPosition, playSpeed, null);
    }

    public static void playAudio(Context context, BaseInfo info, MaterialInfo materialInfo, long seekPosition, float playSpeed, VideoDetailPlayListInfo playListInfo) {
        AppLogUtils.INSTANCE.d("AudioPlayService--->", "playAudio");
        playAudio(context, info, materialInfo, seekPosition, playSpeed, playListInfo, null);
    }

    /**
     * Stops the floating window player before playback and drops the request when the app is in
     * the background on Android 12 or later. No intent or broadcast is sent in that case.
     */
    public static void playAudio(Context context, BaseInfo info, MaterialInfo materialInfo, long seekPosition, float playSpeed, VideoDetailPlayListInfo playListInfo, String detailPageCode) {
        //播放前，关闭悬浮窗播放器
        new FloatingWindowPlayerManager.Builder(context).stop();
        AppLogUtils.INSTANCE.d("AudioPlayService--->", "playAudio");
        // On this branch nothing is stored and no intent is sent, so the caller gets no sign that
        // the request was dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AppOnForegroundUtils.isAppOnBackGroup(context)) {
            //进程在后台，且是12以上，直接返回
            AppLogUtils.INSTANCE.d("AudioPlayService--->", "isAppOnBackGroup  playAudio return");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        if (info != null) {
            map.put(INFO, info);
        }
        if (materialInfo != null) {
            map.put(MATERIAL_INFO, materialInfo);
        }
        // Zero is left out, and the service then uses its default of 0 when the key is absent.
        if (seekPosition != 0) {
            map.put(SEEK_POSITION, seekPosition);
        }
        // A speed of 0 is left out, so the service keeps its current playSpeed instead of being
        // set to 0.
        if (playSpeed != 0) {
            map.put(PLAY_SPEED, playSpeed);
        }
        if (playListInfo != null) {
            map.put(PLAY_LIST, playListInfo);
        }
        if (!TextUtils.isEmpty(detailPageCode)) {
            map.put(DETAIL_PAGE_CODE, detailPageCode);
        }
        // A fresh random key for each call keeps two quick play requests from reading each other's
        // arguments.
        String uuid = java.util.UUID.randomUUID().toString();
        IntentUtils.createIntentValue(uuid, map);
        Bundle bundle = new Bundle();
        bundle.putString(UUID, uuid);
        // Only the key travels in the bundle; onPlayAudioCommand looks up the map with it.
        startCommand(context, AudioCommand.PLAY_AUDIO, bundle);
    }

    /**
     * Stopping the service runs onDestroy, which releases the player and clears the static state.
     */
    public static void release(Context context) {
        context.stopService(new Intent(context, AudioPlayService.class));
    }

    public static void pause(Context context) {
        startCommand(context, AudioCommand.PAUSE, null);
    }

    public static void start(Context context) {
        startCommand(context, AudioCommand.START, null);
    }

    public static void playNext(Context context) {
        startCommand(context, AudioCommand.PLAY_NEXT, null);
    }


    /**
     * The position goes straight to seekTo after a cast to int; a missing or negative value is
     * ignored by onSeekCommand.
     */
    public static void seek(Context context, long seekPosition) {
        Bundle bundle = new Bundle();
        bundle.putLong(SEEK_POSITION, seekPosition);
        startCommand(context, AudioCommand.SEEK, bundle);
    }

    public static void setSpeed(Context context, float speed) {
        Bundle bundle = new Bundle();
        bundle.putFloat(PLAY_SPEED, speed);
        startCommand(context, AudioCommand.SET_SPEED, bundle);
    }

    /**
     * Does nothing before any item has been played, so no window helper is created without
     * content.
     */
    public static void showWindow(Context context) {
        if (playingInfo == null) {
            return;
        }
        startCommand(context, AudioCommand.SHOW_WINDOW, null);
    }


    public static void openDetailPage(Context context) {
        if (playingInfo == null) {
            return;
        }
        startCommand(context, AudioCommand.OPEN_DETAIL_PAGE, null);
    }


    /**
     * Every helper goes through here, so every command ends up in onStartCommand as an int under
     * COMMAND with its extras merged in.
     */
    private static void startCommand(Context context, AudioCommand command, Bundle bundle) {
        Intent intent = new Intent(context, AudioPlayService.class);
        intent.putExtra(COMMAND, command.value);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        //限定在本应用包内
        intent.setPackage(context.getPackageName());
        // This also starts the service if it is not running yet, which creates a new instance with
        // no player.
        context.startService(intent);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Dispatches commands one at a time on the main thread. RELEASE stops the service, and
     * OPEN_DETAIL_PAGE opens the player activity with the current state.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra(COMMAND)) {
            int commandKey = intent.getIntExtra(COMMAND, AudioCommand.UN_KNOW.value);
            // Indexes by ordinal, so this depends on each AudioCommand value matching its
            // declaration order, e.g. value 6 gives SEEK. Commands with no case, such as PROGRESS
            // or UN_KNOW, do nothing.
            AudioCommand command = AudioCommand.values()[commandKey];
            AppLogUtils.INSTANCE.d("AudioPlayService--->", " this intent command is " + command);
            switch (command) {
                case PLAY_AUDIO:
                    onPlayAudioCommand(intent);
                    break;
                case START:
                    onStartCommand(intent);
                    break;
                case PAUSE:
                    onPauseCommand(intent);
                    break;
                case RELEASE:
                    stopAudioService();
                    break;
                case SEEK:
                    onSeekCommand(intent);
                    break;
                case SET_SPEED:
                    onSetSpeedCommand(intent);
                    break;
                case SHOW_WINDOW:
                    onShowWindowCommand(intent);
                    break;
                case PLAY_NEXT:
                    onPlayNextCommand(intent);
                    break;
                case OPEN_DETAIL_PAGE:
                    Intent openDetailIntent = createContentIntent();
                    startActivity(openDetailIntent);
                    break;
            }
            // The default return lets the system restart the service, and a restart delivers a
            // null intent, which the else branch handles.
            return super.onStartCommand(intent, flags, startId);
        } else {
            AppLogUtils.INSTANCE.d("AudioPlayService--->", " this intent is null");
            // A null or command-less intent is logged, and the service asks not to be restarted.
            return START_NOT_STICKY;
        }
    }

    /**
     * Reads the arguments stored by the static playAudio. If nothing is stored under the key, the
     * command is ignored and the current playback goes on.
     */
    private void onPlayAudioCommand(Intent intent) {
        String uuid = intent.getStringExtra(UUID);
        HashMap<String, Object> map = IntentUtils.getIntentValue(uuid);
        // A null map means the key was unknown or already taken, so no player state is touched.
        if (map == null) {
            return;
        }

        BaseInfo info = null;
        if (map.containsKey(INFO)) {
            info = (BaseInfo) map.get(INFO);
        }
        MaterialInfo materialInfo = null;
        if (map.containsKey(MATERIAL_INFO)) {
            materialInfo = (MaterialInfo) map.get(MATERIAL_INFO);
        }
        // When no speed was sent, the field keeps its last value, which is then passed to
        // playAudio.
        if (map.containsKey(PLAY_SPEED)) {
            playSpeed = (float) map.get(PLAY_SPEED);
        }

        long seekPosition = 0;
        if (map.containsKey(SEEK_POSITION)) {
            seekPosition = (long) map.get(SEEK_POSITION);
        }

        // Cleared when no list is sent, so completion and PLAY_NEXT do not walk an old list.
        if (map.containsKey(PLAY_LIST)) {
            playListInfo = (VideoDetailPlayListInfo) map.get(PLAY_LIST);
        } else {
            playListInfo = null;
        }

        if (map.containsKey(DETAIL_PAGE_CODE)) {
            detailPageCode = (String) map.get(DETAIL_PAGE_CODE);
        }


        // Passes the field playSpeed, so a speed set earlier by SET_SPEED carries over to the new
        // item.
        playAudio(info, materialInfo, playSpeed, seekPosition);
    }

    private void onStartCommand(Intent intent) {
        start();
    }


    private void onPauseCommand(Intent intent) {
        pause();
    }

    private void onSeekCommand(Intent intent) {
        // A default of -1 marks a missing extra, so only positions of zero or more are used.
        long seekPosition = intent.getLongExtra(SEEK_POSITION, -1);
        if (seekPosition >= 0) {
            seekTo((int) seekPosition);
        }

    }

    private void onSetSpeedCommand(Intent intent) {
        // Stored even when no player exists, so the next item starts at this speed.
        playSpeed = intent.getFloatExtra(PLAY_SPEED, 1f);
        if (mediaPlayer != null) {
            mediaPlayer.setSpeed(playSpeed);
        }
        // Sent back so open screens can show the speed that was set.
        Intent broadcastIntent = new Intent(AUDIO_INFO_FILTER);
        broadcastIntent.putExtra(COMMAND, AudioCommand.SET_SPEED.value);
        broadcastIntent.putExtra(PLAY_SPEED, playSpeed);
        sendAudioBroadcast(broadcastIntent);
    }

    private void onShowWindowCommand(Intent intent) {
        // Created on first use with the application context, then kept until release.
        if (audioWindowHelper == null) {
            audioWindowHelper = new IAudioWindowHelper(getApplication());
        }

        audioWindowHelper.setResourceInfo(playingInfo);


        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                audioWindowHelper.start();
            } else {
                audioWindowHelper.pause();
            }
        }

        // The next button is shown only for lists of two or more, since with one item playNextItem
        // would replay the same one.
        audioWindowHelper.updateHasNextView(playListInfo != null && playListInfo.getDataList().size() > 1);

    }

    private void onPlayNextCommand(Intent intent) {
        playNextItem();
    }


    /**
     * Needs the current item, so it does nothing while playingInfo is null.
     */
    private void makeNotification() {
        if (playingInfo == null) {
            return;
        }
        if (audioServiceNotificationManager != null) {
            audioServiceNotificationManager.makeNotification(playingInfo, createContentIntent());
        }
        Log.d("AudioPlayService-->", "makeNotification 111");
    }

    /**
     * Rebuilds the player screen from the service state: item, material, page code, speed, state
     * code and current position.
     */
    private Intent createContentIntent() {
        Intent intent = new Intent(this, AudioPlayerActivity.class);
        // A new-task flag is required to start an activity from a service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra(INFO, playingInfo);
        if (playingMaterialInfo != null) {
            intent.putExtra(MATERIAL_INFO, playingMaterialInfo);
        }
        if (!TextUtils.isEmpty(detailPageCode)) {
            intent.putExtra(DETAIL_PAGE_CODE, detailPageCode);
        }
        intent.putExtra(PLAY_SPEED, playSpeed);

        // Gives the screen the same state code the notification shows, e.g. 3 after start or 4
        // after pause.
        intent.putExtra(PLAY_STATE, mCurrentState);

        //播放进度，这里只需要初始值同步
        intent.putExtra(SEEK_POSITION, mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition());
        return intent;
    }


    /**
     * Switches to a new item: it disposes pending requests and releases the old player, then picks
     * a live or on-demand player. It sets listeners and resolves the URL on an IO thread. The
     * broadcast and notification are sent at once, before the URL arrives.
     */
    private void playAudio(BaseInfo info, MaterialInfo materialInfo, float playSpeed, long seekPosition) {
        this.playingMaterialInfo = materialInfo;
        // Sets the static field, so the static helpers see the new item even if this method
        // returns early below.
        this.playingInfo = info;
        //先将之前的停止
        if (authUrlDisposable != null) {
            authUrlDisposable.dispose();
        }
        if (requestDetailDisposable != null) {
            requestDetailDisposable.dispose();
        }
        // Released before a new one is made, so only one player holds resources at a time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // With no item, an empty-URL broadcast is sent and no player or notification is made.
        if (info == null) {
            sendEmptyUrlBroadCast();
            return;
        }

        AppLogUtils.INSTANCE.d("AudioPlayService--->", "playAudio:" + info.title);


        boolean isLive = false;
        boolean isTVLive = false;
        // TV live items and live items whose status is 2 get the live player. Other live items get
        // the on-demand player but still resolve their URL in the live branch.
        if (playingInfo instanceof LiveInfo) {
            isLive = true;
            LiveInfo liveInfo = (LiveInfo) playingInfo;
            if ("tv".equals(liveInfo.live_type)) {
                mediaPlayer = new TxCoreLivePlayer(getApplicationContext());
                isTVLive = true;
            } else if (2 == liveInfo.live_status) {
                mediaPlayer = new TxCoreLivePlayer(getApplicationContext());
            }
        }

        // Only the on-demand player gets a start position, a speed, a prepared listener and
        // progress saving; the live player gets none of these.
        if (mediaPlayer == null) {
            mediaPlayer = new TxCoreVodPlayer(getApplicationContext());
            ((TxCoreVodPlayer) mediaPlayer).seekTo(seekPosition);
            mediaPlayer.setSpeed(playSpeed);
            //点播拿到时长后尽快更新通知栏
            mediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    // Fills in a missing duration for video resources. For example, a duration of
                    // 185000 becomes 185 and the notification is remade to show it.
                    if (info.resource_type.equals("video") && info.duration == 0) {
                        // The cast runs before the division, so the value is truncated to int and
                        // then divided by 1000.
                        info.duration = (int) iMediaPlayer.getDuration() / 1000;
                        makeNotification();
                    }
                    mediaPlayer.start();
                }
            });
            ((TxCoreVodPlayer) mediaPlayer).setOnProgressListener(progressS -> {
                //播放进度
                if (playingMaterialInfo != null && playingInfo != null && playingInfo.resource_type.equals("video"))
                    PlayPositionSharePre.getInstance().savePlayPosition(playingMaterialInfo._id, mediaPlayer.getCurrentPosition());
                // Video positions are saved under the material id on each progress tick, so
                // playback can resume later; the broadcast passes the listener's progress value
                // with the duration.
                sendProgressBroadCast(progressS, (int) mediaPlayer.getDuration());
            });
        }
        // Buffering start sets state 1, and buffering end or first render sets 2. Either is raised
        // to 3 when the player is playing, and the notification always gets the final state.
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            AppLogUtils.INSTANCE.d("AudioPlayService--->", " info what : " + what + "  extra " + extra + " mp playing " + mp.isPlaying());
            if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                mCurrentState = 1;
                int progressV = (int) mp.getCurrentPosition();
                int durationV = (int) mp.getDuration();
                //缓冲开始时也可能处于暂停状态
                if (mp.isPlaying()) {
                    // A playing player turns the buffering event into a start broadcast in
                    // seconds; otherwise a progress broadcast is sent with raw player values.
                    mCurrentState = 3;
                    sendStartBroadCast(progressV / 1000, durationV / 1000);
                } else {
                    sendProgressBroadCast(progressV, durationV);
                }
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END || what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // The video-rendering-start event is handled like the end of buffering.
                mCurrentState = 2;
                int progressV = (int) mp.getCurrentPosition();
                int durationV = (int) mp.getDuration();
                //缓冲结束时也可能处于暂停状态
                if (mp.isPlaying()) {
                    mCurrentState = 3;
                    sendStartBroadCast(progressV / 1000, durationV / 1000);
                } else {
                    sendProgressBroadCast(progressV, durationV);
                }
            }
            // Runs for every info event, even ones that did not change the state.
            if (audioServiceNotificationManager != null)
                audioServiceNotificationManager.updatePlayState(mCurrentState, mediaPlayer.getCurrentPosition());
            return true;
        });


        //错误监听
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            // Error state -1 is shown as paused on screens and as position 0 in the notification.
            mCurrentState = -1;
            AppLogUtils.INSTANCE.d("AudioPlayService--->", "e--- start error what " + what + " extra " + extra);
            //发生错误时，通知界面切换为暂停状态
            Intent intent = new Intent(AUDIO_INFO_FILTER);
            intent.putExtra(COMMAND, AudioCommand.PAUSE.value);
            sendAudioBroadcast(intent);
            if (audioServiceNotificationManager != null)
                audioServiceNotificationManager.updatePlayState(mCurrentState, 0);
            // Returns false, so the error counts as not handled by this listener.
            return false;
        });


        //播放完成判断状态
        mediaPlayer.setOnCompletionListener((mp) -> {
            // Saves position 0 for the material, so a finished item is not resumed near its end.
            mCurrentState = 7;
            if (playingMaterialInfo != null)
                PlayPositionSharePre.getInstance().savePlayPosition(playingMaterialInfo._id, 0);
            AppLogUtils.INSTANCE.d("AudioPlayService--->", " media player is complete");
            Intent intent = new Intent(AUDIO_INFO_FILTER);
            intent.putExtra(COMMAND, AudioCommand.COMPLETE.value);
            sendAudioBroadcast(intent);
            if (audioServiceNotificationManager != null)
                audioServiceNotificationManager.updatePlayState(mCurrentState, 0);
            // An auto-stop time of -1 resets the timer, opens the sleep screen and stops the
            // service. Otherwise a one-item list replays and a longer list moves to the next item.
            if (AutoStopManager.Companion.getInstance().getAutoStopTime() == -1) {
                AutoStopManager.Companion.getInstance().toResetTask();
                IntentUtils.startVideoAutoStopSleepActivity(this);
                stopAudioService();
            } else {
                // Without a list the player stays finished in state 7.
                if (playListInfo != null) {
                    if (playListInfo.getDataList().size() == 1) {
                        //只有一期时重新播放
                        mediaPlayer.start();
                    } else
                        //播放下一期
                        playNextItem();
                }
            }
        });


        // Emits exactly one stream URL. A TV live URL comes from the server, other live URLs come
        // from the item and may be signed, and on-demand URLs come from the material.
        Observable<String> observableAppendOptions;
        if (isLive) {
            if (isTVLive) {
                // The id is sent to the live API with the type "AUDIO"; the URL is read from the
                // response data.
                observableAppendOptions = LiveApi.getInstance().requestLiveAuthUrl(info._id, "AUDIO", null, null, null)
                        .map(baseDataResponse -> baseDataResponse.getData().getLive_url());
            } else {
                // These items carry a ready URL, so no auth is applied.
                if (info instanceof RoutePlayLiveInfo) {
                    observableAppendOptions = Observable.just(((RoutePlayLiveInfo) info).getUrl_audio_sd());
                } else {
                    // Auth runs inside map, so it also runs on the IO thread set below.
                    observableAppendOptions = Observable.just((LiveInfo) info)
                            .map(liveInfo -> LiveAuthUtil.auth(liveInfo.getUrl_audio_sd(), liveInfo.auth_type));
                }

            }
        } else {
            // The on-demand player was already created above; without a material it is left
            // without a source.
            if (materialInfo == null) {
                sendEmptyUrlBroadCast();
                return;
            }
            observableAppendOptions = Observable.just(materialInfo.getUrl_audio_sd());
        }
        // Auth runs on the IO thread and the result comes back on the main thread, so the player
        // is only touched from the main thread.
        authUrlDisposable =
                observableAppendOptions
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())//鉴权在io线程，结果回到主线程
                        .subscribe(url -> {
                            // The service may have been released while the URL was loading, and
                            // then there is no player to start.
                            if (mediaPlayer == null) {
                                AppLogUtils.INSTANCE.d("AudioPlayService--->", "mediaPlayer is null, skip start");
                                return;
                            }
                            //设置播放地址并开始播放
                            mediaPlayer.setDataSource(ConfigUtils.audio_host_replace(url));
                            // The prepared listener also calls start once the player is ready.
                            mediaPlayer.start();
                        }, error -> {
                            // A failed URL request is handled like a player error: state -1, a
                            // pause broadcast and a notification reset to position 0.
                            AppLogUtils.INSTANCE.d("AudioPlayService--->", "url subscribe error: " + error.getMessage());
                            error.printStackTrace();
                            mCurrentState = -1;
                            //地址获取失败时，通知界面切换为暂停状态
                            Intent errorIntent = new Intent(AUDIO_INFO_FILTER);
                            errorIntent.putExtra(COMMAND, AudioCommand.PAUSE.value);
                            sendAudioBroadcast(errorIntent);
                            if (audioServiceNotificationManager != null)
                                audioServiceNotificationManager.updatePlayState(mCurrentState, 0);
                        });
        // Sent before the URL has loaded, so screens can show the new item at once.
        sendPlayAudioBroadCast();
        if (audioWindowHelper != null) {
            audioWindowHelper.setResourceInfo(playingInfo);
        }
        makeNotification();
    }


    /**
     * Plays the item after the current one and wraps to the first after the last. For a list of 3
     * with the current item at index 2, index becomes -1 and item 0 plays.
     */
    private void playNextItem() {
        if (requestDetailDisposable != null) {
            requestDetailDisposable.dispose();
        }
        // Nothing happens with no list, an empty list or no current item.
        if (playListInfo == null || playListInfo.getDataList().isEmpty() || playingInfo == null) {
            return;
        }

        List<BaseInfo> dataList = playListInfo.getDataList();
        int index = -1;//上次播放的索引
        // Items are matched by _id, and the first match wins if ids repeat.
        for (int i = 0; i < dataList.size(); i++) {
            BaseInfo item = dataList.get(i);
            if (playingInfo._id.equals(item._id)) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            //列表中没有当前播放的内容，直接返回
            return;
        } else {
            // In a one-item list this also resolves to index 0, so the same item is loaded again.
            if (index == dataList.size() - 1) {
                index = -1;//最后一个,选第一个
            }
        }
        // The list entry supplies only the id; full details come from the request below.
        BaseInfo nextPlayInfo = dataList.get(index + 1);
        // Kept so a newer request or release can dispose it; on success playback starts at
        // position 0 with the current speed.
        requestDetailDisposable = new VideoDetailModel().requestVideoDetailInfoOutProgramOutCounter(nextPlayInfo._id,
                (info, materialInfo) -> {
                    playAudio(info, materialInfo, playSpeed, 0);
                    return null;
                },
                () -> null);
    }


    /**
     * Pauses only if playing, but always sends the pause broadcast with position and duration in
     * seconds, so screens stay in sync.
     */
    private void pause() {
        if (mediaPlayer == null || playingInfo == null) {
            AppLogUtils.INSTANCE.d("AudioPlayService--->", " player is null. can not pause");
            return;
        }

        // A player that is not playing keeps its old state code, e.g. -1 after an error.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            mCurrentState = 4;
        }
        // The cast runs before the division, so 95432 ms is sent as 95.
        sendPauseBroadCast((int) mediaPlayer.getCurrentPosition() / 1000, (int) mediaPlayer.getDuration() / 1000);
        if (audioServiceNotificationManager != null)
            audioServiceNotificationManager.updatePlayState(mCurrentState, mediaPlayer.getCurrentPosition());
    }


    /**
     * Mirrors pause: starts only if not playing, sets state 3, and always sends the start
     * broadcast in seconds.
     */
    private void start() {
        if (mediaPlayer == null || playingInfo == null) {
            AppLogUtils.INSTANCE.d("AudioPlayService--->", " player is null. can not start");
            return;
        }


        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            mCurrentState = 3;
        }
        // This is also sent when the player was already playing, which refreshes screens and the
        // window.
        sendStartBroadCast((int) mediaPlayer.getCurrentPosition() / 1000, (int) mediaPlayer.getDuration() / 1000);
        if (audioServiceNotificationManager != null)
            audioServiceNotificationManager.updatePlayState(mCurrentState, mediaPlayer.getCurrentPosition());
    }


    /**
     * The notification position is updated even when there is no player, with the state code
     * unchanged.
     */
    private void seekTo(int position) {
        AppLogUtils.INSTANCE.d("AudioPlayService--->", " seek to position " + position);
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
        if (audioServiceNotificationManager != null)
            audioServiceNotificationManager.updatePlayState(mCurrentState, position);
    }


    /**
     * Announces the new item with its material and page code to in-process receivers.
     */
    private void sendPlayAudioBroadCast() {
        Intent intent = new Intent(AUDIO_INFO_FILTER);
        intent.putExtra(COMMAND, AudioCommand.PLAY_AUDIO.value);
        intent.putExtra(INFO, playingInfo);
        intent.putExtra(MATERIAL_INFO, playingMaterialInfo);
        intent.putExtra(DETAIL_PAGE_CODE, detailPageCode);

        sendAudioBroadcast(intent);
    }


    /**
     * The progress and duration are in seconds when called from pause, and the window helper is
     * paused as well.
     */
    private void sendPauseBroadCast(int progress, int duration) {
        Intent intent = new Intent(AUDIO_INFO_FILTER);
        intent.putExtra(COMMAND, AudioCommand.PAUSE.value);
        intent.putExtra(AUDIO_INFO_FILTER_KEY_PROGRESS, progress);
        intent.putExtra(AUDIO_INFO_FILTER_KEY_DURATION, duration);
        sendAudioBroadcast(intent);

        if (audioWindowHelper != null) {
            audioWindowHelper.pause();
        }
    }

    /**
     * Also starts the floating window helper, if it exists, so its button matches the player.
     */
    private void sendStartBroadCast(int progress, int duration) {
        Intent intent = new Intent(AUDIO_INFO_FILTER);
        intent.putExtra(COMMAND, AudioCommand.START.value);
        intent.putExtra(AUDIO_INFO_FILTER_KEY_PROGRESS, progress);
        intent.putExtra(AUDIO_INFO_FILTER_KEY_DURATION, duration);
        sendAudioBroadcast(intent);

        if (audioWindowHelper != null) {
            audioWindowHelper.start();
        }
    }


    /**
     * Carries the current item as well, so a screen that joins late can still tell what is
     * playing.
     */
    private void sendProgressBroadCast(int progress, int duration) {
        Intent intent = new Intent(AUDIO_INFO_FILTER);
        intent.putExtra(COMMAND, AudioCommand.PROGRESS.value);
        intent.putExtra(AUDIO_INFO_FILTER_KEY_PROGRESS, progress);
        intent.putExtra(AUDIO_INFO_FILTER_KEY_DURATION, duration);
        intent.putExtra(INFO, playingInfo);
        intent.putExtra(MATERIAL_INFO, playingMaterialInfo);
        sendAudioBroadcast(intent);
        if (audioWindowHelper != null)
            audioWindowHelper.updateProgress(duration, progress);
    }


    /**
     * Lets screens react when there is nothing to play, carrying the item, which may be null.
     */
    private void sendEmptyUrlBroadCast() {
        Intent intent = new Intent(AUDIO_INFO_FILTER);
        intent.putExtra(COMMAND, AudioCommand.EMPTY_URL.value);
        intent.putExtra(INFO, playingInfo);
        sendAudioBroadcast(intent);

    }


    /**
     * Uses LocalBroadcastManager, so only receivers in this process get these messages.
     */
    public void sendAudioBroadcast(Intent intent) {
        if (intent == null) {
            return;
        }
        if (!TextUtils.isEmpty(detailPageCode)) {
            intent.putExtra(DETAIL_PAGE_CODE, detailPageCode);
        }
        // Delivery is local and asynchronous, so receivers run after this method returns.
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }


    /**
     * Runs from onDestroy. It releases the player and window, sends RELEASE, clears the static
     * state and disposes requests. The notification manager is then dropped, so later calls skip
     * the notification.
     */
    private void release() {
        AppLogUtils.INSTANCE.d("AudioPlayService--->", " release");
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        Intent intent = new Intent(AUDIO_INFO_FILTER);
        intent.putExtra(COMMAND, AudioCommand.RELEASE.value);
        sendAudioBroadcast(intent);

        if (audioWindowHelper != null) {
            audioWindowHelper.release();
        }


        // Clearing this makes isRunning false and turns showWindow and openDetailPage into no-ops.
        playingInfo = null;
        playListInfo = null;
        detailPageCode = null;


        mCurrentState = 0;

        if (authUrlDisposable != null) {
            authUrlDisposable.dispose();
        }
        if (requestDetailDisposable != null) {
            requestDetailDisposable.dispose();
        }

        if (audioServiceNotificationManager != null) {
            audioServiceNotificationManager.release();
        }
        audioServiceNotificationManager = null;
        // Only a hint to the runtime; collection is not guaranteed.
        Runtime.getRuntime().gc();
    }


    /**
     * The RELEASE command and the completion listener stop the service this way, and the cleanup
     * then runs in onDestroy.
     */
    private void stopAudioService() {
        stopSelf();
    }


    /**
     * Removes the foreground notification before releasing, so it does not stay on screen for a
     * player that no longer exists.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLogUtils.INSTANCE.d("AudioPlayService--->", " onDestroy ready to release player");
        // Passing true also removes the notification.
        stopForeground(true);
        release();
    }


    /**
     * True from the first playAudio call with an item until release, including while paused, after
     * errors and after completion.
     */
    public static boolean isRunning() {
        return playingInfo != null;
    }


    /**
     * Each value equals its ordinal, which onStartCommand relies on when it reads values()[value].
     * PROGRESS, COMPLETE and EMPTY_URL are only sent in broadcasts, so the service switch ignores
     * them.
     */
    public enum AudioCommand {
        PLAY_AUDIO(0),
        START(1),
        PAUSE(2),
        RELEASE(3),
        PROGRESS(4),
        COMPLETE(5),
        SEEK(6),
        EMPTY_URL(7),
        SET_SPEED(8),
        MUTE(9),
        PLAY_NEXT(10),
        SHOW_WINDOW(11),
        OPEN_DETAIL_PAGE(12),
        UN_KNOW(13);
        /**
         * This int is what goes into intents and broadcasts under COMMAND.
         */
        public int value;

        AudioCommand(int value) {
            this.value = value;
        }
    }

}
