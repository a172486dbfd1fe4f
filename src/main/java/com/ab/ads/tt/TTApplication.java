/*
 * Initializes the TT ad SDK as one AdModule. It first registers the TT report handler and adapter
 * maker with the ModuleHandler and passes the handler's report helper on. It then checks that the
 * SDK class is on the classpath and calls TTAdSdk.init. If the class is missing, appId is null,
 * init returns null or init throws, the TT platform is removed from the handler.
 */
package com.ab.ads.tt;

import android.content.Context;

import com.ab.ads.AdModule;
import com.ab.ads.abadinterface.ModuleHandler;
import com.ab.ads.abadinterface.enums.AdPlatform;
import com.ab.ads.report.TTReportHandler;
import com.bellalor.commonlib.utils.LogUtils;
import com.bellalor.commonlib.utils.StringUtils;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTApplication implements AdModule {

    private String tag = getClass().getName();

    @Override
    public final void init(Context context, ModuleHandler handler, String appId) {
        LogUtils.e("try to init TT",false);
        // These registrations happen before the SDK check, so they stay in place even when the TT
        // platform is later removed.
        ReportManager.getInstance().setReportHelper(handler.getReportHelper());
        handler.registerReportHandler(new TTReportHandler());
        handler.registerAdapterMaker(new TTAdapterMaker());

        String appName = handler.getTTName();
        try {
            // This loads the class by name instead of calling the SDK first, so a build without
            // the SDK library ends in the ClassNotFoundException branch rather than failing to
            // link.
            Class.forName("com.bytedance.sdk.openadsdk.TTAdSdk");
            // The need-TT flag is only set when both appId and the TT app name are non-empty.
            // However, init below still runs for any non-null appId, including an empty one.
            if (!StringUtils.isEmpty(appId) && !StringUtils.isEmpty(appName)) {
                handler.setIsNeedTT(true);
            }
            try {
                if (appId != null) {
                    TTAdManager ttAdManager = TTAdSdk.init(context,
                            new TTAdConfig.Builder()
                                    .appId(appId)
                                    .appName(appName)
                                    .debug(false)
                                    .build());
                    if (ttAdManager == null) {
                        handler.removePlatform(AdPlatform.kTTPlatform);
                    }

                } else {
                    handler.removePlatform(AdPlatform.kTTPlatform);
                }
            } catch (Exception e) {
                LogUtils.w(tag, "[ABSdk] TT init exception " + e, false);
                handler.removePlatform(AdPlatform.kTTPlatform);
            }

        } catch (ClassNotFoundException e) {
            handler.setIsNeedTT(false);
            handler.removePlatform(AdPlatform.kTTPlatform);
        }
    }

}
