// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): what the bound AndroidUpnpServiceImpl gives its client.
package org.fourthline.cling.android;

import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.registry.Registry;

public interface AndroidUpnpService {
    Registry getRegistry();

    ControlPoint getControlPoint();
}
