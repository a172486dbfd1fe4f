// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): searches the network and sends actions. No device is
// reachable from the stand-in: a search finds nothing and an action fails with "no device".
package org.fourthline.cling.controlpoint;

import android.util.Log;

public class ControlPoint {
    public void search() {
        Log.d("ControlPoint", "UPnP search: no network devices in this build");
    }

    public void execute(ActionCallback callback) {
        callback.failure(callback.actionInvocation, null, "No device answers " + callback.actionInvocation.getName());
    }
}
