/*
 * Stand-in for Tencent Cloud IM (com.tencent.imsdk:imsdk-plus, not served here; see V2TIMManager):
 * offline push settings of a message; none are used.
 */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
