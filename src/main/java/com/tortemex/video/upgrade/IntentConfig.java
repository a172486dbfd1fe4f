/*
 * Holds the action and extra names used by the upgrade flow, builds the intents that start
 * HandleUpgradeService, and registers the UI-side receiver for check results. An activity calls
 * registerUIforUpgrade and then startCheckUpgrade. The service's answer reaches
 * UpBroadcastReceiver, which may open UpgradeActivity. Each receiver unregisters itself after it
 * handles one broadcast. For a forced upgrade, the receiver registers a copy of itself for
 * FORCEUPDATE_ACTION, which later finishes the activity or ends the process.
 */
package com.tortemex.video.upgrade;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tortemex.video.core.utils.DistributionInfo;
import com.tortemex.video.upgrade.model.VersionInfo;
import com.tortemex.video.upgrade.ui.UpgradeActivity;

/**
 * @title:升级UI界面端的代码
 */
public class IntentConfig {
    
    /** 检测是否有升级包 */
    public static final String CHECK_UPGRADE_ACTION = "com.tortemex.checkupgrade";
    
    /** 下载升级包 */
    public static final String UPGRADE_DOWNLOAD_ACTION = "com.tortemex.upgrade.download";
    
    /** 有新版本，显示升级界面 */
    public static final String UPGRADE_YES_ACTION = "ifeng.video.upgrade";
    
    public static final String UPGRADE_POPWINDOW_SHOW_ACTION = "ifeng.video.upgrade.show";
    
    /** 当前已是最新版本 */
    public static final String UPGRADE_IS_LAST_ACTION = "ifeng.video.upgrade.last";

    /** 强制版本更新 */
    public static final String FORCEUPDATE_ACTION = "forceupdate.action";
    
    /** 点击立即更新按钮的动作 */
    public static final String CLICK_UPGRADE_NOW = "ifeng.video.upgrade.now";
    
    /** 点击稍后更新按钮的动作 */
    public static final String CLICK_UPGRADE_LATER = "ifeng.video.upgrade.later";
    
    /* 允许服务的intent携带的数据 */
    
    /** 用于intent携带数据 */
    public static final String INTENT_EXTRA_UPGRADE_INFO = "upgrade_info";
    
    /** 升级的下载链接 */
    public static final String INTENT_EXTRA_UPDOWNLOADURL = "updownloadURL";
    
    /** 更新包的版本号 */
    public static final String INTENT_EXTRA_UPGRADEVERSION = "upgradeversion";
    
    /** 检查更新 */
    public static final String INTENT_EXTRA_UPCHECK = "upcheckURL";
    /**
     * A one-shot receiver tied to an activity and a caller tag. The tag decides whether the
     * activity finishes or the whole process exits. Cloneable allows a copy to be registered for
     * the forced-update action.
     */
    private static class UpBroadcastReceiver extends BroadcastReceiver implements Cloneable {
        private String mFrom = "";

        private Activity cxt;

