/*
 * Rewrites DisplayMetrics density values so that layouts designed for a fixed dp width fill the
 * screen. init records the application's original metrics and registers activity lifecycle
 * callbacks. When each activity is created, it either has the original metrics restored (if
 * excluded) or gets scaled values, and a FragmentActivity also gets fragment callbacks that
 * reapply scaling as fragments are created. Scaled values are computed once per orientation and
 * then cached. They are written to both the activity's resources and the application's resources,
 * because the application metrics are shared by every context that reads them.
 */
package com.elnonor.commonui;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class AutoSize {

    /**
     * Fully qualified class names, matched against activity.getClass().getName(), so a simple name
     * such as "MainActivity" never matches; the list is only checked in onActivityCreated.
     */
    private final List<String> excludeActivityList=new ArrayList<>();

    private Application application;
    private float verticalScaledDensity;
    /**
     * Zero means portrait values have not been computed; once set they are never recomputed, so a
     * later change in screen width is not picked up.
     */
    private float verticalDensity = 0;
    private float horizontalScaledDensity;
    /**
     * Same zero sentinel as verticalDensity, for the landscape values.
     */
    private float horizontalDensity = 0;
    private int verticalDensityDpi;
    private int horizontalDensityDpi;
    /**
     * Design width in dp from init, used as the divisor in both orientations.
     */
    private int screenDp;
    /**
     * Captured in init from application resources before any rewrite; cancelAdapter restores
     * these.
     */
    private float originalDensity, originalScaledDensity;
    private float originalDensityDpi;

    public static AutoSize getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * Holder idiom: the instance is created lazily and thread-safely when getInstance first loads
     * this class.
     */
    private static final class InstanceHolder{
        static final AutoSize instance=new AutoSize();
    }

    private AutoSize(){}

    /**
     * Only affects activities created after the call, since exclusion is checked at creation time.
     */
    public void addExcludeActivity(String excludeActivity){
        excludeActivityList.add(excludeActivity);
    }

    /**
     * Must run before any method that uses application (setDensity, cancelAdapter), which is null
     * until then; calling it again would capture possibly rewritten metrics as originals and
     * register a second set of callbacks.
     */
    public void init(Application application,int screenDpOfBase){
        this.application=application;
        this.screenDp=screenDpOfBase;

        originalDensity = application.getResources().getDisplayMetrics().density;
        originalDensityDpi = application.getResources().getDisplayMetrics().densityDpi;
        originalScaledDensity = application.getResources().getDisplayMetrics().scaledDensity;

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks(){
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                Log.d("AutoSize","onActivityCreated "+activity.getClass().getName()+" resource:"
                        +activity.getResources().getDisplayMetrics().density+","+activity
                    .getResources().getDisplayMetrics().densityDpi+","+activity
                    .getResources().getDisplayMetrics().scaledDensity);
                // An excluded activity also resets the application metrics, undoing scaling left
                // there by an earlier activity.
                if(excludeActivityList.contains(activity.getClass().getName())){
                    cancelAdapter(activity);
                }else{
                    setCustomDensity(activity.getResources());
                    // Registering with recursive set to true also covers nested child fragments.
                    if (activity instanceof FragmentActivity) {
                        ((FragmentActivity) activity).getSupportFragmentManager()
                            .registerFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks, true);
                    }
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Removes the shared fragment callback registered for this activity's manager in
                // onActivityCreated.
                if(activity instanceof FragmentActivity){
                    ((FragmentActivity)activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(mFragmentLifecycleCallbacks);
                }
            }
        });
    }

    /**
     * One instance shared by all activities; each fragment creation reapplies scaling to its host
     * activity's resources.
     */
    private final FragmentManager.FragmentLifecycleCallbacks mFragmentLifecycleCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {

        @Override
        public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
            super.onFragmentCreated(fm, f, savedInstanceState);
            setCustomDensity(f.getActivity().getResources());
        }
    };


    public void setCustomDensity(Resources resources){
        // Any orientation other than landscape, including undefined, takes the portrait path.
        if(resources.getConfiguration().orientation== Configuration.ORIENTATION_LANDSCAPE){
            setCustomLandscapeDensity(resources);
        }else{
            setCustomPortraitDensity(resources);
        }
    }


    public void setCustomPortraitDensity(Resources resources){
        setDensity(resources,screenDp,true);
    }

    public void setCustomLandscapeDensity(Resources resources){
        setDensity(resources,screenDp,false);
    }

    // Portrait scales by screen width, landscape by screen height; values are computed once and cached.
    private void setDensity(@NonNull Resources resources, float designWidthInDp, boolean isPortrait) {
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        float targetDensity;
        int targetDensityDpi;
        float targetScaledDensity;

        if (isPortrait) {
            if (verticalDensity == 0) {
                // Example: widthPixels 1080 with screenDp 360 gives density 3.0.
                verticalDensity = displayMetrics.widthPixels / designWidthInDp;

                // 160 dpi is the baseline where 1dp equals 1px; the cast truncates, so 2.625 gives
                // 420 and 3.0 gives 480.
                verticalDensityDpi = (int) (160 * verticalDensity);
                // scaledDensity equals density, so the user's font scale is ignored and sp matches
                // dp.
                verticalScaledDensity = 1.0f * verticalDensity;
            }
            targetDensity = verticalDensity;
            targetDensityDpi = verticalDensityDpi;
            targetScaledDensity = verticalScaledDensity;
        } else {
            if (horizontalDensity == 0) {
                // Landscape divides the screen height by the same design dp, e.g. heightPixels 720
                // with screenDp 360 gives 2.0 and dpi 320.
                horizontalDensity = displayMetrics.heightPixels / designWidthInDp;

                horizontalDensityDpi = (int) (160 * horizontalDensity);
                horizontalScaledDensity = 1.0f * horizontalDensity;
            }
            targetDensity = horizontalDensity;
            targetDensityDpi = horizontalDensityDpi;
            targetScaledDensity = horizontalScaledDensity;
        }
        setDensity(resources, targetDensity, targetDensityDpi, targetScaledDensity);

        // The application resources get the same values, so views created from the application
        // context measure like the activity's views.
        setDensity(application.getApplicationContext().getResources(), targetDensity, targetDensityDpi, targetScaledDensity);
    }


    /**
     * densityDpi is a float so it accepts both the float originalDensityDpi and the int cached
     * values; the cast back to int truncates.
     */
    private void setDensity(@NonNull Resources resources, float targetDensity, float targetDensityDpi, float targetScaledDensity) {
        final DisplayMetrics displayMetrics = resources.getDisplayMetrics();

        displayMetrics.density = targetDensity;
        displayMetrics.densityDpi = (int) targetDensityDpi;
        displayMetrics.scaledDensity = targetScaledDensity;
    }

    public void cancelAdapter(Activity activity) {
        // Restores the activity and application metrics to the values captured in init.
        setDensity(activity.getResources(), originalDensity, originalDensityDpi, originalScaledDensity);
        setDensity(application.getApplicationContext().getResources(), originalDensity, originalDensityDpi, originalScaledDensity);
    }

    public void cancelAdapter(Resources resources) {
        // Same as the Activity overload, for a bare Resources object.
        setDensity(resources, originalDensity, originalDensityDpi, originalScaledDensity);
        setDensity(application.getApplicationContext().getResources(), originalDensity, originalDensityDpi, originalScaledDensity);
    }

}
