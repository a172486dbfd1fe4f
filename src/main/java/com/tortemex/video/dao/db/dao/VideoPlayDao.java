/*
 * Builds GET requests for video playback info, related videos, column video lists, topic details
 * and audio FM lists and details, and adds each one to the shared Volley queue from VolleyHelper.
 * Each method gets its URL from DataInterface (or takes it from the caller) and picks a request
 * type for the response: a parser-backed request, a JSON request bound to a model class, or a
 * string request. It then tags the request and enqueues it, and results arrive only through the
 * listeners the caller passes in. The guid and topic methods also return DataInterface.isFreeUrl
 * for the URL they built. All members are static, so there is no per-instance state.
 */
package com.tortemex.video.dao.db.dao;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.tortemex.video.core.net.RequestJson;
import com.tortemex.video.core.net.RequestString;
import com.tortemex.video.core.net.RequestWithParser;
import com.tortemex.video.core.net.VolleyHelper;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.dao.db.model.PlayerInfoModel;
import com.tortemex.video.dao.db.model.RelativeVideoListInfo;
import com.tortemex.video.dao.db.model.SubAudioFMDetailInfo;
import com.tortemex.video.dao.db.model.SubAudioFMListInfo;
import com.tortemex.video.dao.db.model.SubColumnVideoListInfo;

import java.io.UnsupportedEncodingException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Video Request Dao
 */
public class VideoPlayDao {

    private static final Logger logger = LoggerFactory
            .getLogger(VideoPlayDao.class);
    /**
     * Shared tag for the related-video, column-video, topic and FM-detail requests, so Volley's
     * cancelAll(TAG) on the queue drops all of them at once.
     */
    public static final String TAG = VideoPlayDao.class.getName();
    /**
     * Tag for guid lookups made for playback. It differs from the download tag so the two groups
     * can be cancelled independently.
     */
    public static final String SINGLEVIDEOBYGUIDTAG = "getSingleVideoByGuid";
    public static final String TAG_SINGLE_VIDEO_BY_GUID_FOR_DOWNLOAD = "TAG_SINGLE_VIDEO_BY_GUID_FOR_DOWNLOAD";
    /**
     * FM list requests get their own tag, so paging through an FM list can be cancelled without
     * touching the other requests under TAG.
     */
    public static final String TAG_FM_LIST = "tag_fm_list";

    /**
     * Delegates to the private overload with the playback tag. The boolean it returns is that
     * overload's isFreeUrl result.
     */
    public static boolean getSingleVideoByGuid(String guid,
                                               PlayerInfoModel gmf, Response.Listener<PlayerInfoModel> listener,
                                               ErrorListener errorListener) {
        return getSingleVideoByGuid(guid, gmf, listener, errorListener,
                SINGLEVIDEOBYGUIDTAG);
    }

    /**
     * Same request as the playback variant; only the queue tag differs.
     */
    public static boolean getSingleVideoByGuidForDownload(String guid,
                                                          PlayerInfoModel gmf, Response.Listener<PlayerInfoModel> listener,
                                                          ErrorListener errorListener) {
        return getSingleVideoByGuid(guid, gmf, listener, errorListener,
                TAG_SINGLE_VIDEO_BY_GUID_FOR_DOWNLOAD);
    }


    /**
     * Requests the video for the guid and queues the request under the given tag
     * @param guid
     * @param gmf
     * @param listener
     * @param errorListener
     * @param tag
     * @return whether the request url is a free url
     */
    private static boolean getSingleVideoByGuid(String guid,
                                                PlayerInfoModel gmf, Response.Listener<PlayerInfoModel> listener,
                                                ErrorListener errorListener, String tag) {
        // The guid goes straight into DataInterface's URL builder, which is the only step that
        // shapes the URL here.
        String url = DataInterface.getGuidVideoUrl(guid);
        logger.debug("getSingleVideoByGuid   url====={}", url);
        // gmf is passed to the request together with the listeners, and the listener's type
        // parameter matches it (PlayerInfoModel).
        RequestWithParser<PlayerInfoModel> request = new RequestWithParser<PlayerInfoModel>(
                Request.Method.GET, url, gmf, listener, errorListener);
        // The tag must be set before add(), so the request is in its group from the moment it is
        // queued.
        request.setTag(tag);
        VolleyHelper.getRequestQueue().add(request);
        // The free-URL check runs on the same url that was enqueued, after the request is queued.
        // The caller gets the answer even though the response arrives later.
        return DataInterface.isFreeUrl(url);
    }


