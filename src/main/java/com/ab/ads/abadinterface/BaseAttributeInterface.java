/*
 * Exposes an ad's union placement id and the platform it came from.
 */
package com.ab.ads.abadinterface;

import com.ab.ads.abadinterface.enums.AdPlatform;

public interface BaseAttributeInterface {
    String unionPlacementId();

    AdPlatform getAdSourcePlatform();
}
