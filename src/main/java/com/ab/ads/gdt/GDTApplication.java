/*
 * Registers the GDT platform with the module handler and initializes the GDT SDK when its classes
 * are present at runtime. Reporting and adapter creation are registered first. A reflective class
 * lookup then decides whether the platform stays enabled.
 */
package com.ab.ads.gdt;

import android.content.Context;

import com.ab.ads.AdModule;
import com.ab.ads.abadinterface.ModuleHandler;
import com.ab.ads.abadinterface.enums.AdPlatform;
import com.ab.ads.report.GDTReportHandler;
import com.bellalor.commonlib.utils.LogUtils;
import com.bellalor.commonlib.utils.StringUtils;
import com.qq.e.comm.managers.GDTADManager;

public class GDTApplication implements AdModule {
	public GDTApplication() {
		logTag = this.getClass().getName();
	}

	private String logTag;

	@Override
	public final void init(Context context, ModuleHandler moduleHandler,final String appKey) {
		LogUtils.e("try to init GDT",false);

		ReportManager.getInstance().setReportHelper(moduleHandler.getReportHelper());

		moduleHandler.registerReportHandler(new GDTReportHandler());

		moduleHandler.registerAdapterMaker(new GDTAdapterMaker());
		try {
			// the GDT SDK may be absent at runtime
			Class.forName("com.qq.e.comm.managers.GDTADManager");
			// The platform is flagged as needed only for a non-empty key, but initWith below runs
			// for any non-null key.
			if (!StringUtils.isEmpty(appKey)) {
				moduleHandler.setIsNeedGDT(true);
			}
			if(null != appKey) {
				try {
					// An SDK init failure drops the GDT platform but leaves the needed flag as it
					// was set above.
					GDTADManager.getInstance().initWith(context, appKey);
				}catch (Exception e){
					LogUtils.w(logTag,"[ABSdk] GDT init exception "+e,false);
					moduleHandler.removePlatform(AdPlatform.kGDTPlatform);
				}
			}
		} catch (ClassNotFoundException e) {
			// Without the SDK classes the platform is both marked unneeded and removed; the
			// handlers registered above stay in place.
			moduleHandler.setIsNeedGDT(false);
			moduleHandler.removePlatform(AdPlatform.kGDTPlatform);
		}

	}

}
