/*
 * Groups a label string with its list of AwhileInfo resources.
 */
package com.tortemex.newvideo.bean;

import java.io.Serializable;
import java.util.List;

public class MomentLabelsResourceJson implements Serializable {
    public String label = "";
    public List<AwhileInfo> resources;

}
