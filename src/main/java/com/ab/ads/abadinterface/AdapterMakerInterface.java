/*
 * Contract for a platform-specific maker that reports its platform and builds an ABAdFactory for a
 * given slot id.
 */
package com.ab.ads.abadinterface;

import android.content.Context;

import com.ab.ads.platform.AdPlatform2;

public interface AdapterMakerInterface {
    AdPlatform2 getPlatform();

    ABAdFactory createAdatper(Context context, String adSlotID, BannerDestroyInterface destroyInterface, Object object);
}
