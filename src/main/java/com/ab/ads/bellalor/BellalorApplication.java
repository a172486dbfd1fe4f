/*
 * Initializes this ad module: stores the report helper, module handler and context in the
 * AdSdkInstance singleton, then registers its adapter maker; initString is ignored.
 */
package com.ab.ads.bellalor;

import android.content.Context;

import com.ab.ads.abadinterface.ModuleHandler;
import com.ab.ads.AdModule;

public class BellalorApplication implements AdModule {
    private String className = getClass().getName();

    @Override
    public final void init(Context context, ModuleHandler moduleHandler, String initString) {
        AdSdkInstance.getInstance().setReportHelper(moduleHandler.getReportHelper());
        AdSdkInstance.getInstance().setModuleHandler(moduleHandler);
        AdSdkInstance.getInstance().setContext(context);
        moduleHandler.registerAdapterMaker(new AdapterMaker());
    }
}
