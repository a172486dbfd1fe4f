/*
 * Receives JPush broadcast intents and handles each by its action string. Registration,
 * custom-message, rich-push and connection events are only logged. A received notification reports
 * a "push_receive" statistics event. An opened notification turns the JSON in its EXTRA payload
 * into a string Bundle, asks ReceiverHelper for a target action and flags based on resource_type,
 * reports "view_push", and starts that activity with the payload attached. Any exception in
 * handling is printed and swallowed.
 */
package com.tortemex.newvideo.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.tortemex.newvideo.umeng.JiGuangPushStatisticsEvent;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JiguangReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null extras bundle makes printBundle throw before any branch runs; the catch below
        // absorbs that and any other failure, so the broadcast is simply dropped.
        try {
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "[JiguangReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[JiguangReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[JiguangReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[JiguangReceiver] 接收到推送下来的通知");
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[JiguangReceiver] 接收到推送下来的通知的ID: " + notificationId);

                // When EXTRA is absent or malformed, fillBundle returns an empty Bundle, so pushId
                // and pushType are null in the event.
                Bundle customBundle = fillBundle(bundle);
                String alert = bundle.getString("cn.jpush.android.ALERT");
                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                String pushId = customBundle.getString("resource_id");
                String pushType = customBundle.getString("resource_type");
                new JiGuangPushStatisticsEvent("push_receive", pushId, pushType, title, alert).statisticsEvent(context);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[JiguangReceiver] 用户点击打开了通知");
                Bundle customBundle = fillBundle(bundle);
                // Both the action and the flags are chosen from resource_type alone, which comes
                // from the push's EXTRA JSON.
                String where2Go = ReceiverHelper.getWhere2Go(customBundle.getString("resource_type"));
                int flag = ReceiverHelper.getWhereFlag(customBundle.getString("resource_type"));
                Intent i = new Intent();
                i.putExtra("from_notification", true);
                // Only when the app is neither in the foreground nor running is CATEGORY_LAUNCHER
                // used; both other branches set the same action with CATEGORY_DEFAULT.
                if (!isAppForeground(context) && isAppRunning(context)) {
                    i.setAction(where2Go);
                    i.addCategory(Intent.CATEGORY_DEFAULT);
                } else if (isAppForeground(context)) {
                    i.setAction(where2Go);
                    i.addCategory(Intent.CATEGORY_DEFAULT);
                } else {
                    i.setAction(where2Go);
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                }
                Log.d(TAG, "[JiguangReceiver] 即将要跳转的页面Action " + where2Go);
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // receiver context rather than an Activity. It is ORed with the helper's flag, so
                // a helper value of 0x04000000 gives 0x14000000.
                flag = Intent.FLAG_ACTIVITY_NEW_TASK | flag;
                // Every key from the EXTRA JSON becomes a string extra for the target activity;
                // the "where" extra logged next exists only if the JSON contained that key.
                i.putExtras(customBundle);
                i.setFlags(flag);
                Log.d(TAG, "after fill bundle " + i.getStringExtra("where") + " -> " + flag);

                String alert = bundle.getString("cn.jpush.android.ALERT");
                String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
                String pushId = customBundle.getString("resource_id");
                String pushType = customBundle.getString("resource_type");
                // The statistics event is sent before startActivity, so it is recorded even when
                // starting the activity throws.
                new JiGuangPushStatisticsEvent("view_push", pushId, pushType, title, alert).statisticsEvent(context);

                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[JiguangReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[JiguangReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d(TAG, "[JiguangReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each top-level key of the EXTRA JSON into a new Bundle as a string, using optString,
     * so a nested object or number is stored as its text form. A malformed payload fails in the
     * JSONObject constructor, which leaves the result empty.
     */
    private Bundle fillBundle(Bundle bundle) {
        Bundle result = new Bundle();
        if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
            Log.i(TAG, "This message has no Extra data");
            return result;
        }
        try {
            JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));

            Iterator<String> it = json.keys();

            while (it.hasNext()) {
                String key = it.next();
                result.putString(key, json.optString(key));
            }
        } catch (JSONException e) {
            Log.e(TAG, "Get message extra JSON error!");
        }
        return result;
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String extraKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + extraKey + " - " + json.optString(extraKey) + "]  ->> " + json);
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    // 检测程序是否在前台
    private static boolean isAppForeground(Context mContext) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> tasks = am.getRunningAppProcesses();

        if (tasks == null) {
            Log.d(TAG, "runningAppProcessInfoList is null!");
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo info : tasks) {
            if (info.processName.equals(mContext.getPackageName())
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    // 检测程序是否在运行
    private boolean isAppRunning(Context context) {
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager.getRunningAppProcesses();
        String packageName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo runningAppProcess : appProcesses) {
            if (runningAppProcess.pid == myPid && packageName.equals(runningAppProcess.processName)) {
                return true;
            }
        }
        return false;
    }

}
