/*
 * Connects the app to a screen-casting SDK (LelinkSourceSDK) and turns its callbacks into messages
 * for the app's UI. One instance is created through getInstance; its constructor registers four
 * listeners (browse, connect, bind, player) with the SDK and then binds it. Callers browse for
 * devices, set a play URL, then connect, and a successful connect starts playback of that URL on
 * its own. Every SDK event becomes a text message and/or a state message, posted to a handler on
 * the main looper and passed on to the IUIUpdateListener set by the caller. The current URL and
 * the last reported position are shared between the callbacks and the public methods, so a
 * reconnect to the same URL resumes where it stopped.
 */
package com.tortemex.newvideo.lelink;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.tortemex.newvideo.utils.SharePreUtils;

import java.util.List;
import java.util.UUID;

public class LelinkHelper {

    private static final String TAG = "LelinkHelper";
    public static final int MEDIA_TYPE_VIDEO = 102;

    /**
     * Declared volatile so the double-checked locking in getInstance never hands out a reference
     * to a half-built object.
     */
    private static volatile LelinkHelper sLelinkHelper = null;

    /**
     * Holds the list from the most recent browse callback; it is null until the first callback and
     * is replaced whole on each one.
     */
    private List<LelinkServiceInfo> searchServiceInfos;
    private final UIHandler mUIHandler;
    /**
     * Set through setPlayUrl and read by the connect callback, which plays it as soon as a device
     * connects.
     */
    private String playUrl;
    /**
     * Resume point for playback, written by position updates and by the positioned playNetMedia,
     * and reset to 0 when a different URL is set.
     */
    private int currentPosition;

    private static final String APP_ID = "YOUR_APP_ID";//你的appid

    private static final String APP_SECRET = "YOUR_APP_SECRET";//你的appsecret

    private final IBrowseListener mBrowseListener = new IBrowseListener() {

        @Override
        public void onBrowse(int resultCode, List<LelinkServiceInfo> serviceInfos) {
            int size = serviceInfos == null ? 0 : serviceInfos.size();
            Logger.d(TAG, "onSuccess size:" + size);
            // Stored before the result code is checked, so getInfos returns the callback's list
            // even when the browse reported an error.
            searchServiceInfos = serviceInfos;
            // Only result code 1 counts as success; any other code goes to the error branch below.
            if (resultCode == 1) {
                Logger.d(TAG,"browse success");
                StringBuilder sb = new StringBuilder();
                // A null list on a success code sends nothing to the UI.
                if (searchServiceInfos != null) {
                    for (LelinkServiceInfo info : searchServiceInfos) {
                        sb.append("name：").append(info.getName())
                                .append(" uid: ").append(info.getUid())
                                .append(" type:").append(info.getTypes())
                                .append("\n");
                    }
                    sb.append("---------------------------").append("\n");
                    if (mUIHandler != null) {
                        // The device listing text is sent before the state, so the listener sees
                        // the text first.
                        mUIHandler.sendMessage(buildTextMessage(sb.toString()));
                        // An empty list gets its own state, so the UI can tell "nothing found"
                        // apart from a list to show.
                        if (searchServiceInfos.isEmpty()) {
                            mUIHandler.sendMessage(buildStateMessage(UIHandler.STATE_DEVICES_EMPTY));
                        } else {
                            mUIHandler.sendMessage(buildStateMessage(UIHandler.STATE_BROWSED));
                        }
                    }
                }
            } else if (mUIHandler != null) {
                Logger.test(TAG, "browse error:Auth error");
                mUIHandler.sendMessage(buildTextMessage("搜索错误：Auth错误"));
                mUIHandler.sendMessage(buildStateMessage(UIHandler.STATE_DEVICES_ERROR));
            }
        }
    };