        private UpBroadcastReceiver(Activity cxt, String from) {
            this.cxt = cxt;
            this.mFrom = from;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && UPGRADE_YES_ACTION.equals(intent.getAction())) {
                VersionInfo versionInfo = intent.getParcelableExtra(INTENT_EXTRA_UPGRADE_INFO);
                if (versionInfo != null) {
                    // An ignored version is skipped entirely. keepIgnoreTheUpdateVersion may also
                    // clear an expired ignore as a side effect.
                    int newVer = versionInfo.version;
                    //是否忽略
                    if (!VersionUtils.keepIgnoreTheUpdateVersion(newVer, cxt)) { 
                        // 强制升级或提示升级时显示升级界面
                        if (versionInfo.forced == 1 || versionInfo.prompt == 1) {
                            // Reached only when forced or prompt equals 1; any other values leave
                            // the update without a screen.
                            Intent intentUpgrade = new Intent(cxt, UpgradeActivity.class);
                            intentUpgrade.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intentUpgrade.putExtra(INTENT_EXTRA_UPGRADE_INFO, versionInfo);
                            cxt.startActivity(intentUpgrade);
                            // 从用户协议页进入时关闭当前页
                            if ("UserAgreementUpgradeActivity".equals(mFrom)) {
                                // The user-agreement screen finishes right after the upgrade
                                // screen starts, so the upgrade screen takes its place.
                                cxt.finish();
                            }
                            // 如果需要强升,再注册一个点击后完全退出应用的意图
                            if (versionInfo.forced == 1) {
                                // Object.clone makes a shallow copy that shares cxt and mFrom. It
                                // stays registered for FORCEUPDATE_ACTION after this instance
                                // unregisters itself below. The class implements Cloneable, so the
                                // catch does not trigger.
                                try {
                                    LocalBroadcastManager.getInstance(cxt.getApplicationContext())
                                    .registerReceiver((BroadcastReceiver)clone(),
                                            new IntentFilter(IntentConfig.FORCEUPDATE_ACTION));
                                } catch (CloneNotSupportedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if ("UserAgreementUpgradeActivity".equals(mFrom)) {
                        cxt.finish();//忽略更新要关闭该页面
                    }
                }
            } else if (intent != null && FORCEUPDATE_ACTION.equals(intent.getAction())) {
                // 强制更新逻辑
                if ("ActivityMainTab".equals(mFrom)) {
                    // From the main tab only the activity finishes; from any other caller,
                    // System.exit(0) ends the whole process.
                    cxt.finish();
                } else {
                    System.exit(0);
                }

            } else if (intent != null && UPGRADE_IS_LAST_ACTION.equals(intent.getAction())) {
                // Being up to date closes the screen only for the user-agreement caller.
                if ("UserAgreementUpgradeActivity".equals(mFrom)) {
                    cxt.finish();
                }
            }
            // 处理完后注销当前接收器
            LocalBroadcastManager.getInstance(cxt.getApplicationContext ()).unregisterReceiver(this);
        }
        
    }
    /**
     * @param downloadURL downloadURL
     * @param version version
     * @return Intent
     */
    public static Intent upServiceIntent4dload(Context context, String downloadURL, String version) {
        // The failure notification wraps this same intent, so tapping it restarts the download
        // with these extras.
        Intent intent = new Intent(context, HandleUpgradeService.class);
        intent.setAction(UPGRADE_DOWNLOAD_ACTION);// 指定意图
        intent.putExtra(IntentConfig.INTENT_EXTRA_UPDOWNLOADURL, downloadURL);
        intent.putExtra(IntentConfig.INTENT_EXTRA_UPGRADEVERSION, version);
        return intent;
    }

    /**
     * @return Intent
     */
    public static Intent upServiceIntent4check(Context context) {
        // Builds the same check intent as the one startCheckUpgrade sends, but does not start the
        // service.
        Intent intent = new Intent(context, HandleUpgradeService.class);
        intent.setAction(CHECK_UPGRADE_ACTION);// 指定意图
        return intent;
    }

    /**
     * 开始检查更新
     * 
     * @param context
     */
    public static void startCheckUpgrade(Context context) {
        // 检查是否开启更新
        if (Boolean.valueOf(DistributionInfo.isopen_autoupdate)) {
            // The check starts only when the distribution flag evaluates to true; otherwise no
            // service call and no broadcast happen.
            Intent upgradeIntent = new Intent(context, HandleUpgradeService.class);
            upgradeIntent.setAction(CHECK_UPGRADE_ACTION);
            context.startService(upgradeIntent);
        }

    }

    /**
     * 注册主界面响应UI
     * 
     * @param cxt
     * @return
     */
    public static BroadcastReceiver registerUIforUpgrade(Activity cxt, String from) {
        // 广播监听更新的结果
        UpBroadcastReceiver upReceiver = new UpBroadcastReceiver(cxt, from);
        // 注册意向过滤器，注册广播接收器
        IntentFilter filter = new IntentFilter();
        // Only these two actions are filtered; FORCEUPDATE_ACTION is registered later, by the
        // clone.
        filter.addAction(UPGRADE_YES_ACTION);
        filter.addAction(UPGRADE_IS_LAST_ACTION);
        LocalBroadcastManager.getInstance(cxt.getApplicationContext()).registerReceiver(upReceiver, filter);

        // The receiver is returned so the caller can unregister it. It unregisters itself only
        // when one of its actions arrives, and a failed or skipped check sends none.
        return upReceiver;
    }

}
