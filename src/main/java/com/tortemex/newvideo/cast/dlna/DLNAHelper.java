/*
 * Finds UPnP media renderers on the network and drives video playback on the one the user picks,
 * through a single instance kept for the whole process. startBrowse binds ClingService, and
 * discovered MediaRenderer devices are collected into a shared list. connect picks the AVTransport
 * service of one device, and playNetMedia sets the media URI and then sends Play. While media
 * plays, three timers poll position, poll transport state and watch for a startup timeout, and
 * they report to the UI through state messages posted on the main looper. The calls have to follow
 * the order startBrowse, connect, playNetMedia; a call made before its prerequisite only logs and
 * returns.
 */
package com.tortemex.newvideo.cast.dlna;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.elnonor.cast.ClingService;
import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.cast.IUIUpdateListener;
import com.tortemex.newvideo.cast.UIHandler;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

import org.fourthline.cling.android.AndroidUpnpService;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.model.types.UDAServiceType;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.support.avtransport.callback.GetPositionInfo;
import org.fourthline.cling.support.avtransport.callback.GetTransportInfo;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.Seek;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;
import org.fourthline.cling.support.contentdirectory.DIDLParser;
import org.fourthline.cling.support.model.DIDLContent;
import org.fourthline.cling.support.model.PositionInfo;
import org.fourthline.cling.support.model.Res;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;
import org.fourthline.cling.support.model.item.VideoItem;
import org.seamless.util.MimeType;

public class DLNAHelper {
    private static final String TAG = "DLNAHelper";

    /**
     * Written by registry callbacks on the library's threads and read from the UI, so a
     * copy-on-write list lets the loop in remoteDeviceRemoved iterate while adds happen.
     * getSearchServiceInfoList hands out this same list, so callers see later changes.
     */
    private final List<DLNAServiceInfo> dlnaServiceInfos;

    /**
     * volatile is required for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile DLNAHelper dlnaHelper;
    private final Application application;

    // 执行search操作的服务
    private AndroidUpnpService upnpService;

    // 投屏的服务
    private Service<?, ?> avTransportService;

    /**
     * Resume offset in seconds. It stays nonzero until the first position report of at least one
     * second, which triggers a single seek and resets it to 0.
     */
    private int startPositionSecond;

    /**
     * Last position in seconds parsed from GetPositionInfo. playNetMedia resets it to 0, and it
     * keeps its last value after the timers stop.
     */
    private int currentPositionSecond;

    // play的时候
    private boolean preparePlay = false;

    // 绑定ClingService，连接后注册设备监听并开始搜索
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        // The registry listener is added before search() so that devices answering this search are
        // not missed.
        public void onServiceConnected(ComponentName className, IBinder service) {
            // 获取服务对象时的操作
            upnpService = (AndroidUpnpService) service;
            upnpService.getRegistry().addListener(dlnARegistryListener);
            search();
        }

