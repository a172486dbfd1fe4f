/*
 * Stand-in for Tencent X5 / TBS web view (not served): the X5 value callback, the system one.
 */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
