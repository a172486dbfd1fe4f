/*
 * Requests short-video lists, the outer list, a per-guid inner list and a list filtered by tag.
 * Each call pairs a fixed model class with its endpoint, turns caching off and uses TAG.
 */
package com.tortemex.video.dao.db.dao;

import com.android.volley.Response;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.dao.db.model.MomentTagModel;
import com.tortemex.video.dao.db.model.MomentVideoInnerModel;
import com.tortemex.video.dao.db.model.MomentVideoModel;

import java.net.URLEncoder;

/**
 * 精彩视频DAO.
 *
 */
public class MomentVideoDao {
    /**
     * Holds the fully qualified name of ArticleDao, not of this class, and every request here is
     * tagged with that name.
     */
    public static final String TAG = ArticleDao.class.getName();

    /**
     * 获取短视频外部列表
     *
     * @param responseL
     * @param errorL
     */
    public static void getMomentVideoOutList(Response.Listener<MomentVideoModel> responseL,
                                             Response.ErrorListener errorL) {
        // Caching is false for all three requests, so each call asks the server again.
        CommonDao.sendRequest(DataInterface.BaseUrl + "/awhile/list_short_video",
                MomentVideoModel.class, responseL, errorL, "GET_JSON", false, TAG);
    }

    /**
     * 获取短视频内部列表
     *
     * @param responseL
     * @param errorL
     */
    public static void getMomentVideoInnerList(String guid, Response.Listener<MomentVideoInnerModel> responseL,
                                               Response.ErrorListener errorL) {
        // guid is inserted without URL encoding, unlike the tag in getMomentByTag.
        String postUrl = String.format(DataInterface.BaseUrl + "/awhile/list_video_random?guid=%s", guid);
        CommonDao.sendRequest(postUrl, MomentVideoInnerModel.class, responseL, errorL, "GET_JSON", false, TAG);
    }


    /**
     * 按标签获取视频列表
     *
     * @param tag
     * @param responseL
     * @param errorL
     */
    public static void getMomentByTag(String tag, Response.Listener<MomentTagModel> responseL,
                                      Response.ErrorListener errorL) {
        // The one-argument URLEncoder.encode uses the platform default charset and turns spaces
        // into '+'. For example, tag "a b" becomes "a+b". A null tag throws NullPointerException
        // before any request is sent.
        String postUrl = String.format(DataInterface.BaseUrl + "/awhile/list_short_video_by_tag?tag=%s", URLEncoder.encode(tag));
        CommonDao.sendRequest(postUrl, MomentTagModel.class, responseL, errorL, "GET_JSON", false, TAG);
    }

}
