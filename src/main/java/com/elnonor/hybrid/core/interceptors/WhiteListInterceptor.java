/*
 * Checks a URL against a whitelist bundled as a classpath resource: getJson reads the file into
 * one string, and intercept parses its items array and sets find when any item's url regex matches
 * the whole URL. targetUrl is never reassigned, so the result always carries an empty target and
 * only the flag has meaning.
 */
package com.elnonor.hybrid.core.interceptors;

import com.elnonor.hybrid.core.bean.InterceptResult;
import com.elnonor.hybrid.core.constants.HybridConstants;
import com.elnonor.hybrid.core.logger.FsLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhiteListInterceptor implements FsInterceptor {

    FsLogger logger;

    public WhiteListInterceptor() {
        logger = new FsLogger(WhiteListInterceptor.class);
    }

    @Override
    public InterceptResult intercept(String url) {
        boolean find = false;
        String targetUrl = "";    //最终返回的url
        try {
            logger.debug("讀取白名單文件 path = " + HybridConstants.WHITE_LIST);
            // The whitelist is read and parsed again on every call.
            String json = getJson(HybridConstants.WHITE_LIST);
            JSONObject obj = new JSONObject(json);
            // A missing items key throws JSONException, which skips the loop and leaves find
            // false.
            JSONArray array = obj.getJSONArray("items");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                String key = object.optString("url");
                if (match(url, key)) {
                    find = true;
                    logger.debug("白名單檢測,url = " + url + "正則 = " + key);
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            logger.error(e.getMessage());
        }
        return InterceptResult.result(find, url, targetUrl);
    }

    /**
     * 读取本地的文件
     * @param filename
     * @return
     */
    private String getJson(String filename) {
        StringBuilder builder = new StringBuilder();
        InputStream is = null;
        try {
            is = WhiteListInterceptor.class.getResourceAsStream(filename);
            // InputStreamReader without a charset decodes with the platform default.
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line = null;
            // readLine strips line breaks, so lines are concatenated with no separator.
            while((line = reader.readLine()) != null ){
                builder.append(line);
            }
            is.close();
        }catch (IOException e){
            e.printStackTrace();
            logger.debug(e.getMessage());
        }finally {
            // The finally block closes the stream even when an IOException ended the loop early.
            if(null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    logger.debug(e.getMessage());
                }
            }
        }
        return builder.toString();
    }

    /**
     * 判断url是否已正则表达式的形式
     * @param url
     * @param name
     * @return
     */
    private boolean match(String url, String name) {
        Pattern pattern = Pattern.compile(name);
        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }
}
