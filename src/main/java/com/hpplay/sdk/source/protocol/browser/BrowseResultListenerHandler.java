/*
 * Turns each browse callback into a BrowserInfo, records it in BrowserHistory, passes it to the
 * bridge, and then gives the app listener a copy of the bridge's current service queue. Along the
 * way it builds a comma-separated string of protocol codes seen so far. On the first callback that
 * parses, it schedules a single report of that string, plus the time since construction, 3 seconds
 * later on the main thread. The bridge is held only through a WeakReference.
 */
package com.hpplay.sdk.source.protocol.browser;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hpplay.component.common.browse.IBrowseResultListener;
import com.hpplay.sdk.source.browse.data.BrowserInfo;
import com.hpplay.sdk.source.business.cloud.SourceDataReport;
import com.hpplay.sdk.source.business.cloud.d_2;
import com.hpplay.sdk.source.common.store.Session;
import com.hpplay.sdk.source.log.SourceLog;
import com.hpplay.sdk.source.utils.BrowserResolver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BrowseResultListenerHandler implements IBrowseResultListener {
    public static final String TAG = "BrowseResultListenerHandler";
    /**
     * Weak, so this handler does not keep the bridge alive.
     */
    private WeakReference<BrowserBridge> mReference;
    /**
     * Protocol codes seen so far; each code is added at most once, so the value is at most "1,2".
     */
    private String mProtocolType = "";
    /**
     * Bound to the main looper, so the delayed report runs on the main thread.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by the first callback that parses, so only one delayed report is scheduled per handler.
     */
    private boolean isReport = false;

    private String mEventId;
    /**
     * Construction time; reportBrowseResult measures its interval from here.
     */
    private long mIntervalStartTime;

    public BrowseResultListenerHandler(BrowserBridge browserBridge, String eventId) {
        mReference = new WeakReference<>(browserBridge);
        mEventId = eventId;
        mIntervalStartTime = System.currentTimeMillis();
    }

    @Override
    public void onBrowseResultCallback(int arg0, Object arg1) {
        SourceLog.i(TAG, "onBrowseResultCallback " + arg0);
        // Without an app listener, the result is dropped before any parsing or history update.
        if (mReference.get().mAppListener == null) {
            SourceLog.w(TAG, "onBrowseResultCallback invalid app listener");
            return;
        }
        if (arg1 == null) return;
        try {
            JSONObject payload = new JSONObject(arg1.toString());
            BrowserInfo browserInfos = null;
            // Only 1 and 2 select a parser; any other value leaves browserInfos null, but
            // scheduling and resolveInfo still run.
            switch (arg0) {
                case 1:
                    browserInfos = BrowserResolver.resolveDevice(payload);
                    BrowserHistory.getInstance().updateBrowserInfo(browserInfos, 1, 0);
                    // Code "2" is appended at the end.
                    if (!mProtocolType.contains("2")) {
                        if (TextUtils.isEmpty(mProtocolType)) {
                            mProtocolType = "2";
                        } else {
                            mProtocolType = mProtocolType + ",2";
                        }
                    }
                    break;
                case 2:
                    browserInfos = BrowserResolver.resolveLelinkInfo(payload);
                    BrowserHistory.getInstance().updateBrowserInfo(browserInfos, 1, 0);
                    // Code "1" is prepended, so "1" always comes first: a type-1 callback then a
                    // type-2 callback gives "2" and then "1,2".
                    if (!mProtocolType.contains("1")) {
                        if (TextUtils.isEmpty(mProtocolType)) {
                            mProtocolType = "1";
                        } else {
                            mProtocolType = "1," + mProtocolType;
                        }
                    }
                    break;
            }
            if (!isReport) {
                isReport = true;
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The field is read when the Runnable runs, so codes added during the
                        // 3-second wait are included.
                        reportBrowseResult(mProtocolType);
                    }
                }, 3000);
            }
            mReference.get().resolveInfo(browserInfos);
        } catch (Exception e) {
            SourceLog.w(TAG, e);
        }
        // This is reached even when parsing throws, so every non-null payload ends with the
        // listener receiving a fresh copy of the queue.
        List<BrowserInfo> browserInfoList = new ArrayList<>(mReference.get().mServiceQueue);
        mReference.get().mAppListener.onBrowse(1, browserInfoList);
    }

    /** 上报浏览结果 */
    public synchronized void reportBrowseResult(String protocolType) {
        // The field wins whenever it is non-empty; the argument is used only when no code has been
        // recorded.
        if (!TextUtils.isEmpty(mProtocolType)) {
            protocolType = mProtocolType;
        }
        long intervalTime = System.currentTimeMillis() - mIntervalStartTime;
        SourceLog.i(TAG, d_2.T + " report browse result :" + protocolType + "  " + mEventId + " interval :" + intervalTime);
        // mEventId is cleared after sending, so later calls only log and send nothing.
        if (!TextUtils.isEmpty(mEventId)) {
            JSONObject payload = new JSONObject();
            try {
                payload.putOpt("p", protocolType);
                payload.putOpt("interval", intervalTime);
                payload.putOpt("appId", Session.getInstance().appKey);
                SourceDataReport.a().a("2", mEventId, payload.toString());
            } catch (JSONException e) {
                SourceLog.w(TAG, e);
            }
            mEventId = null;
        }
    }
}
