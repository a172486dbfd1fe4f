/*
 * Resolves remote offline URLs to files under the app's external hybrid directory. For a URL with
 * the remote prefix it reads map.json, takes the first entry whose file_url regex matches the
 * whole URL, and appends that entry's file_path to the local directory; it is a hit only if that
 * file exists. In every other case the result has find false and the URL itself as target.
 */
package com.elnonor.hybrid.core.interceptors;

import android.net.Uri;

import com.elnonor.hybrid.core.bean.InterceptResult;
import com.elnonor.hybrid.core.constants.HybridConstants;
import com.elnonor.hybrid.core.logger.FsLogger;
import com.elnonor.hybrid.core.utils.StringUtils;
import com.elnonor.hybrid.core.utils.io.AppContext;
import com.tortemex.video.core.utils.FileUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfflineInterceptor implements FsInterceptor {

    FsLogger logger;

    public OfflineInterceptor() {
        logger = new FsLogger(OfflineInterceptor.class);
    }

    @Override
    public InterceptResult intercept(String url) {
        boolean find = false;
        // When StringUtils.isHtmlResource accepts the URL its query is dropped, so page.html?a=1
        // is looked up as page.html; the stripped URL is also what the result reports as the
        // original.
        if (StringUtils.isHtmlResource(url)){
            url = Uri.parse(url)
                    .buildUpon()
                    .clearQuery()
                    .build()
                    .toString();
        }
        logger.debug("start check local file, url = " + url);
        String targetUrl = "";    //最终返回的url
        if (url.startsWith(HybridConstants.RESOURCE_ROUTE_REMOTE)) {

            // The map is read from disk on every call, so edits to it apply to the next lookup.
            String json = FileUtils.readStringFromFile(AppContext.getInstance().getExternalFilesDir(HybridConstants.HYBRID), HybridConstants.LOCAL_MAP_FILE_PATH);
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    String key = object.optString("file_url");
                    String value = object.optString("file_path");
                    // Entries are tried in file order and the first match wins.
                    if (match(url, key)) {
                        targetUrl = HybridConstants.RESOURCE_ROUTE_LOCAL + value;
                        logger.info("find local path: " + targetUrl);
                        break;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            //验证文件是否存在
            if (FileUtils.isFileExist(targetUrl)){ //存在
                logger.debug("local find this file, url = " + url + ",targetUrl = " + targetUrl);
                find = true;
            }else {
                // On a miss the remote URL itself becomes the target.
                targetUrl = url;
                find = false;
                logger.debug("local not find this file, url = " + url);
            }
        } else {//如果url不以RESOURCE_ROUTE_REMOTE开头，不存在本地，直接返回false
            targetUrl = url;
            find = false;
            logger.debug("this url scheme not exist local, url = " + url);
        }
        return InterceptResult.result(find, url, targetUrl);
    }

    /**
     * 判断url是否已正则表达式的形式
     * @param url
     * @param name
     * @return
     */
    private boolean match(String url, String name) {
        // name is compiled as a regex, so dots in file_url act as wildcards, and matches()
        // requires the pattern to cover the entire URL; an invalid pattern throws
        // PatternSyntaxException, which the JSONException catch does not handle.
        Pattern pattern = Pattern.compile(name);
        Matcher matcher = pattern.matcher(url);
        return matcher.matches();
    }
}
