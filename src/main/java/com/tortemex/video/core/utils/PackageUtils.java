/*
 * Answers questions about this app and others on the device by querying the ActivityManager for
 * running tasks, processes and recent tasks, and the PackageManager for package, application and
 * launcher data. Every method is static and keeps no state of its own; each one fetches the system
 * service from the passed Context on every call, so a result reflects only the moment of that
 * call. Most methods throw IllegalArgumentException on a null Context. isTopApplication and
 * getChannelName instead return false or null.
 */
package com.tortemex.video.core.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.elnonor.utils.ListUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.elnonor.utils.ListUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Package Utils
 */

public class PackageUtils {

    public static final String NEWS_PACKAGE_NAME = "com.tortemex.news2";

    private static final Logger logger = LoggerFactory.getLogger(PackageUtils.class);

    /**
     * 判断app 是否在前台
     *
     * @param context 用于获取activity manager
     * @return <li>
     *         <ul>
     *         true reason<br/>
     *         &nbsp;- 获取到正在运行的task list ，且list 不为空，且第一个元素表示的app 名称就是当前的app package name
     *         <br/>
     *         fail reason<br/>
     *         &nbsp;- task list为null或者长度为0 <br/>
     *         - task list中的第一个元素表示的app与当前app 不一样 <br/>
     *         </ul>
     *         </li>
     * @throws IllegalArgumentException <br/>
     *         - context == null
     */
    public static boolean isAppOnForeground(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("isAppOnForeground()  context param is null ");
        }
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getPackageName();
        // Asks only for the single most recent task; its top activity is the one on screen, and
        // that activity's package is compared with this app's package name.
        List<RunningTaskInfo> appProcesses = activityManager.getRunningTasks(1);
        if (appProcesses != null && appProcesses.isEmpty() == false) {
            ComponentName runningActivity = appProcesses.get(0).topActivity;
            String runningPackageName = runningActivity.getPackageName();
            logger.debug("current top running app package name is {} ", runningPackageName);
            if (packageName.equals(runningPackageName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Compares the fully qualified class name of the most recent task's top activity with
     * activityName exactly, so a bare simple name does not match a class inside a package;
     * getTopActivityName gives the short form instead.
     */
    public static boolean isActivityOnStackTop(Context context, String activityName) {
        if (context == null) {
            throw new IllegalArgumentException("isActivityOnStackTop()  context param is null ");
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningTaskInfo> appProcesses = am.getRunningTasks(1);

        if (appProcesses != null && appProcesses.isEmpty() == false) {
            String shortClassName = appProcesses.get(0).topActivity.getClassName();
            if (shortClassName.equals(activityName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the running-process list rather than the task list: the app counts as top only when the
     * first process whose name equals the package name has foreground importance. There is no null
     * check on context, so the resulting exception is caught like any other and yields false.
     */
    public static boolean isTopApplication(Context context) {
        boolean isTopApp = false;
        ActivityManager mActivityManager;
        List<RunningAppProcessInfo> myList;

        try {
            mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            myList = mActivityManager.getRunningAppProcesses();

            if (myList != null) {
                // 只看第一个属于本应用的进程
                for (RunningAppProcessInfo nextRunTask : myList) {
                    // A process named with a suffix after the package name, such as pkg:push, does
                    // not equal it and is skipped, so only the process named exactly after the
                    // package decides the result.
                    if (nextRunTask.processName.equals(context.getPackageName())) {
                        isTopApp = nextRunTask.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                        break;
                    }
                }
            }

        } catch (Exception e) {
            isTopApp = false;
        }
        return isTopApp;
    }

    /**
     * @param context
     * @return activityName for i.e. MyTabActivity , FLActivity , etc.
     */
    public static String getTopActivityName(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("getTopActivityName()  context param is null ");
        }
        String activityName = null;
        ActivityManager am;
        List<RunningTaskInfo> appProcesses;
        am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        appProcesses = am.getRunningTasks(1);
        if (appProcesses != null && appProcesses.isEmpty() == false) {
            // Keeps only the text after the last dot, so a.b.MyTabActivity gives MyTabActivity;
            // when no task is reported the method returns null.
            String classNameArray[] = appProcesses.get(0).topActivity.getClassName().split("\\.");
            activityName = classNameArray[classNameArray.length - 1];
        }
        return activityName;
    }

    /**
     * 判断app是否已经启动
     */
    public static boolean isAppStarted(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("isAppStarted()  context param is null ");
        }
        boolean result = false;
        Set<RunningTaskInfo> taskINFOs = new HashSet<RunningTaskInfo>();

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 100 running tasks and collects into a set those whose base (root) activity
        // belongs to this app's package.
        List<RunningTaskInfo> appProcesses = activityManager.getRunningTasks(100);
        if (appProcesses != null && appProcesses.isEmpty() == false) {
            // 通过栈底Activity的Pkg得到属于自己的Task集合
            Iterator<RunningTaskInfo> i = appProcesses.iterator();
            while (i.hasNext()) {
                RunningTaskInfo task = i.next();
                if (context.getPackageName().equals(task.baseActivity.getPackageName())) {
                    taskINFOs.add(task);
                    result = true;
                }
            }
            if (result == false) {
                return false;
            } else if (result == true) {
                // 判断栈内Task数量
                if (taskINFOs.isEmpty()) {
                    return false;
                } else if (taskINFOs.size() == 1) {// 只有一个Task
                    RunningTaskInfo task = taskINFOs.iterator().next();
                    // getShortClassName gives the class name relative to the package with a
                    // leading dot, so only a task rooted in this package's MyTabActivity makes the
                    // app count as started; a single task rooted in any other activity gives
                    // false.
                    String baseActivityName = task.baseActivity.getShortClassName();
                    if (baseActivityName == null) {
                        return false;
                    } else if (".MyTabActivity".equals(baseActivityName)) {
                        return true;
                    }
                } else if (taskINFOs.size() > 1) {// 不止一个Task
                    // With several tasks of this app, any one rooted in .MyTabActivity is enough
                    // to return true.
                    Iterator<RunningTaskInfo> iterator = taskINFOs.iterator();
                    while (iterator.hasNext()) {
                        RunningTaskInfo task = iterator.next();
                        String baseActivityName = task.baseActivity.getShortClassName();
                        if (baseActivityName != null && ".MyTabActivity".equals(baseActivityName)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取app的版本名
     *
     * @param context 用于从手机系统中获取app的版本信息
     * @return versioName
     * @throws NameNotFoundException
     * @throws IllegalArgumentException reason <br/>
     *         - context == null <br/>
     */
    public static String getAppVersion(Context context) throws NameNotFoundException {
        if (context == null) {
            throw new IllegalArgumentException("getAppVersion() context==null");
        }
        PackageManager manager = context.getPackageManager();
        // Flags of 0 ask for no extra package data; only the versionName declared for this package
        // is read.
        PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
        return info.versionName;
    }

    /**
     * 获取app的versionCode
     */
    public static long getAppVersionCode(Context context) throws NameNotFoundException {
        if (context == null) {
            throw new IllegalArgumentException("getAppVersion() context==null");
        }
        long mVersionCode = 0;
        PackageManager manager = context.getPackageManager();
        PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
        // From Android P on, the long code combines versionCodeMajor in the upper 32 bits with
        // versionCode; older releases only have the int versionCode, which is widened to long.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mVersionCode = info.getLongVersionCode();
        } else {
            mVersionCode = info.versionCode;
        }
        return mVersionCode;
    }

    /**
     * Reads the channel entry from the application's manifest meta-data. A null context returns
     * null; any exception, including NameNotFoundException, is printed and also leaves the result
     * null.
     */
    public static String getChannelName(Context ctx) {
        if (ctx == null) {
            return null;
        }

        String channelName = null;

        try {
            PackageManager pm = ctx.getPackageManager();
            if (pm != null) {
                ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(),
                        PackageManager.GET_META_DATA);
                if (appInfo != null && appInfo.metaData != null) {
                    // A missing key gives null. A numeric meta-data value comes back as its
                    // decimal text.
                    Object channel = appInfo.metaData.get("UMENG_CHANNEL");
                    channelName = channel == null ? null : String.valueOf(channel);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;
    }

    public static String getAppLabel(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("getAppLabel() context==null");
        }
        // Starts as empty, so a failure while loading the label returns an empty string instead of
        // throwing; only a null context throws.
        String appLabel = "";
        try {
            appLabel = String.valueOf(context.getApplicationInfo()
                    .loadLabel(context.getPackageManager()));

        } catch (Exception e) {
            logger.warn("getAppLabel()  return  empty");
        }

        return appLabel;
    }

    /**
     * 判断是否安装某个应用
     */
    public static boolean hasInstalled(Context context, String packageName) {
        if (context == null) {
            throw new IllegalArgumentException("hasInstalled() context==null");
        }
        PackageManager pm = context.getPackageManager();
        // Fetches the whole installed-package list and scans it in order for an exact,
        // case-sensitive match. A null packageName never equals a name and gives false.
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        if (packages != null && packages.isEmpty() == false) {
            for (int i = 0; i < packages.size(); i++) {
                String pn = packages.get(i).packageName;
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @param context 上下文对象
     * @return 任务的lable名称
     * @throws IllegalArgumentException
     */
    public static List<String> getRecentTaskList(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("getRecentTaskList() context==null");
        }
        List<String> mRecentTaskList = new ArrayList<String>();

        ActivityManager sActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager sPackageManager = context.getPackageManager();
        try {
            // Asks for at most 64 recent tasks with flags 0. Each task's base intent is resolved
            // to an activity whose label is added, so several tasks resolving to the same app add
            // the same label more than once.
            List<ActivityManager.RecentTaskInfo> recentTaskInfos = sActivityManager
                    .getRecentTasks(64, 0);
            for (ActivityManager.RecentTaskInfo recentTaskInfo : recentTaskInfos) {
                ResolveInfo resolveInfo = sPackageManager.resolveActivity(recentTaskInfo.baseIntent,
                        0);
                // A base intent that no installed activity handles is skipped, so it adds no empty
                // or placeholder label.
                if (resolveInfo == null) {
                    continue;
                }

                String taskLabel = resolveInfo.loadLabel(sPackageManager).toString();
                mRecentTaskList.add(taskLabel);
            }
        } catch (SecurityException ex) {
            // A SecurityException keeps the labels collected before it, possibly none, and returns
            // them instead of propagating.
            ex.printStackTrace();
        }
        return mRecentTaskList;
    }

    /**
     * 检查手机上是否安装了指定的软件
     *
     * @param context
     * @param packageName：应用包名
     * @return 是否安装
     */
    public static boolean checkAppExist(Context context, String packageName) {
        if (context == null) {
            throw new IllegalArgumentException("checkAppExist() context==null");
        }
        // A null or empty name returns false before the package manager is queried.
        if (TextUtils.isEmpty(packageName))
            return false;
        PackageManager pm = context.getPackageManager();
        // Only packages with a MAIN/LAUNCHER activity are found, so unlike hasInstalled this
        // misses installed apps without a launcher entry; the name match also ignores case.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        if (ListUtils.isEmpty(infos))
            return false;
        for (ResolveInfo info : infos) {
            if (packageName.equalsIgnoreCase(info.activityInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

}
