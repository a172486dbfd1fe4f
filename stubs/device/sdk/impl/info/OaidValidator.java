/*
 * Stand-in for the AB device SDK (device.sdk.impl, a vendor library not served here; see
 * DeviceInfoHelper and OaidVendorHelper):
 * tells an unusable OAID (missing, blank, or only zeros and dashes) from a real one.
 */
package device.sdk.impl.info;

public final class OaidValidator {

    private OaidValidator() {
    }

    public static boolean isEmpty(String oaid) {
        if (oaid == null || oaid.trim().isEmpty()) {
            return true;
        }
        for (char c : oaid.toCharArray()) {
            if (c != '0' && c != '-') {
                return false;
            }
        }
        return true;
    }
}
