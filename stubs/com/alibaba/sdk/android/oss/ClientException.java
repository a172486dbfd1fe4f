/*
 * Stand-in for Alibaba Cloud OSS (com.aliyun.dpa:oss-android-sdk, not served here; see OSSClient):
 * the upload could not be made (no file, no connection).
 */
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {

    public ClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
