/*
 * Follow/subscribe button base: a ConstraintLayout that wraps a checkable child supplied by a
 * subclass and treats the child's checked state as "subscribed". A click first asks RxLogin for a
 * login. It then checks the network and the data, and confirms any unsubscribe through a dialog.
 * Then subscribe flips the view at once, reads the server's current favors detail, and either
 * sends the subscription request or builds a matching result locally. A final result goes to the
 * listener and to SubscriptionStatusManager, where views register per subscribeId and apply only
 * changes whose id matches their own. setSubscribeInfo must run before a click, since it sets
 * subscribeInfo, subscribeId and the observer registration.
 */
package com.tortemex.newvideo.widget.subscribe;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.commonui.dialog.ConfirmBottomDialog;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.UserInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.core.bean.topic.FeedInfo;
import com.elnonor.core.bean.topic.TopicInfo;
import com.elnonor.language.LanguageUtils;
import com.elnonor.network.request.FavorsObservableSources;
import com.elnonor.utils.NetUtils;
import com.google.gson.Gson;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.account.RxLogin;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.main.dialog.OpenNotificationTipsDialog;
import com.tortemex.newvideo.utils.NotificationHelper;
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusManager;
import com.tortemex.newvideo.utils.subcribe.SubscriptionStatusObserver;
import com.elnonor.commonui.AlertUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.json.JSONObject;

public abstract class BaseSubscribeOperateView<T extends View & Checkable> extends ConstraintLayout implements Checkable, View.OnClickListener, SubscriptionStatusObserver {

    /**
     * The item being followed, set by setSubscribeInfo, which replaces a FeedInfo with its creator
     * when one exists; makeSubscribeProgramOb handles UserInfo, TopicInfo and BaseInfo.
     */
    protected Object subscribeInfo;
    /**
     * Holds the visible checked state; subclasses must assign it in init, because setChecked,
     * isChecked and subscribe use it without a null check.
     */
    protected T contentView;
    private View.OnClickListener clickAfterListener;
    /**
     * When false, a click on an already-subscribed view does nothing, so the user cannot
     * unsubscribe from here.
     */
    private Boolean cancelSubscribeEnable = true;
    /**
     * When true, the view hides itself while checked; see setChecked.
     */
    private boolean subscribeGone = false;

    /**
     * Server-side follow details for the item; subscribe and onSubscriptionStatusChanged write the
     * new state into this same object, so other holders of it see the update.
     */
    protected FavorsDetailBean favorsDetailBean;

    /**
     * Key for SubscriptionStatusManager and for the favors-detail lookup in subscribe; derived in
     * setSubscribeInfo from the user id, the item id or subscription_id.
     */
    protected String subscribeId;


    public BaseSubscribeOperateView(Context context) {
        this(context, null);
    }

    public BaseSubscribeOperateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseSubscribeOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs after this class's field initializers and before the click listener is set, so
        // subclasses can build contentView there.
        init(attrs);

