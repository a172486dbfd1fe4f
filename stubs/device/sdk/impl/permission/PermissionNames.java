/*
 * Stand-in for the AB device SDK (device.sdk.impl, a vendor library not served here; see
 * DeviceInfoHelper and OaidVendorHelper):
 * the permissions its readings need.
 */
package device.sdk.impl.permission;

public final class PermissionNames {

    public static final String NETWORK = "android.permission.ACCESS_NETWORK_STATE";
    public static final String WIFI = "android.permission.ACCESS_WIFI_STATE";
    public static final String PHONE = "android.permission.READ_PHONE_STATE";

    private PermissionNames() {
    }
}
