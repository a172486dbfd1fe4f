/*
 * Stand-in for Alibaba Cloud OSS (com.aliyun.dpa:oss-android-sdk, not served here; see OSSClient):
 * upload progress in bytes.
 */
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
