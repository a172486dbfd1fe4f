/*
 * A process-wide facade over the DLNA helper: callers browse for devices and receive them wrapped
 * as CastServiceInfo, connect to one, then play, seek, query the position or stop through the same
 * singleton. The only state it keeps itself is the last target passed to connect, and every other
 * call is forwarded unchanged.
 */
package com.tortemex.newvideo.cast;

import android.content.Context;

import com.elnonor.core.bean.BaseInfo;
import com.tortemex.newvideo.cast.dlna.DLNAHelper;
import com.tortemex.newvideo.cast.dlna.DLNAServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class FsCastHelper {

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile FsCastHelper sFsCastHelper;
    private DLNAHelper dlnaHelper;

    private CastServiceInfo currentServiceInfo;

    /**
     * Only the context from the first call is used; later contexts are ignored once the instance
     * exists.
     */
    public static FsCastHelper getInstance(Context context) {
        if (sFsCastHelper == null) {
            synchronized (FsCastHelper.class) {
                if (sFsCastHelper == null) {
                    sFsCastHelper = new FsCastHelper(context);
                }
            }
        }
        return sFsCastHelper;
    }

    private FsCastHelper(Context context) {
        dlnaHelper = DLNAHelper.getInstance(context);
    }

    public void setUIUpdateListener(IUIUpdateListener uiUpdateListener) {
        dlnaHelper.setUIUpdateListener(uiUpdateListener);
    }

    public void removeUIUpdateListener(IUIUpdateListener uiUpdateListener) {
        dlnaHelper.removeUIUpdateListener(uiUpdateListener);
    }

    /**
     * Builds a new list on each call, wrapping each device found. The wrappers still compare equal
     * across calls because equals compares the wrapped objects.
     */
    public List<CastServiceInfo> getSearchServiceInfoList() {
        List<CastServiceInfo> list = new ArrayList<>();
        List<DLNAServiceInfo> dlnaList = dlnaHelper.getSearchServiceInfoList();
        for (DLNAServiceInfo serviceInfo : dlnaList) {
            list.add(new CastServiceInfo(serviceInfo));
        }
        return list;
    }

    public CastServiceInfo getCurrentServiceInfo() {
        return currentServiceInfo;
    }

    public void startBrowse() {
        dlnaHelper.startBrowse();
    }

    public void stopBrowse() {
        dlnaHelper.stopBrowse();
    }

    /**
     * Records the target before delegating, so getCurrentServiceInfo returns it from then on; that
     * value is null until the first connect. serviceInfo must be non-null, since it is unwrapped
     * directly.
     */
    public void connect(CastServiceInfo serviceInfo) {
        currentServiceInfo = serviceInfo;
        dlnaHelper.connect(serviceInfo.getDlnaServiceInfo());
    }

    public void stop() {
        dlnaHelper.stop();
    }

    public void playNetMedia(BaseInfo info, String url, int defaultPosition) {
        dlnaHelper.playNetMedia(info, url, defaultPosition);
    }


    public int getCurrentPosition() {
        return dlnaHelper.getCurrentPosition();
    }

    public void seekTo(int pos) {
        dlnaHelper.seekTo(pos);
    }
}
