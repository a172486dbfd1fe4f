// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): the type of a device service.
package org.fourthline.cling.model.types;

public class ServiceType {
    private final String type;

    public ServiceType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
