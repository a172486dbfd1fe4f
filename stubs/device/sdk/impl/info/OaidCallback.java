/*
 * Stand-in for the AB device SDK (device.sdk.impl, a vendor library not served here; see
 * DeviceInfoHelper and OaidVendorHelper):
 * takes an OAID result into DeviceInfoHelper: a valid OAID is kept, a failure keeps "" (known
 * unavailable); either way the waiting listeners are told (with "" when there is none).
 */
package device.sdk.impl.info;

import com.bellalor.devicesdk.helpers.interfaces.GetOAIDListener;

import java.util.ArrayList;
import java.util.List;

import device.sdk.impl.vendor.provider.OaidProvider;

public class OaidCallback implements OaidProvider.Listener {

    private final DeviceInfoHelper helper;

    public OaidCallback(DeviceInfoHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess(String oaid) {
        deliver(OaidValidator.isEmpty(oaid) ? "" : oaid);
    }

    @Override
    public void onFailure(int code, String message) {
        deliver("");
    }

    private void deliver(String oaid) {
        List<GetOAIDListener> waiting;
        synchronized (helper.oaidListeners) {
            helper.oaid = oaid;
            waiting = new ArrayList<>(helper.oaidListeners);
            helper.oaidListeners.clear();
        }
        for (GetOAIDListener listener : waiting) {
            listener.onOAIDCallback(oaid);
        }
    }
}
