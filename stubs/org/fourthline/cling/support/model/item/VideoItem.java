// Stand-in for Cling (UPnP/DLNA, org.fourthline.cling, not served): a video item of DIDL-Lite metadata.
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.Res;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain String in this stub; in Cling, VideoItem.CLASS is a DIDLObject.Class holding this value.
 */
public class VideoItem {
    public static final String CLASS = "object.item.videoItem";

    String id;
    String parentID;
    String title;
    String creator;
    final List<Res> resources = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void addResource(Res resource) {
        resources.add(resource);
    }

    public List<Res> getResources() {
        return resources;
    }
}
