package com.tortemex.newvideo;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.AutoSize;
import com.elnonor.core.ContextProvider;
import com.elnonor.language.LanguageUtils;
import com.elnonor.log.AppLogUtils;
import com.elnonor.message.FsIM;
import com.elnonor.route.RouteManagerProvider;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.elnonor.commonui.ToastUtils;
import com.elnonor.hybrid.core.utils.io.AppContext;
import com.liulishuo.filedownloader.FileDownloader;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.tencent.mmkv.MMKV;
import com.elnonor.share.ElnoNorShare;
import com.tortemex.newvideo.business.ads.AdUtils;
import com.tortemex.newvideo.db.RealmDBHelper;
import com.tortemex.newvideo.flutter.FsMainFlutter;
import com.tortemex.newvideo.lelink.LelinkHelper;
import com.tortemex.newvideo.preferences.SharePreUtils;
import com.tortemex.video.core.net.VolleyHelper;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The app's Application: keeps the running activities in start order, a few process-wide values,
 * and starts the modules that the screens lean on.
 */
public class IfengApplication extends Application {

    private static IfengApplication instance;

    public static boolean isShareVertialActivityFinish = false;

    public final List<Activity> mActivityList = new LinkedList<>();

    private final Map<String, Object> attributes = new HashMap<>();

    /** The cast device picked in the lelink device list; the live and video players cast to it. */
    private LelinkServiceInfo lelinkServiceInfo;

    public static IfengApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        boolean isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        ContextProvider.setContext(this);
        MMKV.initialize(this);
        AppLogUtils.INSTANCE.enableLog(isDebug);
        LanguageUtils.getInstance().initLocalLanguageInstance(this);
        SkinManager.getInstance().init(this);
        // Pages are laid out for a 375dp-wide screen; FengBaseActivity applies it on every resource read.
        AutoSize.getInstance().init(this, 375);
        RouteManagerProvider.getInstance().init(isDebug, this);
        ServerV2.init();
        new RealmDBHelper().initDB(this);
        FileDownloader.setupOnApplicationOnCreate(this);
        ToastUtils.getInstance().init(this);
        // The hybrid web container's cache and offline pages read the app context from here.
        AppContext.init(this);
        // IM, with the app key the Flutter IM channel is given too.
        FsIM.getInstance().init(this, 20000716);
        // Flutter pages (FlutterBoost); once the engine is up it gets theme, language, user and CDNs.
        new FsMainFlutter().init(this);
        // The older data layer's DAOs queue their requests on Volley.
        VolleyHelper.init(this);
        // Third-party SDKs start only after the privacy agreement was accepted; on the first
        // acceptance the main tab's agreement dialog starts them.
        if (SharePreUtils.getInstance().getAccessPrivacyAgreement()) {
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
            ElnoNorShare.init(this, "com.elnonor.video");
            AdUtils.INSTANCE.initThirdAd();
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivityList.remove(activity);
            }
        });
    }

    public List<Activity> getActivityQueue() {
        return mActivityList;
    }

    public void finishAllActivity() {
        for (Activity activity : new LinkedList<>(mActivityList)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        mActivityList.clear();
    }

    public void exit() {
        finishAllActivity();
    }

    public LelinkHelper getLelinkHelper() {
        return LelinkHelper.getInstance(this);
    }

    public LelinkServiceInfo getLelinkServiceInfo() {
        return lelinkServiceInfo;
    }

    public void setLelinkServiceInfo(LelinkServiceInfo lelinkServiceInfo) {
        this.lelinkServiceInfo = lelinkServiceInfo;
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }
}
