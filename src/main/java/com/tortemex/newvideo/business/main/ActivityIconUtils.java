/*
 * Switches the launcher icon between the normal splash activity and an alias activity by disabling
 * one component and enabling the other. check sets the wanted icon from two inputs: whether today
 * falls inside a hard-coded activity window, and a stored enable flag. It compares that with a
 * persisted flag recording which icon is currently active. It only calls PackageManager when the
 * two disagree, so repeated calls on every launch leave the components alone.
 */
package com.tortemex.newvideo.business.main;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tortemex.newvideo.utils.SharePreUtils;

import java.util.Calendar;
import java.util.Date;

public class ActivityIconUtils {

    private static final String ALIAS = "com.tortemex.newvideo.business.main.SplashAliasActivity";
    private static final String NORMAL = SplashActivity.class.getName();

    /**
     * 非活动时间，或者没有开启，则关闭活动 ICON
     */
    public static void check(Context context) {
        boolean isEnable = SharePreUtils.getInstance().getActivityIconEnable();
        if (isActivityTime() && isEnable) {
            if (!SharePreUtils.getInstance().getSpringFestivalIcon()) {
                setIcon(context, NORMAL, ALIAS);
                SharePreUtils.getInstance().setSpringFestivalIcon(true);
            }
        } else {
            if (SharePreUtils.getInstance().getSpringFestivalIcon()) {
                setIcon(context, ALIAS, NORMAL);
                SharePreUtils.getInstance().setSpringFestivalIcon(false);
            }
        }

    }

    private static boolean isActivityTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1; // 0-11
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        // True only inside one fixed window of days within a single month of a single year, so
        // outside that year check always reverts to the normal icon.
        return year == 2024 && month == 2 && day < 25;
    }

    private static void setIcon(Context context, String disableClass, String enableClass) {
        PackageManager pm = context.getPackageManager();
        // DONT_KILL_APP keeps the running process alive while the launcher entry is swapped.
        pm.setComponentEnabledSetting(new ComponentName(context, disableClass), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(context, enableClass), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

    }
}
