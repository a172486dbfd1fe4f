/*
 * Holds the inputs shared by the content-update transformers: the listener to notify, the
 * previously shown data to compare against, the requested page and whether a manual refresh
 * triggered the load.
 */
package com.tortemex.newvideo.rx;

import io.reactivex.ObservableTransformer;

public abstract class BaseContentUpdateTransformer<U, D> implements ObservableTransformer<U, D> {

    protected final int page;
    protected final ContentUpdate contentUpdate;
    protected final D originJson;
    protected boolean isHandRefresh;

    public BaseContentUpdateTransformer(ContentUpdate contentUpdate, D originJson, int page, boolean isHandRefresh) {
        this.contentUpdate = contentUpdate;
        this.originJson = originJson;
        this.page = page;
        this.isHandRefresh = isHandRefresh;
    }

}
