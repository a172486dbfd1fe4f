/*
 * Stand-in for Umeng social share (not served): shares to a platform. No platform app exists
 * here, so share() reports the share as not sent (onStart, then onError) on the main looper,
 * unless a test has switched on setTestSent; then it reports onResult. Each share is recorded
 * (platform and media) for tests in shares().
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShareAction {

    private static final List<ShareAction> SHARES = Collections.synchronizedList(new ArrayList<ShareAction>());
    private static volatile boolean testSent;

    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    /** Test hook: true makes later shares report sent; false restores "not sent". */
    public static void setTestSent(boolean sent) {
        testSent = sent;
    }

    /** The shares made so far, oldest first (a copy). */
    public static List<ShareAction> shares() {
        synchronized (SHARES) {
            return new ArrayList<>(SHARES);
        }
    }

    public ShareAction withMedia(Object media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public Object getMedia() {
        return media;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public void share() {
        SHARES.add(this);
        final boolean sent = testSent;
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (sent) {
                    listener.onResult(platform);
                } else {
                    listener.onError(platform, new IllegalStateException(platform + " client is not installed"));
                }
            }
        });
    }
}
