/*
 * Stand-in for Alibaba Cloud OSS (com.aliyun.dpa:oss-android-sdk, not served here; see OSSClient):
 * the end of an asynchronous request.
 */
package com.alibaba.sdk.android.oss.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface OSSCompletedCallback<T1, T2> {
    void onSuccess(T1 request, T2 result);

    void onFailure(T1 request, ClientException clientException, ServiceException serviceException);
}
