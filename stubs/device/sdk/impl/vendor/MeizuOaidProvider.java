/*
 * Stand-in for the AB device SDK (device.sdk.impl, a vendor library not served here; see
 * DeviceInfoHelper and OaidVendorHelper):
 * the Meizu OAID service. It is not on this device: the provider is never available.
 */
package device.sdk.impl.vendor;

import android.content.Context;

import device.sdk.impl.vendor.provider.OaidProvider;

public class MeizuOaidProvider implements OaidProvider {

    public MeizuOaidProvider(Context context) {
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void request(Listener listener) {
        listener.onFailure(-1005, "Meizu OAID service not available");
    }
}