    private final IConnectListener mConnectListener = new IConnectListener() {

        @Override
        public void onConnect(LelinkServiceInfo info, int errorCode) {
            Logger.d(TAG, "onConnect:" + info.getName());
            // 连接成功 自动开始播放
            if (TextUtils.isEmpty(playUrl)) {
                if (mUIHandler != null) {
                    mUIHandler.sendMessage(buildToastMessage(LanguageUtils.getInstance().
                            getString(R.string.toast_airplay_resourceloadfail)));
                }
            } else {
                play(playUrl);
            }
        }

        @Override
        public void onDisconnect(LelinkServiceInfo info, int errorCode, int what) {
            Logger.d(TAG, "onDisconnect:" + info.getName() + " disConnectType:" + errorCode + " extra:" + what);
            // Only errorCode 212000 and errorCode 212010 reach the UI; any other code is only
            // logged.
            if (errorCode == 212000) {
                if (mUIHandler != null) {
                    // Falls back to fixed text when the device has no name.
                    String msgText = TextUtils.isEmpty(info.getName()) ? "pin码连接断开" : (info.getName() + "连接断开");
                    mUIHandler.sendMessage(buildTextMessage(msgText));
                    mUIHandler.sendMessage(buildStateMessage(UIHandler.STATE_DISCONNECTED, msgText));
                }
            } else if (errorCode == 212010) {
                // Stays null when the detail code "what" matches none of the five cases, and in
                // that case the null is still sent as both text and state.
                String errorText = null;
                   if (what == 212011) {
                    errorText = info.getName() + "连接失败";
                } else if (what == 212012) {
                    errorText = info.getName() + "等待确认";
                } else if (what == 212013) {
                    errorText = info.getName() + "连接拒绝";
                } else if (what == 212014) {
                    errorText = info.getName() + "连接超时";
                } else if (what == 212015){
                    errorText = info.getName() + "连接黑名单";
                }
                if (mUIHandler != null) {
                    mUIHandler.sendMessage(buildTextMessage(errorText));
                    mUIHandler.sendMessage(buildStateMessage(UIHandler.STATE_CONNECT_FAILED, errorText));
                }
            }
        }
    };

    private final IBindSdkListener mBindSdkListener = new IBindSdkListener() {
        @Override
        public void onBindCallback(boolean isBind) {
            // A failed bind returns at once, so no permission mode is set.
            if (!isBind) {
                return;
            }
            String deviceId = SharePreUtils.getInstance().getCustomDeviceId();
            // The device ID is made once and stored, so later binds and later app runs reuse the
            // same ID.
            if (deviceId == null || deviceId.isEmpty()) {
                deviceId = UUID.randomUUID().toString();
                SharePreUtils.getInstance().setCustomDeviceId(deviceId);
            }

            Logger.d(TAG, "onBindCallback:" + deviceId);
            LelinkSourceSDK.getInstance().setPermissionMode(1, deviceId);
        }
    };

