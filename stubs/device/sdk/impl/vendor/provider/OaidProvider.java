/*
 * Stand-in for the AB device SDK (device.sdk.impl, a vendor library not served here; see
 * DeviceInfoHelper and OaidVendorHelper):
 * a vendor's OAID service, asked asynchronously.
 */
package device.sdk.impl.vendor.provider;

public interface OaidProvider {

    boolean isAvailable();

    void request(Listener listener);

    /** Hears the OAID or why there is none. */
    interface Listener {
        void onSuccess(String oaid);

        void onFailure(int code, String message);
    }
}
