/*
 * Stream transformer for moment label lists, with the same gating as the other content-update
 * transformers. Only a manual refresh of page one is switched to the main thread and passed
 * through the map step.
 */
package com.tortemex.newvideo.rx;

import com.elnonor.core.bean.MomentLabelsResourceJson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class MomentLabelContentUpdateTransformer extends BaseContentUpdateTransformer<List<MomentLabelsResourceJson>, List<MomentLabelsResourceJson>> {

    public MomentLabelContentUpdateTransformer(ContentUpdate contentUpdate, List<MomentLabelsResourceJson> originJson, int page, boolean isHandRefresh) {
        super(contentUpdate, originJson, page, isHandRefresh);
    }

    @Override
    public ObservableSource<List<MomentLabelsResourceJson>> apply(Observable<List<MomentLabelsResourceJson>> upstream) {
        // For page 2 and beyond, or for loads that are not manual refreshes, upstream is returned
        // untouched.
        if (page > 1) {
            return upstream;
        }
        if (!isHandRefresh){
            return upstream;
        }
        return upstream.observeOn(AndroidSchedulers.mainThread())
                .map(momentLabelsResourceJsons -> {
                    // The && chain is evaluated left to right, so each get(0) and each resources
                    // access runs only after its list is known to be non-null and non-empty. The
                    // emitted list is returned unchanged whatever the checks find.
                    if (originJson!=null && originJson.size()!=0 && originJson.get(0).resources!=null && originJson.get(0).resources.size()!=0 &&
                            momentLabelsResourceJsons!=null && momentLabelsResourceJsons.size()!=0 && momentLabelsResourceJsons.get(0).resources!=null){
                        momentLabelsResourceJsons.get(0).resources.size();
                    }
                    return momentLabelsResourceJsons;
                });
    }
}
