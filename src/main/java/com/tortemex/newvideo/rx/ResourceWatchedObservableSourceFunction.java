/*
 * If the user has no token, it marks each home-path resource found in the local watch history by
 * attaching a favors detail whose history flag is 1. It then re-emits the same, now mutated object
 * as a single-item Observable, and its signature fits flatMap.
 */
package com.tortemex.newvideo.rx;

import android.text.TextUtils;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.HomePathResourcesJson;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.log.AppLogUtils;
import com.tortemex.newvideo.db.WatchHistoryHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class ResourceWatchedObservableSourceFunction implements Function<HomePathResourcesJson, ObservableSource<HomePathResourcesJson>> {

    @Override
    public ObservableSource<HomePathResourcesJson> apply(HomePathResourcesJson homePathResourcesJson) throws Exception {
        // With a non-empty token nothing is marked and the item passes through unchanged.
        if (TextUtils.isEmpty(User.getIfengToken())) {
            // History is looked up once for the whole list; each resource id is then tested with
            // contains.
            List<String> watchedIds = WatchHistoryHelper.findHistoryByIds(homePathResourcesJson.resources);
            for (int i = 0; i < homePathResourcesJson.resources.size(); i++) {
                BaseInfo svi = homePathResourcesJson.resources.get(i);
                if (watchedIds.contains(svi.get_id())) {
                    FavorsDetailBean favorsDetail = new FavorsDetailBean();
                    favorsDetail.history=1;
                    // Any favors_detail already set on a watched item is replaced, not merged.
                    svi.favors_detail = favorsDetail;
                    AppLogUtils.INSTANCE.d("watch history "+svi.title);
                }
            }
        }
        return Observable.just(homePathResourcesJson);
    }
}