    /**
     * Request for RelativeVideo
     * 
     * @param url
     *            url of request
     * @param cls
     *            class type of response
     * @param listener
     * @param errorListener
     */
    public static void requestRelatedVideoList(String url, Class<RelativeVideoListInfo> cls,
                                               Response.Listener<RelativeVideoListInfo> listener, Response.ErrorListener errorListener) {
        // Unlike the other methods, the caller supplies the full URL. cls tells the JSON request
        // which model to build from the response.
        RequestJson<RelativeVideoListInfo> request = new RequestJson<RelativeVideoListInfo>(
                Request.Method.GET, url, cls, listener, errorListener);
        request.setTag(TAG);
        VolleyHelper.getRequestQueue().add(request);
    }


    /**
     * 请求栏目下视频数据
     * 
     * @param columnId
     * @param listener
     * @param errorListener
     */
    public static void requestColumnVideoList(String columnId,
                                              Response.Listener<SubColumnVideoListInfo> listener,
                                              ErrorListener errorListener) {

        String url = null;
        try {
            url = DataInterface.getColumnVideoUrl(columnId);

        } catch (UnsupportedEncodingException e) {
            logger.error(e.toString(), e);
        }

        // The response is bound to SubColumnVideoListInfo, matching the listener's type.
        RequestJson<SubColumnVideoListInfo> request = new RequestJson<SubColumnVideoListInfo>(
                Request.Method.GET, url, SubColumnVideoListInfo.class, listener,
                errorListener);

        request.setTag(TAG);
        VolleyHelper.getRequestQueue().add(request);

    }

    /**
     * 请求新专题列表数据
     * @param sourceType
     * @param columnId
     * @param listener
     * @param errorListener
     * @return whether the request url is a free url
     */
    public static boolean getTopicList(String sourceType, String columnId,
                                       Response.Listener listener, ErrorListener errorListener) {
        // The initial "" is always replaced, because exactly one branch below assigns url.
        String url = "";
        // The match ignores case, so "Topic" or "TOPIC" takes the first builder. Any other value,
        // including null (equalsIgnoreCase(null) is false), goes to the second builder together
        // with sourceType itself.
        if ("topic".equalsIgnoreCase(sourceType)) {
            url = DataInterface.getIMCPTopicDetailUrl(columnId);
        } else {
            url = DataInterface.getCmppTopicDetailUrl(sourceType, columnId);
        }
        logger.debug("getTopicList   url====={}", url);
        // The raw Response.Listener gets the response as delivered by RequestString, with no model
        // class involved.
        RequestString request = new RequestString(Request.Method.GET, url,
                null, listener, errorListener);
        request.setTag(TAG);
        VolleyHelper.getRequestQueue().add(request);
        return DataInterface.isFreeUrl(url);
    }

    /**
     * 请求音频FM列表
     * @param alAudiofmId
     * @param position
     * @param listener
     * @param errorListener
     */
    public static void requestAudioFMList(String alAudiofmId, int position,
                                          Response.Listener<SubAudioFMListInfo> listener, ErrorListener errorListener) {

        String url = null;
        try {
            // position is passed into the URL along with the FM id, so each call can ask for a
            // different slice of the same list.
            url = DataInterface.getAudioFMUrl(alAudiofmId, position);
        } catch (UnsupportedEncodingException e) {
            logger.error(e.toString(), e);
        }
        RequestJson<SubAudioFMListInfo> request = new RequestJson<>(
                Request.Method.GET, url, SubAudioFMListInfo.class, listener,
                errorListener);
        request.setTag(TAG_FM_LIST);
        VolleyHelper.getRequestQueue().add(request);
    }

    /**
     * 请求音频FM详情页 (fm专辑)
     * @param guid
     * @param listener
     * @param errorListener
     */
    public static void requestAudioFMDetail(String guid,
                                            Response.Listener<SubAudioFMDetailInfo> listener, ErrorListener errorListener) {
        String url = null;
        try {
            url = DataInterface.getAudioFMDetailUrl(guid);
        } catch (UnsupportedEncodingException e) {
            logger.error(e.toString(), e);
        }

        // FM details share TAG, not TAG_FM_LIST, so cancelling FM list paging leaves detail
        // requests alone.
        RequestJson<SubAudioFMDetailInfo> request = new RequestJson<>(
                Request.Method.GET, url, SubAudioFMDetailInfo.class, listener, errorListener);
        request.setTag(TAG);
        VolleyHelper.getRequestQueue().add(request);
    }




}
