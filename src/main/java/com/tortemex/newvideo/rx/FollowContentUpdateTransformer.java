/*
 * Applied to a follow-feed stream, it compares the newly loaded resources with those in originJson
 * on a manual refresh of the first page, and calls the ContentUpdate listener if the ids differ.
 * Unlike the home-path transformers, it does not modify the loaded data and passes each item on as
 * received.
 */
package com.tortemex.newvideo.rx;

import com.elnonor.core.bean.FollowResourcesJson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FollowContentUpdateTransformer extends BaseContentUpdateTransformer<FollowResourcesJson, FollowResourcesJson> {

    public FollowContentUpdateTransformer(ContentUpdate contentUpdate, FollowResourcesJson originJson, int page, boolean isHandRefresh) {
        super(contentUpdate, originJson, page, isHandRefresh);
    }

    @Override
    public ObservableSource<FollowResourcesJson> apply(Observable<FollowResourcesJson> upstream) {
        // A page above 1 or a non-manual load skips the check entirely and returns the upstream
        // untouched.
        if (page > 1) return upstream;
        if (!isHandRefresh) return upstream;
        // The comparison and callback run on the Android main thread.
        return upstream
                .observeOn(AndroidSchedulers.mainThread())
                .map(followResourcesJson -> {
                    // If either resource list is null or empty, no comparison is made.
                    if (
                            originJson != null && originJson.resources != null && originJson.resources.size() != 0
                                    && followResourcesJson != null && followResourcesJson.resources != null && followResourcesJson.resources.size() != 0
                            ) {
                        boolean isResourcesChanged = false;

                        isResourcesChanged = ContentComparator.compare(originJson.resources, followResourcesJson.resources);

                        if (isResourcesChanged) {
                            if (contentUpdate != null) contentUpdate.contentUpdate();
                        }
                    }
                    // The received item is returned whether or not a change was found.
                    return followResourcesJson;
                });
    }
}
