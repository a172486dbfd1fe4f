/*
 * Requests the bottom tab configuration from DataInterface's tab icon url through
 * CommonDao.sendRequest. The result is delivered as a TabIconConfigModel to the listener, or a
 * failure is passed to errorListener.
 */
package com.tortemex.video.dao.db.dao;

import com.android.volley.Response;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.dao.db.model.TabIconConfigModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 请求底部tab的配置信息
 * 
 */
public class TabIconConfigDAO {
    private static final Logger logger = LoggerFactory.getLogger(TabIconConfigDAO.class);

    /**
     * 获取底部tab配置信息
     *
     */
    public static void getTabIconConfig(Response.Listener<TabIconConfigModel> responseJSONCallback, Response.ErrorListener errorListener) {
        CommonDao.sendRequest(DataInterface.getTabIconConfigUrl(), TabIconConfigModel.class, responseJSONCallback, errorListener,
                "GET_JSON", true);
    }
}
