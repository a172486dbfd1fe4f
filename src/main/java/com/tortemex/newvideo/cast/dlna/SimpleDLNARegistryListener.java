package com.tortemex.newvideo.cast.dlna;

import org.fourthline.cling.model.meta.RemoteDevice;
import org.fourthline.cling.registry.Registry;
import org.fourthline.cling.registry.RegistryListener;

/**
 * A registry listener that ignores every event; subclasses override the ones they need.
 */
public class SimpleDLNARegistryListener implements RegistryListener {

    @Override
    public void remoteDeviceAdded(Registry registry, RemoteDevice device) {
    }

    @Override
    public void remoteDeviceRemoved(Registry registry, RemoteDevice device) {
    }
}
