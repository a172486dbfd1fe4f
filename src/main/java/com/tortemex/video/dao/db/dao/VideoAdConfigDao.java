/*
 * Fetches the ad configuration through AdvertCommonDao, keeps the latest result in the static
 * adConfig field, and then notifies one registered completion listener. The fetch, the stored
 * config and the listener are all static, so every instance shares them. Errors are ignored:
 * adConfig keeps its earlier value and the listener is not called.
 */
package com.tortemex.video.dao.db.dao;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.tortemex.video.dao.db.constants.DataInterface;
import com.tortemex.video.dao.db.model.VideoAdConfigModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 广告配置信息
 */
public class VideoAdConfigDao {
    private static final Logger logger = LoggerFactory.getLogger(VideoAdConfigDao.class);

    private static volatile VideoAdConfigDao videoAdConfigDao = null;
    private Context context;
    /**
     * Starts as an empty model, so readers get an object before the first response arrives.
     */
    public static VideoAdConfigModel adConfig = new VideoAdConfigModel();

    /**
     * The context from the first call is kept; later contexts are ignored.
     */
    public static VideoAdConfigDao getInstance(Context context) {
        if (videoAdConfigDao == null) {
            synchronized (SplashADInfoDao.class) {
                if (videoAdConfigDao == null) {
                    videoAdConfigDao = new VideoAdConfigDao(context);
                }
            }
        }
        return videoAdConfigDao;
    }

    private VideoAdConfigDao(Context context) {
        this.context = context;
    }

    public static void getAdconfig() {
        String url = DataInterface.getVideoAdConfigUrl();
        AdvertCommonDao.sendRequest(url, VideoAdConfigModel.class, new Response.Listener<VideoAdConfigModel>() {
            @Override
            public void onResponse(VideoAdConfigModel response) {
                try {
                    // The catch covers logging adConfig.toString(); the listener below is still
                    // notified if that logging fails.
                    adConfig = response;
                    logger.info("getAdconfig success ! {}", adConfig.toString());
                } catch (Exception e) {
                    logger.error("getAdconfig error ! {}", e.toString());
                }
                if (mOnAdConfigCompleteListener != null) {
                    mOnAdConfigCompleteListener.onAdConfigComplete(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {}
        }, "JSON", false);

    }

    /**
     * Static, so a listener set through any instance replaces the previous one for all of them.
     */
    private static OnAdConfigCompleteListener mOnAdConfigCompleteListener;

    public void setOnOpenAdSuccessListener(OnAdConfigCompleteListener listener) {
        mOnAdConfigCompleteListener = listener;
    }

    public interface OnAdConfigCompleteListener {
        void onAdConfigComplete(VideoAdConfigModel response);
    }
}
