/*
 * Base activity that sizes layouts to a fixed 375 base through DisplayUtils, colors the status and
 * navigation bars from the current skin, reports page views and time on screen, and shows a cover
 * ad page when the app returns after a long absence. The ad flow spans two callbacks that share
 * preferences: onStop stamps the time the app went to the background and prefetches the cover ad
 * JSON, and onRestart checks that stamp and the cached JSON before launching the ad page. The
 * status bar setters overwrite the window's system UI flags, so leaving full screen and a skin
 * switch both restore the bars by calling them again. Activities other than the splash, ad, main
 * tab and live detail screens start the main tab on finish if none is left in the activity queue.
 */
package com.tortemex.newvideo.ui.basic;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import cn.seldato.skin.manager.base.BaseSkinActivity;
import cn.seldato.skin.manager.listener.ILoaderListener;
import cn.seldato.skin.manager.loader.SkinManager;

import com.google.gson.Gson;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.analytics.GAPageViewSender;
import com.tortemex.newvideo.analytics.GAViewDisplayTimeSender;
import com.tortemex.newvideo.serverapi.ads.AdsCoverJson;
import com.tortemex.newvideo.serverapi.ads.AdsSourceObservable;
import com.tortemex.newvideo.ui.activity.ActivityMainTab;
import com.tortemex.newvideo.ui.activity.AdsActivity;
import com.tortemex.newvideo.ui.activity.LiveDetailActivity;
import com.tortemex.newvideo.ui.activity.SplashActivity;
import com.tortemex.newvideo.umeng.SettingsSkinStyleStatisticsEvent;
import com.tortemex.newvideo.utils.DeviceInfoUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.utils.ZLog;
import com.tortemex.video.core.utils.DateUtils;
import com.tortemex.video.core.utils.DisplayUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

/**
 * Activit基类
 */
public class BaseActivity extends BaseSkinActivity {

    /**
     * Preferences key for the time in milliseconds when this activity took the app to the
     * background; 0 means there is nothing to check, and onRestart writes 0 after showing the ad.
     */
    public static final String RESTART_ADS_GAP_TIME = "background_ads";
    //请求广告源
    private Disposable adsDisposable;
    /**
     * Whether the navigation bar uses dark icons; the status bar setters rebuild the whole UI flag
     * word and read this to keep the light navigation bar flag.
     */
    private boolean isLightNavigation;

