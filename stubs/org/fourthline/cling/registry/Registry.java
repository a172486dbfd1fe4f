// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): the devices known on the network and the listeners told of
// them. The stand-in finds no device, so its listeners are never called.
package org.fourthline.cling.registry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Registry {
    private final List<RegistryListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(RegistryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
