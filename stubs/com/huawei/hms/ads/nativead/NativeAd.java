/*
 * Stand-in for Huawei Ads Kit (not served): a loaded native ad. Only tests make one (see
 * NativeAdLoader.setTestAd).
 */
package com.huawei.hms.ads.nativead;

public class NativeAd {

    private final String title;
    private final MediaContent mediaContent;

    public NativeAd(String title, MediaContent mediaContent) {
        this.title = title;
        this.mediaContent = mediaContent;
    }

    public String getTitle() {
        return title;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
