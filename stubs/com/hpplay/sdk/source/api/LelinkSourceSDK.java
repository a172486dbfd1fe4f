// Stand-in for the LeLink cast SDK (com.hpplay, a vendor SDK no public registry serves). Finding and driving receivers on
// the network is device work, and binding the app key is a licence check with the vendor's
// server; this stand-in does neither. Callbacks come on the main looper:
// - bindSdk: the key is refused (onBindCallback(false)), as licence stand-ins always refuse;
// - startBrowse: without an accepted key the search fails (onBrowse(-1, empty list));
// - connect: no receiver answers (onDisconnect(info, 212010, 212011), connection failed);
// - startPlayMedia without a connection: onError(210000, 210004), receiver not online.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.hpplay.sdk.source.common.store.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LelinkSourceSDK {

    private static final LelinkSourceSDK INSTANCE = new LelinkSourceSDK();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IBrowseListener browseListener;
    private ILelinkPlayerListener playerListener;
    private IBindSdkListener bindSdkListener;
    private IConnectListener connectListener;
    private boolean debugMode;
    private boolean bound;
    private final List<LelinkServiceInfo> connected = new ArrayList<>();

    public static LelinkSourceSDK getInstance() {
        return INSTANCE;
    }

    public LelinkSourceSDK setBrowseResultListener(IBrowseListener listener) {
        browseListener = listener;
        return this;
    }

    public LelinkSourceSDK setPlayListener(ILelinkPlayerListener listener) {
        playerListener = listener;
        return this;
    }

    public LelinkSourceSDK setBindSdkListener(IBindSdkListener listener) {
        bindSdkListener = listener;
        return this;
    }

    public LelinkSourceSDK setConnectListener(IConnectListener listener) {
        connectListener = listener;
        return this;
    }

    public LelinkSourceSDK setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public LelinkSourceSDK setSdkInitInfo(Context context, String appId, String appSecret) {
        Session.getInstance().appKey = appId;
        return this;
    }

    public void bindSdk() {
        bound = false;
        handler.post(() -> {
            if (bindSdkListener != null) {
                bindSdkListener.onBindCallback(false);
            }
        });
    }

    public void setPermissionMode(int mode, String deviceId) {
    }

    public void startBrowse() {
        handler.post(() -> {
            if (browseListener != null) {
                browseListener.onBrowse(bound ? 1 : -1, new ArrayList<>());
            }
        });
    }

    public void stopBrowse() {
    }

    public List<LelinkServiceInfo> getConnectInfos() {
        return Collections.unmodifiableList(new ArrayList<>(connected));
    }

    public void connect(LelinkServiceInfo info) {
        handler.post(() -> {
            if (connectListener != null) {
                connectListener.onDisconnect(info, 212010, 212011);
            }
        });
    }

    public void disConnect(LelinkServiceInfo info) {
        connected.remove(info);
    }

    public void startPlayMedia(LelinkPlayerInfo info) {
        handler.post(() -> {
            if (playerListener != null) {
                playerListener.onError(210000, 210004);
            }
        });
    }

    public void stopPlay() {
    }

    public void seekTo(int position) {
    }

    public void setVolume(int volume) {
    }
}
