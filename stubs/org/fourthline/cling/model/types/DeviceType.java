// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): the type of a device, e.g. MediaRenderer.
package org.fourthline.cling.model.types;

public class DeviceType {
    private final String type;

    public DeviceType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
