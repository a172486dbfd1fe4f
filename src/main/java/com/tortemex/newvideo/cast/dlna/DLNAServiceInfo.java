/*
 * Wraps a discovered RemoteDevice so that lists can show its friendly name and connect can get the
 * device back.
 */
package com.tortemex.newvideo.cast.dlna;

import org.fourthline.cling.model.meta.RemoteDevice;

public class DLNAServiceInfo {

    private RemoteDevice device;

    public DLNAServiceInfo(RemoteDevice device) {
        this.device = device;
    }

    public String getName() {
        return device.getDetails().getFriendlyName();
    }

    public RemoteDevice getDevice() {
        return device;
    }
}
