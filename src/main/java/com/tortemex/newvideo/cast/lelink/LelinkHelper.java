/*
 * Wraps the Lelink source SDK in one process-wide instance that browses for receivers, connects to
 * one and casts a network video, with seek and volume control. The constructor registers four SDK
 * listeners and binds the SDK. Each listener turns SDK callbacks into a text message and a
 * numbered state message, posted through a UIHandler built on the main looper to whatever listener
 * was attached with setUIUpdateListener. playNetMedia sets preparePlay and arms a 12-second timer.
 * The first onStart then sends state 31, an onError sends state 26, or the timer fires and sends
 * 26 itself, whichever comes first. Callbacks also refresh searchServiceInfos and currentPosition,
 * which getInfos and getCurrentPosition return.
 */
package com.tortemex.newvideo.cast.lelink;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.elnonor.language.LanguageUtils;
import com.hpplay.sdk.source.api.IBindSdkListener;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.cast.IUIUpdateListener;
import com.tortemex.newvideo.cast.Logger;
import com.tortemex.newvideo.cast.UIHandler;
import com.tortemex.newvideo.utils.SharePreUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 乐播投屏辅助类
 */
public class LelinkHelper {

    public final static int MEDIA_TYPE_VIDEO = 102;

    private static final String TAG = "LelinkHelper";

    /**
     * Declared volatile so the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed helper.
     */
    private volatile static LelinkHelper sLelinkHelper;

    private static final String APP_ID = "YOUR_APP_ID";

    private static final String APP_SECRET = "YOUR_APP_SECRET";

    /**
     * Replaced wholesale on every onBrowse callback, so it is null until the first browse result
     * arrives, or whenever the SDK passes null.
     */
    private List<LelinkServiceInfo> searchServiceInfos;

    private final UIHandler mUIHandler;

    /**
     * Seeded with the start position by playNetMedia, then overwritten by each onPositionUpdate.
     */
    private int currentPosition;

    /**
     * True only between playNetMedia and the first of onStart, onError or the timer firing, so
     * each playback attempt reports state 31 or 26 at most once.
     */
    private boolean preparePlay = false;

    /**
     * A cancelled Timer cannot be scheduled again, so cancelPlayErrorTimer nulls both fields and
     * startPlayErrorTimer builds fresh ones.
     */
    private Timer mPlayErrorTimer;
    private TimerTask mPlayErrorTimerTask;

    /**
     * Only the first call's context reaches the constructor; the context passed on any later call
     * is ignored.
     */
    public static LelinkHelper getInstance(Context context) {
        if (sLelinkHelper == null) {
            synchronized (LelinkHelper.class) {
                if (sLelinkHelper == null) {
                    sLelinkHelper = new LelinkHelper(context);
                }
            }
        }
        return sLelinkHelper;
    }

    private LelinkHelper(Context context) {
        // The SDK callbacks and the error timer run off the UI thread, so they post messages
        // through a handler on the main looper.
        mUIHandler = new UIHandler(Looper.getMainLooper());
        // The four listener fields are declared further down, but Java runs field initializers
        // before the constructor body, so they are non-null when registered here.
        LelinkSourceSDK.getInstance().setBrowseResultListener(mBrowseListener)
                .setPlayListener(mPlayerListener)
                .setBindSdkListener(mBindSdkListener)
                .setConnectListener(mConnectListener)
                .setDebugMode(false)
                .setSdkInitInfo(context, APP_ID, APP_SECRET).bindSdk();
    }

    public void setUIUpdateListener(IUIUpdateListener listener) {
        mUIHandler.setUIUpdateListener(listener);
    }

    /**
     * 移除监听回调.
     */
    public void removeUIUpdateListener(IUIUpdateListener listener) {
        mUIHandler.removeUIUpdateListener(listener);
    }

    // 获取搜索的设备信息
    public List<LelinkServiceInfo> getInfos() {
        return searchServiceInfos;
    }

