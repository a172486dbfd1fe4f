/*
 * Holds two independent lists with no initializer, so either stays null unless assigned.
 */
package com.elnonor.core.bean;

import java.util.List;

/**
 * 关注的资源数据(包括订阅和收藏的资源)
 */

public class FollowResourcesJson {

    public List<MediaActionInfo> resources; // 收藏的资源数据
    public List<MediaInfo> subscriptions;   // 订阅的资源数据
}
