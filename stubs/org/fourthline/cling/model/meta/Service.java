// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): a service of a device, e.g. its AVTransport.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.ServiceType;

public class Service<D, S> {
    private final ServiceType serviceType;

    public Service(ServiceType serviceType) {
        this.serviceType = serviceType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }
}
