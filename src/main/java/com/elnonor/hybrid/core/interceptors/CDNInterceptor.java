/*
 * Marks a URL as found when it contains the CDN host and ends in a static-asset extension, then
 * returns the original and resulting URLs in an InterceptResult.
 */
package com.elnonor.hybrid.core.interceptors;

import com.elnonor.hybrid.core.bean.InterceptResult;
import com.elnonor.hybrid.core.constants.HybridConstants;
import com.elnonor.hybrid.core.logger.FsLogger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CDNInterceptor implements FsInterceptor {

    private FsLogger logger;

    public CDNInterceptor() {
        logger = new FsLogger(CDNInterceptor.class);
    }

    @Override
    public InterceptResult intercept(String url) {
        boolean find = false;
        logger.debug("start change the host, url = " + url);
        String changeUrl = url;    //最终返回的url
        // checkUrl runs only for URLs that already contain the CDN host.
        if (url.contains(HybridConstants.CDN_HOST) && checkUrl(url)){
            changeUrl = url.replace(HybridConstants.CDN_HOST, HybridConstants.CDN_HOST);
            find = true;
        }
        return InterceptResult.result(find, url, changeUrl);
    }

    /**
     * 判断url是否可以做CDN处理
     * @param url
     * @return
     */
    private boolean checkUrl(String url){
        // The $ anchor requires the extension at the very end, so a URL like app.js?v=2 fails the
        // check, while app.js passes.
        Pattern pattern = Pattern.compile("\\w+\\.(js|html|css|png|jpg|jpeg|gif|webp)$");
        Matcher matcher = pattern.matcher(url);
        return matcher.find();
    }
}
