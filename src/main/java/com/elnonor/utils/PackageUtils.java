/*
 * Static helpers that ask ActivityManager and PackageManager about this app and others: whether
 * the app or a named activity is on top of the task stack, whether the app's process is in the
 * foreground, whether one of its tasks is rooted in the tab activity, version name and code,
 * channel metadata, label, installed or launchable packages, and recent task labels. Nothing is
 * cached; each call queries the system again. Most methods throw IllegalArgumentException for a
 * null context, while isTopApplication returns false and getChannelName returns null.
 */
package com.elnonor.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.elnonor.log.AppLogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Android 手机上的package工具 (注意：需要权限 android.permission.GET_TASKS)
 *
 */

public class PackageUtils {
    public static final String NEWS_PACKAGE_NAME = "com.tortemex.news2";



    /**
     * resume状态判断app是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        if(context==null){
            throw new IllegalArgumentException("isAppOnForeground()  context param is null ");
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        // Asks for only the most recent task; on Android 5.0 and later the platform limits this
        // list mainly to the caller's own tasks.
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        if (runningTasks != null && !runningTasks.isEmpty()) {
            ActivityManager.RunningTaskInfo topTask = runningTasks.get(0);
            String topPkgName = topTask.topActivity.getPackageName();
            AppLogUtils.INSTANCE.d( "current top running app package name is {} " , topPkgName);
            // The app counts as foreground when the top activity's package equals its own package
            // name.
            if (packageName.equals(topPkgName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isActivityOnStackTop(Context context, String activityName) {
        if(context==null){
            throw new IllegalArgumentException("isActivityOnStackTop()  context param is null ");
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
        if (runningTasks != null && !runningTasks.isEmpty()) {
            ActivityManager.RunningTaskInfo topTask = runningTasks.get(0);
            String topActivityName = topTask.topActivity.getClassName();
            // This compares fully qualified class names, so activityName must be given as, for
            // example, "com.x.MainActivity" and not "MainActivity".
            if (topActivityName.equals(activityName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断程序是否在栈顶
     * @param context
     * @return
     */
    public static boolean isTopApplication(Context context) {
        boolean isTop = false;
        try {
            String packageName = context.getPackageName();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = activityManager.getRunningAppProcesses();
            // Walks the running processes until one is named exactly after the package; a null
            // list or any other failure is caught and leaves isTop false.
            Iterator<ActivityManager.RunningAppProcessInfo> it = infos.iterator();
            while (it.hasNext()) {
                ActivityManager.RunningAppProcessInfo proinfo = it.next();
                if (proinfo.processName.equals(packageName)) {
                    // Only IMPORTANCE_FOREGROUND counts; a visible but not foreground process
                    // gives false.
                    if (proinfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        isTop = true;
                    }
                    break;
                }
            }
        } catch (Exception e) {
        }
        return isTop;
    }

    // 获取当前显示的Activity
    public static String getTopActivityName(Context context) {
        if(context==null){
            throw new IllegalArgumentException("getTopActivityName()  context param is null ");
        }
        String topActivityClassName = null;
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(android.content.Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
        if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
            ActivityManager.RunningTaskInfo topTask = runningTaskInfos.get(0);
            String topActivityName = topTask.topActivity.getClassName();
            // Keeps only the simple class name: "com.a.b.MainActivity" gives "MainActivity"; with
            // no task, the result is null.
            String[] nameList = topActivityName.split("\\.");
            topActivityClassName = nameList[nameList.length - 1];
        }
        return topActivityClassName;
    }

