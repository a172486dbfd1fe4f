/*
 * Holds one trending search word with its id, title, times, reference type and order.
 */
package com.tortemex.newvideo.bean;

public class HotWordInfo {
    public String _id = "";//": "_id",
    public String title = "";//": "title",
    public String created_time = "";//": "created_time",
    public String modified_time = "";//": "modified_time",
    public String reference_type = "";//": "reference_type",
    /**
     * Starts at 0 when not set.
     */
    public int order = 0;//": order
}
