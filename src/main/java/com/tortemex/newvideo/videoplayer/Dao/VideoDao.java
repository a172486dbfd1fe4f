/*
 * Builds request URLs for video details, program video lists and year lists. Each URL goes to
 * CommonDao.sendRequest together with the expected response class and the caller's listeners. Some
 * methods format DataInterface templates, while others append fixed paths to
 * DataInterface.BaseUrl. Every request is tagged with TAG, so cancelAll can drop them all at once
 * through the Volley request queue.
 */
package com.tortemex.newvideo.videoplayer.Dao;

import android.util.Log;

import com.android.volley.Response;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.videoplayer.bean.ColumnVideoInformation;
import com.tortemex.newvideo.videoplayer.bean.ColumnVideoTimeInformation;
import com.tortemex.newvideo.videoplayer.bean.VideoItem;
import com.tortemex.video.core.net.VolleyHelper;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.dao.db.dao.CommonDao;
import com.tortemex.video.dao.db.model.ColumnModel;
import com.tortemex.video.dao.db.model.ColumnVideoTimeModel;
import com.tortemex.video.dao.db.model.VideoColumnModel;
import com.tortemex.video.dao.db.model.VideoInfoModel;

public class VideoDao {
    /**
     * Used as the Volley request tag on every call here, which is what lets cancelAll find these
     * requests.
     */
    public static final String TAG = VideoDao.class.getName();
    /**
     * The guid fills the first placeholder of DataInterface.VIDEO_GUID, and an empty string fills
     * the second.
     */
    public static void getVideoInformationById(String guid, String position, Response.Listener<VideoItem> listener, Response.ErrorListener errorListener) {
        CommonDao.sendRequest(String.format(DataInterface.VIDEO_GUID, guid, ""), VideoItem.class, listener, errorListener, "GET_JSON", false, TAG);
    }

    public static void getColumnVideoById(String programId, String channelId, String year, String
            pageNum, String backupFlag, String autoFlag, Response.Listener<ColumnVideoInformation> listener, Response.ErrorListener errorListener) {
        // The nine template arguments go in this order: program id, two empty strings, channel id,
        // year, page number, the value of SharePreUtils.getInstance().getInreview(), then the
        // backup and auto flags. The template's placeholders must follow the same order.
        String apiInterface = String.format(DataInterface.GET_GUID_COLUMN_VIDEO_LIST, programId, "", "", channelId, year, pageNum, SharePreUtils.getInstance().getInreview(), backupFlag, autoFlag);
        Log.d("apiInterface", apiInterface);
        CommonDao.sendRequest(apiInterface, ColumnVideoInformation.class, listener, errorListener, "GET_JSON", false, TAG);

    }

    public static void getColumnYearTimeByWemediaId(String programId, Response.Listener<ColumnVideoTimeInformation> listener, Response.ErrorListener errorListener) {
        String apiInterface = String.format(DataInterface.GET__COLUMN_TIMER_LIST, programId);
        Log.d("apiInterface", apiInterface);
        CommonDao.sendRequest(apiInterface, ColumnVideoTimeInformation.class, listener, errorListener, "GET_JSON", false, TAG);
    }

    /**
     * Cancels every pending request tagged with TAG, whichever method here sent it.
     */
    public static void cancelAll(){
        VolleyHelper.getRequestQueue().cancelAll(TAG);
    }


    //请求播放页数据
    public static void getVideoInfoById(String guid, Response.Listener<VideoInfoModel> listener, Response.ErrorListener errorListener) {
        // guid is inserted by String.format without URL encoding, so characters such as & or
        // spaces go into the query string as they are.
        String url = String.format(DataInterface.BaseUrl + "/video/video_detail?guid=%s", guid);
        CommonDao.sendRequest(url, VideoInfoModel.class, listener, errorListener, "GET_JSON", false, TAG);
    }

    //请求专辑列表
    public static void getVideoColumnById(String guid, Response.Listener<VideoColumnModel> listener, Response.ErrorListener errorListener) {
        String url = String.format(DataInterface.BaseUrl + "/video/anthology_list?guid=%s", guid);
        CommonDao.sendRequest(url, VideoColumnModel.class, listener, errorListener, "GET_JSON", false, TAG);
    }

    //请求栏目时间列表
    public static void getColumnYearTimeByProgramId(String programId, Response.Listener<ColumnVideoTimeModel> listener, Response.ErrorListener errorListener) {
        String url = String.format(DataInterface.BaseUrl + "/video/year_list?program_id=%s", programId);
        Log.d("apiInterface", url);
        CommonDao.sendRequest(url, ColumnVideoTimeModel.class, listener, errorListener, "GET_JSON", false, TAG);
    }

    //    请求栏目里的视频列表
    public static void getColumnListByProgramId(String programId, String year, Response.Listener<ColumnModel> listener, Response.ErrorListener errorListener) {
        // year fills the second query parameter. For example, programId "p1" and year "y1" give
        // BaseUrl + "/video/more_anthology_list?program_id=p1&year=y1".
        String url = String.format(DataInterface.BaseUrl + "/video/more_anthology_list?program_id=%s&year=%s", programId, year);
        Log.d("apiInterface", url);
        CommonDao.sendRequest(url, ColumnModel.class, listener, errorListener, "GET_JSON", false, TAG);
    }
}
