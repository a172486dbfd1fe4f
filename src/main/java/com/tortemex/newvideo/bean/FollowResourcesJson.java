/*
 * Holds the subscriptions and resources lists from the follow resources reply.
 */
package com.tortemex.newvideo.bean;

import java.util.List;

/**关注资源接口**/
public class FollowResourcesJson {
    public List<MediaInfo> subscriptions;
    public List<MediaActionInfo> resources;
}