    //全部使用类名为页面名字
    protected String getGAPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Last seen configuration uiMode, compared in onConfigurationChanged to detect a system
     * day/night change.
     */
    private int uiMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar is colored first, while isLightNavigation is still false, so its flags
        // carry no navigation bit; setAutoNavigationBarColor then sets or clears that bit without
        // touching the others.
        setActivityBarColor();
        setAutoNavigationBarColor();
        uiMode = getResources().getConfiguration().uiMode;

    }


    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Density is reapplied after every content view inflation and again on resume, so the
        // custom density is in effect for this activity's views.
        setDensity();
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setDensity();
    }


    @Override
    protected void onResume() {
        super.onResume();

        setDensity();
        MobclickAgent.onResume(this);
        // Page view named by simple class name; the viewStartTime set below is read in onStop to
        // report seconds on screen.
        new GAPageViewSender().addFsLocationPage(getClass().getSimpleName()).fireBiuBiu();
        //记录页面时长
        viewStartTime = System.currentTimeMillis();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        Log.d("setCustomDensity", getClass().getSimpleName() + " old displayMetrics.targetDensity ->:" + displayMetrics.density);
    }

    /**
     * Picks DisplayUtils' height-based variant in landscape and the default one otherwise, both
     * with the same 375 base.
     */
    private void setDensity() {
        /**
         * 所有Activity和Fragment全部使用375setCustomDensity适配
         */
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayUtils.setCustomHeightDensity(this, 375);

        } else {
            DisplayUtils.setCustomDensity(this, 375);
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();

        // onStop wrote this stamp; 0 means no background period is pending.
        long backgroundTime = SharePreUtils.getInstance().getLong(BaseActivity.RESTART_ADS_GAP_TIME);
        if (backgroundTime > 0) {   // 程序进入后台后每次重载数据请求广告数据
            // Five minutes is 300000 ms; e.g. leaving at stamp T and returning at T+360000 passes,
            // while T+120000 does not.
            if (System.currentTimeMillis() - backgroundTime > 1000 * 60 * 5) {
                List<Activity> acList = IfengApplication.getInstance().getActivityQueue();
                // Only the activity at the end of the application's queue, compared by local class
                // name, shows the ad, and only if the cached cover JSON still holds an unexpired
                // ad.
                if (acList.size() - 1 >= 0) {
                    Activity activity = acList.get(acList.size() - 1);
                    String json = SharePreUtils.getInstance().getString("ads_cover_json_key");
                    if (activity.getLocalClassName().equalsIgnoreCase(getLocalClassName()) && canOpenCoverAdsActivity(json)) {
                        //打开广告页
                        ZLog.d("in background restart");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri content_url = Uri.parse("elnonor://m.elnonor.com/splash/ads?from=startScreenStrategy");
                        intent.setData(content_url);
                        startActivity(intent);
                        // Resetting the stamp to 0 makes the ad show at most once per background
                        // period.
                        SharePreUtils.getInstance().setLong(BaseActivity.RESTART_ADS_GAP_TIME, 0);
                    }
                }
            }
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        // Seconds on screen since onResume use integer division, e.g. 4500 ms reports 4.
        super.onStop();
        //页面是否隐藏了
        new GAViewDisplayTimeSender().addFsLocationPage(this.getClass().getSimpleName())
                .addFsTime((System.currentTimeMillis() - viewStartTime) / 1000)
                .fireBiuBiu();
        //如果是进入后台则记录进入后台时间
        if (isBackground(this)) {
            // Only the last activity in the queue records the stamp and prefetches; if another
            // activity stops while in the background, the stamp is cleared so onRestart skips the
            // ad.
            List<Activity> acList = IfengApplication.getInstance().getActivityQueue();
            if (acList.size() - 1 >= 0) {
                Activity activity = acList.get(acList.size() - 1);
                if (activity.getLocalClassName().equalsIgnoreCase(this.getLocalClassName())) {
                    SharePreUtils.getInstance().setLong(BaseActivity.RESTART_ADS_GAP_TIME, System.currentTimeMillis());
                    //请求下一次广告源
                    adsDisposable = AdsSourceObservable.getInstance()
                            .getAdsSource(AdsSourceObservable.AdsConfig.getCoverConfig(this))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    ads -> {
                                        // The serialized ads replace the cached JSON that the next
                                        // onRestart checks with canOpenCoverAdsActivity; errors
                                        // are only printed and leave the old JSON in place.
                                        String coverJson = new Gson().toJson(ads);
                                        SharePreUtils.getInstance().setString("ads_cover_json_key", coverJson);
                                        ZLog.d("coverJson = " + coverJson);
                                    },
                                    Throwable::printStackTrace
                            );
                    ZLog.d("in background " + activity.getLocalClassName() + " record background time");
                } else {
                    SharePreUtils.getInstance().setLong(BaseActivity.RESTART_ADS_GAP_TIME, 0);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a still-pending prefetch from delivering after the activity is gone.
        if (adsDisposable != null) {
            adsDisposable.dispose();
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish(), so the main tab is started as this activity closes.
        checkShouldeBeStartMain();
    }

    /**
     * Set in onResume and read in onStop; 0 until the first resume.
     */
    private long viewStartTime = 0L;

    /**
     * 当前是否可以打开启动广告页
     *
     * @param coverAdsJson 广告json
     * @return 是否可以打开
     */
    public boolean canOpenCoverAdsActivity(String coverAdsJson) {
        Log.d("canOpenCoverAds--->", "data is " + coverAdsJson);
        AdsCoverJson coverAds;
        try {
            coverAds = new Gson().fromJson(coverAdsJson, AdsCoverJson.class);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        // Stays false unless the first ad in the list has an expiry date that DateUtils parses to
        // something other than -1 and that lies in the future; a parse exception, a null result or
        // an empty list also give false, and later ads are never examined.
        boolean canOpenCover = false;
        /**
         * 判断是否有数据是否可以打开广告页
         */
        if (coverAds != null && coverAds.ads != null && !coverAds.ads.isEmpty()) {
            //  判断广告是否已经过期
            long expireDateTime = DateUtils.ymdToLongTime(coverAds.ads.get(0).expiredate);
            if (expireDateTime != -1 && expireDateTime > System.currentTimeMillis()) {
                //  此广告没有过期，show it
                canOpenCover = true;
            }
        }
        return canOpenCover;
    }


    /**
     * 在finish的时候，检测当前Activity是否为要退出，如果是则需要显示下’启动模块‘
     */

    private void checkShouldeBeStartMain() {
        // Classes are matched by simple name; finishing one of these four screens never triggers
        // the relaunch.
        if (!getClass().getSimpleName().equals(SplashActivity.class.getSimpleName())
                && !getClass().getSimpleName().equals(AdsActivity.class.getSimpleName())
                && !getClass().getSimpleName().equals(ActivityMainTab.class.getSimpleName())
                && !getClass().getSimpleName().equals(LiveDetailActivity.class.getSimpleName())
        ) {
            boolean flag = false;
            // Scans the whole queue; any ActivityMainTab instance still present stops the
            // relaunch.
            List<Activity> list = IfengApplication.getInstance().getActivityQueue();
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getClass().getSimpleName().equals(ActivityMainTab.class.getSimpleName()))
                        flag = true;
                }
            }
            if (!flag) {
                IntentUtils.startMainTabActivity(this);
            }
        }

    }

    public void setStatusBarDark() {
        // Uses the current skin's background color, and setStatusBarDark may still hand off to
        // setStatusBarLight if that color is bright.
        setStatusBarDark(SkinManager.getInstance().getColor(R.color.background));
    }

    /**
     * 设置状态栏深色字体
     */
    public void setStatusBarDark(@ColorInt int color) {
        // Takes the three 8-bit channels below the top byte and weights them 0.3, 0.59 and 0.11
        // into a grey level from 0 to 255; e.g. white gives 255 and black gives 0.
        int alpha = (color & 0xff0000) >> 16;
        int green = (color & 0xff00) >> 8;
        int blue = color & 0xff;
        int grey = (int) (alpha * 0.3 + green * 0.59 + blue * 0.11);
        // 122 splits the two setters: at or above it this hands off to setStatusBarLight, whose
        // test is the exact opposite, so the two never bounce back and forth.
        if (grey >= 122)
            setStatusBarLight(color);
        else {
            int flag = 0;
            Log.d("BaseVideoActivity", "StatusBarDark");
            Window window = this.getWindow();
            // 设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
            if (isLightNavigation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 导航栏使用深色
                flag = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }

            // Replaces all system UI flags, which also drops any light status bar or full-screen
            // flags set earlier.
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }
    }


    /**
     * 设置状态栏浅色字体
     */
    public void setStatusBarLight(@ColorInt int color) {
        int alpha = (color & 0xff0000) >> 16;
        int green = (color & 0xff00) >> 8;
        int blue = color & 0xff;
        int grey = (int) (alpha * 0.3 + green * 0.59 + blue * 0.11);
        // Below 122 this hands off to setStatusBarDark; e.g. 0xFF808080 gives grey 128, so it
        // stays here.
        if (grey < 122) {
            setStatusBarDark(color);
        } else {
            int flag = 0;
            Log.d("BaseVideoActivity", "setStatusBarLight");
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);

            // Dark status icons need API 23; on older versions only the background color changes.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            if (isLightNavigation && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 导航栏使用深色
                flag |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            // As in the dark path, this replaces every flag instead of merging with the current
            // ones.
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }
    }


    public void setStatusBarLight() {
        setStatusBarLight(SkinManager.getInstance().getColor(R.color.background));
    }

    public void setActivityBarColor() {

        // Always enters through the light setter; the skin background color decides which branch
        // actually runs.
        setStatusBarLight();


    }


    public int getStatusBarHeight() {
        return DisplayUtils.getStatusBarHeight(this);
    }

    /**
     * 获取虚拟按键的高度
     *
     * @return 高度
     */
    public int getNavigationBarHeight() {
        // Looks up the platform's navigation_bar_height dimension by name.
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }

    /**
     * 设置全屏模式 播放视频 详情页有用到
     */
    public boolean setFullStatusTopBar() {
        // Keeps the status bar visible while laying content under it; the cutout mode below lets
        // content extend into a short-edge cutout on API 28 and later.
        View decorView = getWindow().getDecorView();
        // 内容延伸到状态栏下方，状态栏保持显示
        int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN   // 让 ContentView 顶部紧贴窗口
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(option);

        // 设置透明状态栏（ Activity 全屏显示，且状态栏是透明的）
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏颜色
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        return true;
    }

    /**
     * 设置全屏模式 播放视频 详情页有用到
     */
    public boolean setFullScreen() {
        // Hides both system bars in immersive mode; exitFullScreen undoes this by clearing
        // FLAG_FULLSCREEN and letting the bar setters overwrite these UI flags.
        View decorView = getWindow().getDecorView();
        // 全屏显示，隐藏状态栏和导航栏，拉出后会显示
        int option = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(option);

        // 设置全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 以便非全屏的 Activity 能正常显示 非全屏显示时状态栏非透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        return true;
    }

    /**
     * 退出全屏 倒退出 显示状态 改为默认
     */
    public void exitFullScreen() {
        // 推出全屏 取消原先全屏的设置
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The status bar setters reset the UI visibility flags, and that reset is what removes the
        // hidden-bar flags set by setFullScreen.
        setActivityBarColor();
    }

    /**
     * 播放视频页面暂停
     */
    public void stopVideoPlay() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.fontScale != 1) {//非默认值
            // Called for its side effect: the override below resets a non-default font scale.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
        // Makes the same density choice as setDensity from the new configuration; any other
        // orientation leaves density unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//2
            DisplayUtils.setCustomHeightDensity(this, 375);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { //1
            DisplayUtils.setCustomDensity(this, 375);
        }
        // On a uiMode change, bar colors are reapplied here only when no skin switch started; a
        // started switch recolors in its own onSuccess callback.
        if (newConfig.uiMode != uiMode) {
            if (!setSkinModeForSystemSetting()) {
                setActivityBarColor();
            }
        }
        uiMode = newConfig.uiMode;
    }

    //解决系统字体变成最大，无法更改APP字体
    @Override
    public Resources getResources() {
        // Any font scale other than 1 is replaced, e.g. a system setting of 1.3 is served as 1.0;
        // the whole default Configuration is passed to updateConfiguration, not only its font
        // scale.
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }

        return res;
    }

    //应用未出现时，启动页应自动判断
    public void setAutoNavigationBarColor() {
        // Follows the stored skin style; any value other than "dark" gets the light bar.
        if (SharePreUtils.getInstance().getSkin_style().equals("dark")) {
            setDarkNavigationBar();
        } else {
            setLightNavigationBar();
        }
    }

    public void setDarkNavigationBar() {
        isLightNavigation = false;
        setNavigationBarLight(ContextCompat.getColor(this, R.color.background_dark), isLightNavigation);
    }

    public void setLightNavigationBar() {
        isLightNavigation = true;
        setNavigationBarLight(ContextCompat.getColor(this, R.color.background), isLightNavigation);
    }

    /**
     * Unlike the status bar setters, this reads the current flags and flips only the light
     * navigation bar bit, so the other flags survive; below API 26 only the color changes.
     */
    public void setNavigationBarLight(@ColorInt int color, boolean isLightMode) {
        getWindow().setNavigationBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 设置为false 时为深色字体
            // 改变系统UI显示
            final View decorView = getWindow().getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            if (isLightMode) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decorView.setSystemUiVisibility(visibility);
        }

    }

    public boolean isBackground(Context context) {
        // Returns true only when this app's process is found with an importance other than
        // foreground; a null service or list, or no matching process, returns false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName())) {
                    return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when it started loading a different skin; it returns false when following
     * the system setting is off or the stored skin already matches the system dark mode.
     */
    public boolean setSkinModeForSystemSetting() {
        // 获取当前设置
        if (!SharePreUtils.getInstance().getSystem_Skin_style()) {

            return false;
        }
        boolean systemDarkModeStates = DeviceInfoUtils.getSystemDarkModeStatus(this);
        // 如果当前皮肤模式与此次系统设置模式相同，则不需要再去更改切换模式
        if (systemDarkModeStates != SharePreUtils.getInstance().getSkin_style().equals("dark")) {
            String skinName;
            if (systemDarkModeStates == true) {
                skinName = "dark";
            } else {
                skinName = "light";
            }
            SharePreUtils.getInstance().skin_style(skinName);
            new SettingsSkinStyleStatisticsEvent(skinName).statisticsEvent(this);
            String skinPackagePath;
            String saveFileName = "elnonor_"+skinName+".skin";
            // Uses the external cache when storage is mounted or not removable, otherwise the
            // internal cache. Either way the file is skin/elnonor_dark.skin or
            // skin/elnonor_light.skin.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                skinPackagePath = getExternalCacheDir().getAbsolutePath() +
                        "/skin" + File.separator + saveFileName;
            } else {
                //security mode
                skinPackagePath = getCacheDir().getAbsolutePath() +
                        "/skin" + File.separator + saveFileName;
            }
            // Bars are recolored only after the skin loads; a failed load leaves the new style
            // stored and the old colors on screen.
            SkinManager.getInstance().load(skinPackagePath, new ILoaderListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess() {
                    setActivityBarColor();
                }

                @Override
                public void onFailed() {
                }
            });
            // true tells onConfigurationChanged not to recolor the bars yet.
            return true;
        }
        return false;
    }
}
