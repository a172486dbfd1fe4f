/*
 * Base activity that ties subclasses into analytics, skin switching and share callbacks. The
 * lifecycle hooks report resume and pause to MobclickAgent and send a page view named after the
 * concrete class on each resume, and onActivityResult hands results to UMShareAPI.
 * checkShouldeBeStartMain reopens the main tab screen when an activity that is not exempt runs
 * without ActivityMainTab in the application's activity queue. setSkinModeForSystemSetting keeps
 * the stored skin style in step with the system dark mode, but only while auto-switching is
 * enabled.
 */
package com.tortemex.newvideo.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.base.FengBaseActivity;
import com.elnonor.firebase.GAPageViewSender;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.elnonor.utils.DeviceInfoUtils;
import com.tortemex.newvideo.utils.IntentUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BaseActivity extends FengBaseActivity {

    @Override
    protected String getGAPageName() {
        // Each subclass gets its own page name from its class name, with no override needed.
        return getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the parent receives the uiMode of the configuration this
        // activity was created with.
        super.setUiMode(getResources().getConfiguration().uiMode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        new GAPageViewSender().addFsLocationPage(getClass().getSimpleName()).fireBiuBiu();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 检查是否要启动首页
     */
    @Override
    public void checkShouldeBeStartMain() {


        // Entry screens and the main tab itself are exempt. Matching is by simple class name only,
        // so renaming one of these classes removes it from the exemption.
        List<String> list = new ArrayList<>();
        list.add("SplashActivity");
        list.add("AdsActivity");
        list.add("ThirdAdSplashActivity");
        list.add("ActivityMainTab");
        list.add("LiveDetailActivity");
        list.add("TvLiveDetailPreActivity");

        list.add("MakeAppShareCardActivity");

        if (!list.contains(getClass().getSimpleName())) {
            boolean isExitMainTab = false;
            List<Activity> activityQueue = IfengApplication.getInstance().getActivityQueue();
            if (activityQueue != null && !activityQueue.isEmpty()) {
                for (int i = 0; i < activityQueue.size(); i++) {
                    // The loop does not stop at a match. The flag only records whether any queued
                    // activity is an ActivityMainTab.
                    if (activityQueue.get(i).getClass().getSimpleName().equals("ActivityMainTab")) {
                        isExitMainTab = true;
                    }
                }
            }
            if (!isExitMainTab) {
                // 如果首页不存在就开启首页
                IntentUtils.startMainTabActivity(this);
            }
        }
    }

    /**
     * 判断是否是后台
     */
    public boolean isBackground(Context context) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing manager or a null process list makes the method report foreground (false).
        List<ActivityManager.RunningAppProcessInfo> tasks = activityManager == null ? null : activityManager.getRunningAppProcesses();
        if (tasks == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : tasks) {
            if (appProcess.processName.equals(context.getPackageName())) {
                // Only the first process named after the package decides. Any importance other
                // than IMPORTANCE_FOREGROUND, for example visible or service, counts as
                // background.
                return appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        // If no process matches the package name, the result is also foreground.
        return false;
    }

    @Override
    public void setSkinModeForSystemSetting() {
        // 检查系统设置是否开启自动切换皮肤
        if (!SharePreUtils.getInstance().getSystemAutoSkinStyle()) {
            return;
        }

        boolean isSystemSkinDark = DeviceInfoUtils.getSystemDarkModeStatus(this);
        // Comparing with the literal "dark" means any other stored value is treated as light.
        boolean isNowSkinDark = SharePreUtils.getInstance().getSkinStyle().equals("dark");

        // A change happens only when the system and stored styles differ, so the call does nothing
        // when they already agree. Example: system dark and stored light stores "dark" and loads
        // the dark skin file; system light and stored dark stores "light" and restores the default
        // theme.
        if (isSystemSkinDark && !isNowSkinDark) {
            SharePreUtils.getInstance().setSkinStyle("dark");
            SkinManager.getInstance().load("elnonor_dark.skin", null);
        } else if (!isSystemSkinDark && isNowSkinDark) {
            SharePreUtils.getInstance().setSkinStyle("light");
            SkinManager.getInstance().restoreDefaultTheme();
        }
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // The bars are re-initialised after the parent applies the theme, so they take the new
        // skin's colours.
        initActivityStatusBarAndNavigationBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called after super so that UMShareAPI also receives the results of share activities
        // started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
