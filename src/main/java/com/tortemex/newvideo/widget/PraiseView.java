/*
 * Shows a praise (like) icon above or beside a count, lays both children out in code from XML
 * attributes, and toggles the praise state on tap. A caller binds an item with setPraiseInfo, and
 * optionally counts with setCounterInfo and the praised marker with setFavorsDetailBean. A tap
 * updates the icon, the count and the shared CounterInfo and FavorsDetailBean objects at once,
 * then sends the request. If the server rejects the request or it fails, revertPraise undoes each
 * of those changes. Network work runs on the io scheduler and results are delivered on the main
 * thread, so view fields are only touched on the UI thread.
 */
package com.tortemex.newvideo.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.seldato.skin.manager.cusattr.CusImageSrc;
import cn.seldato.skin.manager.cusattr.CusTextColor;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.network.bean.BaseListResponse;
import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.network.request.FavorsObservableSources;
import com.tortemex.newvideo.event.LoginEvent;
import com.tortemex.newvideo.listener.ClickCallBackListener;
import com.elnonor.network.request.ServerV2;
import com.tortemex.newvideo.umeng.OperateStatisticsEvent;
import com.tortemex.newvideo.utils.IntentUtils;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PraiseView extends ConstraintLayout implements CusImageSrc, CusTextColor {
    protected boolean imageWrap;

    /**
     * Gap in pixels between icon and text; init forces it to 0 for vertical layout, so only
     * horizontal layout gets the default 3dp.
     */
    protected float marginSize;
    /**
     * Holds LinearLayout.VERTICAL or HORIZONTAL; any other value from XML takes the horizontal
     * branches in init.
     */
    protected int orientation;
    protected float imageSize;
    protected float textSize;
    protected int drawable;
    protected int drawableHightLight;
    protected int textColor;

    private ImageView praiseIcon;
    private TextView praiseCountView;

    private BaseInfo praiseInfo;
    /** The pending praised-state request of the bound item; a rebind disposes it. */
    private Disposable detailDisposable;
    /**
     * Current praised state of the bound item; praise() reads it to choose between praising and
     * un-praising.
     */
    private boolean operate;
    /**
     * Mirrors the number shown in praiseCountView; increments and decrements are computed from it
     * rather than parsed back from the text.
     */
    private float praiseCount;
    private ClickCallBackListener callBackListener;

    /**
     * Shared with the caller and mutated in place on each tap and each revert, so other holders of
     * this object see the new praise count.
     */
    private CounterInfo counterInfo;

    private FavorsDetailBean favorsDetailBean;

    /**
     * Shared error handler for the fetch subscriptions; it only logs, so a failed fetch leaves the
     * view unchanged.
     */
    private Consumer<Throwable> onError = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) throws Exception {
            throwable.printStackTrace();
        }
    };

    public PraiseView(Context context) {
        super(context);
        init(null);
    }

    public PraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Attribute values override the defaults only when attrs is non-null; the code-only
     * constructor keeps 30dp icon, 12dp bold text and the gray/golden resources.
     */
    private void init(AttributeSet attrs) {
        marginSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getContext().getResources().getDisplayMetrics());
        orientation = LinearLayout.VERTICAL;
        imageSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getContext().getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());

        drawable = R.drawable.page_article_praise_gray;
        drawableHightLight = R.drawable.page_article_praise_golden;
        textColor = 0xFFA1A7B3;

        if (attrs != null) {

            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.PraiseLayout);

            orientation = ta.getInteger(R.styleable.PraiseLayout_orientation, LinearLayout.VERTICAL);

            imageSize = ta.getDimension(R.styleable.PraiseLayout_imageSize, imageSize);
            drawable = ta.getResourceId(R.styleable.PraiseLayout_imageSrc, drawable);
            drawableHightLight = ta.getResourceId(R.styleable.PraiseLayout_imageSrcHighLight, drawableHightLight);

            textColor = ta.getColor(R.styleable.PraiseLayout_textcolor, textColor);
            textSize = ta.getDimension(R.styleable.PraiseLayout_textsize, textSize);

            imageWrap = ta.getBoolean(R.styleable.PraiseLayout_imageWrap, false);

            ta.recycle();
        }

        if (orientation == LinearLayout.VERTICAL) {
            marginSize = 0;
        }
        // WRAP_CONTENT is -2, and the (int) cast below passes -2 through, so the icon's
        // LayoutParams wrap its drawable instead of using a pixel size.
        if (imageWrap) {
            imageSize = LayoutParams.WRAP_CONTENT;
        }

        // IDs are assigned before the LayoutParams below, because each child's constraints refer
        // to the other's ID.
        praiseIcon = new ImageView(getContext());
        praiseIcon.setId(R.id.praiseLayout_image);
        praiseCountView = new TextView(getContext());
        praiseCountView.setId(R.id.praiseLayout_text);

        praiseIcon.setImageResource(drawable);
        ConstraintLayout.LayoutParams imagelp = new LayoutParams((int) imageSize, (int) imageSize);
        // Vertical: the icon is centred horizontally in the parent and the text sits beneath it,
        // centred on the icon. Horizontal: the icon's right edge is pinned to the text's left
        // edge, and the text is vertically centred on the icon.
        if (orientation == LinearLayout.VERTICAL) {
            imagelp.leftToLeft = LayoutParams.PARENT_ID;
            imagelp.rightToRight = LayoutParams.PARENT_ID;
        } else {
            imagelp.topToTop = LayoutParams.PARENT_ID;
            imagelp.bottomToBottom = LayoutParams.PARENT_ID;
            imagelp.rightToLeft = R.id.praiseLayout_text;
        }
        addView(praiseIcon, imagelp);

        praiseCountView.setTextColor(textColor);
        praiseCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        praiseCountView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        praiseCountView.setText(String.valueOf(0));
        ConstraintLayout.LayoutParams textlp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textlp.leftMargin = (int) marginSize;
        if (orientation == LinearLayout.VERTICAL) {
            textlp.topToBottom = R.id.praiseLayout_image;
            textlp.rightToRight = R.id.praiseLayout_image;
            textlp.leftToLeft = R.id.praiseLayout_image;
        } else {
            textlp.leftToRight = R.id.praiseLayout_image;
            textlp.topToTop = R.id.praiseLayout_image;
            textlp.bottomToBottom = R.id.praiseLayout_image;
        }
        addView(praiseCountView, textlp);


        // The callback receives praiseInfo on every tap, including taps where praise() returned
        // early because the item has no id or the user has no token.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                praise();
                if (callBackListener != null) {
                    callBackListener.onClick(praiseInfo);
                }
            }
        });

    }

    /**
     * Three animators start together but are staggered by start delays of 0, 150 and 300 ms, each
     * lasting 150 ms. The icon scales 1.0 to 0.2, then 0.2 to 1.2, then 1.2 to 1.0, a 450 ms
     * bounce.
     */
    private void praiseAnimator(View view) {
        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.2f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.2f));
        scaleDown.setDuration(150);
        scaleDown.start();

        ObjectAnimator scaleUp = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 0.2f, 1.2f),
                PropertyValuesHolder.ofFloat("scaleY", 0.2f, 1.2f));
        scaleUp.setDuration(150);
        scaleUp.setStartDelay(150);
        scaleUp.start();

        ObjectAnimator scaleOrigin = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1.0f));
        scaleOrigin.setDuration(150);
        scaleOrigin.setStartDelay(300);
        scaleOrigin.start();

    }

    /**
     * 获取点赞数
     *
     * @return 点赞数
     */
    public float getPraiseCount() {
        return praiseCount;
    }

    /**
     * 设置点赞数
     *
     * @param count 点赞数
     */
    public void setCount(int count) {
        // The float field stores the exact int, so later makeCountIncrement/Decrement arithmetic
        // stays whole.
        praiseCount = count;

        String numberStr = CounterObservableSources.counterNumber2String(count, "", getContext());
        praiseCountView.setText(numberStr);
    }

    public BaseInfo getPraiseInfo() {
        return praiseInfo;
    }

    public void setPraiseInfo(BaseInfo praiseInfo) {
        this.praiseInfo = praiseInfo;
    }

    public void setPraiseInfo(BaseInfo praiseInfo, FavorsDetailBean favorsDetailBean) {
        this.praiseInfo = praiseInfo;
        // When favorsDetailBean is null, operate and the stored bean keep their previous values
        // until the fetched detail arrives. If the returned list is null or empty, they are left
        // as they were.
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }

        if (favorsDetailBean == null) {
            detailDisposable = FavorsObservableSources.makeFavorsDetailObservable(praiseInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseListResponse<FavorsDetailBean>>() {
                        @Override
                        public void accept(BaseListResponse<FavorsDetailBean> favorsDetailsJson) throws Exception {
                            if (favorsDetailsJson.getData() != null && favorsDetailsJson.getData().size() > 0) {
                                setFavorsDetailBean(favorsDetailsJson.getData().get(0));
                            }
                        }
                    }, onError);
        } else {
            this.setFavorsDetailBean(favorsDetailBean);
        }

    }

    /**
     * Same effect as the one-argument setPraiseInfo: it only stores the item and starts no
     * request.
     */
    public void setBaseInfo(BaseInfo praiseInfo) {
        this.praiseInfo = praiseInfo;
    }

    public void setCallBackListener(ClickCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    /**
     * The icon's selected state carries the visual difference between praised and not praised.
     */
    private void changeStatus(boolean operate) {
        this.operate = operate;
        if (operate) {
            // 切换为已点赞
            // 高亮图标
            praiseIcon.setSelected(true);
        } else {
            // 切换为未点赞
            // 置灰图标
            praiseIcon.setSelected(false);
        }
    }

    /**
     * 点赞 or 取消赞
     */
    private void praise() {

        // Without an item id there is nothing to send, so the tap does nothing here.
        if (praiseInfo == null || TextUtils.isEmpty(praiseInfo.get_id())) {
            return;
        }

        if (TextUtils.isEmpty(User.getIfengToken())) {
            // 先提示登录
            IntentUtils.startLoginActivity(getContext());
            return;
        }

        // operateValue is the state before the tap: 1 = currently praised, 0 = not. vaule is the
        // count delta sent with the request. Example: not praised gives operateValue 0 and vaule
        // +1. The count goes up, marker becomes 1, and the icon is selected.
        final int operateValue = operate ? 1 : 0;
        int vaule = operateValue == 0 ? 1 : -1;

        // 取消赞，计数自减
        if (operateValue != 0) {
            if (counterInfo != null)
                counterInfo.praise--;
            if(favorsDetailBean != null) favorsDetailBean.marker = 0;
            makeCountDecrement();
            praiseAnimator(praiseIcon);
        } else {
            if (counterInfo != null)
                counterInfo.praise++;
            if(favorsDetailBean != null) favorsDetailBean.marker = 1;
            //统计点赞事件
            new OperateStatisticsEvent(praiseInfo, "praise").statisticsEvent(getContext());
            makeCountIncrement();
            praiseAnimator(praiseIcon);
        }
        // The UI flips before the request is sent, so the user sees the change immediately; the
        // callbacks below undo it if the server does not confirm.
        changeStatus(!this.operate);


        // The request body is built from the pre-tap operateValue, and the counter delta vaule is
        // attached before the body is posted to favorsMarker.
        FavorsObservableSources.appendCounterPraiseOb(FavorsObservableSources.makePraiseRequestBodyOb(praiseInfo, operateValue)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.io()), praiseInfo, vaule)
                .flatMap(new Function<RequestBody, ObservableSource<JSONObject>>() {
                    @Override
                    public ObservableSource<JSONObject> apply(RequestBody requestBody) throws Exception {
                        return ServerV2.getFengShowUserApi().favorsMarker(requestBody);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JSONObject>() {
            @Override
            public void accept(JSONObject response) throws Exception {
                // Only status "0" keeps the optimistic change; any other status rolls it back.
                if ("0".equals(response.optString("status"))) {
                    JSONObject data = response.optJSONObject("data");

                    if (data.has("operate")) {
                        String opt = data.optString("operate");
                    }
                } else {
                    revertPraise(operateValue);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // For this specific error message, the stored user info is removed, listeners are
                // told via LoginEvent(false), and the login screen opens. The praise is reverted
                // as in every other error.
                if ("10005".equals(throwable.getMessage())) {
                    ToastUtils.getInstance().showLongToast(LanguageUtils.getInstance().getString(R.string.login_home_toastaccountExpire));
                    User user = new User(getContext());
                    user.removeUserInfo();
                    EventBus.getDefault().post(new LoginEvent(false));
                    IntentUtils.startLoginActivity(getContext());
                }
                revertPraise(operateValue);
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Restores the count, marker and icon to their state before the tap.
     */
    private void revertPraise(int operateValue) {
        // Mirrors praise() with the same pre-tap operateValue. Example: a failed praise
        // (operateValue 0) decrements the count back, sets marker to 0 and deselects the icon,
        // restoring the state before the tap.
        if (operateValue != 0) {
            if (counterInfo != null) counterInfo.praise++;
            if (favorsDetailBean != null) favorsDetailBean.marker = 1;
            makeCountIncrement();
        } else {
            if (counterInfo != null) counterInfo.praise--;
            if (favorsDetailBean != null) favorsDetailBean.marker = 0;
            makeCountDecrement();
        }
        changeStatus(operateValue != 0);
    }

    /**
     * Refreshes only the displayed count and praiseCount from the first batch result; the
     * counterInfo field is not replaced. An empty list makes get(0) throw inside onNext, which
     * RxJava routes to onError, so it is only logged.
     */
    public void updatePriaseCount(BaseInfo baseInfo) {
        if(baseInfo == null) {
            return;
        }

        CounterObservableSources.makeCounterBatchObservable(baseInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CounterInfo>>() {
                    @Override
                    public void accept(List<CounterInfo> counterInfoList) throws Exception {
                        CounterInfo counterInfo  = counterInfoList.get(0);
                        setCount(counterInfo.praise);
                    }
                }, onError);
    }

    public void makeCountIncrement() {

        // Example: a shown count of 41 becomes setCount(42), which also reformats the label.
        setCount((int) (getPraiseCount() + 1));
    }

    public void makeCountDecrement() {

        setCount((int) (getPraiseCount() + -1));
    }

    /**
     * Sets the icon state without touching counts or the marker; the state change is also printed
     * to standard output.
     */
    public void setOperate(boolean operate) {
        System.out.println("operate == " + operate);
        changeStatus(operate);
    }

    public CounterInfo getCounterInfo() {
        return counterInfo;
    }

    /**
     * A null CounterInfo clears the field but leaves the displayed number as it was.
     */
    public void setCounterInfo(CounterInfo counterInfo) {
        this.counterInfo = counterInfo;
        if (counterInfo != null) {
            setCount(counterInfo.praise);
        }
    }

    public FavorsDetailBean getFavorsDetailBean() {
        return favorsDetailBean;
    }

    /**
     * The bean must be non-null; marker 1 means praised, and any other value means not praised.
     */
    public void setFavorsDetailBean(FavorsDetailBean favorsDetailBean) {
        this.favorsDetailBean = favorsDetailBean;
        operate = favorsDetailBean.marker == 1;
        this.changeStatus(operate);
    }

    /**
     * Called by the skin manager; replaces the icon image and bypasses the resource set in init,
     * including the drawable used for the selected state.
     */
    @Override
    public void skinSetImageSrc(Drawable drawable) {
        praiseIcon.setImageDrawable(drawable);
    }

    @Override
    public void skinSetTextColor(int color) {
        praiseCountView.setTextColor(color);
    }
}
