/*
 * Serializable record of a resource's id, type and info plus act_ fields; act_plat defaults to
 * "Android" and id to an empty string.
 */
package com.tortemex.newvideo.bean.favors;

import java.io.Serializable;

public class SubscribeProgramBean implements Serializable {

    public String res_id;
    public String res_type;
    public String act_time;
    public String act_plat = "Android";
    public String id = "";
    public String act_ip;
    public String type;
    public String res_info;
}
