/*
 * Stream transformer for a manual refresh of page one. It compares a newly loaded video page with
 * the page already shown and fires contentUpdate once when any of four lists changed. Other pages
 * and non-manual loads pass through unchanged, on the upstream thread.
 */
package com.tortemex.newvideo.rx;

import com.elnonor.core.bean.VideoPathResourcesJson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class WorldCommonContentUpdateTransformer extends BaseContentUpdateTransformer<VideoPathResourcesJson, VideoPathResourcesJson> {

    public WorldCommonContentUpdateTransformer(ContentUpdate contentUpdate, VideoPathResourcesJson originJson, int page, boolean isHandRefresh) {
        super(contentUpdate, originJson, page, isHandRefresh);
    }

    @Override
    public ObservableSource<VideoPathResourcesJson> apply(Observable<VideoPathResourcesJson> upstream) {
        if (page > 1){
            return upstream;
        }
        if (!isHandRefresh){
            return upstream;
        }
        return upstream.observeOn(AndroidSchedulers.mainThread()).map(NewInfoJson -> {
            // The comparison runs only when both the old and the new page have non-empty resources
            // and focuses. recommends and updates have no such precondition and are handed to
            // ContentComparator as they are.
            if (originJson !=null && originJson.resources !=null && originJson.resources.size()!=0 &&
                    originJson.focuses!=null && originJson.focuses.size()!=0&&
                    NewInfoJson != null && NewInfoJson.resources!=null && NewInfoJson.resources.size()!=0 &&
                    NewInfoJson.focuses!=null && NewInfoJson.focuses.size()!=0){
                boolean resourcesUpdate = ContentComparator.compare(originJson.resources, NewInfoJson.resources);
                boolean focusesUpdate = ContentComparator.compare(originJson.focuses, NewInfoJson.focuses);
                boolean recommendsUpdate = ContentComparator.compare(originJson.recommends, NewInfoJson.recommends);
                boolean updatesUpdate = ContentComparator.compare(originJson.updates, NewInfoJson.updates);
                // One difference is enough to trigger the callback. For example, identical
                // resources with a changed focuses list gives focusesUpdate true and a single
                // callback. The new page is returned either way.
                boolean isVideoNeedUpdate = resourcesUpdate || focusesUpdate || recommendsUpdate || updatesUpdate;
                if (isVideoNeedUpdate&&contentUpdate!=null){
                    contentUpdate.contentUpdate();
                }
            }
            return NewInfoJson;
        });
    }
}
