/*
 * A flatMap step that runs when the user has no token. It marks the follow resources the user has
 * already watched on this device, so watched badges appear even without a login. It looks up which
 * resource ids exist in the local watch history, then re-emits the same FollowResourcesJson
 * object.
 */
package com.tortemex.newvideo.rx;

import android.text.TextUtils;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.FollowResourcesJson;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.log.AppLogUtils;
import com.tortemex.newvideo.db.WatchHistoryHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

public class ResourceWatchedObservableFollowSourceFunction implements Function<FollowResourcesJson, ObservableSource<FollowResourcesJson>> {

    @Override
    public ObservableSource<FollowResourcesJson> apply(FollowResourcesJson videoPathResourcesJson) throws Exception {
        // 用户没有登录的话，也需要将已看标识显示出来，所以这里为后台返回的数据补充本地的已看标识。
        if (TextUtils.isEmpty(User.getIfengToken())) {
            List<String> ids = WatchHistoryHelper.findHistoryFromMediaByIds(videoPathResourcesJson.resources);
            for (int i=0; i<videoPathResourcesJson.resources.size(); i++) {
                BaseInfo baseInfo = videoPathResourcesJson.resources.get(i);
                // Each match gets a new FavorsDetailBean with history set to 1, replacing any
                // favors_detail the server sent. For example, with resources a, b and c and local
                // history only for b, only b is marked.
                if (ids.contains(baseInfo.get_id())) {
                    FavorsDetailBean detailBean = new FavorsDetailBean();
                    detailBean.history = 1;
                    baseInfo.favors_detail = detailBean;
                    AppLogUtils.INSTANCE.d("watch history " + baseInfo.title);
                }
            }
        }
        // Observable.just wraps the modified object so that this function can be used inside
        // flatMap.
        return Observable.just(videoPathResourcesJson);
    }
}
