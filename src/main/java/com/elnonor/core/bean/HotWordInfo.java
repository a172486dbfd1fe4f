/*
 * Holds one hot word entry; its strings default to empty and order defaults to zero.
 */
package com.elnonor.core.bean;

public class HotWordInfo {
    public String _id = "";
    public String title = "";
    public String created_time = "";
    public String modified_time = "";
    public String reference_type = "";
    public int order = 0;//逻辑,默认为零,小到大以此显示,order相同时,按照created_time来了
}