    /**
     * Each playback callback is logged, and most of them also send a text and a state message, in
     * that order.
     */
    private ILelinkPlayerListener mPlayerListener = new ILelinkPlayerListener() {

        @Override
        public void onLoading() {
            if (mUIHandler != null) {
                mUIHandler.sendMessage(buildTextMessage("开始加载"));
                mUIHandler.sendMessage(buildStateMessage(UIHandler.STATE_LOADING));
            }
        }

        @Override
        public void onPause() {
            Logger.d(TAG, "onPause");
            if (mUIHandler != null) {
                mUIHandler.sendMessage(buildTextMessage("暂停播放"));
                mUIHandler.sendMessage(buildStateMessage(UIHandler.STATE_PAUSE));
            }
        }

        @Override
        public void onStart() {
            Logger.d(TAG, "onStart:");
            if (mUIHandler != null) {
                mUIHandler.sendMessage(buildTextMessage("开始播放"));
                mUIHandler.sendMessage(buildStateMessage(UIHandler.STATE_START));
            }
        }

        @Override
        public void onCompletion() {
            Logger.d(TAG, "onCompletion");
            if (mUIHandler != null) {
                mUIHandler.sendMessage(buildTextMessage(LanguageUtils.getInstance().getString(R.string.program_video_play_complete)));
                mUIHandler.sendMessage(buildStateMessage(UIHandler.STATE_COMPLETION));
            }
        }

        @Override
        public void onStop() {
            Logger.d(TAG, "onStop");
            if (mUIHandler != null) {
                mUIHandler.sendMessage(buildTextMessage("播放结束"));
                mUIHandler.sendMessage(buildStateMessage(UIHandler.STATE_STOP));
            }
        }

        // The percent value is only logged; the UI gets a fixed text and STATE_SEEK with no
        // payload.
        @Override
        public void onSeekComplete(int percent) {
            Logger.d(TAG, "onSeekComplete position:" + percent);
            mUIHandler.sendMessage(buildTextMessage("设置进度"));
            mUIHandler.sendMessage(buildStateMessage(UIHandler.STATE_SEEK));
        }

        @Override
        public void onInfo(int type, String errorInfo) {

        }

        @Override
        public void onInfo(int what, int extra) {
            Logger.d(TAG, "onInfo what:" + what + " extra:" + extra);
            // Only info code 300002 reaches the UI; extra 300003 picks the success text and any
            // other extra picks the failure text.
            if (what == 300002) {
                String text = (extra == 300003) ? "截图完成" : "截图失败";
                if (mUIHandler != null) {
                    mUIHandler.sendMessage(buildStateMessage(UIHandler.STATE_SHOOT_PIC, text));
                }
            }
        }

        // Turns the (what, extra) pair into a text, then sends it as text and as STATE_ERROR. For
        // example, what 210000 with extra 210001 sends the file text, while extra 210002 leaves
        // errorStr null and a null text and state payload are sent. A pair not listed under its
        // group also leaves errorStr null.
        @Override
        public void onError(int what, int extra) {
            Logger.d(TAG, "onError what:" + what + " extra:" + extra);
            String errorStr = null;
            // Within this group, any extra not listed falls back to the generic unknown text,
            // except 210002.
            if (what == 210000) {
                if (extra == 210002) {
                    // no text for this case
                }else if (extra == 210001) {
                    errorStr = "文件不存在";
                }else if (extra == 210004) {
                    errorStr = "IM TV不在线";
                } else if (extra == 210003) {
                    errorStr = "IM不支持的媒体类型";
                }
                else {
                    errorStr = "未知";
                }
            } else if (what == 211000) {
                if (extra == 211001) {
                    errorStr = "不支持镜像";
                } else if (extra == 211002) {
                    errorStr = "镜像权限拒绝";
                } else if (extra == 211004) {
                    errorStr = "设备不支持镜像";
                }
                else if (extra == 211026) {
                    errorStr = "请输入投屏码";
                }
            } else if (what == 210010) {
                if (extra == 210012) {
                    errorStr = "播放无响应";
                } else if (extra == 211026) {
                    // The early return keeps a pin-code prompt from also being reported as a
                    // generic STATE_ERROR.
                    mUIHandler.sendMessage(buildTextMessage("请输入投屏码"));
                    mUIHandler.sendMessage(buildStateMessage(UIHandler.STATE_INPUT_PINCODE, "请输入投屏码"));
                    return;
                } else if (extra == 22100) {
                    // Sent under its own state so the UI can react to an old receiver rather than
                    // show a plain error.
                    mUIHandler.sendMessage(buildTextMessage("老乐联不支持数据透传,请升级接收端的版本！"));
                    mUIHandler.sendMessage(buildStateMessage(UIHandler.STATE_ERROR_NO_EXTERNAL_SUPPORT, "老乐联不支持数据透传,请升级接收端的版本！"));
                    return;
                } else if (extra == 211027) {
                    errorStr = "投屏码模式不支持抢占";
                }
            } else if (what == 210020) {
                if (extra == 210012) {
                    errorStr = "暂停无响应";
                }
            } else if (what == 210030) {
                if (extra == 210012) {
                    errorStr = "退出 播放无响应";
                }
            } else if (what == 211010) {
                if (extra == 211011) {
                    errorStr = "获取镜像端口出错";
                } else if (extra == 211012) {
                    errorStr = "获取镜像信息出错";
                } else if (extra == 211026) {
                    mUIHandler.sendMessage(buildTextMessage("请输入投屏码"));
                    mUIHandler.sendMessage(buildStateMessage(UIHandler.STATE_INPUT_PINCODE, "请输入投屏码"));
                    return;
                } else if (extra == 211027) {
                    errorStr = "投屏码模式不支持抢占";
                }
            } else if (what == 210040) {
                if (extra == 210012) {
                    errorStr = "恢复无响应";
                }
            }

            mUIHandler.sendMessage(buildTextMessage(errorStr));
            mUIHandler.sendMessage(buildStateMessage(UIHandler.STATE_ERROR, errorStr));
        }

        @Override
        public void onVolumeChanged(float percent) {

            Logger.d(TAG, "onVolumeChanged percent:" + percent);
        }

        @Override
        public void onPositionUpdate(long duration, long position) {
            Logger.d(TAG, "onPositionUpdate duration:" + duration + " position:" + position);
            // The long position is cast to int and kept, so play can resume from it after a
            // reconnect.
            currentPosition = (int) position;
            long[] values = new long[]{duration, position};
            if (mUIHandler != null) {
                // The payload is a long[] in the order {duration, position}; listeners must unpack
                // it in that order.
                mUIHandler.sendMessage(buildStateMessage(UIHandler.STATE_UPDATE_DURATION_POSITION, values));
            }
        }
    };