        public void onServiceDisconnected(ComponentName className) {
            // 无法获取到服务对象时的操作
            upnpService = null;
        }

    };
    /**
     * Keeps only devices whose type is MediaRenderer and posts state 1 for each one. Removals
     * update the list without posting any message.
     */
    private final SimpleDLNARegistryListener dlnARegistryListener = new SimpleDLNARegistryListener() {
        @Override
        public void remoteDeviceAdded(Registry registry, final RemoteDevice remoteDevice) {
            //添加服务
            if (remoteDevice.getType() != null && "MediaRenderer".equalsIgnoreCase(remoteDevice.getType().getType())) {
                dlnaServiceInfos.add(new DLNAServiceInfo(remoteDevice));
                mUIHandler.sendMessage(mUIHandler.buildStateMessage(1));
            }
        }

        @Override
        public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
            //删除服务
            Log.d(TAG, "Device removed: " + device.getDisplayString());
            // Matches by RemoteDevice.equals and removes only the first matching entry.
            DLNAServiceInfo toRemove = null;
            for (DLNAServiceInfo dlnaServiceInfo : dlnaServiceInfos) {
                if (dlnaServiceInfo.getDevice().equals(device)) {
                    toRemove = dlnaServiceInfo;
                    break;
                }
            }
            if (toRemove != null) {
                dlnaServiceInfos.remove(toRemove);
            }
        }
    };

    /**
     * Each timer and its task are set to null when cancelled and rebuilt on the next start,
     * because a cancelled Timer or TimerTask cannot be scheduled again.
     */
    private Timer mUpdateProgressTimer;
    private TimerTask mUpdateProgressTimerTask;

    private Timer mGetTransportTimer;
    private TimerTask mGetTransportTimerTask;

    private Timer mPlayErrorTimer;
    private TimerTask mPlayErrorTimerTask;

    /**
     * Timer tasks and UPnP callbacks run off the main thread, so UI updates are posted through a
     * handler bound to the main looper.
     */
    private final UIHandler mUIHandler = new UIHandler(Looper.getMainLooper());
    /**
     * Last transport state handled. playNetMedia sets it to null, so the first state polled for
     * new media always reaches the branch logic in onStateChanged.
     */
    private TransportState transportState;

    /**
     * The instance lives in a static field for the life of the process, so only an Application
     * context is accepted; any other Context throws a RuntimeException.
     */
    private DLNAHelper(Context context) {
        if (context instanceof Application) {
            application = (Application) context;
        } else {
            throw new RuntimeException("DLNAHelper must be used with Application");
        }
        dlnaServiceInfos = new CopyOnWriteArrayList<>();
    }

    /**
     * The context is used only by the call that creates the instance; later calls ignore it.
     */
    public static DLNAHelper getInstance(Context context) {
        if (dlnaHelper == null) {
            synchronized (DLNAHelper.class) {
                if (dlnaHelper == null) {
                    dlnaHelper = new DLNAHelper(context);
                }
            }
        }
        return dlnaHelper;
    }

    public void setUIUpdateListener(IUIUpdateListener listener) {
        mUIHandler.setUIUpdateListener(listener);
    }

    public void removeUIUpdateListener(IUIUpdateListener listener) {
        mUIHandler.removeUIUpdateListener(listener);
    }

    public List<DLNAServiceInfo> getSearchServiceInfoList() {
        return dlnaServiceInfos;
    }

    public int getCurrentPosition() {
        return currentPositionSecond;
    }

    /**
     * The first call only starts and binds ClingService, and discovery begins in
     * onServiceConnected. Later calls search again, first reporting the list when it already has
     * entries.
     */
    public void startBrowse() {
        if (upnpService == null) {
            Intent intent = new Intent(application, ClingService.class);
            application.startService(intent);
            application.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            return;
        }
        // Re-posts state 1 so a newly attached listener sees devices found earlier before the new
        // search finishes.
        if (dlnaServiceInfos.size() > 0) {
            mUIHandler.sendMessage(mUIHandler.buildStateMessage(1));
        }
        search();

    }

    /**
     * A null argument does nothing. A device without an AVTransport service leaves
     * avTransportService null and posts state 11, so the playback calls that follow return early.
     * Each call replaces the service chosen before.
     */
    public void connect(DLNAServiceInfo dlnaServiceInfo) {
        if (upnpService == null) {
            Log.d(TAG, "setStateChangeListener upnpService is null");
            return;
        }
        if (dlnaServiceInfo != null) {
            avTransportService = dlnaServiceInfo.getDevice().findService(new UDAServiceType("AVTransport"));
            mUIHandler.sendMessage(mUIHandler.buildTextMessage("你選擇了:" + dlnaServiceInfo.getName()));
            if (avTransportService == null) {
                mUIHandler.sendMessage(mUIHandler.buildStateMessage(11, "连接失败"));
            }
        }

    }

    /**
     * preparePlay, the offset and the state are reset before the null checks, so they change even
     * when playback cannot start. startPositionSecond is in seconds and is applied later by
     * getPosition.
     */
    public void playNetMedia(BaseInfo vInfo, String videoUrl, int startPositionSecond) {
        preparePlay = true;
        this.startPositionSecond = startPositionSecond;
        currentPositionSecond = 0;
        transportState = null;
        if (avTransportService == null) {
            Log.d(TAG, "playNetMedia AVTransport service not found on device");
            return;
        }
        if (upnpService == null) {
            Log.d(TAG, "playNetMedia upnpService is null");
            return;
        }
        // The timers start before the URI is sent, so the 12-second error timer also covers a
        // SetAVTransportURI or Play that fails, since those failures only log.
        startUpdateProgressTimer();
        startGetTransportTimer();
        startPlayErrorTimer();
        upnpService.getControlPoint().execute(new SetAVTransportURI(avTransportService, videoUrl, createMetadata(vInfo, videoUrl)) {
            @Override
            public void success(ActionInvocation invocation) {
                Log.d(TAG, "playVideo 设置url success");
                // Play is sent only after the renderer accepts the URI, because AVTransport needs
                // a current URI before it can play.
                startPlayback();
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                Log.d(TAG, "playVideo 设置url failure");
            }
        });
    }

    /**
     * 开始播放
     */
    private void startPlayback() {
        if (avTransportService == null) {
            Log.d(TAG, "startPlayback AVTransport service not found on device");
            return;
        }
        if (upnpService == null) {
            Log.d(TAG, "startPlayback upnpService is null");
            return;
        }
        upnpService.getControlPoint().execute(new Play(avTransportService) {
            @Override
            public void success(ActionInvocation invocation) {
                Log.d(TAG, "Play  success");
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                Log.d(TAG, "Play failure ：" + defaultMsg);
            }
        });
    }

    /**
     * 快进快退
     *
     * @param position 秒
     */
    public void seekTo(int position) {
        // position is in seconds and is sent as an HH:MM:SS target built by formatTime; for
        // example, 3725 is sent as "01:02:05".
        if (avTransportService == null) {
            Log.d(TAG, "seekTo AVTransport service not found on device");
            return;
        }
        if (upnpService == null) {
            Log.d(TAG, "seekTo upnpService is null");
            return;
        }
        upnpService.getControlPoint().execute(new Seek(avTransportService, formatTime(position)) {
            @Override
            public void success(ActionInvocation invocation) {
                Log.d(TAG, "seekTo  success");
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                Log.d(TAG, "seekTo failure " + defaultMsg);
            }
        });
    }


    /**
     * 停止播放
     */
    public void stop() {
        // The timers are cancelled before the null checks, so polling stops even when no device is
        // connected.
        cancelUpdateProgressTimer();
        cancelGetTransportTimer();
        cancelPlayErrorTimer();
        if (avTransportService == null) {
            Log.d(TAG, "stop AVTransport service not found on device");
            return;
        }
        if (upnpService == null) {
            Log.d(TAG, "stop upnpService is null");
            return;
        }
        upnpService.getControlPoint().execute(new Stop(avTransportService) {
            @Override
            public void success(ActionInvocation invocation) {
                Log.d(TAG, "stop  success");
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg) {
                Log.d(TAG, "stop failure");
            }
        });
    }


    public void stopBrowse() {

    }

    /**
     * Sends a discovery search through the control point; any answers arrive through
     * dlnARegistryListener.
     */
    public void search() {
        if (upnpService == null) {
            Log.d(TAG, "upnpService is null");
            return;
        }
        upnpService.getControlPoint().search();
    }

    /**
     * 状态
     */
    private void getTransportInfo() {
        if (avTransportService == null) {
            Log.d(TAG, "setStateChangeListener AVTransport service not found on device");
            return;
        }
        if (upnpService == null) {
            Log.d(TAG, "setStateChangeListener upnpService is null");
            return;
        }
        // The callbacks run on a library thread; received forwards only non-null states to
        // onStateChanged.
        GetTransportInfo getTransportInfo = new GetTransportInfo(avTransportService) {

            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
                Log.d(TAG, "getTransportInfo success");
            }

            @Override
            public void received(ActionInvocation actionInvocation, TransportInfo transportInfo) {
                Log.d(TAG, "getTransportInfo received state");
                TransportState state = transportInfo.getCurrentTransportState();
                if (state != null) {
                    onStateChanged(state);
                }
            }

            @Override
            public void failure(ActionInvocation actionInvocation, UpnpResponse response, String s) {
                Log.d(TAG, "getTransportInfo failure");
            }
        };
        upnpService.getControlPoint().execute(getTransportInfo);
    }

    /**
     * Cancelling first means repeated plays never stack tasks, and because cancel nulls both
     * fields, a new Timer and a new task are always built. The first poll comes after 500 ms, then
     * one every 1000 ms.
     */
    private void startGetTransportTimer() {
        cancelGetTransportTimer();
        if (mGetTransportTimer == null) {
            mGetTransportTimer = new Timer();
        }
        if (mGetTransportTimerTask == null) {
            mGetTransportTimerTask = new TimerTask() {
                @Override
                public void run() {
                    getTransportInfo();
                }
            };
        }
        mGetTransportTimer.schedule(mGetTransportTimerTask, 500, 1000);
    }


    private void cancelGetTransportTimer() {
        if (mGetTransportTimer != null) {
            mGetTransportTimer.cancel();
            mGetTransportTimer = null;
        }
        if (mGetTransportTimerTask != null) {
            mGetTransportTimerTask.cancel();
            mGetTransportTimerTask = null;
        }
    }

    /**
     * 状态变化时处理，同一状态不重复处理
     */
    private void onStateChanged(TransportState state) {
        Log.d(TAG, "onStateChanged: " + state);
        if (transportState == state) {
            return;
        }
        transportState = state;
        if (state == TransportState.PLAYING) {
            if (preparePlay) {
                mUIHandler.sendMessage(mUIHandler.buildStateMessage(31));
                preparePlay = false;
                cancelPlayErrorTimer();
            }

        } else if (state == TransportState.STOPPED) {
            if (preparePlay == false) {
                cancelGetTransportTimer();
                cancelUpdateProgressTimer();
                cancelPlayErrorTimer();
            }

        } else if (state == TransportState.PAUSED_PLAYBACK) {

        }
    }


    /**
     * Called every second by the progress timer. The reported relTime is converted with
     * timeToSeconds, so an unparsable time records 0.
     */
    private void getPosition() {
        if (avTransportService == null) {
            Log.d(TAG, "getPosition AVTransport service not found on device");
            return;
        }
        if (upnpService == null) {
            Log.d(TAG, "getPosition upnpService is null");
            return;
        }
        upnpService.getControlPoint().execute(new GetPositionInfo(avTransportService) {
            @Override
            public void success(ActionInvocation invocation) {
                super.success(invocation);
            }

            @Override
            public void failure(ActionInvocation ai, UpnpResponse operation, String defaultMsg) {
                Log.d(TAG, "GetPositionInfo failure");
            }

            @Override
            public void received(ActionInvocation invocation, PositionInfo positionInfo) {
                String relTime = positionInfo.getRelTime();
                int positionSecond = timeToSeconds(relTime);
                // Waits until the renderer reports at least one second of playback before seeking.
                // For example, with startPositionSecond 90 and a first report of "00:00:01",
                // seekTo(90) is sent and the offset becomes 0, so the seek happens only once.
                if (startPositionSecond != 0) {
                    if (positionSecond >= 1) {
                        seekTo(startPositionSecond);
                        startPositionSecond = 0;
                    }
                }
                Log.d(TAG, "GetPositionInfo  success " + positionInfo.getRelTime());
                currentPositionSecond = positionSecond;
            }
        });

    }

    /**
     * Same rebuild pattern as startGetTransportTimer; the first position poll runs at once, then
     * one every 1000 ms.
     */
    private void startUpdateProgressTimer() {
        cancelUpdateProgressTimer();
        if (mUpdateProgressTimer == null) {
            mUpdateProgressTimer = new Timer();
        }
        if (mUpdateProgressTimerTask == null) {
            mUpdateProgressTimerTask = new TimerTask() {
                @Override
                public void run() {
                    getPosition();
                }
            };
        }
        mUpdateProgressTimer.schedule(mUpdateProgressTimerTask, 0, 1000);
    }

    private void cancelUpdateProgressTimer() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer.cancel();
            mUpdateProgressTimer = null;
        }
        if (mUpdateProgressTimerTask != null) {
            mUpdateProgressTimerTask.cancel();
            mUpdateProgressTimerTask = null;
        }
    }

    /**
     * A one-shot timer: if it is not cancelled within 12000 ms, it posts state 26. It is cancelled
     * by the first PLAYING seen during preparePlay, by stop, or by a later STOPPED.
     */
    private void startPlayErrorTimer() {
        cancelPlayErrorTimer();
        if (mPlayErrorTimer == null) {
            mPlayErrorTimer = new Timer();
        }
        if (mPlayErrorTimerTask == null) {
            mPlayErrorTimerTask = new TimerTask() {
                @Override
                public void run() {
                    mUIHandler.sendMessage(mUIHandler.buildStateMessage(26));
                }
            };
        }
        mPlayErrorTimer.schedule(mPlayErrorTimerTask, 12000);
    }

    private void cancelPlayErrorTimer() {
        if (mPlayErrorTimer != null) {
            mPlayErrorTimer.cancel();
            mPlayErrorTimer = null;
        }
        if (mPlayErrorTimerTask != null) {
            mPlayErrorTimerTask.cancel();
            mPlayErrorTimerTask = null;
        }
    }

    /**
     * Example: 3725 gives 1 hour, 2 minutes and 5 seconds, which is "01:02:05". Hours do not wrap
     * at 24.
     */
    private String formatTime(int totalSeconds) {
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        String time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        Log.d(TAG, "formatTime: " + time);
        return time;
    }

    /**
     * Returns 0 for null, for empty input, for anything other than three colon-separated parts, or
     * for any part that is not an integer, such as "00:00:05.5". Example: "01:02:05" is 3600 + 120
     * + 5 = 3725.
     */
    private int timeToSeconds(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        String[] split = time.split(":");
        if (split.length != 3) {
            return 0;
        }
        int second = 0;
        try {
            second += Integer.parseInt(split[0]) * 3600;
            second += Integer.parseInt(split[1]) * 60;
            second += Integer.parseInt(split[2]);
        } catch (NumberFormatException e) {
            return 0;
        }
        return second;
    }

    /**
     * Builds DIDL-Lite metadata with one VideoItem (id "1", parent "0") whose title and creator
     * come from vInfo and whose single resource has an empty MimeType, size 0 and videoUrl. Any
     * exception returns null, and that null is passed on as the metadata for SetAVTransportURI.
     */
    private String createMetadata(BaseInfo vInfo, String videoUrl) {
        try {
            DIDLContent didl = new DIDLContent();
            VideoItem videoItem = new VideoItem();
            videoItem.setId("1");
            videoItem.setParentID("0");
            videoItem.setTitle(vInfo.title);
            videoItem.setCreator(vInfo.subscription_name);

            videoItem.addResource(new Res(new MimeType(), 0L, videoUrl));
            didl.addItem(videoItem);
            DIDLParser parser = new DIDLParser();
            String metadata = parser.generate(didl);
            Log.d(TAG, "createMetadata: " + metadata);
            return metadata;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
