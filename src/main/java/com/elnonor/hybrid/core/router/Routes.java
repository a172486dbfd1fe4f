/*
 * A Gson-mapped route table: a deploy time read from the JSON key deploy_time, plus a list of
 * routes.
 */
package com.elnonor.hybrid.core.router;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 路由表封装类
 */
public class Routes {

    @SerializedName("deploy_time")
    public String deployTime;
    public List<Route> items = new ArrayList<>();

    /**
     * Returns true when items is null or holds no routes.
     */
    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }
}
