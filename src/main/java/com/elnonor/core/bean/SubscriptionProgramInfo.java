/*
 * Adds a category number and an icon, empty by default, to the fields of BaseInfo.
 */
package com.elnonor.core.bean;

//订阅栏目信息
public class SubscriptionProgramInfo extends BaseInfo {
    public int category;
    public String icon = "";
}
