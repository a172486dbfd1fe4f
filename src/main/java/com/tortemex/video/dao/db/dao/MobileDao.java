/*
 * Calls the carrier's free-data video endpoints to check validity, enter the service, fetch a
 * pcid, read order status and read remaining data. Each method fills a DataInterface URL template
 * with its arguments, logs it and uses the five-argument CommonDao.sendRequest overload, which
 * takes no cache flag or tag.
 */
package com.tortemex.video.dao.db.dao;

import com.android.volley.Response;
import com.tortemex.video.dao.db.constants.DataInterface;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MobileDao {
	private static final Logger logger = LoggerFactory.getLogger(MobileDao.class);

/*
* 方法描述：验证用户是不是在有效期内 去请求网络
* modle xml
*/
	public static void requestMobileFreeVideoCheckUrl(String modle, Response.Listener listener, Response.ErrorListener errorListener){
		// Passes null as the result class, as the enter method does. The last three methods take
		// cls from the caller.
		String url = String.format(DataInterface.MOBILE_FREE_VIDEO_CHECK_URL,modle);
		logger.debug("Comments dao the requestMobileFreeVideoCheckUrl === {}",url);
		CommonDao.sendRequest(url, null, listener, errorListener, "GET_JSON");
	}
/*
* 方法描述：用户第一次验证 请求网络添加到有效期等
* modle xml
*/
	public static void requestMobileFreeVideoEnterUrl(String modle, Response.Listener listener, Response.ErrorListener errorListener)
	{
		String url = String.format(DataInterface.MOBILE_FREE_VIDEO_ENTER_URL,modle);
		logger.debug("Comments dao the requestMobileFreeVideoEnterUrl === {}",url);
		CommonDao.sendRequest(url, null, listener, errorListener, "GET_JSON");
	}
/*
* 方法描述： 联通获取用户分流pcid  去请求网络
* xml
*/
	public static void requestMobielPcid(String xml, Class cls, Response.Listener listener, Response.ErrorListener errorListener)
	{
		// The xml argument is used as the request URL directly, with no template or formatting.
		logger.debug("Comments dao the requestMobilePcid === {}",xml);
		CommonDao.sendRequest(xml, cls, listener, errorListener, "GET_JSON");
	}

/*
* 方法描述：第一次获取订购状态 去请求网络
* modle xml
*/
	public static void requestMobielOrderStatus(String pcid, String single, Class cls, Response.Listener listener, Response.ErrorListener errorListener)
	{
		// Fills the template in order, pcid first and then single.
		String url = String.format(DataInterface.MOBILE_FREE_VIDEO_ORDER_STATUS,pcid,single);
		logger.debug("Comments dao the requestMobileOrderStatus === {}",url);
		CommonDao.sendRequest(url, cls, listener, errorListener, "GET_JSON");
	}

/*
* 方法描述：获取用户余量  去请求网络
* msisdn xml
*/
	public static void requestMobileRemain(String msisdn, String single, Class cls, Response.Listener listener, Response.ErrorListener errorListener)
	{
		// Fills the template in order, msisdn first and then single.
		String url = String.format(DataInterface.MOBILE_FREE_VIDEO_FLOW,msisdn,single);
		logger.debug("Comments dao the requestMobileRemain === {}",url);
		CommonDao.sendRequest(url, cls, listener, errorListener, "GET_JSON");
	}
}
