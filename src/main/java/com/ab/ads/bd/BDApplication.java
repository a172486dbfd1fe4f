/*
 * Initializes the BD ad module: passes the report helper to BDSdkInstance, registers a report
 * handler and an adapter maker, then checks for the AdView class to decide whether the BD platform
 * stays enabled.
 */
package com.ab.ads.bd;

import android.content.Context;

import com.ab.ads.abadinterface.ModuleHandler;
import com.ab.ads.abadinterface.enums.AdPlatform;
import com.ab.ads.AdModule;
import com.ab.ads.report.ReportHandler;
import com.bellalor.commonlib.utils.LogUtils;
import com.bellalor.commonlib.utils.StringUtils;
import com.baidu.mobads.AdView;

public class BDApplication implements AdModule {
    private String className = getClass().getName();

    @Override
    public final void init(Context context, ModuleHandler moduleHandler, String data) {
        LogUtils.e("try to init BD", false);
        BDSdkInstance.getInstance().setReportHelper(moduleHandler.getReportHelper());
        moduleHandler.registerReportHandler(new ReportHandler());
        moduleHandler.registerAdapterMaker(new BDAdapterMaker());
        try {
            // The lookup throws when the SDK is not bundled; the handlers above are already
            // registered, so only the flag and the platform list change.
            Class.forName("com.baidu.mobads.AdView");
            // Empty data leaves the flag unchanged but is still passed to setAppSid.
            if (!StringUtils.isEmpty(data)) {
                moduleHandler.setIsNeedBD(true);
            }
            AdView.setAppSid(context, data);
        } catch (ClassNotFoundException e) {
            moduleHandler.setIsNeedBD(false);
            moduleHandler.removePlatform(AdPlatform.kBDPlatform);
        }
    }


}
