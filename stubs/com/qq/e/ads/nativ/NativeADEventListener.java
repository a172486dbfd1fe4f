/*
 * Stand-in for Tencent GDT ads (not served): the type of a native ad's event listener. Its
 * callbacks are left to the code that implements it; nothing here fires them.
 */
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
}