    /**
     * 开始搜索设备
     */
    public void startBrowse() {
        LelinkSourceSDK.getInstance().startBrowse();
    }

    /**
     * 停止搜索设备
     */
    public void stopBrowse() {
        LelinkSourceSDK.getInstance().stopBrowse();
    }

    /**
     * 连接设备
     */
    public void connect(LelinkServiceInfo info) {

        if (mUIHandler != null) {
            // info must be non-null, because its name is read before the SDK connect call.
            mUIHandler.sendMessage(mUIHandler.buildTextMessage("你選擇了:" + info.getName()));
        }
        LelinkSourceSDK.getInstance().connect(info);
    }

    /**
     * 停止视频播放
     */
    public void stop(){
        LelinkSourceSDK.getInstance().stopPlay();
        // Stopping before playback starts also disarms the timeout, so no state 26 is sent for
        // that attempt.
        cancelPlayErrorTimer();
    }

    /**
     * 断开连接
     */
    public void disConnect(LelinkServiceInfo info) {
        LelinkSourceSDK.getInstance().disConnect(info);
    }

    /**
     * 播放视频播放
     */
    public void playNetMedia(String url, int startPosition) {
        // An empty connection list is only logged; the play request is still sent.
        if (LelinkSourceSDK.getInstance().getConnectInfos().isEmpty()) {
            Logger.d(TAG, "LelinkSourceSDK.getInstance().getConnectInfos() is empty");
        }

        // For example, playNetMedia(url, 30) makes getCurrentPosition return 30 until the first
        // position update arrives.
        currentPosition = startPosition;

        Logger.test(TAG, url);
        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        lelinkPlayerInfo.setType(MEDIA_TYPE_VIDEO);
        lelinkPlayerInfo.setUrl(url);
        // The start position is handed to the SDK twice: under option key 65542 and through
        // setStartPosition.
        lelinkPlayerInfo.setOption(65542, startPosition);
        lelinkPlayerInfo.setStartPosition(startPosition);
        LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);

