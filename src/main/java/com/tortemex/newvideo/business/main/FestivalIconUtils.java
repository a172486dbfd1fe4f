/*
 * Switches the app's launcher icon between two launcher components at startup, depending on
 * whether the current date falls in a hard-coded festival window. check() compares the result of
 * isSpring() with a boolean flag kept in SharePreUtils that records which icon was last chosen,
 * and calls setIcon() only when they differ. setIcon() disables one component, enables the other,
 * and then asks the system to kill the background processes of every home-screen app so they
 * redraw their icons.
 */
package com.tortemex.newvideo.business.main;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.elnonor.log.AppLogUtils;
import com.tortemex.newvideo.preferences.SharePreUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Description: 在app启动时，检查是否在指定的时间内，<br>
 * 有条件限制的显示春节不同的icon
 */
public class FestivalIconUtils {

    /**
     * 新的普通Icon
     */
    private static final String NORMAL = SplashActivity.class.getName();
    /**
     * 春节期间使用的特殊Icon
     */
    private static final String FESTIVAL = "com.tortemex.newvideo.business.main.SplashAliasActivity";

    /**
     * 检查条件，并按需切换icon
     */
    public static void check(Activity context) {
        // The flag is the only record of the current icon, so a switch happens once per change of
        // period rather than on every start.
        if (FestivalIconUtils.isSpring()) {
            if (!SharePreUtils.getInstance().getSpringFestivalIcon()) {
                //当前展示普通的icon，需要在春节期间切换
                setIcon(context, NORMAL, FESTIVAL);
                // The flag is written after setIcon returns, including when setIcon returned early
                // because the running activity already matched the target.
                SharePreUtils.getInstance().setSpringFestivalIcon(true);
            }
        } else {
            if (SharePreUtils.getInstance().getSpringFestivalIcon()) {
                //当前展示春节icon，需要清除
                setIcon(context, FESTIVAL, NORMAL);
                SharePreUtils.getInstance().setSpringFestivalIcon(false);
            }

        }
    }

    /**
     * 检测是否在春节期间内，即2024年2月25日前
     *
     * @return true 春节期间，false 非春节期间
     */
    private static boolean isSpring() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        AppLogUtils.INSTANCE.e("FestivalIconUtils---> date " + year + " month  " + date);
        if (year == 2024 && month == 2 && date < 25) {
            return true;
        }
        return false;
    }

    /**
     * 切换成指定的icon
     *
     * @param disableClassName 将要停用的icon
     * @param enableClassName  将要启用的icon
     */
    private static void setIcon(Activity activity, String disableClassName, String enableClassName) {
        ComponentName currentComponentName = activity.getComponentName();
        ComponentName enableComponentName = new ComponentName(activity, enableClassName);
        AppLogUtils.INSTANCE.e("FestivalIconUtils---> currentComponentName " + currentComponentName);
        AppLogUtils.INSTANCE.e("FestivalIconUtils---> enableComponentName " + enableComponentName);
        // When the app was started through the component that is about to be enabled, that icon is
        // already the active one, so nothing is changed.
        if (currentComponentName.equals(enableComponentName)) {
            //当前的activity正是将要启用的，无需处理
            return;
        }
        AppLogUtils.INSTANCE.e("FestivalIconUtils---> start change Icon");
        PackageManager packageManager = activity.getPackageManager();
        ComponentName disableComponentName = new ComponentName(activity, disableClassName);
        //停用disableClassName 对应的显示icon，此处应该为当前使用的icon或新设置的icon
        packageManager.setComponentEnabledSetting(disableComponentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        //启用将要开启的icon
        packageManager.setComponentEnabledSetting(enableComponentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        //杀死后台
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // This query finds every activity that answers the home intent, which covers all installed
        // launchers, not only the default one.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);

        for (ResolveInfo info : resolveInfoList) {
            if (info.activityInfo != null) {
                ((ActivityManager) (activity.getSystemService(Context.ACTIVITY_SERVICE)))
                        .killBackgroundProcesses(info.activityInfo.packageName);
                AppLogUtils.INSTANCE.e("FestivalIconUtils---> success " + info.activityInfo.packageName);
            }
        }
    }

}
