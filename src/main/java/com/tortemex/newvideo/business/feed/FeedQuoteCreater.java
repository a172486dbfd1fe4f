/*
 * Turns a feed object into a ResourceInfo quote that carries a title, a cover, an id and a type.
 * The instanceof chain picks the first matching class and copies that class's fields, so the order
 * of the checks decides which mapping an object gets. Any other object, including null, yields
 * null.
 */
package com.tortemex.newvideo.business.feed;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.MediaInfo;
import com.elnonor.core.bean.ProgramInfo;
import com.elnonor.core.bean.UserInfo;
import com.elnonor.core.bean.topic.ResourceInfo;

public class FeedQuoteCreater {

    /**
     * The caller must check for null, because null comes back for every object that is not one of
     * the four handled classes.
     */
    public static ResourceInfo create(Object object) {
        ResourceInfo quote = null;
        // Users have no resource_type field, so the fixed string "user" is written as the type.
        if (object instanceof UserInfo) {
            quote = new ResourceInfo();
            quote.setResource_title(((UserInfo) object).getNickname());
            quote.setResource_cover(((UserInfo) object).getIcon());
            quote.setResource_id(((UserInfo) object).get_id());
            quote.setResource_type("user");
        } else if (object instanceof ProgramInfo) {
            quote = new ResourceInfo();
            quote.setResource_title(((ProgramInfo) object).title);
            quote.setResource_cover(((ProgramInfo) object).icon);
            quote.setResource_id(((ProgramInfo) object)._id);
            quote.setResource_type(((ProgramInfo) object).resource_type);
        } else if (object instanceof MediaInfo) {
            quote = new ResourceInfo();
            quote.setResource_title(((MediaInfo) object).title);
            quote.setResource_cover(((MediaInfo) object).icon);
            quote.setResource_id(((MediaInfo) object)._id);
            quote.setResource_type(((MediaInfo) object).resource_type);
        } else if (object instanceof BaseInfo) {
            quote = new ResourceInfo();
            quote.setResource_title(((BaseInfo) object).title);
            // BaseInfo reads its image from the cover field, where the branches above read icon.
            quote.setResource_cover(((BaseInfo) object).cover);
            quote.setResource_id(((BaseInfo) object)._id);
            quote.setResource_type(((BaseInfo) object).resource_type);
        }
        // instanceof is false for null, so a null argument falls through every branch and returns
        // null.
        return quote;
    }
}
