// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): an action sent to a device's service, answered through
// success or failure.
package org.fourthline.cling.controlpoint;

import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;

public abstract class ActionCallback {
    protected final Service<?, ?> service;
    protected final ActionInvocation actionInvocation;

    protected ActionCallback(Service<?, ?> service, String actionName) {
        this.service = service;
        this.actionInvocation = new ActionInvocation(actionName);
    }

    public abstract void success(ActionInvocation invocation);

    public abstract void failure(ActionInvocation invocation, UpnpResponse operation, String defaultMsg);
}
