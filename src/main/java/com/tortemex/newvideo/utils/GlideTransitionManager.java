package com.tortemex.newvideo.utils;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

/**
 * The transition a loaded cover appears with: a short cross-fade.
 */
public class GlideTransitionManager {

    private static final int DURATION_MS = 300;

    public static DrawableTransitionOptions makeTransition() {
        return DrawableTransitionOptions.withCrossFade(DURATION_MS);
    }
}
