/*
 * Stand-in for the AB device SDK (device.sdk.impl, a vendor library not served here; see
 * DeviceInfoHelper and OaidVendorHelper):
 * the Xiaomi OAID reader. Its system service is not on this device: there is no OAID (null).
 */
package device.sdk.impl.vendor;

import android.content.Context;

public class XiaomiOaidProvider {

    public XiaomiOaidProvider(Context context) {
    }

    public String getOaid() {
        return null;
    }
}
