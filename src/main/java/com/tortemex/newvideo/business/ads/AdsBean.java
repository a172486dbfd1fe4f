/*
 * Abstract ad record holding resource id, type, position name, unit and local path. Each subclass
 * maps itself to a BaseInfo through convert2BaseInfo.
 */
package com.tortemex.newvideo.business.ads;

import com.elnonor.core.bean.BaseInfo;

import java.io.Serializable;

public abstract class AdsBean implements Serializable {
    public String resource_id;
    public String resource_type;
    public String ads_position_name;
    public String adPosition = "";
    public String localPath;

    public abstract BaseInfo convert2BaseInfo();

}
