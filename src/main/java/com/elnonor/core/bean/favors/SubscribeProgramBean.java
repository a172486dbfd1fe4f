/*
 * Serializable record describing a subscribe action on a resource; the platform is preset to
 * Android and id starts empty.
 */
package com.elnonor.core.bean.favors;

import java.io.Serializable;

/**
 *   订阅节目info
 */

public class SubscribeProgramBean implements Serializable{
    public String act_plat  = "Android";//平台
    public String res_id;
    public String res_type;
    public String res_info;
    public String act_ip;
    public String act_time;
    public String type;
    public String id  = "";
}