        setOnClickListener(this);
    }

    /**
     * Must create contentView and add it to this layout.
     */
    public abstract void init(AttributeSet attrs);

    public void setClickAfterListener(View.OnClickListener clickAfterListener) {
        this.clickAfterListener = clickAfterListener;
    }

    public void setCancelSubscribeEnable(Boolean cancelSubscribeEnable) {
        this.cancelSubscribeEnable = cancelSubscribeEnable;
    }

    public Boolean getCancelSubscribeEnable() {
        return cancelSubscribeEnable;
    }

    public abstract T makeContentView(AttributeSet attrs);

    protected abstract void setContentView(T contentView);

    protected SubScribeListener subScribeListener;

    public void setSubScribeListener(SubScribeListener subScribeListener) {
        this.subScribeListener = subScribeListener;
    }

    @Override
    public void onClick(View v) {
        // checkSubscribe runs only when RxLogin emits true; login errors are swallowed, so a
        // failed login leaves the view unchanged.
        RxLogin rl = new RxLogin(this);
        rl.login().subscribe(s -> {
            if (s) {
                checkSubscribe();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
            }
        });

        // Called on every click, whether or not the login succeeds.
        if (clickAfterListener != null) {
            clickAfterListener.onClick(v);
        }
    }

    /**
     * isChecked true means already subscribed, so operate 1 is an unsubscribe and 0 a subscribe.
     * The result only reports whether an action or dialog was started.
     */
    private boolean checkSubscribe() {
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_common_neterror));
            return false;
        }
        if (subscribeInfo == null) {
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_subscribe_actionfail));
            return false;
        }
        int operate = isChecked() ? 1 : 0;
        if (operate == 1) {
            // With cancelling disabled, a subscribed view ignores clicks.
            if (!cancelSubscribeEnable) {
                return false;
            }
            // In a FragmentActivity the bottom sheet's negative button performs the unsubscribe
            // and the positive one only closes it; other contexts get a two-button alert whose
            // second button unsubscribes.
            if (getContext() instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) getContext();
                new ConfirmBottomDialog.Builder()
                        .setTitle(LanguageUtils.getInstance().getString(R.string.alert_alert_cancelFocus))
                        .setNegativeText(LanguageUtils.getInstance().getString(R.string.alert_alert_cancelFocusBtn))
                        .setPositiveText(LanguageUtils.getInstance().getString(R.string.alert_alert_considerBtn))
                        .setNegativeListener((v -> {
                            // The toast comes before the request result; a later failure only
                            // reverts the checked state. The subscribe branch below does the same.
                            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_count_focusCancel));
                            subscribe(operate);
                        }))
                        .setPositiveListener((v -> {

                        }))
                        .create().show(activity.getSupportFragmentManager(), "unSubscribeDialog");
            } else {
                AlertUtils.getInstance().showTwoBtnDialog(
                        getContext(),
                        LanguageUtils.getInstance().getString(R.string.alert_alert_cancelFocusProgram),
                        LanguageUtils.getInstance().getString(R.string.alert_alert_considerBtn),
                        null,
                        LanguageUtils.getInstance().getString(R.string.alert_alert_cancelFocusBtn),
                        new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_count_focusCancel));
                                subscribe(operate);
                            }
                        }
                );
            }
            return true;
        } else {
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_count_focusSuccess));
            subscribe(operate);
        }
        return true;
    }

    /**
     * Builds the request for operate. UserInfo is sent whole as JSON; TopicInfo is reduced to a
     * BaseInfo carrying only resource_id and resource_type; BaseInfo uses its own overload. Any
     * other type yields an empty JSONObject with no status key, so the result handler in subscribe
     * only re-enables the button.
     */
    private Observable<JSONObject> makeSubscribeProgramOb(Object subscribeObj, int operate) {
        Observable<RequestBody> ob;
        if (subscribeObj instanceof UserInfo) {
            UserInfo userInfo = (UserInfo) subscribeObj;
            ob = FavorsObservableSources.makeSubscriptionOb(new Gson().toJson(userInfo),
                    userInfo.get_id(), userInfo.getType(), operate);
        } else if (subscribeObj instanceof TopicInfo) {
            TopicInfo topicInfo = (TopicInfo) subscribeObj;
            BaseInfo baseInfo = new BaseInfo();
            baseInfo.resource_id = topicInfo._id;
            baseInfo.resource_type = topicInfo.resource_type;
            ob = FavorsObservableSources.makeSubscriptionOb(new Gson().toJson(baseInfo),
                    baseInfo.resource_id, baseInfo.resource_type, operate);
        } else if (subscribeObj instanceof BaseInfo) {
            ob = FavorsObservableSources.makeSubscriptionOb((BaseInfo) subscribeObj, operate).subscribeOn(Schedulers.io());
        } else {
            return Observable.just(new JSONObject());
        }
        // The request body is built first, then posted through UserApi.subscribeProgram, whose
        // JSON reply goes back to subscribe.
        return ob.flatMap(new Function<RequestBody, ObservableSource<JSONObject>>() {
            @Override
            public ObservableSource<JSONObject> apply(RequestBody body) throws Exception {
                return UserApi.getInstance().subscribeProgram(body);
            }
        });
    }

    /**
     * Optimistic update before any network call: operate 0 makes the view checked, 1 unchecked.
     * Example: an unchecked view gives operate 0, so setChecked(true) runs here, and the error
     * handler would flip it back to false.
     */
    public void subscribe(int operate) {
        // Stays disabled until the request finishes. Both its result and error handlers enable
        // it again.
        contentView.setEnabled(false);
        boolean subscribeState = operate == 0;
        setChecked(subscribeState);

        BaseInfo baseInfo = new BaseInfo();
        baseInfo.subscription_id = subscribeId;
        // Reads the current server state first, keyed by subscribeId; a null or empty reply
        // becomes an error, so the optimistic state is undone.
        FavorsObservableSources.makeSubscriptionFavorsDetailObservable(baseInfo).flatMap(response -> {
            if (response == null || response.getData().size() <= 0) {
                throw new Exception("net work error");
            }
            FavorsDetailBean fbean = response.getData().get(0);
            //服务端已是目标状态时，无需再发起订阅请求
            if (operate != 0 || !fbean.isSubscribe()) {
                if (operate != 1 || fbean.isSubscribe()) {
                    return makeSubscribeProgramOb(subscribeInfo, operate);
                }
            }

            // Synthesizes a reply shaped like the server's (status, data.operate, data.res_id), so
            // the handler below treats a skipped request like a real one.
            JSONObject object = new JSONObject();
            object.put("status", "0");
            JSONObject data = new JSONObject();
            data.put("operate", operate == 0 ? "add" : "del");
            data.put("res_id", fbean.res_id);
            object.put("data", data);

            return Observable.just(object);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(jsonObject -> {
            contentView.setEnabled(true);

            // Only replies carrying status are applied, and data.operate alone decides the final
            // state: "add" gives 1, anything else 0, whatever the optimistic state was.
            if (jsonObject.has("status")) {
                String operateStr = jsonObject.optJSONObject("data").optString("operate");
                String resIdStr = jsonObject.getJSONObject("data").optString("res_id");
                int subscribeResult = "add".equals(operateStr) ? 1 : 0;

                // res_id is copied whenever the bean exists; the subscribe fields only when
                // subscribeInfo is also set.
                if (favorsDetailBean != null) {
                    favorsDetailBean.res_id = resIdStr;
                }

                if (subscribeInfo != null) {
                    if (favorsDetailBean != null) {
                        favorsDetailBean.subscribe = subscribeResult;
                        favorsDetailBean.parent_subscribe = favorsDetailBean.subscribe;
                        favorsDetailBean.hideFollowTag=0;
                    }
                }
                if (subScribeListener != null) {
                    subScribeListener.onSuccess(subscribeResult == 1);
                }
                // 通知所有订阅状态观察者
                // 使用远端返回的最终状态（服务端可能返回已是订阅或取消订阅状态）
                SubscriptionStatusManager.INSTANCE.notifyObservers(
                        subscribeId,
                        subscribeResult == 1
                );
                
                // 如果是订阅成功，检查是否需要显示通知权限弹窗
                if (subscribeResult == 1) {
                    // Runs only for a final "add" result.
                    checkAndShowNotificationPermissionDialog();
                }
            }
        }, e -> {
            // Undoes the optimistic toggle made at the top of this method by flipping the current
            // state back.
            e.printStackTrace();
            setChecked(!isChecked());
            contentView.setEnabled(true);
        });
    }

    /**
     * Keeps the child's checked state and this view's visibility in step: only a checked view with
     * subscribeGone set is hidden, and unchecking always shows it again.
     */
    @Override
    public void setChecked(boolean checked) {
        contentView.setChecked(checked);
        if (checked) {
            if (subscribeGone) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
        } else {
            setVisibility(VISIBLE);
        }
    }

    @Override
    public boolean isChecked() {
        return contentView.isChecked();
    }

    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    /**
     * Rebinds to a new item: drops the observer for the old subscribeId, derives the new id and
     * initial state, then registers again. For a type other than UserInfo or BaseInfo, subscribeId
     * keeps its old value and is registered again.
     */
    public void setSubscribeInfo(Object subscribeInfo) {
        // 取消之前的订阅状态观察者
        SubscriptionStatusManager.INSTANCE.unregisterObserverForSubscribeId(subscribeId, this);
        
        if (subscribeInfo instanceof FeedInfo) {
            FeedInfo feedInfo = (FeedInfo) subscribeInfo;
            if (feedInfo.creator != null) {
                subscribeInfo = feedInfo.creator;
            }
        }
        this.subscribeInfo = subscribeInfo;
        if (subscribeInfo instanceof UserInfo) {
            UserInfo userInfo = (UserInfo) subscribeInfo;
            subscribeId = userInfo.get_id();
            // The current account's own profile is shown checked and hidden, and the method
            // returns before registering, so this view gets no status changes.
            if (userInfo.get_id().equals(User.getId())) {
                setChecked(true);
                setVisibility(GONE);
                return;
            } else if (userInfo.getFavorsDetail() != null) {
                setFavorsDetailBean(userInfo.getFavorsDetail());
            }
        } else if (subscribeInfo instanceof BaseInfo) {
            BaseInfo baseInfo = (BaseInfo) subscribeInfo;
            if (baseInfo.favors_detail != null) {
                setFavorsDetailBean(baseInfo.favors_detail);
            }
            // Topic, program and subscription items are keyed by their own id; other resource
            // types by subscription_id.
            if (baseInfo.resource_type.equals("topic") || baseInfo.resource_type.equals("program") ||
                    baseInfo.resource_type.equals("subscription")) {
                subscribeId = baseInfo.get_id();
            } else {
                subscribeId = baseInfo.subscription_id;
            }
        }
        
        // 注册新的订阅状态观察者
        SubscriptionStatusManager.INSTANCE.registerObserverForSubscribeId(subscribeId, this);
    }

    public interface SubScribeListener {
        void onSuccess(boolean state);
    }

    /**
     * 实现 SubscriptionStatusObserver 接口，用于观察订阅状态变化
     */
    @Override
    public void onSubscriptionStatusChanged(String subscribeId, boolean isSubscribed) {
        // 只有当订阅ID匹配时，才更新UI状态
        if (this.subscribeId.equals(subscribeId)) {
            // 更新UI显示状态
            setChecked(isSubscribed);

            // 更新内部状态
            if (favorsDetailBean != null) {
                // Mirrors the change into the bean so later reads see the same state as the
                // button.
                favorsDetailBean.subscribe = isSubscribed ? 1 : 0;
                favorsDetailBean.parent_subscribe = favorsDetailBean.subscribe;
            }
        }
    }


    public FavorsDetailBean getFavorsDetailBean() {
        return favorsDetailBean;
    }

    public void setFavorsDetailBean(FavorsDetailBean favorsDetailBean) {
        // A null bean is ignored, keeping the previous bean and checked state.
        if (favorsDetailBean == null) return;
        this.favorsDetailBean = favorsDetailBean;
        setChecked(favorsDetailBean.isSubscribe());
    }

    /**
     * 设置订阅控件是否在订阅后隐藏
     * @param subscribeGone true表示订阅后隐藏，false表示订阅后仍显示
     */
    public void setSubscribeGone(boolean subscribeGone) {
        // Takes effect on the next setChecked call; the current visibility is left as it is.
        this.subscribeGone = subscribeGone;
    }
    
    /**
     * 检查并显示通知权限弹窗
     * 在订阅成功后调用，判断是否需要显示订阅推送相关的权限弹窗
     */
    private void checkAndShowNotificationPermissionDialog() {
        // 增加订阅成功计数
        NotificationHelper.incrementSubscribeSuccessCount();
        
        // 如果不是FragmentActivity，则不处理
        Context context = getContext();
        // The success count above is raised even when no dialog can be shown from this context.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        
        FragmentActivity activity = (FragmentActivity) context;
        
        // 检查是否应该为订阅场景显示通知权限弹窗
        NotificationHelper.shouldShowDialogOnSubscribe(context, new NotificationHelper.OnShouldShowDialogCallback() {
            @Override
            public void onShouldShow(String reason) {
                // 检查 subscribeInfo 是否为 BaseInfo 类型
                if (!(subscribeInfo instanceof BaseInfo)) {
                    // UserInfo and other non-BaseInfo items never get the dialog.
                    return;
                }
                
                BaseInfo baseInfo = (BaseInfo) subscribeInfo;
                
                // 使用订阅场景的弹窗实例化方法
                OpenNotificationTipsDialog dialog = OpenNotificationTipsDialog.Companion.newInstanceForSubscribe(
                        baseInfo,
                        new OpenNotificationTipsDialog.OnDialogActionListener() {
                            @Override
                            public void onPositiveClicked() {
                                // 跳转到系统通知设置页面
                                NotificationHelper.openNotificationSettings(context);
                            }

                            @Override
                            public void onNegativeClicked(boolean isChecked) {
                                // 处理负面按钮点击事件
                                NotificationHelper.handleNegativeButtonClicked(isChecked);
                            }
                        },
                        reason
                );

                dialog.show(activity.getSupportFragmentManager(), "OpenNotificationTipsDialog");
            }
        });
    }

    /**
     * 获取订阅名称，按优先级提取
     * @return 订阅名称
     */
    private String getSubscribeName() {
        // Fallback order: a UserInfo nickname; for BaseInfo, subscription_name then title;
        // otherwise, or when all are empty, an empty string.
        if (subscribeInfo instanceof UserInfo) {
            UserInfo userInfo = (UserInfo) subscribeInfo;
            if (!TextUtils.isEmpty(userInfo.getNickname())) {
                return userInfo.getNickname();
            }
        } else if (subscribeInfo instanceof BaseInfo) {
            BaseInfo baseInfo = (BaseInfo) subscribeInfo;
            // 优先级：订阅名称 > 标题 > 空字符串
            String name = baseInfo.subscription_name;
            if (TextUtils.isEmpty(name)) {
                name = baseInfo.title;
            }
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }
        return "";
    }

}
