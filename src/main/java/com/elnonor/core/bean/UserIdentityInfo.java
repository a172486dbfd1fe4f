package com.elnonor.core.bean;

import java.io.Serializable;

/**
 * One identity a user may comment as: the user himself or a subscription he manages.
 */
public class UserIdentityInfo implements Serializable {
    private String _id;
    private String name;
    private String icon;
    /**
     * "user" or the resource type of the subscription.
     */
    private String type;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
