/*
 * Fetches the world-video list for one channel: it builds a URL on DataInterface.BaseUrl and
 * passes it to CommonDao.sendRequest with WorldInfoModel as the target type.
 */
package com.tortemex.video.dao.db.dao;

import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.dao.db.model.WorldInfoModel;

public class WorldDao {

    private static final String TAG = WorldDao.class.getName();

    public static void getWorldListByChannelId(String channel, Response.Listener<WorldInfoModel> listener,
                                               ErrorListener errorListener) {
        // The channel is inserted with %s; a null channel yields "channel_id=null".
        String url = String.format(DataInterface.BaseUrl +
                "/video_world/list_all?channel_id=%s", channel);
        // Passes false in the slot where WeMediaDao passes its isCache flag.
        CommonDao.sendRequest(url, WorldInfoModel.class, listener, errorListener, "GET_JSON", false, TAG);
    }
}
