/*
 * Builds GET requests for upgrade data and adds them to a Volley queue the caller supplies. Each
 * method only enqueues, so the result arrives later on the given listeners. devUpgrade takes its
 * URL from DataInterface and maps the response to UpgradeInfo, while Upgrade targets the latest
 * Android version endpoint and maps it to VersionInfo.
 */
package com.tortemex.video.upgrade.dao;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.tortemex.video.core.net.RequestJson;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.upgrade.model.UpgradeInfo;
import com.tortemex.video.upgrade.model.VersionInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpgradeDAO {

	private static final Logger logger = LoggerFactory.getLogger(UpgradeDAO.class);
	
	/**
	 * 版本开发阶段更新接口
	 */
	public void devUpgrade(String platform, String patchPackage,RequestQueue queue,
			Response.Listener<UpgradeInfo> responseListener,
			Response.ErrorListener errorListener ){
		String url = DataInterface.getUpgradeUrl(platform, patchPackage);
		Class<UpgradeInfo> type = UpgradeInfo.class;
		// The class object tells RequestJson which model type responseListener will receive.
		RequestJson<UpgradeInfo> requestJson = new RequestJson<>(Request.Method.GET, url, type,
				responseListener, errorListener);
		// Nothing is sent here; the request goes out when the queue processes it, and exactly one
		// of the two listeners is expected to be called.
		queue.add(requestJson);
	}

	public void Upgrade(final String currentVersion,RequestQueue queue, Response.Listener<VersionInfo> responseListener,
						Response.ErrorListener errorListener){
		String url = String.format(DataInterface.user_BaseUrl+"/api/v3/version/latest/Android",currentVersion);
		Class<VersionInfo> type = VersionInfo.class;
		RequestJson<VersionInfo> requestJson = new RequestJson<>(Request.Method.GET, url, type,
				responseListener, errorListener);
		queue.add(requestJson);
	}
}
