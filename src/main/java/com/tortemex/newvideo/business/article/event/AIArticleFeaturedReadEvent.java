/*
 * Event carrying the _id of a featured AI article that was read.
 */
package com.tortemex.newvideo.business.article.event;

public class AIArticleFeaturedReadEvent {

    private String _id;


    public AIArticleFeaturedReadEvent(String _id) {
        this._id = _id;
    }


    public String get_id() {
        return _id;
    }
}