    /**
     * Double-checked singleton: the context is used only by the call that creates the instance,
     * and later calls ignore it.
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
        // 初始化SDK
        mUIHandler = new UIHandler(Looper.getMainLooper());
        // All listeners are registered before bindSdk, so the bind and any later callbacks already
        // have a target.
        LelinkSourceSDK.getInstance().setBrowseResultListener(mBrowseListener).setPlayListener(mPlayerListener)
                .setBindSdkListener(mBindSdkListener).setConnectListener(mConnectListener).setDebugMode(false)
                .setSdkInitInfo(context, APP_ID, APP_SECRET)
                .bindSdk();
    }

    /**
     * Until this is called, messages are still handled but dropped, because the handler checks for
     * a null listener.
     */
    public void setUIUpdateListener(IUIUpdateListener listener) {
        mUIHandler.setUIUpdateListener(listener);
    }

    /**
     * Only a URL that differs from the current one resets the position: going from A to B sets
     * currentPosition to 0, while setting A again keeps, say, 45000 so the next play resumes
     * there.
     */
    public void setPlayUrl(String playUrl) {
        if (!TextUtils.equals(this.playUrl, playUrl)) {
            currentPosition = 0;
        }
        this.playUrl = playUrl;
    }

    /**
     * May be null before the first browse callback; the list is the one the SDK handed over, not a
     * copy made here.
     */
    public List<LelinkServiceInfo> getInfos() {

        return searchServiceInfos;
    }

    public List<LelinkServiceInfo> getConnectInfos() {
        return LelinkSourceSDK.getInstance().getConnectInfos();
    }

    /**
     * Results come back later through mBrowseListener, not through this call.
     */
    public void browse(int mediaType) {
        LelinkSourceSDK.getInstance().startBrowse();
    }

    public void stopBrowse() {
        LelinkSourceSDK.getInstance().stopBrowse();
    }

    /**
     * The text goes out first; the outcome arrives through mConnectListener, which on success
     * starts playing playUrl.
     */
    public void connect(LelinkServiceInfo info) {
        if (mUIHandler != null) {
            mUIHandler.sendMessage(buildTextMessage("你選擇了:" + info.getName()));
        }
        LelinkSourceSDK.getInstance().connect(info);
    }

    public void stop() {
        LelinkSourceSDK.getInstance().stopPlay();
    }

    public void disConnect(LelinkServiceInfo info) {
        LelinkSourceSDK.getInstance().disConnect(info);
    }

