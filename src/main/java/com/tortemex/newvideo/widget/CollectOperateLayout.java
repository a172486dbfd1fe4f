/*
 * Base for collect buttons that holds the item being collected, a local count and a pending status
 * query. Each constructor calls paintCollectView, so subclasses build their views before their own
 * field initializers run. setCollectInfo cancels any earlier status query, asks the server whether
 * the new item is collected, and sets the icon through changeCollectStatus. collect applies a
 * login gate, flips the icon and count at once, sends the request, and rolls the change back on
 * failure. increment and decrement go through setCollectCount so subclass overrides update their
 * labels.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.language.LanguageUtils;
import com.elnonor.network.bean.BaseListResponse;
import com.elnonor.network.request.FavorsObservableSources;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.account.RxLogin;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.event.LoginEvent;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 收藏基类
 */

public abstract class CollectOperateLayout extends ConstraintLayout {
    Logger logger = LoggerFactory.getLogger(CollectOperateLayout.class);
    /**
     * The item the button acts on; null or an empty id makes collect do nothing after the callback
     * and login steps.
     */
    protected BaseInfo collectInfo;
    /**
     * A local count only, with no lower bound; it is not read back from the server here.
     */
    protected int collectCount;
    /**
     * Holds only the status query, so a later setCollectInfo can cancel a reply meant for the
     * previous item.
     */
    private Disposable collectStatusDisposable;
    public UmengCollectCallBack umengCollectCallBack;

    public CollectOperateLayout(Context context) {
        super(context);
        paintCollectView(context, null);
    }

    public CollectOperateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintCollectView(context, attrs);
    }

    public CollectOperateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paintCollectView(context, attrs);
    }

    /**
     * @param favouritestatus 0 为已收藏，其他为未收藏
     */
    public abstract void changeCollectStatus(int favouritestatus);

    public abstract void paintCollectView(Context context, AttributeSet attrs);

    public abstract boolean isCollected();

    protected void collect() {
        // Runs on every call, including the re-entry after login, so one click can report twice.
        if (umengCollectCallBack != null) {
            umengCollectCallBack.umengCollect(collectInfo);
        }
        if (TextUtils.isEmpty(User.getIfengToken())) {
            LogUtil.Le("\u767b\u9678\u9801\u57cb\u9ede", " \u672a\u767b\u9678 \u6536\u85cf");
            // Waits for the login result and calls this method again on success; a false result
            // ends here with no UI change.
            new RxLogin(this).login().subscribe(loggedIn -> {
                if (loggedIn) {
                    collect();
                }
            });
            return;
        }
        if (collectInfo != null && !TextUtils.isEmpty(collectInfo.get_id())) {
            // 1 取消收藏，0 收藏
            final int collect = isCollected() ? 1 : 0;
            // isCollected is read before changeCollectStatus below flips it; for example, a
            // collected item gives collect=1 and count=-1.
            int count = isCollected() ? -1 : 1;
            Observable<RequestBody> requestBody;
            requestBody = FavorsObservableSources.makeCollectArticleOb(collectInfo, collect);
            requestBody = FavorsObservableSources.appendCountIAmCollectOb(requestBody.subscribeOn(Schedulers.io()), collectInfo, count);
            // Optimistic update: collect=1 unselects the icon and collect=0 selects it, matching
            // the 0/1 meaning of changeCollectStatus.
            changeCollectStatus(collect);
            if (collect > 0) {
                decrement();
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_count_collectCancel));
            } else {
                increment();
                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_count_collectSuccess));
            }
            // The request is built and sent on the io scheduler, and the result is handled on the
            // main thread, where the views can be touched.
            requestBody.subscribeOn(Schedulers.io())
                    .flatMap(new Function<RequestBody, ObservableSource<JSONObject>>() {
                        @Override
                        public ObservableSource<JSONObject> apply(RequestBody requestBody) throws Exception {
                            return UserApi.getInstance().collect(requestBody);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<JSONObject>() {
                        @Override
                        public void accept(JSONObject jsonObject) throws Exception {
                            if ("0".equals(jsonObject.optString("status"))) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                if (data.has("operate")) {
                                    data.optString("operate");
                                }
                            }
                            logger.info("collect result " + jsonObject);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                            // An error whose message is "10005" clears the stored user, posts
                            // LoginEvent(false) and opens the login screen. Any other error
                            // restores the previous icon state and count.
                            if ("10005".equals(throwable.getMessage())) {
                                ToastUtils.getInstance().showLongToast(LanguageUtils.getInstance().getString(R.string.login_home_toastaccountExpire));
                                new User(getContext()).removeUserInfo();
                                EventBus.getDefault().post(new LoginEvent(false));
                                IntentUtils.startLoginActivity(getContext());
                            } else {
                                // Worked case: collect=1 (it was collected) gives 1 - 1 = 0, which
                                // reselects the icon, and the count steps back up by one.
                                changeCollectStatus(1 - collect);
                                if (collect > 0) {
                                    increment();
                                } else {
                                    decrement();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Goes through setCollectCount so an override, such as a label update, runs too.
     */
    public void increment() {
        setCollectCount(collectCount + 1);
    }


    /**
     * No floor is applied, so 0 becomes -1.
     */
    public void decrement() {
        setCollectCount(collectCount - 1);
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public BaseInfo getCollectInfo() {
        return collectInfo;
    }

    /**
     * Disposes the previous query first so its late reply cannot set the icon for the new item;
     * null clears the item and leaves the icon as it is.
     */
    public void setCollectInfo(BaseInfo article) {
        this.collectInfo = article;
        if (collectStatusDisposable != null) {
            collectStatusDisposable.dispose();
            collectStatusDisposable = null;
        }
        if (article == null) {
            return;
        }
        checkCollectStatus(article);
    }

    private void checkCollectStatus(BaseInfo collectInfo) {
        collectStatusDisposable = FavorsObservableSources.makeFavorsDetailObservable(collectInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseListResponse<FavorsDetailBean>>() {
                    @Override
                    public void accept(BaseListResponse<FavorsDetailBean> favorsDetailBeanBaseListResponse) throws Exception {
                        // Only the first entry counts: collect == 1 selects the icon through
                        // status 0, while an empty list or an error shows the item as not
                        // collected.
                        if (favorsDetailBeanBaseListResponse.getData().size() > 0) {
                            boolean collected = (favorsDetailBeanBaseListResponse.getData().get(0).collect == 1);
                            changeCollectStatus(collected ? 0 : 1);
                        } else {
                            changeCollectStatus(1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        changeCollectStatus(1);
                    }
                });
    }

    public void setUmengCollectCallBack(UmengCollectCallBack umengCollectCallBack) {
        this.umengCollectCallBack = umengCollectCallBack;
    }

    public interface UmengCollectCallBack {
        void umengCollect(BaseInfo favoritesInfo);
    }
}
