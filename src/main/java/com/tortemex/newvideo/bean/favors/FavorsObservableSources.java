/*
 * Builds request bodies and request chains for subscribing to, collecting and praising content,
 * queries favor status, and hosts a shared event channel for favor changes. The make...Ob builders
 * defer their work to subscription: each subscription builds a fresh JSON body from the item as it
 * is at that moment, emits it once as a RequestBody and completes. The append...Ob helpers wrap a
 * chain with CounterObservableSources transformers, so counter updates are posted before the
 * chain's own work runs. The favor-detail queries return a placeholder with status "-1" when no
 * user token is present or the request fails. The mission subject is a lazily created singleton
 * that release discards, so a new one is made on next use.
 */
package com.tortemex.newvideo.bean.favors;

import android.text.TextUtils;

import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.UserInfo;
import com.elnonor.core.bean.VideoInfo;
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.core.bean.favors.FavorsDetailsJson;
import com.elnonor.core.bean.favors.SubscribeProgramBean;
import com.elnonor.core.bean.topic.FeedInfo;
import com.google.gson.Gson;
import com.tortemex.newvideo.bean.counter.CounterObservableSources;
import com.tortemex.newvideo.serverapi.ServerV2;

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
     * Copies the bean's fields as given, so res_info is sent in whatever form SubscribeProgramBean
     * holds it. A JSONException is only logged, and the partly filled body is still emitted.
     */
    public static Observable<RequestBody> makeSubscribeProgramOb(final SubscribeProgramBean info, final int operate) {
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
                e.onNext(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
                e.onComplete();
            }
        });
    }

    /**
     * res_info is the Gson serialization of the whole item, stored as a string value, so it
     * appears escaped inside the body.
     */
    public static Observable<RequestBody> makeSubscribeProgramOb(final BaseInfo info, final int operate) {
        return Observable.create(new ObservableOnSubscribe<RequestBody>() {
            @Override
            public void subscribe(ObservableEmitter<RequestBody> e) throws Exception {
                JSONObject json = new JSONObject();
                try {
                    String res_info = new Gson().toJson(info);
                    json.put("operate", operate);
                    json.put("res_id", info.get_id());
                    json.put("res_type", info.resource_type);
                    json.put("res_info", res_info);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                e.onNext(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
                e.onComplete();
            }
        });
    }


    /**
     * When subscription_type is set, the request targets the item's parent subscription. In that
     * case res_id and res_type come from the subscription fields, and the serialized copy of the
     * item is rewritten so its id, type, title, icon, content and brief describe the subscription.
     * Otherwise the item itself is sent unchanged.
     */
    public static Observable<RequestBody> makeSubscriptionOb(final BaseInfo info, final int operate) {
        return Observable.create(new ObservableOnSubscribe<RequestBody>() {
            @Override
            public void subscribe(ObservableEmitter<RequestBody> e) throws Exception {
                JSONObject json = new JSONObject();
                String res_info = new Gson().toJson(info);
                // This parse sits outside the try block, so a failure here reaches subscribers as
                // onError rather than only being logged.
                JSONObject jsonObject = new JSONObject(res_info);
                try {
                    json.put("operate", operate);
                    if (!TextUtils.isEmpty(info.subscription_type)) {
                        json.put("res_id", info.subscription_id);
                        json.put("res_type", info.subscription_type);
                        jsonObject.put("_id", info.subscription_id);
                        jsonObject.put("resource_type", info.subscription_type);
                        jsonObject.put("title", info.subscription_name);
                        jsonObject.put("icon", info.subscription_icon);
                        jsonObject.put("content", info.subscription_brief);
                        jsonObject.put("brief", info.subscription_brief);
                        // For plain subscriptions, content is re-read from brief. In org.json,
                        // putting a null value removes the key, so a missing subscription_brief
                        // leaves content as an empty string rather than absent.
                        if ("subscription".equals(info.subscription_type)) {
                            jsonObject.put("content", jsonObject.optString("brief"));
                        }
                    } else {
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
     * info must be a JSON object string. A parse or put failure is not caught and arrives as
     * onError. Parsing and re-serializing normalizes the string before it is stored as res_info.
     */
    public static Observable<RequestBody> makeSubscriptionOb(final String info, final String resourceId, final String resourceType, final int operate) {
        return Observable.create(e -> {
            JSONObject json = new JSONObject();
            JSONObject jsonObject = new JSONObject(info);
            json.put("operate", operate);
            json.put("res_info", jsonObject.toString());
            json.put("res_id", resourceId);
            json.put("res_type", resourceType);
            e.onNext(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
            e.onComplete();
        });
    }

    /**
     * Same shape as the praise body, plus the item's duration.
     */
    public static Observable<RequestBody> makeCollectArticleOb(final BaseInfo info, final int operate) {
        return Observable.create(new ObservableOnSubscribe<RequestBody>() {
            @Override
            public void subscribe(ObservableEmitter<RequestBody> e) throws Exception {
                JSONObject json = new JSONObject();
                try {
                    String res_info = new Gson().toJson(info);
                    json.put("operate", operate);
                    json.put("res_id", info.get_id());
                    json.put("res_type", info.resource_type);
                    json.put("duration", info.duration);
                    json.put("res_info", res_info);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                e.onNext(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
                e.onComplete();
            }
        });
    }

    public static Observable<RequestBody> makePraiseRequestBodyOb(final BaseInfo info, final int operate) {
        return Observable.create(new ObservableOnSubscribe<RequestBody>() {
            @Override
            public void subscribe(ObservableEmitter<RequestBody> e) throws Exception {
                JSONObject json = new JSONObject();
                try {
                    String res_info = new Gson().toJson(info);
                    json.put("operate", operate);
                    json.put("res_id", info.get_id());
                    json.put("res_type", info.resource_type);
                    json.put("res_info", res_info);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                e.onNext(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
                e.onComplete();
            }
        });
    }

    /**
     * Praises the comment rather than its parent item, so res_type is fixed to "comment" and
     * res_info carries the serialized comment.
     */
    public static Observable<RequestBody> makeCommentPraiseRequestBodyOb(final CommentInfo commentInfo, final int operate) {
        return Observable.create(emitter -> {
            JSONObject json = new JSONObject();
            try {
                String res_info = new Gson().toJson(commentInfo);
                json.put("operate", operate);
                json.put("res_id", commentInfo.get_id());
                json.put("res_type", "comment");
                json.put("res_info", res_info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            emitter.onNext(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()));
            emitter.onComplete();
        });
    }

    /**
     * 批量获取我收藏
     * <p>
     * {
     * "res_ids": [ "507f191e810c19729de860ea", "507f191e810c19729de860ea","507f191e810c19729de860ea"]
     * }
     */
    public static Observable<FavorsDetailsJson> makeFavorsDetailObservable(BaseInfo baseInfo) {
        List<BaseInfo> itemArray = new ArrayList<>();
        itemArray.add(baseInfo);

        return makeFavorsDetailObservable(itemArray);
    }

    /**
     * Returns the placeholder (status "-1", empty data) without a request when no user token
     * exists, and also on any request error. No scheduler is set, so the request runs on the
     * subscriber's thread.
     */
    public static Observable<FavorsDetailsJson> makeFavorsDetailObservable(List<? extends BaseInfo> array) {
        FavorsDetailsJson favorsDetailsJson = new FavorsDetailsJson();
        favorsDetailsJson.status = "-1";
        favorsDetailsJson.data = new ArrayList<>();
        if (TextUtils.isEmpty(User.getIfengToken())) {
            return Observable.just(favorsDetailsJson);
        }
        StringBuilder sb = new StringBuilder("{\"res_ids\":[ ");
        // Every item's id is added, whether empty or not. Ids a and b give {"res_ids":[ "a","b"]}.
        // For an empty list, the deletion below removes the space instead, giving {"res_ids":[]}.
        for (int i = 0; i < array.size(); i++) {
            sb.append("\"").append(array.get(i).get_id()).append("\",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]}");
        RequestBody family = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), sb.toString());
        return ServerV2.getFengShowUserApi().favorsDetail(family).onErrorReturnItem(favorsDetailsJson);
    }

    public static Observable<FavorsDetailsJson> makeSubscriptionFavorsDetailObservable(BaseInfo baseInfo) {
        List<BaseInfo> itemArray = new ArrayList<>();
        itemArray.add(baseInfo);

        return makeSubscriptionFavorsDetailObservable(itemArray);
    }

    /**
     * Queries the parent subscriptions instead of the items, skipping items that have no
     * subscription_id; the placeholder rules match makeFavorsDetailObservable. Ids a and b give
     * {"res_ids":[ "a","b" ]}. If no item has a subscription_id, the body is {"res_ids":[ ]}.
     */
    public static Observable<FavorsDetailsJson> makeSubscriptionFavorsDetailObservable(List<? extends BaseInfo> array) {
        FavorsDetailsJson favorsDetailsJson = new FavorsDetailsJson();
        favorsDetailsJson.status = "-1";
        favorsDetailsJson.data = new ArrayList<>();

        if (TextUtils.isEmpty(User.getIfengToken())) {
            return Observable.just(favorsDetailsJson);
        }
        StringBuilder sb = new StringBuilder("{\"res_ids\":[ ");
        for (int i = 0; i < array.size(); i++) {
            if (TextUtils.isEmpty(array.get(i).subscription_id)) {
                continue;
            }
            sb.append("\"").append(array.get(i).subscription_id).append("\",");
        }
        sb.deleteCharAt(sb.length() - 1);
        sb.append(" ]}");
        RequestBody family = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), sb.toString());
        return ServerV2.getFengShowUserApi().favorsDetail(family)
                .onErrorReturnItem(favorsDetailsJson);
    }


    /**
     * Adds exactly one "subscribe" counter request, chosen in this order: the parent subscription
     * when subscription_id is set, then the program for a VideoInfo of type video, otherwise the
     * item itself. The counter request runs before ob's own work.
     */
    public static <T> Observable<T> appendCountIAmSubscribeOb(Observable<T> ob, BaseInfo info, int operate) {
        BaseInfo subscription;
        if (!TextUtils.isEmpty(info.subscription_id)) {//如果为话题
            subscription = new BaseInfo(info.subscription_id, info.subscription_type);
            ob = ob.compose(CounterObservableSources.makeCounterComposeObservable(subscription, "subscribe", operate));
        } else {//如果为单个视频
            if ("video".equals(info.resource_type) && info instanceof VideoInfo) {
                subscription = new BaseInfo(((VideoInfo) info).program_id, "program");
                ob = ob.compose(CounterObservableSources.makeCounterComposeObservable(subscription, "subscribe", operate));

            } else {
                ob = ob.compose(CounterObservableSources.makeCounterComposeObservable(info, "subscribe", operate));
            }

        }
        return ob;
    }

    /**
     * Always counts the item, then also counts the parent subscription or, for a VideoInfo video,
     * its program. Because each compose wraps the previous chain, the request composed last runs
     * first. So the parent or program count is sent first, then the item count, then ob itself.
     */
    public static <T> Observable<T> appendCountIAmCollectOb(Observable<T> ob, BaseInfo info, int operate) {
        BaseInfo subscription;
        ob = ob.compose(CounterObservableSources.makeCounterComposeObservable(info, "collect", operate));
        if (!TextUtils.isEmpty(info.subscription_id)) {//如果为话题
            subscription = new BaseInfo(info.subscription_id, info.subscription_type);
            ob = ob.compose(CounterObservableSources.makeCounterComposeObservable(subscription, "collect", operate));
        } else {//如果为单个视频
            if ("video".equals(info.resource_type) && info instanceof VideoInfo) {
                subscription = new BaseInfo(((VideoInfo) info).program_id, "program");
                ob = ob.compose(CounterObservableSources.makeCounterComposeObservable(subscription, "collect", operate));
            }
        }
        return ob;
    }


    public static <T> Observable<T> appendCounterPraiseOb(Observable<T> ob, BaseInfo info, int operate) {
        BaseInfo subscription;
        ob = ob.compose(CounterObservableSources.makeCounterComposeObservable(info, "praise", operate));
        // A dynamic item counts its creator (id and type from getCreator) instead of a
        // subscription, and only when it is a FeedInfo. A dynamic of another class gets only its
        // own count, even if subscription_id is set. The creator must not be null.
        if ("dynamic".equals(info.resource_type)) {
            final UserInfo creator;
            if (info instanceof FeedInfo) {
                creator = ((FeedInfo) info).getCreator();
                subscription = new BaseInfo(creator.get_id(), creator.getType());
                ob = ob.compose(CounterObservableSources.makeCounterComposeObservable(subscription, "praise", operate));
            }

        } else if (!TextUtils.isEmpty(info.subscription_id)) {//如果为话题
            subscription = new BaseInfo(info.subscription_id, info.subscription_type);
            ob = ob.compose(CounterObservableSources.makeCounterComposeObservable(subscription, "praise", operate));
        } else {//如果为单个视频
            if ("video".equals(info.resource_type) && info instanceof VideoInfo) {
                subscription = new BaseInfo(((VideoInfo) info).program_id, "program");
                ob = ob.compose(CounterObservableSources.makeCounterComposeObservable(subscription, "praise", operate));
            }
        }
        return ob;
    }

    /**
     * Adds a single praise counter request for the comment; info only shapes the subscription
     * object, as in makeCommentCounterComposeObservable.
     */
    public static <T> Observable<T> appendCommentCounterPraiseOb(Observable<T> ob, BaseInfo info, CommentInfo commentInfo, int operate) {
        return ob.compose(CounterObservableSources.makeCommentCounterComposeObservable(info, commentInfo, "praise", operate));
    }

    /**
     * Shared across the app, and read and replaced only under the class lock through
     * getMissionPublish and releaseMissionPublish.
     */
    private static Subject<FavorsDetailBean> MISSION_PUBLISH;

    public static synchronized Subject<FavorsDetailBean> getMissionPublish() {
        if (MISSION_PUBLISH == null) {
            // A PublishSubject delivers only items emitted after a subscriber attaches.
            // toSerialized lets producers on several threads call onNext without their calls
            // overlapping.
            MISSION_PUBLISH = PublishSubject.<FavorsDetailBean>create().toSerialized();
            MISSION_PUBLISH
                    .doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                            System.out.println("MISSION_PUBLISH is complete his job");
                        }
                    })
                    .doOnDispose(new Action() {
                        @Override
                        public void run() throws Exception {
                            System.out.println("somebody dispose MISSION_PUBLISH");
                        }
                    })
                    .doOnNext(new Consumer<FavorsDetailBean>() {
                        @Override
                        public void accept(FavorsDetailBean bean) throws Exception {
                            System.out.println("onNext favorsDetailBean " + bean);
                        }
                    });
        }
        return MISSION_PUBLISH;
    }

    public static Disposable subscribeMissionPublish(Consumer<FavorsDetailBean> onNext) {
        // subscribeOn moves the actual subscription onto an io thread, so an item published right
        // after this returns can be missed. Delivery is switched to the main thread. The caller
        // must dispose the returned Disposable to stop receiving items.
        return getMissionPublish().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onNext);
    }

    /**
     * Completes the current subject, so its subscribers receive onComplete, and then drops it. The
     * next getMissionPublish call creates a new subject, and earlier subscribers see none of its
     * items unless they subscribe again. Calling this when no subject exists creates one only to
     * complete it.
     */
    public static synchronized void releaseMissionPublish() {
        getMissionPublish().onComplete();
        MISSION_PUBLISH = null;
    }

}
