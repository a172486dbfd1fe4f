package com.tortemex.newvideo.utils;

import com.bumptech.glide.request.RequestOptions;
import com.tortemex.newvideo.R;

/**
 * The Glide options the lists load covers with: a placeholder that also shows when the load fails.
 */
public class GlideRequestOptionsManager {

    /**
     * The default cover placeholder.
     */
    public static RequestOptions makeOptions() {
        return makeOptions(R.drawable.shape_default_imgview_color);
    }

    public static RequestOptions makeOptions(int placeholderId) {
        return new RequestOptions().placeholder(placeholderId).error(placeholderId);
    }

    /**
     * Options with nothing set, for callers that add their own transformations.
     */
    public static RequestOptions makeEmptyOptions() {
        return new RequestOptions();
    }
}
