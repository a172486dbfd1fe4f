/*
 * Common contract: each interceptor maps a URL to an InterceptResult.
 */
package com.elnonor.hybrid.core.interceptors;

import com.elnonor.hybrid.core.bean.InterceptResult;

public interface FsInterceptor {

    InterceptResult intercept(String url);
}
