/*
 * Stand-in for the AB device SDK (device.sdk.impl, a vendor library not served here; see
 * DeviceInfoHelper and OaidVendorHelper):
 * reaches the vendors' system OAID services. None of those services exist here, so every fetch
 * reports "not supported" (-1005) to the pending callback.
 */
package device.sdk.impl.vendor;

import android.content.Context;

import device.sdk.impl.vendor.provider.OaidProvider;

public class OaidVendorHelper {

    public final OaidProvider.Listener pendingCallback;

    public OaidVendorHelper(OaidProvider.Listener callback) {
        this.pendingCallback = callback;
    }

    public void fetchOaid(Context context) {
        if (pendingCallback != null) {
            pendingCallback.onFailure(-1005, "no vendor OAID service on this device");
        }
    }

    /** Whether the system is the Freeme OS; it is not here. */
    public static boolean isFreeme() {
        return false;
    }

    /** Whether the system is the SSUI OS; it is not here. */
    public static boolean isSsui() {
        return false;
    }
}
