/*
 * Initializes the module base by storing the module handler and context in the ModuleBaseInstance
 * singleton; initString is ignored and nothing is registered.
 */
package com.ab.ads.bellalor.modulebase;

import android.content.Context;

import com.ab.ads.abadinterface.ModuleHandler;
import com.ab.ads.AdModule;

public class ModuleBaseApplication implements AdModule {
    private String className = getClass().getName();

    @Override
    public final void init(Context context, ModuleHandler moduleHandler, String initString) {
        ModuleBaseInstance.getInstance().setModuleHandler(moduleHandler);
        ModuleBaseInstance.getInstance().setContext(context);
    }
}
