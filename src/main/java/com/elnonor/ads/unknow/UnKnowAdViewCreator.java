/*
 * Implements AdViewCreator by returning a new, plain BaseAdView built from the given context for
 * each of the four native layout requests. The layout variants get no distinct view type or setup,
 * so callers receive the same kind of view whichever method they call.
 */
package com.elnonor.ads.unknow;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elnonor.ads.api.AdViewCreator;
import com.elnonor.ads.base.BaseAdView;

public class UnKnowAdViewCreator implements AdViewCreator {
    @Override
    public BaseAdView createNativeLTRIView(@NonNull Context context) {
        return new BaseAdView(context);
    }

    @Override
    public BaseAdView createNativeVerticalView(@NonNull Context context) {
        return new BaseAdView(context);
    }

    @Override
    public BaseAdView createNativeOverlayView(@NonNull Context context) {
        return new BaseAdView(context);
    }

    @Override
    public BaseAdView createNativeHeadView(@NonNull Context context) {
        return new BaseAdView(context);
    }

}
