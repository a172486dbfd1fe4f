// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): the AVTransport action that starts playback on a renderer.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.meta.Service;

public abstract class Play extends ActionCallback {
    public Play(Service<?, ?> service) {
        super(service, "Play");
    }
}
