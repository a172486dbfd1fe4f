// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): the items of DIDL-Lite metadata.
package org.fourthline.cling.support.model;

import org.fourthline.cling.support.model.item.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class DIDLContent {
    private final List<VideoItem> items = new ArrayList<>();

    public void addItem(VideoItem item) {
        items.add(item);
    }

    public List<VideoItem> getItems() {
        return items;
    }
}
