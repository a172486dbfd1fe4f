// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): the AVTransport action that seeks a renderer to a time (HH:MM:SS).
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.Service;

public abstract class Seek extends ActionCallback {
    public Seek(Service<?, ?> service, String relativeTimeTarget) {
        super(service, "Seek");
    }
}