    /**
     * 判断是否启动
     *
     * @param context
     *            Context
     * @return boolean
     */
    public static boolean isAppStarted(Context context) {
        if(context==null){
            throw new IllegalArgumentException("isAppStarted()  context param is null ");
        }
        Set<ActivityManager.RunningTaskInfo> mSet = new HashSet<>();

        // check report has Started
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks at up to 100 tasks and collects those whose base activity belongs to this package.
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(100);

        boolean reportHasStarted = false;

        if (runningTaskInfoList != null && !runningTaskInfoList.isEmpty()) {

            for (ActivityManager.RunningTaskInfo info : runningTaskInfoList) {
                if (context.getPackageName().equals(info.baseActivity.getPackageName())) {
                    reportHasStarted = true;
                    mSet.add(info);
                }
            }

            Iterator<ActivityManager.RunningTaskInfo> it = mSet.iterator();
            // reportHasStarted is set exactly when a task is added to the set, so the size-one and
            // size-above-one branches both come down to searching the collected tasks for a base
            // activity with that short name.
            if (!reportHasStarted) {
                return false;

            } else if (mSet.isEmpty()) {
                return false;

            } else if (mSet.size() == 1) {
                // A short class name starting with a dot means the class is under the component's
                // own package; ".MyTabActivity" gives true, while ".SplashActivity" falls through
                // to false.
                String className = it.next().baseActivity.getShortClassName();
                if (className == null) {
                    return false;

                } else if (".MyTabActivity".equals(className)) {
                    return true;
                }

            } else if (mSet.size() > 1) {
                while (it.hasNext()) {
                    String className = it.next().baseActivity.getShortClassName();
                    if (className != null && ".MyTabActivity".equals(className)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * 获取app版本号
     * @param context
     * @return
     * @throws PackageManager.NameNotFoundException
     */
    public static String getAppVersion(Context context) throws PackageManager.NameNotFoundException {
        if(context == null){
            throw new IllegalArgumentException("getAppVersion() context==null");
        }
        // Flags 0 ask for basic package info only; NameNotFoundException propagates to the caller.
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        return info.versionName;
    }
    /**
     * 获取app版本号 long类型
     * @param context
     * @return
     * @throws PackageManager.NameNotFoundException
     */
    public static long getAppVersionCode(Context context) throws PackageManager.NameNotFoundException {
        if(context == null){
            throw new IllegalArgumentException("getAppVersion() context==null");
        }
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // From API 28, getLongVersionCode joins the major code in the high 32 bits with
        // versionCode in the low bits: major 1 and code 5 give 4294967301; earlier releases give
        // the int versionCode.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.P){
            return info.getLongVersionCode();
        }else {
            return info.versionCode;
        }

    }
    public static String getChannelName(Context context) {
        String channelName = null;
        if (null == context) {
            return null;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (null != packageManager) {
                ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (null != appInfo) {
                    if (null != appInfo.metaData) {
                        // A missing key gives null, as does a missing context or metadata, or a
                        // failed lookup.
                        Object channel = appInfo.metaData.get("UMENG_CHANNEL");
                        // String.valueOf keeps non-string metadata usable, so a numeric channel
                        // value 123 comes back as "123".
                        channelName = channel == null ? null : String.valueOf(channel);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return channelName;
    }
    /**
     * 获取app名称
     * @param context
     * @return 出错会异常，或者返回''
     */
    public static String getAppLabel(Context context) {
        if(context==null){
            throw new IllegalArgumentException("getAppLabel() context==null");
        }
        try {
            // loadLabel gives the app's label as a CharSequence, and String.valueOf turns it into
            // a String; any exception is logged and yields an empty string.
            return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        }catch (Exception e){
            AppLogUtils.INSTANCE.w( "getAppLabel()  return  empty");
            return "";
        }
    }

    /**
     * 手机上是否安装了某个应用
     * @param context
     * @param packageName
     * @return
     */
    public static boolean hasInstalled(Context context, String packageName) {
        if(context==null){
            throw new IllegalArgumentException("hasInstalled() context==null");
        }
        // Scans every installed package the platform lets this app see; a null packageName never
        // matches and gives false.
        List<PackageInfo> pis = context.getPackageManager().getInstalledPackages(0);
        ArrayList<String> sss = new ArrayList<String>();
        if (pis != null && !pis.isEmpty()) {
            for (int i = 0; i < pis.size(); i++) {
                // This is an exact package name match.
                if (pis.get(i).packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**  获取最近运行过的应用
     * activityManager.getRecentTasks(64, 0);  需要授权 android.permission.GET_TASKS
     * @param context
     * @return
     */
    public static List<String> getRecentTaskList(Context context) {
        if(context==null){
            throw new IllegalArgumentException("getRecentTaskList() context==null");
        }
        List<String> packageList = new ArrayList<String>();
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final PackageManager packageManager = context.getPackageManager();
        try{
            // Asks for at most 64 recent tasks.
            List<ActivityManager.RecentTaskInfo> recentTaskInfos = activityManager.getRecentTasks(64, 0);
            for (ActivityManager.RecentTaskInfo info : recentTaskInfos) {
                Intent intent = info.baseIntent;
                ResolveInfo resolveInfo = packageManager.resolveActivity(intent, 0);
                if (resolveInfo != null) {
                    // Each task whose base intent still resolves adds its activity's display
                    // label, not a package name, to the list.
                    packageList.add(resolveInfo.loadLabel(packageManager).toString());
                }
            }
            return packageList;
        }catch (SecurityException securityException){
            securityException.printStackTrace();
        }
        // Reached only after a SecurityException; it returns the labels collected so far, which is
        // empty when the call itself was refused.
        return packageList;
    }


    /**
     *  相应包名的应用是否安装
     * @param context
     * @param packageName
     * @return
     */
    public static boolean checkAppExist(Context context, String packageName) {
        if(context == null){
            throw new IllegalArgumentException("checkAppExist() context==null");
        }
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        // Only apps with a launcher activity count here, unlike hasInstalled, which also sees
        // packages without one.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveinfoList = packageManager.queryIntentActivities(intent, 0);
        if (resolveinfoList != null && !resolveinfoList.isEmpty()) {
            for (ResolveInfo resolveinfo : resolveinfoList) {
                // Package names are compared ignoring case, and the first matching launcher
                // activity ends the search.
                if (packageName.equalsIgnoreCase(resolveinfo.activityInfo.packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

}
