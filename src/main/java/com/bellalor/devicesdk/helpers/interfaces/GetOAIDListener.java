package com.bellalor.devicesdk.helpers.interfaces;

/**
 * Hears the device's OAID once it is known; "" means the device has none.
 */
public interface GetOAIDListener {
    void onOAIDCallback(String oaid);
}
