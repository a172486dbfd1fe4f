/*
 * Stand-in for Tencent Cloud IM (com.tencent.imsdk:imsdk-plus, not served here; see V2TIMManager):
 * SDK settings; none are used.
 */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
