/*
 * Takes a log request from the web page, maps its parameters onto a LogBean and writes the content
 * through FsLogger at the level the page named, with a fixed prefix marking it as page output.
 */
package com.tortemex.newvideo.elnonorSDK.logger;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elnonor.hybrid.core.bean.FsContext;
import com.elnonor.hybrid.core.logger.FsLogger;
import com.tortemex.newvideo.elnonorSDK.bean.LogBean;

public class Logger {

    FsLogger logger = new FsLogger(Logger.class);

    public void log(FsContext fsContext){
        // The request params must already be a JSONObject; any other type fails this cast before
        // the try block and is not caught.
        JSONObject params = (JSONObject)fsContext.getRequest().getParams();
        LogBean logBean = null;

            try {
                logBean = JSON.toJavaObject(params, LogBean.class); //JSONObject转化成JavaBean
            }catch (Exception e){
                e.printStackTrace();;
                logger.error(e.getMessage());
            }

        if (logBean == null){
            return;
        }

        // Levels match case-sensitively; any other level, or a null one, drops the message
        // silently.
        if ("debug".equals(logBean.getLevel())){

            logger.debug("h5的日誌 = "+logBean.getContent());

        }else if ("info".equals(logBean.getLevel())){

            logger.info("h5的日誌 = "+logBean.getContent());

        }else if ("warn".equals(logBean.getLevel())){

            logger.warn("h5的日誌 = "+logBean.getContent());

        }else if ("error".equals(logBean.getLevel())){

            logger.error("h5的日誌 = "+logBean.getContent());

        }
    }
}
