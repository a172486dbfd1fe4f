// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): a standard (UPnP Device Architecture) service type, e.g.
// AVTransport.
package org.fourthline.cling.model.types;

public class UDAServiceType extends ServiceType {
    public UDAServiceType(String type) {
        super(type);
    }
}
