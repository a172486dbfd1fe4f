/*
 * Implements a subscribe/unsubscribe toggle whose check state lives in a subclass-supplied
 * checkable content view. A subclass's init must create and store that view through setContentView
 * before any check-state method is used. setBaseInfo and setFavorsDetailBean load the item and set
 * the initial check state. checkSubscribe is the entry point on tap: it checks the network, login
 * and item, then either subscribes at once or asks for confirmation before unsubscribing.
 * subscribe sends the request on an IO thread, flips the view first, and on the main thread either
 * records the server's result or restores the earlier state.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.language.LanguageUtils;
import com.elnonor.network.request.FavorsObservableSources;
import com.elnonor.utils.NetUtils;
import com.tortemex.newvideo.IfengApplication;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.event.SubscribeSuccessEvent;
import com.tortemex.newvideo.serverapi.ServerV2;
import com.tortemex.newvideo.umeng.LoginRegisterStatisticsEvent;
import com.tortemex.newvideo.umeng.OperateStatisticsEvent;
import com.tortemex.newvideo.utils.IntentUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public abstract class BaseSubscribeOperateView<T extends View & Checkable> extends ConstraintLayout implements Checkable {
    protected T contentView;

    protected BaseInfo baseInfo;
    protected FavorsDetailBean favorsDetailBean;
    protected SubScribeListener scribeListener;

    private UmengSubscribeCallBack subscribeCallBack;

    /**
     * Only blocks the unsubscribe path in checkSubscribe; subscribing is not affected.
     */
    private Boolean canBeClick = true;

    public BaseSubscribeOperateView(Context context) {
        super(context);
        init(null);
    }

    public BaseSubscribeOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BaseSubscribeOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public abstract void init(AttributeSet attrs);

    protected abstract void setContentView(T contentView);

    public abstract T makeContentView();

    public Boolean getCanBeClick() {
        return canBeClick;
    }

    public void setCanBeClick(Boolean canBeClick) {
        this.canBeClick = canBeClick;
    }

    public void setScribeListener(SubScribeListener scribeListener) {
        this.scribeListener = scribeListener;
    }

    /**
     * The checks run in a fixed order: network, then login token, then baseInfo. Each failure
     * shows a message or opens login and returns false without changing the check state.
     */
    protected boolean checkSubscribe() {
        if (!NetUtils.isNetAvailable(IfengApplication.getInstance())) {
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_common_neterror));
            return false;
        }

        if (TextUtils.isEmpty(User.getIfengToken())) {
            LoginRegisterStatisticsEvent mLoginViewPv = new LoginRegisterStatisticsEvent("login_view", 12);
            mLoginViewPv.statisticsEvent(getContext());
            IntentUtils.startLoginActivity(getContext());
            return false;
        }

        if (baseInfo == null) {
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_subscribe_actionfail));
            return false;
        }

        // The operate value describes the state before the tap: 1 means currently subscribed, so
        // the request removes the subscription, and 0 means it adds one.
        int operate = ((Checkable) contentView).isChecked() ? 1 : 0;
        if (operate == 1 ) {

            if (canBeClick == false) {
                return false;
            }

            // When unsubscribing, nothing is sent until the user confirms in the dialog;
            // checkSubscribe still returns true at once.
            AlertUtils.getInstance().showTwoBtnDialog(getContext(),
                    LanguageUtils.getInstance().getString(R.string.alert_alert_cancelFocusProgram),
                    LanguageUtils.getInstance().getString(R.string.alert_alert_considerBtn),
                    null,
                    LanguageUtils.getInstance().getString(R.string.alert_alert_cancelFocusBtn),
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_count_focusCancel));
                            subscribe(operate);
                            // The view is toggled right after the request is queued, before any
                            // server reply, so the UI shows the new state at once.
                            contentView.toggle();
                        }
                    });
        } else {
            umengStatistics();
            ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_count_focusSuccess));
            subscribe(operate);
            // On this path the statistics and success toast run before the request is even sent.
            toggle();
        }
        return true;
    }

    private Observable<JSONObject> makeSubscribeProgramOb(BaseInfo baseInfo, int operate) {

        Observable<RequestBody> body1 = FavorsObservableSources
                .makeSubscriptionOb(baseInfo, operate)
                .subscribeOn(Schedulers.io());

        // The count change is the opposite sign of operate: an unchecked view (operate 0) adds 1,
        // and a checked view (operate 1) adds -1.
        Observable<RequestBody> body = FavorsObservableSources.appendCountIAmSubscribeOb(
                body1, baseInfo, operate == 0 ? 1 : -1
        ).subscribeOn(Schedulers.io());

        // flatMap waits for the built request body and then sends it to the subscribe endpoint, so
        // the request starts only after the body is ready.
        return body.flatMap(new Function<RequestBody, ObservableSource<JSONObject>>() {
            @Override
            public ObservableSource<JSONObject> apply(RequestBody requestBody) throws Exception {
                return ServerV2.getFengShowUserApi().subscribeProgram(requestBody);
            }
        });
    }

    public void subscribe(int operate) {

        // Stays disabled until the request finishes. Both its result and error handlers enable
        // it again.
        contentView.setEnabled(false);
        Observable<JSONObject> makeSubscribeProgramOb = makeSubscribeProgramOb(baseInfo, operate);

        makeSubscribeProgramOb.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject object) throws Exception {
                        contentView.setEnabled(true);
                        // Replies without a status field change nothing except enabling the button
                        // again.
                        if (object.has("status")) {
                            object.optString("status");
                            JSONObject data = object.optJSONObject("data");
                            String operate = data.optString("operate");
                            String resId = object.getJSONObject("data").optString("res_id");
                            // The new subscription state comes from the server's reply: "add"
                            // becomes 1 and any other value becomes 0. It does not come from the
                            // local check state.
                            int isSubScribe = "add".equals(operate) ? 1 : 0;
                            if (favorsDetailBean != null) {
                                favorsDetailBean.res_id = resId;
                            }
                            if (baseInfo != null) {
                                if (favorsDetailBean != null) {
                                    // Both subscribe flags are written only when baseInfo and the
                                    // favors detail are both present.
                                    favorsDetailBean.subscribe = isSubScribe;
                                    favorsDetailBean.parent_subscribe = isSubScribe;
                                }
                            }
                            if (scribeListener != null) {
                                scribeListener.onSuccess();
                            }
                            // Other screens learn of the change through the event bus, and through
                            // the favors mission stream, which gets the updated detail object.
                            EventBus.getDefault().post(new SubscribeSuccessEvent(getContext(), isSubScribe, resId));
                            FavorsObservableSources.getMissionPublish().onNext(favorsDetailBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        // On failure the stored flag and check state return to their state before
                        // the request, and the button is enabled again.
                        if (favorsDetailBean != null) {
                            favorsDetailBean.subscribe = operate;
                        }
                        setChecked(operate == 1);
                        ToastUtils.getInstance().showShortToast(LanguageUtils.getInstance().getString(R.string.toast_subscribe_actionfail));
                        contentView.setEnabled(true);
                    }
                });

    }


    /**
     * The Umeng callback runs whether or not the user is logged in; the operate statistics event
     * is recorded only for a logged-in user.
     */
    private void umengStatistics() {
        if (subscribeCallBack != null) {
            subscribeCallBack.UmengSubscribe();
        }
        if (!User.isLogin()) {
            return;
        }
        // When the item belongs to a subscription, the event is reported against a new BaseInfo
        // built from the subscription's id, type and name. Otherwise it is reported against the
        // item itself.
        if (!TextUtils.isEmpty(baseInfo.subscription_id)) {
            BaseInfo subscriptionInfo = new BaseInfo(this.baseInfo.subscription_id, this.baseInfo.subscription_type);
            subscriptionInfo.title = this.baseInfo.subscription_name;
            OperateStatisticsEvent operateStatisticsEvent = new OperateStatisticsEvent(subscriptionInfo, "subscribe_program");
            operateStatisticsEvent.statisticsEvent(getContext());
        } else {
            OperateStatisticsEvent operateStatisticsEvent = new OperateStatisticsEvent(this.baseInfo, "subscribe_program");
            operateStatisticsEvent.statisticsEvent(getContext());
        }
    }

    /**
     * setChecked, isChecked and toggle all go to contentView, so they need the subclass to have
     * set it during init.
     */
    @Override
    public void setChecked(boolean checked) {
        ((Checkable)contentView).setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return ((Checkable)contentView).isChecked();
    }

    @Override
    public void toggle() {
        ((Checkable)contentView).toggle();
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * The new baseInfo is stored even when it is null, but then the earlier favors detail and
     * check state are kept. creator_favors_detail takes priority over favors_detail.
     */
    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
        if (baseInfo == null) {
            return;
        }
        if (baseInfo.creator_favors_detail != null) {
            setFavorsDetailBean(baseInfo.creator_favors_detail);
        } else if (baseInfo.favors_detail != null) {
            setFavorsDetailBean(baseInfo.favors_detail);
        }
    }

    public FavorsDetailBean getFavorsDetailBean() {
        return favorsDetailBean;
    }

    /**
     * A null detail is ignored; otherwise the detail is stored and the check state is set from its
     * isSubscribe value.
     */
    public void setFavorsDetailBean(FavorsDetailBean favorsDetailBean) {
        if (favorsDetailBean == null) {
            return;
        }
        this.favorsDetailBean = favorsDetailBean;
        this.setChecked(favorsDetailBean.isSubscribe());
    }

    public void setSubscribeCallBack(UmengSubscribeCallBack callBack) {
        this.subscribeCallBack = callBack;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface UmengSubscribeCallBack {
        void UmengSubscribe();
    }

    public interface SubScribeListener {
        void onSuccess();
    }

}