    /**
     * Plays from the start; the user agent is set under option key 65542.
     */
    public void playNetMedia(String playUrl, int mediaType, String userAgent) {
        Logger.test(TAG, playUrl);
        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        lelinkPlayerInfo.setType(mediaType);
        lelinkPlayerInfo.setUrl(playUrl);
        lelinkPlayerInfo.setOption(65542, userAgent);
        LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);
    }

    public void playNetMedia(String playUrl, int mediaType, String userAgent, int position) {
        // The position is stored before the SDK call, so getCurrentPosition reports it even before
        // any position update arrives.
        currentPosition = position;
        Logger.test(TAG, playUrl);
        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        lelinkPlayerInfo.setType(mediaType);
        lelinkPlayerInfo.setUrl(playUrl);
        lelinkPlayerInfo.setOption(65542, userAgent);
        lelinkPlayerInfo.setStartPosition(position);
        LelinkSourceSDK.getInstance().startPlayMedia(lelinkPlayerInfo);
    }

    public void playNetMedia(String playUrl, int position){
        // Shortcut for a video with an empty user agent and a start position.
        playNetMedia(playUrl, MEDIA_TYPE_VIDEO, "", position);
    }

    /**
     * Value is the last reported or requested position, or 0 after a new URL is set.
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    public void seekTo(int progress) {
        LelinkSourceSDK.getInstance().seekTo(progress);
    }

    public void setVolume(int progress){
        LelinkSourceSDK.getInstance().setVolume(progress);
    }

    /**
     * Runs on the looper given at construction and passes each message to the UI listener by kind:
     * text, or state with an optional payload.
     */
    private static class UIHandler extends Handler {

        /**
         * Message kinds, read from Message.what.
         */
        private static final int MSG_TEXT = 0X01;
        private static final int MSG_STATE = 0X02;
        private static final int MSG_TOAST = 0X03;

        /**
         * State codes, carried in Message.arg1 and passed to the listener unchanged.
         */
        public static final int STATE_BROWSED = 1;
        public static final int STATE_DEVICES_ERROR = 2;
        public static final int STATE_DEVICES_EMPTY = 3;
        public static final int STATE_DISCONNECTED = 11;
        public static final int STATE_CONNECT_FAILED = 12;
        public static final int STATE_START = 20;
        public static final int STATE_PAUSE = 21;
        public static final int STATE_COMPLETION = 22;
        public static final int STATE_STOP = 23;
        public static final int STATE_SEEK = 24;
        public static final int STATE_UPDATE_DURATION_POSITION = 25;
        public static final int STATE_ERROR = 26;
        public static final int STATE_LOADING = 27;
        public static final int STATE_INPUT_PINCODE = 28;
        public static final int STATE_ERROR_NO_EXTERNAL_SUPPORT = 29;
        public static final int STATE_SHOOT_PIC = 30;

        private IUIUpdateListener mUIUpdateListener;

        private UIHandler(Looper looper) {
            super(looper);
        }

        private void setUIUpdateListener(IUIUpdateListener listener) {
            mUIUpdateListener = listener;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TEXT:
                    // The text may be null, for example from onError, and is passed on as it is.
                    String msgText = (String) msg.obj;
                    if (mUIUpdateListener != null) {
                        mUIUpdateListener.onUpdateText(msgText);
                    }
                    break;
                case MSG_STATE:
                    int state = msg.arg1;
                    // Payload is null, a String, or the long[] from position updates, depending on
                    // the state.
                    Object obj = msg.obj;
                    if (mUIUpdateListener != null) {
                        mUIUpdateListener.onUpdateState(state, obj);
                    }
                    break;
                case MSG_TOAST:
                    break;
            }
        }
    }

    private Message buildTextMessage(String text) {
        // Message.obtain takes a message from the platform pool; each built message is sent once.
        Message message = Message.obtain();
        message.what = UIHandler.MSG_TEXT;
        message.obj = text;
        return message;
    }

    private Message buildToastMessage(String text) {
        Message message = Message.obtain();
        message.what = UIHandler.MSG_TOAST;
        message.obj = text;
        return message;
    }

    private Message buildStateMessage(int state) {
        return buildStateMessage(state, null);
    }

    private Message buildStateMessage(int state, Object values) {
        Message msg = Message.obtain();
        msg.what = UIHandler.MSG_STATE;
        msg.arg1 = state;
        // A null payload leaves obj unset, so the listener gets null for states that have no data.
        if (values != null) {
            msg.obj = values;
        }
        return msg;
    }

    /**
     * Called from the connect callback; it needs at least one connected device and a non-empty
     * URL, and sends a toast-type message when either is missing.
     */
    private void play(String playUrl) {
        List<LelinkServiceInfo> infos = getConnectInfos();
        if (infos == null || infos.isEmpty()) {
            if (mUIHandler != null) {
                mUIHandler.sendMessage(buildToastMessage(LanguageUtils.getInstance().
                        getString(R.string.toast_airplay_linkdevicefirst)));
            }
            return;
        }
        if (!TextUtils.isEmpty(playUrl)) {
            // A stored position picks the overload with a start position, so currentPosition 45000
            // resumes at 45000, while 0 starts from the beginning; both pass a null user agent.
            if (currentPosition != 0) {
                playNetMedia(playUrl, MEDIA_TYPE_VIDEO, null, currentPosition);
            } else {
                playNetMedia(playUrl, MEDIA_TYPE_VIDEO, null);
            }
        } else if (mUIHandler != null) {
            mUIHandler.sendMessage(buildToastMessage(LanguageUtils.getInstance().getString(R.string.toast_airplay_urlproblem)));
        }
    }
}