        // 启动视频播放错误定时器，超时未开始播放则通知播放失败
        preparePlay = true;
        // preparePlay is set before the timer is armed, so a timeout that fires can always clear
        // it.
        startPlayErrorTimer();
    }

    /**
     * 主动获取视频当前播放进度
     *
     * @return 视频当前播放进度
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * 跳转
     */
    public void seekTo(int position) {
        LelinkSourceSDK.getInstance().seekTo(position);
    }

    /**
     * 调整音量
     */
    public void setVolume(int showVolume) {
        LelinkSourceSDK.getInstance().setVolume(showVolume);
    }

    /**
     * 验证回调监听
     */
    private final IBindSdkListener mBindSdkListener = new IBindSdkListener() {
        @Override
        public void onBindCallback(boolean success) {
            // On a failed bind nothing further runs, so setPermissionMode is never called.
            if (!success) {
                // 授权失败
                return;
            }

            // 自定义设备标识，首次使用时生成并保存
            String customDeviceId = SharePreUtils.getInstance().getCustomDeviceId();
            if (customDeviceId == null || customDeviceId.isEmpty()) {
                customDeviceId = UUID.randomUUID().toString();// 生成uuid
                SharePreUtils.getInstance().setCustomDeviceId(customDeviceId);
            }
            Logger.d(TAG, "onBindCallback:" + customDeviceId);
            // The mode value 1 is passed to the SDK together with the stored device id.
            LelinkSourceSDK.getInstance().setPermissionMode(1, customDeviceId);
        }
    };

    /**
     * 搜索设备的回调
     */
    private final IBrowseListener mBrowseListener = new IBrowseListener() {

        @Override
        public void onBrowse(int flag, List<LelinkServiceInfo> infos) {
            // Logs a size of 0 when the SDK passes a null list.
            Logger.d(TAG, "onSuccess size:" + (infos == null ? 0 : infos.size()));
            searchServiceInfos = infos;
            // Only flag 1 takes the success path; every other flag is reported as an auth error
            // with state 2.
            if (flag == 1) {
                Logger.d(TAG, "browse success");
                StringBuilder stringBuilder = new StringBuilder();
                // A null list on the success path sends no message at all.
                if (searchServiceInfos != null) {
                    for (LelinkServiceInfo info : searchServiceInfos) {
                        stringBuilder.append("name：").append(info.getName()).append(" uid: ").append(info.getUid()).append(" type:").append(info.getTypes()).append("\n");
                    }
                    stringBuilder.append("---------------------------\n");
                    if (mUIHandler != null) {
                        mUIHandler.sendMessage(mUIHandler.buildTextMessage(stringBuilder.toString()));
                        // For example, two devices produce two "name… uid… type…" lines plus a
                        // separator line, then state 1; an empty list sends just the separator and
                        // state 3.
                        if(searchServiceInfos.isEmpty()){
                            mUIHandler.sendMessage(mUIHandler.buildStateMessage(3));
                        }else{
                            mUIHandler.sendMessage(mUIHandler.buildStateMessage(1));
                        }
                    }
                }
            } else { //AUTH ERROR / FAILURE
                if (mUIHandler != null) {
                    Logger.test(TAG, "browse error:Auth error");
                    mUIHandler.sendMessage(mUIHandler.buildTextMessage("搜索错误：Auth错误"));
                    mUIHandler.sendMessage(mUIHandler.buildStateMessage(2));
                }
            }
        }
    };

    /**
     * 连接设备后的回调
     */
    private final IConnectListener mConnectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo info, int state) {
            Logger.d(TAG, "onConnect:" + info.getName());
        }

        @Override
        public void onDisconnect(LelinkServiceInfo info, int code, int state) {
            Logger.d(TAG, "onDisconnect:" + info.getName()
                    + " disConnectType:" + code + " extra:" + state);
            // Only disconnect code 212000 and failure code 212010 reach the UI; any other code is
            // only logged.
            if (code == 212000) {// 连接断开
                if (mUIHandler != null) {
                    String text = "pin码连接断开";
                    if (!TextUtils.isEmpty(info.getName())) {
                        text = info.getName() + "连接断开";
                    }
                    mUIHandler.sendMessage(mUIHandler.buildTextMessage(text));
                    mUIHandler.sendMessage(mUIHandler.buildStateMessage(11, text));
                }
            } else if (code == 212010) {// 连接失败
                // If the state matches none of the listed values, text stays null and is still
                // sent with state 12.
                String text = null;
                if (state == 212011) {
                    text = info.getName() + "连接失败";
                } else if (state == 212012) {
                    text = info.getName() + "等待确认";
                } else if (state == 212013) {
                    text = info.getName() + "连接拒绝";
                } else if (state == 212014) {
                    text = info.getName() + "连接超时";
                } else if (state == 212015) {
                    text = info.getName() + "连接黑名单";
                }
                if (mUIHandler != null) {
                    mUIHandler.sendMessage(mUIHandler.buildTextMessage(text));
                    mUIHandler.sendMessage(mUIHandler.buildStateMessage(12, text));
                }
            }
        }
    };

    /**
     * 播放过程的监听.
     */
    private final ILelinkPlayerListener mPlayerListener = new ILelinkPlayerListener() {

        @Override
        public void onLoading() {

            if (mUIHandler != null) {
                mUIHandler.sendMessage(mUIHandler.buildTextMessage("开始加载"));
                mUIHandler.sendMessage(mUIHandler.buildStateMessage(27));
            }
        }

        @Override
        public void onStart() {

            Logger.d(TAG, "onStart:");
            if (mUIHandler != null) {
                mUIHandler.sendMessage(mUIHandler.buildTextMessage("开始播放"));
                mUIHandler.sendMessage(mUIHandler.buildStateMessage(20));
                // 首次开始播放，通知播放成功并取消错误定时器
                if (preparePlay) {
                    preparePlay = false;
                    mUIHandler.sendMessage(mUIHandler.buildStateMessage(31));
                    cancelPlayErrorTimer();
                }
            }
        }

        @Override
        public void onPause() {
            Logger.d(TAG, "onPause");
            if (mUIHandler != null) {
                mUIHandler.sendMessage(mUIHandler.buildTextMessage("暂停播放"));
                mUIHandler.sendMessage(mUIHandler.buildStateMessage(21));
            }
        }

        @Override
        public void onInfo(int type, int extra) {
            Logger.d(TAG, "onInfo what:" + type + " extra:" + extra);
            String text = "";
            // Only screenshot info (type 300002) reaches the UI: extra 300003 sends the
            // "completed" text with state 30, and any other extra sends the "failed" text.
            if (type == 300002) {//截图信息


                if (extra == 300003) {//截图完成
                    text = "截图完成";
                } else {
                    text = "截图失败";
                }

                if (mUIHandler != null)
                    mUIHandler.sendMessage(mUIHandler.buildStateMessage(30, text));

            }
        }

        // The URL variant of onInfo is left empty, so these events are dropped.
        @Override
        public void onInfo(int type, String url) {

        }

        @Override
        public void onCompletion() {
            Logger.d(TAG, "onCompletion");
            if (mUIHandler != null) {
                mUIHandler.sendMessage(mUIHandler.buildTextMessage(LanguageUtils
                        .getInstance().getString(R.string.program_video_play_complete)));
                mUIHandler.sendMessage(mUIHandler.buildStateMessage(22));
            }
        }

        @Override
        public void onStop() {
            Logger.d(TAG, "onStop");
            if (mUIHandler != null) {
                mUIHandler.sendMessage(mUIHandler.buildTextMessage("播放结束"));
                mUIHandler.sendMessage(mUIHandler.buildStateMessage(23));
            }
        }

        @Override
        public void onSeekComplete(int seekto) {
            Logger.d(TAG, "onSeekComplete position:" + seekto);
            mUIHandler.sendMessage(mUIHandler.buildTextMessage("设置进度"));
            mUIHandler.sendMessage(mUIHandler.buildStateMessage(24));
        }

        @Override
        public void onError(int type, int errorcode) {
            Logger.d(TAG, "onError what:" + type + " extra:" + errorcode);
            String text = null;
            // The text is picked first by type and then by errorcode; a pair that matches no
            // branch leaves text null, which is still sent below.
            if (type == 210000) {// 播放异常
                if (errorcode == 210001) {
                    text = "文件不存在";
                } else if (errorcode == 210004) {
                    text = "IM TV不在线";
                } else if (errorcode == 210002) {
                    text = null;
                } else if (errorcode == 210003) {
                    text = "IM不支持的媒体类型";
                } else {
                    text = "未知";
                }
            } else if (type == 211000) {// 镜像异常
                if (errorcode == 211001) {
                    text = "不支持镜像";
                } else if (errorcode == 211002) {
                    text = "镜像权限拒绝";
                } else if (errorcode == 211004) {
                    text = "设备不支持镜像";
                } else if (errorcode == 211026) {
                    text = "请输入投屏码";
                }else {
                    text = null;
                }
            } else if (type == 211010) {
                if (errorcode == 211012) {
                    text = "获取镜像信息出错";
                } else if (errorcode == 211011) {
                    text = "获取镜像端口出错";
                } else if (errorcode == 211026) {
                    // This branch returns early with state 28, skipping the preparePlay handling
                    // below, so a pending timeout stays armed and can still send state 26 later.
                    text = "请输入投屏码";
                    mUIHandler.sendMessage(mUIHandler.buildTextMessage(text));
                    mUIHandler.sendMessage(mUIHandler.buildStateMessage(28, text));
                    return;
                } else if (errorcode == 211027) {
                    text = "投屏码模式不支持抢占";
                }else {
                    text = null;
                }
            } else if (type == 210010) {
                if (errorcode == 210012) {
                    text = "播放无响应";
                } else if (errorcode == 211026) {
                    text = "请输入投屏码";
                    mUIHandler.sendMessage(mUIHandler.buildTextMessage(text));
                    mUIHandler.sendMessage(mUIHandler.buildStateMessage(28,text));
                    return;
                } else if (errorcode == 22100) {
                    // This branch also returns early, with state 29, leaving preparePlay and the
                    // timer untouched.
                    text = "老乐联不支持数据透传,请升级接收端的版本！";
                    mUIHandler.sendMessage(mUIHandler.buildTextMessage(text));
                    mUIHandler.sendMessage(mUIHandler.buildStateMessage(29,text));
                    return;
                } else if (errorcode == 211027) {
                    text = "投屏码模式不支持抢占";
                }
                else {
                    text = null;
                }
            } else if (type == 210030) {//播放停止异常信息
                if (errorcode == 210012) {
                    text = "退出 播放无响应";
                }
            } else if (type == 210020) {//播放暂停异常信息
                if (errorcode == 210012) {
                    text = "暂停无响应";
                }
            } else if (type == 210040) {//恢复播放异常信息
                if (errorcode == 210012) {
                    text = "恢复无响应";
                }
            }
            // Every other path sends its text, even when it is null.
            mUIHandler.sendMessage(mUIHandler.buildTextMessage(text));
            // Any error inside the prepare window ends the attempt with state 26, whatever its
            // type.
            if (preparePlay) {
                mUIHandler.sendMessage(mUIHandler.buildStateMessage(26));
                preparePlay = false;
                cancelPlayErrorTimer();
            }
        }

        @Override
        public void onVolumeChanged(float percent) {
            Logger.d(TAG, "onVolumeChanged percent:" + percent);
        }

        @Override
        public void onPositionUpdate(long duration, long position) {
            Logger.d(TAG, "onPositionUpdate duration:" + duration + " position:" + position);
            // The long position is cast to int. For example, position 125 becomes currentPosition
            // 125.
            currentPosition = (int) position;
            // Duration is at index 0 and position at index 1; receivers of state 25 depend on this
            // order.
            long[] longExtra = {duration, position};
            if (mUIHandler != null)
                mUIHandler.sendMessage(mUIHandler.buildStateMessage(25, longExtra));
        }

    };

    public void release() {
    }

    /**
     * 启动视频播放错误定时器
     */
    private void startPlayErrorTimer() {
        // 取消旧的定时器
        cancelPlayErrorTimer();
        // 初始化定时器
        if (mPlayErrorTimer == null) {
            // cancelPlayErrorTimer has just nulled both fields, so this check and the one below
            // always create new objects; only one timeout is ever armed.
            mPlayErrorTimer = new Timer();
        }
        // 初始化定时器任务
        if(mPlayErrorTimerTask == null){
            mPlayErrorTimerTask = new TimerTask() {
                @Override
                public void run() {
                    // Clearing the flag stops a late onStart from sending state 31 and a late
                    // onError from sending a second state 26.
                    preparePlay = false;
                    mUIHandler.sendMessage(mUIHandler.buildStateMessage(26));
                }
            };
        }
        // 启动定时器
        mPlayErrorTimer.schedule(mPlayErrorTimerTask, 12000);
    }

    /**
     * 取消视频播放错误定时器
     */
    private void cancelPlayErrorTimer() {
        if (mPlayErrorTimer != null) {
            // Timer.cancel drops all tasks scheduled on this timer and lets its thread finish.
            mPlayErrorTimer.cancel();
            mPlayErrorTimer = null;
        }
        if (mPlayErrorTimerTask!=null){
            // TimerTask.cancel stops a run that has not started yet; a run that is already
            // executing is not interrupted.
            mPlayErrorTimerTask.cancel();
            mPlayErrorTimerTask = null;
        }
    }
}
