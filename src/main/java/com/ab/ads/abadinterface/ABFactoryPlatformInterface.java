/*
 * Supplies an AdPlatform2 instance to whoever implements this factory.
 */
package com.ab.ads.abadinterface;

import com.ab.ads.platform.AdPlatform2;

public interface ABFactoryPlatformInterface {
    AdPlatform2 getPlatform();
}
