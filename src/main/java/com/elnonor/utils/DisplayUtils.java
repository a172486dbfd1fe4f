package com.elnonor.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.elnonor.core.ContextProvider;

/**
 * dp/px conversions and window sizes. The forms without a Context use the application context
 * from ContextProvider.
 */
public class DisplayUtils {

    private static Resources resources(Context context) {
        Context c = context != null ? context : ContextProvider.getContext();
        return c != null ? c.getResources() : Resources.getSystem();
    }

    /**
     * Rounds to the nearest pixel, so 1.5 dp at density 1 gives 2 px.
     */
    public static int convertDipToPixel(Context context, float dip) {
        float density = resources(context).getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }

    public static int convertDipToPixel(Context context, int dip) {
        return convertDipToPixel(context, (float) dip);
    }

    public static int convertDipToPixel(float dip) {
        return convertDipToPixel(null, dip);
    }

    public static int convertDipToPixel(int dip) {
        return convertDipToPixel(null, (float) dip);
    }

    public static int convertPixelToDip(Context context, float pixel) {
        float density = resources(context).getDisplayMetrics().density;
        return (int) (pixel / density + 0.5f);
    }

    public static int convertPixelToDip(float pixel) {
        return convertPixelToDip(null, pixel);
    }

    public static int convertPixelToDip(int pixel) {
        return convertPixelToDip(null, (float) pixel);
    }

    public static int getWindowWidth() {
        return resources(null).getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight() {
        return resources(null).getDisplayMetrics().heightPixels;
    }

    /**
     * The height of the status bar from the system dimen, or 24 dp when the system has none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources res = resources(context);
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return res.getDimensionPixelSize(id);
        }
        return convertDipToPixel(context, 24f);
    }

    public static int getStatusBarHeight() {
        return getStatusBarHeight(null);
    }

    /**
     * Scales the activity so that designWidthDp dp span the screen width; the system font scale
     * is kept for sp.
     */
    public static void setCustomDensity(Activity activity, float designWidthDp) {
        Application application = activity.getApplication();
        DisplayMetrics appMetrics = application.getResources().getDisplayMetrics();
        float fontScale = appMetrics.scaledDensity / appMetrics.density;
        float targetDensity = appMetrics.widthPixels / designWidthDp;
        DisplayMetrics activityMetrics = activity.getResources().getDisplayMetrics();
        activityMetrics.density = targetDensity;
        activityMetrics.scaledDensity = targetDensity * fontScale;
        activityMetrics.densityDpi = (int) (160 * targetDensity);
    }
}
