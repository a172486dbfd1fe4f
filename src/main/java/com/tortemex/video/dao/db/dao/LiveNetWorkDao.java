/*
 * Requests live-channel data, such as categories, channel details, current programs,
 * recommendations, the channel list and program schedules. Two paths are used. The first four
 * methods call CommonDao.sendRequest with a fixed model class, caching on and the URL itself as
 * the tag. The last three build a RequestString with method 0 and tag Tag, then add it to the
 * shared Volley queue. Every method returns DataInterface.isFreeUrl for the exact URL it queued.
 * That value is available at once, before any response arrives.
 */
package com.tortemex.video.dao.db.dao;

import com.android.volley.Response;
import com.tortemex.video.core.net.RequestString;
import com.tortemex.video.core.net.VolleyHelper;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.dao.db.model.LiveCategoryModels;
import com.tortemex.video.dao.db.model.LiveChannelInfoModel;
import com.tortemex.video.dao.db.model.LiveCurrentInfoModels;
import com.tortemex.video.dao.db.model.LiveRecommendModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 
 * 从网络获取直播列表、视频播放地址等信息<br>
 * 
 */

public class LiveNetWorkDao {

	private static final Logger logger = LoggerFactory.getLogger(LiveNetWorkDao.class);
	/**
	 * Used as the tag only by the three methods that build RequestString directly. The
	 * CommonDao-based methods tag each request with its URL instead.
	 */
	public static String Tag="LiveNetWorkDao";

    /**
     * 获取分类信息
     * @param listener
     * @param errorListener
     * @return 是否是免流量地址
     */
	public static boolean getLiveCategoryData(Response.Listener listener, Response.ErrorListener errorListener) {
		String url = DataInterface.getLiveCategory();
		Class objClass = LiveCategoryModels.class;
		// The tag argument is the URL itself, so each distinct URL gets its own tag, unlike
		// LiveDao, which uses a single class tag.
		CommonDao.sendRequest(url, objClass, listener, errorListener, "GET_JSON",true, url);
		// Computed from the same URL string right after the request is queued. The method returns
		// without waiting for the response.
		return DataInterface.isFreeUrl(url);
	}

    /**
     * 获取分类Channel下的信息
     * @param listener
     * @param errorListener
     * @param channelId 获取对应的Channel
     * @return 是否是免流量地址
     */
	public static boolean getLiveChannelInfoData(Response.Listener listener, Response.ErrorListener errorListener, String channelId) {
		String url = DataInterface.getLiveChannelInfo(channelId);
		Class objClass = LiveChannelInfoModel.class;
		CommonDao.sendRequest(url, objClass, listener, errorListener, "GET_JSON",true, url);
		return DataInterface.isFreeUrl(url);
	}

    /**
     * 获取当前直播内容，通过获取对应频道的直播内容
     * @param listener
     * @param errorListener
     * @param channel_id 频道ID
     * @param video_id 视频id
     * @return 是否是免流量地址
     */
	public static boolean getLiveCurrentProgram(Response.Listener listener, Response.ErrorListener errorListener, String channel_id, String video_id) {
		String url = DataInterface.getLiveCurrentProgram(channel_id,video_id);
		Class objClass = LiveCurrentInfoModels.class;
		CommonDao.sendRequest(url, objClass, listener, errorListener, "GET_JSON",true, url);
		return DataInterface.isFreeUrl(url);
	}

    /**
     * 获取推荐位中的数据
     * @param listener
     * @param errorListener
     * @param url 当前Channel直播位置的坐标
     * @return 是否是免流量地址
     */
	public static boolean getLiveRecommendData(Response.Listener listener, Response.ErrorListener errorListener, String url) {
		// The url parameter is reassigned. The incoming value is only an input to
		// getLiveRecommend, and the built URL then serves as request address, tag and isFreeUrl
		// argument.
		url = DataInterface.getLiveRecommend(url);
		Class objClass = LiveRecommendModel.class;
		CommonDao.sendRequest(url, objClass, listener, errorListener, "GET_JSON",true, url);
		return DataInterface.isFreeUrl(url);
	}

    /**
     * 获取所有的频道信息
     * @param listener
     * @param errorListener
     * @return 是否是免流量地址
     */
	public static boolean getLiveIfengChannelData(Response.Listener listener, Response.ErrorListener errorListener) {
		String url = DataInterface.getLiveIfengChannel();
        // 0 is Volley's Request.Method.GET value.
        RequestString request = new RequestString(0,url,null,listener,errorListener);
        request.setShouldCache(true);
        request.setTag(Tag);
        VolleyHelper.getRequestQueue().add(request);
		return DataInterface.isFreeUrl(url);
	}

	/**
	 * Builds the same URL through getLiveIfengChannel and queues the same cached GET request as
	 * getLiveIfengChannelData.
	 */
	public static boolean getLiveRoomData(Response.Listener listener, Response.ErrorListener errorListener) {
		String url = DataInterface.getLiveIfengChannel();
        RequestString request = new RequestString(0,url,null,listener,errorListener);
        request.setShouldCache(true);
        request.setTag(Tag);
        VolleyHelper.getRequestQueue().add(request);
		return DataInterface.isFreeUrl(url);
	}

    /**
     * 获取节目单，哪些频道有多少节目
     * @param listener
     * @param errorListener
     * @param date 日期
     * @param channel 频道
     * @return 是否是免流量地址
     */
	public static boolean getLiveEpgProgramData(Response.Listener listener, Response.ErrorListener errorListener, String channel, String date) {
		// channel goes first and date second, matching the getLiveEpgProgram call order rather
		// than the javadoc order.
		String url = DataInterface.getLiveEpgProgram(channel, date);
        RequestString request = new RequestString(0, url, null, listener, errorListener);
        // No setShouldCache call is made here, unlike the two methods above, so this request keeps
        // its default cache setting.
        request.setTag(Tag);
		VolleyHelper.getRequestQueue().add(request);
		return DataInterface.isFreeUrl(url);

	}
}
