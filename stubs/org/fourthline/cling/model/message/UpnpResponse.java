// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): a device's answer to an action.
package org.fourthline.cling.model.message;

public class UpnpResponse {
}
