/*
 * Event with no data; its type alone is the signal.
 */
package com.tortemex.newvideo.business.article.event;

public class AIArticleFeaturedUpdateEvent {

    public AIArticleFeaturedUpdateEvent() {
    }

}
