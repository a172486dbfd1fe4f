/*
 * Carries out a user's favor actions (subscribe, praise, collect) and looks up favor details. Each
 * action builds its JSON RequestBody lazily inside Observable.create and posts it to the user API.
 * Only when the response status is "0" does it post the matching counter change through
 * CounterObservableSources: +1 when operate is 0, -1 otherwise. The action methods subscribe
 * themselves on io, print errors and return the Disposable. Detail lookups write a res_ids array
 * by hand and fall back to an empty FavorsDetailsJson when the request fails.
 */
package com.elnonor.network.request.hkv;

import android.text.TextUtils;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.core.bean.favors.FavorsDetailsJson;
import com.elnonor.network.request.ServerV2;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FavorsObservableSources {
    /**
     * Runs inside Observable.create, so Gson serialization happens on subscription, on io for the
     * callers here. Any exception thrown in the lambda, such as a JSONException while parsing the
     * Gson output, reaches subscribers as onError.
     */
    private static Observable<RequestBody> createFavorsRequestBody(final BaseInfo contentInfo,
                                                                   final String res_id,
                                                                   final String res_type,
                                                                   final int operate){
        return Observable.create(e -> {
            JSONObject params = new JSONObject();
            Gson gson = new Gson();
            JSONObject res_info = new JSONObject(gson.toJson(contentInfo));
            params.put("operate", operate);
            // res_info is the serialized content as a string, so the server receives JSON nested
            // as a string value, not as an object.
            params.put("res_info", res_info.toString());
            params.put("res_id", res_id);
            params.put("res_type", res_type);

            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, params.toString());
            e.onNext(requestBody);
            e.onComplete();
        });
    }

    /**
     * 订阅
     * @param contentInfo
     * @param res_id
     * @param res_type
     * @param operate
     * @return
     */
    public static Disposable makeSubscriptionOb(final BaseInfo contentInfo,
                                                final String res_id,
                                                final String res_type,
                                                final int operate){
        // Order of steps: build the body, post subscribe, then post the subscribe counter only on
        // success. All steps run on io because of the subscribeOn below.
        return createFavorsRequestBody(contentInfo, res_id, res_type, operate)
                .flatMap(new Function<RequestBody, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(RequestBody requestBody) throws Exception {
                        return ServerV2.getFengShowUserApi().subscribe(requestBody);
                    }
                })
                .flatMap(new Function<JSONObject, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(JSONObject jsonObject) throws Exception {
                        // optString returns "" when status is missing, so a missing status counts
                        // as failure. A numeric 0 converts to "0" and counts as success.
                        if ("0".equals(jsonObject.optString("status"))){
                            // operate 0 (subscribe) gives +1 and any other value gives -1. For
                            // example, operate 1 sends change -1.
                            int countType = operate == 0? 1:-1;
                            return appendCountIAmSubscribeOb(contentInfo,countType);
                        }else {
                            // On failure the chain emits an empty JSONObject and completes without
                            // touching counters.
                            return Observable.just(new JSONObject());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(jsonObject -> {

                }, Throwable::printStackTrace);
    }

    /**
     * Chooses which resource receives the subscribe count. With a non-empty subscription_id, the
     * parent gets it, with subscription_type as its resource type. Otherwise a video counts toward
     * its program, and anything else counts toward itself.
     */
    private static Observable<JSONObject> appendCountIAmSubscribeOb(final BaseInfo contentInfo,final int _count) {
        if (!TextUtils.isEmpty(contentInfo.subscription_id)) {
            return CounterObservableSources.makeCounterObservable(new BaseInfo(contentInfo.subscription_id,contentInfo.subscription_type),"subscribe",_count);
        }else{
            if ("video".equals(contentInfo.resource_type) && contentInfo instanceof VideoInfo){
                return CounterObservableSources.makeCounterObservable(new BaseInfo(((VideoInfo)contentInfo).program_id,"program"),"subscribe",_count);
            }else{
                return CounterObservableSources.makeCounterObservable(contentInfo,"subscribe",_count);
            }
        }

    }
    /**
     * 点赞/取消点赞
     *
     * @param contentInfo
     * @param res_type
     * @param res_id
     * @param operate 0 点赞 1 取消点赞
     * @return
     */

    public static Disposable makePraiseOb(final BaseInfo contentInfo,
                                                  final String res_id,
                                                  final String res_type,
                                                  final int operate){

        // Same flow as makeSubscriptionOb, but it posts to the marker endpoint and counts
        // "praise".
        return createFavorsRequestBody(contentInfo, res_id, res_type, operate)
                .flatMap(new Function<RequestBody, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(RequestBody requestBody) throws Exception {
                        return ServerV2.getFengShowUserApi().favorsMarker(requestBody);
                    }
                })
                .flatMap(new Function<JSONObject, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(JSONObject jsonObject) throws Exception {
                        if ("0".equals(jsonObject.optString("status"))){

                            // operate 0 (praise) gives +1; any other value, such as 1 (cancel),
                            // gives -1.
                            int countType = operate ==0? 1 : -1;
                            // concatWith posts the content's praise counter first and the
                            // subscription's counter only after the first completes. If the first
                            // fails, the second is skipped. The second request is sent whether or
                            // not subscription_id is empty.
                            return
                                    CounterObservableSources.makeCounterObservable(contentInfo,"praise",countType)
                                            .concatWith(CounterObservableSources.makeCounterObservable(new BaseInfo(contentInfo.subscription_id,contentInfo.subscription_type),"praise",countType));
                        }else {
                            return Observable.just(new JSONObject());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(jsonObject -> {

                }, Throwable::printStackTrace);
    }


    /**
     * Wraps one item in a list for the list overload.
     */
    public static Observable<FavorsDetailsJson> makeSubscriptionFavorsDetailObservable(BaseInfo info) {
        List<BaseInfo> infos = new ArrayList<>();
        infos.add(info);
        return makeSubscriptionFavorsDetailObservable(infos);
    }

    /**
     * 订阅关联信息
     *
     * @param infos
     * @return
     */
    public static Observable<FavorsDetailsJson> makeSubscriptionFavorsDetailObservable(List<? extends BaseInfo> infos) {
        // Writes {"res_ids":[ ... ]} by hand. Programs, subscriptions and users add their own _id
        // field. Other items add subscription_id when it is non-empty and are skipped otherwise.
        // For example, a program "p1" and an article with subscription "s2" give {"res_ids":[
        // "p1","s2" ]}.
        StringBuilder params = new StringBuilder("{\"res_ids\":[ ");
        String prefix = "\"";
        for (int i = 0; i < infos.size(); i++) {
            BaseInfo baseInfo = infos.get(i);
            // resource_type may be null here, so equals is called on the constants.
            if ("program".equals(baseInfo.resource_type) ||
                    "subscription".equals(baseInfo.resource_type) ||
                    "user".equals(baseInfo.resource_type)){
                params.append(prefix).append(infos.get(i)._id).append(prefix).append(",");
            }else {
                if (!TextUtils.isEmpty(infos.get(i).subscription_id)) {
                    params.append(prefix).append(infos.get(i).subscription_id).append(prefix).append(",");
                }
            }
        }
        // Removes the last comma. When nothing was added, it removes the space instead, and the
        // body becomes {"res_ids":[ ]}.
        params.deleteCharAt(params.length() - 1);
        params.append(" ]}");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), params.toString());

        // Has no subscribeOn, so the request runs on the scheduler the caller chooses. Errors
        // become a FavorsDetailsJson with default fields.
        return ServerV2.getFengShowUserApi().favorsDetail(requestBody)
                .onErrorReturnItem(new FavorsDetailsJson());
    }

    /**
     * 创建评论点赞点赞Request body
     *
     * @param info
     * @param operate
     * @return
     */
    public static Observable<RequestBody> makeCommentPraiseRequestBodyOb(CommentInfo info, int operate) {
        // Built lazily on subscription. A JSONException is only logged, and the body is still
        // emitted with whatever fields were set. res_type is always "comment".
        return Observable.create(e -> {
            JSONObject params = new JSONObject();
            Gson gson = new Gson();
            try {

                String infoStr = gson.toJson(info);
                params.put("operate", operate);
                params.put("res_id", info.get_id());
                params.put("res_type", "comment");
                params.put("res_info", infoStr);

            } catch (JSONException exception) {
                exception.printStackTrace();
            }
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, params.toString());
            e.onNext(requestBody);
            e.onComplete();
        });
    }


    /**
     * 评论点赞
     *
     * @param orgOb
     * @param contentInfo
     * @param commentInfo
     * @param operate
     * @return
     */
    public static <T> Observable<T> appendCommentCounterPraiseOb(Observable<T> orgOb, final BaseInfo contentInfo, final CommentInfo commentInfo, final int operate) {
        // The comment praise counter is posted first. orgOb is subscribed only after the counter
        // answers, and its items are what subscribers receive.
        return orgOb.compose(CounterObservableSources.makeCommentCounterComposeObservable(contentInfo, commentInfo, "praise", operate));
    }

    /**
     * 收藏/取消收藏
     *
     * @param contentInfo
     * @param res_id
     * @param res_type
     * @param operate
     * @return
     */
    public static Disposable makeCollectArticleOb(final BaseInfo contentInfo,
                                                final String res_id,
                                                final String res_type,
                                                final int operate){
        // Same flow as makeSubscriptionOb, but it posts to the collect endpoint and counts
        // "collect" through appendCountIAmCollectOb.
        return  createFavorsRequestBody(contentInfo, res_id, res_type, operate)
                .flatMap(new Function<RequestBody, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(RequestBody requestBody) throws Exception {
                        return ServerV2.getFengShowUserApi().collect(requestBody);
                    }
                })
                .flatMap(new Function<JSONObject, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(JSONObject jsonObject) throws Exception {
                        if ("0".equals(jsonObject.optString("status"))){
                            int countType = operate ==0? 1 : -1;
                            return appendCountIAmCollectOb(contentInfo, countType);
                        }else {
                            return Observable.just(new JSONObject());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(jsonObject -> {

                }, Throwable::printStackTrace);
    }

    /**
     * 创建收藏文章的Request body
     *
     * @param info
     * @param operate
     * @return
     */
    public static Observable<RequestBody> makeCollectArticleOb(final BaseInfo info, final int operate) {
        // Shares the name of the subscribing overload above, but only returns a lazily built body.
        // It also adds duration and takes res_id and res_type from info itself.
        return Observable.create(new ObservableOnSubscribe<RequestBody>() {
            @Override
            public void subscribe(ObservableEmitter<RequestBody> e) throws Exception {
                JSONObject params = new JSONObject();
                Gson gson = new Gson();
                try {

                    String infoStr = gson.toJson(info);
                    params.put("operate", operate);
                    params.put("res_id", info.get_id());
                    params.put("res_type", info.resource_type);
                    params.put("duration", info.duration);
                    params.put("res_info", infoStr);


                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                RequestBody requestBody = RequestBody.create(mediaType, params.toString());
                e.onNext(requestBody);
                e.onComplete();
            }
        });
    }


    /**
     * Same choice of target as appendCountIAmSubscribeOb, but for the "collect" counter.
     */
    private static Observable<JSONObject> appendCountIAmCollectOb(final BaseInfo contentInfo, final int _count) {
        if (!TextUtils.isEmpty(contentInfo.subscription_id)) {
            return CounterObservableSources.makeCounterObservable(new BaseInfo(contentInfo.subscription_id,contentInfo.subscription_type),"collect",_count);
        }else{
            if ("video".equals(contentInfo.resource_type) && contentInfo instanceof VideoInfo){
                return CounterObservableSources.makeCounterObservable(new BaseInfo(((VideoInfo)contentInfo).program_id,"program"),"collect",_count);
            }else{
                return CounterObservableSources.makeCounterObservable(contentInfo,"collect",_count);
            }
        }
    }

    /**
     * 构建单个Item 关联信息
     *
     * @param contentInfo
     * @return
     */
    public static Observable<FavorsDetailsJson> makeFavorsDetailObservable(BaseInfo contentInfo) {
        // Wraps one item in a list for the list overload.
        List<BaseInfo> infos = new ArrayList<>();
        infos.add(contentInfo);
        return makeFavorsDetailObservable(infos);
    }


    /**
     * 构建infos关联信息
     * @param infos
     * @return
     */
    public static Observable<FavorsDetailsJson> makeFavorsDetailObservable(List<? extends BaseInfo> infos) {
       // Placeholder result with status "-1" and an empty data list. It is returned when there is
       // no token and when the request fails.
       FavorsDetailsJson emptyDetailsJson = new FavorsDetailsJson();
       emptyDetailsJson.status = "-1";
       emptyDetailsJson.data = new ArrayList<>();
        // Without a token, no request is made and the placeholder is returned.
        if (TextUtils.isEmpty(User.getIfengToken())) {
            return Observable.just(emptyDetailsJson);
        }

        StringBuilder params = new StringBuilder("{\"res_ids\":[ ");
        String prefix = "\"";
        // Adds every id without checking it, so a null id is written as the text null inside
        // quotes.
        for (int i = 0; i < infos.size(); i++) {
            params.append(prefix).append(infos.get(i).get_id()).append(prefix).append(",");
        }
        // For an empty list this removes the space after "[", giving {"res_ids":[]}.
        params.deleteCharAt(params.length() - 1);
        params.append("]}");
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), params.toString());
        // Failures emit the placeholder. There is no subscribeOn, so the caller chooses the
        // thread.
        return ServerV2.getFengShowUserApi().favorsDetail(requestBody)
                .onErrorReturnItem(emptyDetailsJson);
    }

    /**
     * Each compose posts its counter before subscribing to what it wraps, so the transformer
     * applied last runs first. The order is the subscription's or program's collect counter, then
     * the content's own collect counter, then orgOb. The content is always counted, and a
     * non-video item without a subscription_id gets only that one counter.
     */
    public static <T> Observable<T> appendCountIAmCollectOb(Observable<T> orgOb,
                                                            final BaseInfo contentInfo,
                                                            final int _count) {
        Observable<T> returnObservable = orgOb.compose(CounterObservableSources.makeCounterComposeObservable(contentInfo, "collect", _count));
        if (!TextUtils.isEmpty(contentInfo.subscription_id)) {
            // Uses subscription_type as the resource type, so the nested subscription object
            // follows the subscription/program rule in makeCounterComposeObservable.
            returnObservable = returnObservable.compose(CounterObservableSources.makeCounterComposeObservable(new BaseInfo(contentInfo.subscription_id,contentInfo.subscription_type),"collect",_count));
        }else{
            if ("video".equals(contentInfo.resource_type) && contentInfo instanceof VideoInfo){
                // A video without a subscription_id adds its collect count to its program.
                returnObservable = returnObservable.compose(CounterObservableSources.makeCounterComposeObservable(new BaseInfo(((VideoInfo)contentInfo).program_id,"program"),"collect",_count));
            }
        }
        return returnObservable;
    }



}
