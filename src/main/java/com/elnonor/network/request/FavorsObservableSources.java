/*
 * Builds the JSON request bodies for subscribe, collect and praise operations, fetches favors
 * detail for lists of items, and adds counter updates to a caller's Observable. Each make*Ob
 * method uses Observable.create, so the JSON is built only when subscribed. It emits a single
 * RequestBody with operate, res_id, res_type and res_info, then completes, unless parsing throws
 * first. The append* methods compose transformers from CounterObservableSources, picking extra
 * targets from subscription_id, a video's program_id or a dynamic's creator. A lazily created,
 * serialized PublishSubject of FavorsDetailBean is shared through static methods; releasing it
 * completes it and clears it.
 */
package com.elnonor.network.request;

import android.text.TextUtils;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.UserInfo;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.core.bean.favors.SubscribeProgramBean;
import com.elnonor.core.bean.topic.FeedInfo;
import com.elnonor.network.bean.BaseListResponse;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class FavorsObservableSources {

    /**
     * res_info is copied from the bean as it is. A JSONException from put is only printed, and the
     * body is still emitted with whatever keys were set before the failure.
     */
    public static Observable<RequestBody> makeSubscribeProgramOb(final SubscribeProgramBean info, int operate){
        return Observable.create(new ObservableOnSubscribe<RequestBody>() {
            @Override
            public void subscribe(ObservableEmitter<RequestBody> e) throws Exception {
                JSONObject json = new JSONObject();
                try {
                    json.put("operate", operate);
                    json.put("res_id", info.res_id);
                    json.put("res_type", info.res_type);
                    json.put("res_info", info.res_info);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // Every body-building method here sends the same UTF-8 JSON media type, so they
                // can feed the same kind of request.
                e.onNext(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
                e.onComplete();
            }
        });
    }

    /**
     * res_info is the whole bean turned into a string by Gson. It is stored as a JSON string value
     * inside the body, not as a nested object.
     */
    public static Observable<RequestBody> makeSubscribeProgramOb(final BaseInfo info, int operate){
        return Observable.create(new ObservableOnSubscribe<RequestBody>() {
            @Override
            public void subscribe(ObservableEmitter<RequestBody> e) throws Exception {
                JSONObject json = new JSONObject();
                try {
                    String info_json = new Gson().toJson(info);
                    json.put("operate", operate);
                    json.put("res_id", info.get_id());
                    json.put("res_type", info.resource_type);
                    json.put("res_info", info_json);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                e.onNext(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
                e.onComplete();
            }
        });
    }


    public static Observable<RequestBody> makeSubscriptionOb(final BaseInfo info, int operate) {
        return Observable.create(new ObservableOnSubscribe<RequestBody>() {
            @Override
            public void subscribe(ObservableEmitter<RequestBody> e) throws Exception {
                JSONObject json = new JSONObject();
                // The bean is serialized by Gson and parsed back into a JSONObject so that single
                // fields can be overwritten below. This parse sits outside the try, so a failure
                // here leaves subscribe, and Observable.create passes it on as onError.
                String info_json = new Gson().toJson(info);
                JSONObject jsonObject = new JSONObject(info_json);
                try {
                    json.put("operate", operate);
                    // When subscription_type is set, the request targets the owning subscription
                    // instead of the item. For example, an item with subscription_id "s1" and
                    // subscription_type "program" gives res_id "s1", res_type "program", and a
                    // res_info whose _id and resource_type are also "s1" and "program".
                    if(!TextUtils.isEmpty(info.subscription_type)){

                        json.put("res_id", info.subscription_id);
                        json.put("res_type", info.subscription_type);

                        jsonObject.put("_id", info.subscription_id);
                        jsonObject.put("resource_type", info.subscription_type);
                        jsonObject.put("title", info.subscription_name);
                        jsonObject.put("icon", info.subscription_icon);
                        jsonObject.put("content", info.subscription_brief);
                        jsonObject.put("brief", info.subscription_brief);

                        // content was already set from subscription_brief. If that brief is null,
                        // org.json's put removes both keys, and optString then yields an empty
                        // string, so content ends up present but empty.
                        if("subscription".equals(info.subscription_type)){
                            jsonObject.put("content", jsonObject.optString("brief"));
                        }
                    }else {
                        json.put("res_id", info.get_id());
                        json.put("res_type", info.resource_type);
                    }
                    json.put("res_info", jsonObject.toString());
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                e.onNext(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
                e.onComplete();
            }
        });
    }

    /**
     * The caller supplies res_info as raw JSON. It is parsed and written out again, so invalid
     * JSON fails the Observable with a JSONException. There is no try here, so any put error also
     * reaches onError.
     */
    public static Observable<RequestBody> makeSubscriptionOb(final String info_json, final String resId, final String resType, int operate) {
        return Observable.create(e -> {
            JSONObject json = new JSONObject();
            JSONObject jsonObject = new JSONObject(info_json);
            json.put("operate", operate);
            json.put("res_info", jsonObject.toString());
            json.put("res_id", resId);
            json.put("res_type", resType);
            e.onNext(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
            e.onComplete();
        });
    }

    /**
     * Same shape as the praise body, plus the item's duration.
     */
    public static Observable<RequestBody> makeCollectArticleOb(final BaseInfo info, int operate){
        return Observable.create(new ObservableOnSubscribe<RequestBody>() {
            @Override
            public void subscribe(ObservableEmitter<RequestBody> e) throws Exception {
                JSONObject json = new JSONObject();
                try {
                    String info_json = new Gson().toJson(info);
                    json.put("operate", operate);
                    json.put("res_id", info.get_id());
                    json.put("res_type", info.resource_type);
                    json.put("duration", info.duration);
                    json.put("res_info", info_json);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                e.onNext(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
                e.onComplete();
            }
        });
    }

    public static Observable<RequestBody> makePraiseRequestBodyOb(final BaseInfo info, int operate){
        return Observable.create(new ObservableOnSubscribe<RequestBody>() {
            @Override
            public void subscribe(ObservableEmitter<RequestBody> e) throws Exception {
                JSONObject json = new JSONObject();
                try {
                    String info_json = new Gson().toJson(info);
                    json.put("operate", operate);
                    json.put("res_id", info.get_id());
                    json.put("res_type", info.resource_type);
                    json.put("res_info", info_json);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                e.onNext(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
                e.onComplete();
            }
        });
    }

    /**
     * res_type is fixed to "comment", whatever the type of the parent content.
     */
    public static Observable<RequestBody> makeCommentPraiseRequestBodyOb(final CommentInfo commentInfo, int operate){
        return Observable.create(e -> {
            JSONObject json = new JSONObject();
            try {
                String info_json = new Gson().toJson(commentInfo);
                json.put("operate", operate);
                json.put("res_id", commentInfo.get_id());
                json.put("res_type", "comment");
                json.put("res_info", info_json);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.onNext(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
            e.onComplete();
        });
    }


    /**
     * Wraps a single item in a list so the list overload builds the request.
     */
    public static Observable<BaseListResponse<FavorsDetailBean>> makeFavorsDetailObservable(BaseInfo info) {
        List<BaseInfo> infoList = new ArrayList<>();
        infoList.add(info);
        return makeFavorsDetailObservable(infoList);
    }

    public static Observable<BaseListResponse<FavorsDetailBean>> makeFavorsDetailObservable(List<? extends BaseInfo> infoList) {
        // This status "-1" result with empty data is returned both when there is no token and,
        // through onErrorReturnItem, when the request fails. In the failure case it is followed by
        // completion, so subscribers get this item instead of onError.
        BaseListResponse<FavorsDetailBean> errorResult = new BaseListResponse<>();
        errorResult.setStatus("-1");
        errorResult.setData(new ArrayList<FavorsDetailBean>());
        // Without a token no request is made at all.
        if (TextUtils.isEmpty(User.getIfengToken())) {
            return Observable.just(errorResult);
        }

        // The JSON is built by hand. Each id is followed by a comma, and the space after "[" gives
        // the trimming step below a character to delete even when the list is empty.
        StringBuilder builder = new StringBuilder("{\"res_ids\":[ ");
        for (int i = 0; i < infoList.size(); i++) {
            builder.append("\"");
            builder.append(infoList.get(i).get_id());
            builder.append("\"");
            builder.append(",");
        }

        // Removes the trailing comma. For ids a and b the result is {"res_ids":[ "a","b"]}. For an
        // empty list it removes the space instead, giving {"res_ids":[]}.
        builder.deleteCharAt(builder.length() - 1);
        builder.append("]}");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), builder.toString());
        // Uses the same favorsDetail endpoint as the subscription variant below; only the ids sent
        // differ.
        return ServerV2.getFengShowUserApi().favorsDetail(body).onErrorReturnItem(errorResult);
    }

    public static Observable<BaseListResponse<FavorsDetailBean>> makeSubscriptionFavorsDetailObservable(BaseInfo info) {
        List<BaseInfo> infoList = new ArrayList<>();
        infoList.add(info);
        return makeSubscriptionFavorsDetailObservable(infoList);
    }

    /**
     * Sends the owning subscription's id for each item instead of the item's own id.
     */
    public static Observable<BaseListResponse<FavorsDetailBean>> makeSubscriptionFavorsDetailObservable(List<? extends BaseInfo> infoList) {
        BaseListResponse<FavorsDetailBean> errorResult = new BaseListResponse<>();
        errorResult.setStatus("-1");
        errorResult.setData(new ArrayList<FavorsDetailBean>());
        if (TextUtils.isEmpty(User.getIfengToken())) {
            return Observable.just(errorResult);
        }
        //跳过没有subscription_id的项
        StringBuilder builder = new StringBuilder("{\"res_ids\":[ ");
        for (int i = 0; i < infoList.size(); i++) {
            if(!TextUtils.isEmpty(infoList.get(i).subscription_id)){
                builder.append("\"");
                builder.append(infoList.get(i).subscription_id);
                builder.append("\"");
                builder.append(",");
            }
        }

        // If no item had a subscription_id, this removes the space after "[", and the appended "
        // ]}" gives {"res_ids":[ ]}.
        builder.deleteCharAt(builder.length() - 1);
        builder.append(" ]}");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), builder.toString());
        return ServerV2.getFengShowUserApi().favorsDetail(body).onErrorReturnItem(errorResult);
    }

    /**
     * Applies only one subscribe counter, checked in this order: the subscription when
     * subscription_id is set, otherwise the video's program with type "program", otherwise the
     * item itself.
     */
    public static <T> Observable<T> appendCountIAmSubscribeOb(Observable<T> ob, BaseInfo baseInfo, int operate) {

        if (!TextUtils.isEmpty(baseInfo.subscription_id)) {
            return ob.compose(CounterObservableSources.makeCounterComposeObservable(new BaseInfo(baseInfo.subscription_id, baseInfo.subscription_type), "subscribe", operate));
        } else {

            if ("video".equals(baseInfo.resource_type) &&
                baseInfo instanceof VideoInfo) {//如果是video，更新所属program的订阅数

                return ob.compose(CounterObservableSources.makeCounterComposeObservable(new BaseInfo(((VideoInfo)baseInfo).program_id, "program"), "subscribe", operate));
            }
            return  ob.compose(CounterObservableSources.makeCounterComposeObservable(baseInfo, "subscribe", operate));
        }
    }

    /**
     * The item's own collect counter is always applied. At most one more is added, for the
     * subscription if subscription_id is set, otherwise for the program of a video.
     */
    public static <T> Observable<T> appendCountIAmCollectOb(Observable<T> ob, BaseInfo baseInfo, int operate) {
        Observable<T> retOb = ob.compose(CounterObservableSources.makeCounterComposeObservable(baseInfo, "collect", operate));
        if (!TextUtils.isEmpty(baseInfo.subscription_id)) {
            retOb = retOb.compose(CounterObservableSources.makeCounterComposeObservable(new BaseInfo(baseInfo.subscription_id, baseInfo.subscription_type), "collect", operate));
        }else if ("video".equals(baseInfo.resource_type) &&
            baseInfo instanceof VideoInfo) {//如果是video，归属于program，所以也更新下program的相关数据

            retOb = retOb.compose(CounterObservableSources.makeCounterComposeObservable(new BaseInfo(((VideoInfo)baseInfo).program_id, "program"), "collect", operate));
        }
        return retOb;
    }

    /**
     * The item's own praise counter is always applied. For "dynamic" items that are FeedInfo, the
     * creator's id and type get a second counter. For a "dynamic" item that is not FeedInfo, only
     * the item is counted. Other types follow the same subscription or program rule as collect.
     */
    public static <T> Observable<T> appendCounterPraiseOb(Observable<T> ob, BaseInfo baseInfo, int operate) {
        Observable<T> retOb = ob.compose(CounterObservableSources.makeCounterComposeObservable(baseInfo, "praise", operate));
        if ("dynamic".equals(baseInfo.resource_type)) {
            if (baseInfo instanceof FeedInfo) {
                UserInfo userInfo = ((FeedInfo)baseInfo).getCreator();
                retOb = retOb.compose(CounterObservableSources.makeCounterComposeObservable(new BaseInfo(userInfo.get_id(), userInfo.getType()), "praise", operate));
            }
        } else {
            if (!TextUtils.isEmpty(baseInfo.subscription_id)) {
                retOb = retOb.compose(CounterObservableSources.makeCounterComposeObservable(new BaseInfo(baseInfo.subscription_id, baseInfo.subscription_type), "praise", operate));
            }else if ("video".equals(baseInfo.resource_type) &&
                baseInfo instanceof VideoInfo) {//如果是video，归属于program，所以也更新下program的相关数据

                retOb = retOb.compose(CounterObservableSources.makeCounterComposeObservable(new BaseInfo(((VideoInfo)baseInfo).program_id, "program"), "praise", operate));
            }
        }

        return retOb;
    }

    /**
     * Passes both the parent content and the comment to the comment counter, with action "praise".
     */
    public static <T> Observable<T> appendCommentCounterPraiseOb(Observable<T> ob, BaseInfo baseInfo, CommentInfo commentInfo, int operate) {
        return ob.compose(CounterObservableSources.makeCommentCounterComposeObservable(baseInfo, commentInfo, "praise", operate));
    }



    /**
     * Null until the first getMissionPublish call, and again after releaseMissionPublish.
     */
    private static Subject<FavorsDetailBean> MISSION_PUBLISH;
    public static synchronized Subject<FavorsDetailBean> getMissionPublish() {
        if(MISSION_PUBLISH == null){
            // toSerialized lets items be pushed from several threads at once without calling
            // subscribers concurrently.
            MISSION_PUBLISH = PublishSubject.<FavorsDetailBean>create().toSerialized();
            MISSION_PUBLISH.doOnComplete(new Action() {
                @Override
                public void run() throws Exception {
                    System.out.println("MISSION_PUBLISH is complete his job");
                }
            }).doOnDispose(new Action() {
                @Override
                public void run() throws Exception {
                    System.out.println("somebody dispose MISSION_PUBLISH");
                }
            }).doOnNext(new Consumer<FavorsDetailBean>() {
                @Override
                public void accept(FavorsDetailBean favorsDetailBean) throws Exception {
                    System.out.println("onNext favorsDetailBean " + favorsDetailBean);
                }
            });
        }
        return MISSION_PUBLISH;
    }

    public static Disposable subscribeMissionPublish(Consumer<FavorsDetailBean> consumer){
        // The consumer runs on the Android main thread. A PublishSubject replays nothing, so only
        // items pushed after this call are received.
        return getMissionPublish().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

    /**
     * Holds the same class lock as the getter. Completing first ends the current subscribers, and
     * clearing the field makes the next getter build a new subject. If none existed, the getter
     * creates one just so it can be completed here.
     */
    public static synchronized void releaseMissionPublish(){
        getMissionPublish().onComplete();
        MISSION_PUBLISH = null;
    }

}
