// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): a device found on the network, with its type, details and
// services.
package org.fourthline.cling.model.meta;

import org.fourthline.cling.model.types.DeviceType;
import org.fourthline.cling.model.types.ServiceType;

public class RemoteDevice {
    private final DeviceType type;
    private final DeviceDetails details;
    private final Service<?, ?>[] services;

    public RemoteDevice(DeviceType type, DeviceDetails details, Service<?, ?>... services) {
        this.type = type;
        this.details = details;
        this.services = services;
    }

    public DeviceType getType() {
        return type;
    }

    public DeviceDetails getDetails() {
        return details;
    }

    public String getDisplayString() {
        // Cling builds this text from the manufacturer and model details. Here it is the friendly
        // name, or else the type string.
        return details == null ? String.valueOf(type == null ? null : type.getType()) : details.getFriendlyName();
    }

    public Service<?, ?> findService(ServiceType serviceType) {
        for (Service<?, ?> service : services) {
            if (service.getServiceType().getType().equals(serviceType.getType())) {
                return service;
            }
        }
        return null;
    }
}
