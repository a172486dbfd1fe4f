// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): the AVTransport action that asks a renderer for its
// transport state; success hands the answer to received.
package org.fourthline.cling.support.avtransport.callback;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.model.TransportInfo;
import org.fourthline.cling.support.model.TransportState;

public abstract class GetTransportInfo extends ActionCallback {
    public GetTransportInfo(Service<?, ?> service) {
        super(service, "GetTransportInfo");
    }

    @Override
    public void success(ActionInvocation invocation) {
        String state = invocation.getOutput("CurrentTransportState");
        received(invocation, new TransportInfo(state == null ? null : TransportState.valueOf(state)));
    }

    public abstract void received(ActionInvocation invocation, TransportInfo transportInfo);
}
