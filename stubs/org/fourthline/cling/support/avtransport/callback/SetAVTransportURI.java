// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): the AVTransport action that sets the media URI (and its DIDL-Lite metadata) a renderer plays.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.Service;

public abstract class SetAVTransportURI extends ActionCallback {
    public SetAVTransportURI(Service<?, ?> service, String uri, String metadata) {
        super(service, "SetAVTransportURI");
    }
}
