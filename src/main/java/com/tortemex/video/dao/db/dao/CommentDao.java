/*
 * Sends comment and vote requests as Volley GET requests directly onto the shared VolleyHelper
 * queue, without going through CommonDao. Comment URLs are a DataInterface base with the caller's
 * url string appended unchanged, while the ding and cai URLs format the video id into a template.
 * Every request carries the same TAG, so cancelAll drops all of this class's pending requests at
 * once.
 */
package com.tortemex.video.dao.db.dao;

import com.android.volley.Request;
import com.android.volley.Response;
import com.tortemex.video.core.net.RequestJson;
import com.tortemex.video.core.net.RequestString;
import com.tortemex.video.core.net.VolleyHelper;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.dao.db.model.CommentInfoModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommentDao {

    private static final Logger logger = LoggerFactory.getLogger(CommentDao.class);
	/**
	 * Holds the class name and tags each request below. Because it is public and not final, any
	 * code that reassigns it changes the tag that later requests and cancelAll use.
	 */
	public static String TAG = CommentDao.class.getName();

	public static void publishComment(
			Response.Listener response,
			Response.ErrorListener error, String url) {

		// The caller's url is appended without encoding, so it must already be a valid query
		// suffix for the endpoint.
		String publishCommentsUrl = DataInterface.getCommentPublishUrl() + url;
		logger.debug("Comments dao the publishCommentsUrl === {}", publishCommentsUrl);
		
		RequestString stringRq = new RequestString(Request.Method.GET, publishCommentsUrl, null, response,
				error);
		stringRq.setTag(TAG);
		VolleyHelper.getRequestQueue().add(stringRq);

	}

	public static void voteComment(Response.Listener response, Response.ErrorListener error, String url) {

		String voteCommentsUrl = DataInterface.getCommentVoteUrl() + url;
		logger.debug("Comments dao the voteCommentsUrl === {}", voteCommentsUrl);
		RequestString stringRq = new RequestString(Request.Method.GET, voteCommentsUrl,
				null, response, error);
		stringRq.setTag(TAG);

		VolleyHelper.getRequestQueue().add(stringRq);
	}

	public static void getComments(
			Response.Listener response, Response.ErrorListener error,
			String url) {

		String getCommentsUrl = DataInterface.getCommentGetUrl() + url;

		logger.debug("Comments dao the getCommentsUrl === {}", getCommentsUrl);

		// RequestJson parses the body into CommentInfoModel before the listener receives it.
		RequestJson jsonRq = new RequestJson<>(
				 Request.Method.GET, getCommentsUrl,
				CommentInfoModel.class, response, error);

		jsonRq.setTag(TAG);

		VolleyHelper.getRequestQueue().add(jsonRq);

	}


	
	
	/**
	 * Cancels every queued or running request tagged with TAG, which this class sets on each
	 * request it sends.
	 */
	public static void cancelAll() {
		VolleyHelper.getRequestQueue().cancelAll(TAG);
	}
	
	
    public static void videoDingAction(String videoId, Response.Listener response, Response.ErrorListener error) {
        // VIDEO_DING_URL is a format template with one slot, filled with videoId.
        String url = String.format(DataInterface.VIDEO_DING_URL, videoId);
        RequestString request = new RequestString(Request.Method.GET, url, null, response, error);
        request.setTag(TAG);
        VolleyHelper.getRequestQueue().add(request);
    }

    public static void videoCaiAction(String videoId, Response.Listener response, Response.ErrorListener error) {
        String url = String.format(DataInterface.VIDEO_CAI_URL, videoId);
        RequestString request = new RequestString(Request.Method.GET, url, null, response, error);
        request.setTag(TAG);
        VolleyHelper.getRequestQueue().add(request);
    }

	public static void userVideoMsg(String itemId, String id, Class clazz, Response.Listener response, Response.ErrorListener error) {
		// DataInterface builds the whole URL from itemId and id, and the response is parsed into
		// the caller's clazz.
		String userMsgUrl = DataInterface.getCommentMsgUrl(itemId, id);
		logger.debug("userMsgUrl:{}", userMsgUrl);
		RequestJson request = new RequestJson<>(Request.Method.GET, userMsgUrl, clazz, response, error);
		request.setTag(TAG);
		VolleyHelper.getRequestQueue().add(request);
	}
}
