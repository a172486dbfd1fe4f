/*
 * A view that shows a like icon with a count and toggles the like state of a bound BaseInfo item
 * when clicked. setPraiseInfo binds an item, pushes its counter into setCount and its favors
 * detail into the selected state, and fetches that detail over the network when it is missing. A
 * click first passes through RxLogin; on a true result toPraise flips the count, the shared
 * CounterInfo and FavorsDetailBean, and the icon at once. It then sends the request on the io
 * scheduler and undoes the change on the main thread if it fails. isPraise and textViewNum hold
 * the shown state that each toggle reads and writes.
 */
package com.tortemex.newvideo.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.language.LanguageUtils;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.network.request.FavorsObservableSources;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.account.RxLogin;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.event.LoginEvent;
import com.tortemex.newvideo.listener.ClickCallBackListener;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 点赞控件
 * 点赞会调用接口，修改点赞个数
 */
public class PraiseLayout extends BaseOperateView {

    /**
     * Values of the orientation attribute read in init; any value other than VERTICAL takes the
     * horizontal layout branch.
     */
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 0;

    /**
     * Counter and favors objects of the bound item; toPraise edits them in place, so the holder of
     * the item sees the new like count and marker.
     */
    protected CounterInfo counterInfo;
    protected FavorsDetailBean favorsDetailBean;
    /**
     * Current like state as last set by changeStatus; toPraise reads it to choose between adding
     * and removing a like.
     */
    protected boolean isPraise;
    /**
     * Raw count last passed to setCount and returned by getCount; the text view may show a
     * formatted form of it.
     */
    protected int textViewNum;

    private BaseInfo praiseInfo;  //点赞的信息
    /**
     * Text handed to the count formatter, from the defaultText attribute or setDefaultText; null
     * until either sets it.
     */
    private String defaultString = null;
    private ClickCallBackListener callBackListener;

    public void setCallBackListener(ClickCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }

    public PraiseLayout(Context context) {
        super(context);
    }

    public PraiseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PraiseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void init(AttributeSet attributeSet) {
        // Defaults in pixels: a 2dp margin, a 16dp icon and 12dp text; the attributes below can
        // replace the icon and text sizes.
        marginSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics());
        imageSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getContext().getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
        drawable = R.drawable.praise_selector;
        int color = Color.WHITE;
        int orientation = VERTICAL;
        boolean centerHorizontally = true;

        if (attributeSet != null) {
            // Values come from the PraiseLayout styleable, and the TypedArray is recycled only
            // after every value has been read.
            TypedArray ta = getContext().obtainStyledAttributes(attributeSet, R.styleable.PraiseLayout);
            orientation = ta.getInteger(R.styleable.PraiseLayout_orientation, VERTICAL);
            imageSize = ta.getDimension(R.styleable.PraiseLayout_imageSize, imageSize);
            drawable = ta.getResourceId(R.styleable.PraiseLayout_imageSrc, drawable);
            color = ta.getColor(R.styleable.PraiseLayout_textcolor, Color.WHITE);
            textSize = ta.getDimension(R.styleable.PraiseLayout_textsize, textSize);
            centerHorizontally = ta.getBoolean(R.styleable.PraiseLayout_needCenter, centerHorizontally);
            defaultString = ta.getString(R.styleable.PraiseLayout_defaultText);
            ta.recycle();
        }
        // Both children get fixed ids so the text constraints can point at the icon.
        imageView = new ImageView(getContext());
        imageView.setId(R.id.praiseLayout_image);
        textView = new TextView(getContext());
        textView.setId(R.id.praiseLayout_text);

        imageView.setImageResource(drawable);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ConstraintLayout.LayoutParams LayoutParams = new ConstraintLayout.LayoutParams((int) imageSize, (int) imageSize);
        // Vertical: the icon is pinned to the top and centred across the width. Horizontal: the
        // icon is centred vertically, and across the width only when needCenter is true.
        if (orientation == VERTICAL) {
            LayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            LayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            LayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;

        } else {
            LayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            LayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            if (centerHorizontally) {
                LayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                LayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            }
        }
        addView(imageView, LayoutParams);

        textView.setText("");
        textView.setTextColor(color);
        // textSize is already in pixels from applyDimension or getDimension, so PX units keep it
        // from being scaled a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);


        ConstraintLayout.LayoutParams textLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Vertical: the text sits at the parent's bottom, centred between the icon's edges.
        // Horizontal: the text starts marginSize to the right of the icon and is centred on its
        // height.
        if (orientation == VERTICAL) {
            textLayoutParams.leftToLeft = R.id.praiseLayout_image;
            textLayoutParams.rightToRight = R.id.praiseLayout_image;
            textLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

        } else {
            textLayoutParams.leftMargin = (int) marginSize;
            textLayoutParams.leftToRight = R.id.praiseLayout_image;
            textLayoutParams.topToTop = R.id.praiseLayout_image;
            textLayoutParams.bottomToBottom = R.id.praiseLayout_image;
        }
        addView(textView, textLayoutParams);


        // The callback runs on every click right after praise() subscribes, whatever the login
        // result and whether or not a request is sent.
        setOnClickListener(view -> {
            praise();
            if (callBackListener != null) {
                callBackListener.onClick(praiseInfo);
            }
        });

    }

    @Override
    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public TextView getTextView() {
        return textView;
    }


    public void setPraiseInfo(BaseInfo praiseInfo) {  //设置对应的需要点赞的信息
        // A null item is ignored, so the previous item, count and state stay shown.
        if (praiseInfo == null) {
            return;
        }
        // praiseInfo is stored before these calls because requestFavorsDetailBean reads it to
        // build its request and to spot stale replies.
        this.praiseInfo = praiseInfo;
        setCounterInfo(praiseInfo.counter);
        setFavorsDetailBean(praiseInfo.favors_detail);
    }


    public void praise() {
        // toPraise runs only when RxLogin emits true; a false result does nothing and errors are
        // only printed.
        new RxLogin(this)
                .login()
                .subscribe(result -> {
                    if (result) {
                        toPraise();
                    }
                }, Throwable::printStackTrace);
    }

    protected void toPraise() {
        // Without a bound item that has an id there is nothing to send, so no local state changes
        // either.
        if (praiseInfo == null || TextUtils.isEmpty(praiseInfo.get_id())) {
            return;
        }
        // what is the count change and marker is the state before the click; e.g. not yet liked
        // with 9 shown gives what 1 and marker 0, and the text moves to 10. marker is also the
        // value restored on failure.
        int what = isPraise ? -1 : 1;
        int marker = isPraise ? 1 : 0;
        setCount(getCount() + what);
        if (isPraise) {  //已经点过赞
            if (counterInfo != null) {
                counterInfo.praise--;
            }
            if (favorsDetailBean != null) {
                favorsDetailBean.marker = 0;
            }
        } else {
            if (counterInfo != null) {
                counterInfo.praise++;
            }
            if (favorsDetailBean != null) {
                favorsDetailBean.marker = 1;
            }
            praiseAnimator(imageView);  //顶动画
        }
        changeStatus(!isPraise);  //切换
        // The item and its objects are captured so a failure reverts the objects that were
        // changed, even if another item is bound meanwhile.
        final BaseInfo info = praiseInfo;
        final CounterInfo counter = counterInfo;
        final FavorsDetailBean favors = favorsDetailBean;
        // Builds the body from the item and the old marker, sends it through favorsMarker, treats
        // any status other than "0" as an error whose message is that status, then applies what to
        // the stored counter through appendCounterPraiseOb.
        FavorsObservableSources.makePraiseRequestBodyOb(praiseInfo, marker)
                .flatMap((Function<RequestBody, ObservableSource<JSONObject>>) requestBody -> UserApi.getInstance().favorsMarker(requestBody))
                .flatMap(jsonObject -> {
                            String status = jsonObject.optString("status");
                            if (!"0".equals(status)) {
                                throw new Exception(status);
                            }
                            return FavorsObservableSources.appendCounterPraiseOb(Observable.just(true), praiseInfo, what);
                        }
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                }, throwable -> {
                    // The local toggle is undone. Status 10005 clears the stored user and posts a
                    // logged-out LoginEvent. All errors are printed.
                    if (counter != null) {
                        counter.praise -= what;
                    }
                    if (favors != null) {
                        favors.marker = marker;
                    }
                    // The view is rolled back only while it still shows the same item; otherwise
                    // it now shows another item's state and is left alone.
                    if (info == praiseInfo) {
                        setCount(getCount() - what);
                        changeStatus(marker == 1);
                    }
                    if ("10005".equals(throwable.getMessage())) {
                        // token过期
                        ToastUtils.getInstance().showLongToast(LanguageUtils.getInstance().getString(R.string.login_home_toastaccountExpire));
                        new User(getContext()).removeUserInfo();
                        EventBus.getDefault().post(new LoginEvent(false));
                    }
                    throwable.printStackTrace();
                });
    }

    /**
     * Three 150 ms animations with start delays of 0, 150 and 300 ms scale the view from 1 to 0.2,
     * then to 1.2, then back to 1, giving a 450 ms bounce.
     */
    protected void praiseAnimator(View praise) {
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(praise, PropertyValuesHolder.ofFloat("scaleX", 1.f, 0.2f), PropertyValuesHolder.ofFloat("scaleY", 1.f, 0.2f));
        objectAnimator.setDuration(150);
        objectAnimator.start();
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(praise, PropertyValuesHolder.ofFloat("scaleX", 0.2f, 1.2f), PropertyValuesHolder.ofFloat("scaleY", 0.2f, 1.2f));
        objectAnimator2.setDuration(150);
        objectAnimator2.setStartDelay(150);
        objectAnimator2.start();

        ObjectAnimator objectAnimator3 = ObjectAnimator.ofPropertyValuesHolder(praise, PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1.f), PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1.f));
        objectAnimator3.setDuration(150);
        objectAnimator3.setStartDelay(300);
        objectAnimator3.start();
    }


    /**
     * Stores the raw number and shows the formatted text; e.g. after toPraise adds 1 to 9, the
     * text shows the formatter's form of 10 and getCount returns 10.
     */
    public void setCount(int count) {
        String countString = CounterObservableSources.counterNumber2StringV2(count, defaultString, getContext());
        textView.setText(countString);
        this.textViewNum = count;
    }

    public void setDefaultText(String defaultText) {
        this.defaultString = defaultText;
    }


    /**
     * 改变点赞状态
     */
    protected void changeStatus(boolean isPraise) {
        // Selecting the image lets a state-list drawable switch between its liked and unliked
        // pictures.
        this.isPraise = isPraise;
        imageView.setSelected(isPraise);
    }

    public int getCount() {
        return textViewNum;
    }

    @Override
    public void updateView() {

    }


    /**
     * Changes only the liked state and the icon, not the count or the stored objects.
     */
    public void setOperate(boolean operate) {
        changeStatus(operate);
    }

    /**
     * A null counter shows a count of 0.
     */
    public void setCounterInfo(CounterInfo counterInfo) {
        this.counterInfo = counterInfo;
        if (counterInfo != null) {
            setCount(counterInfo.praise);
        } else {
            setCount(0);
        }
    }

    /**
     * A null detail leaves the current state in place and asks the server for it.
     */
    public void setFavorsDetailBean(FavorsDetailBean favorsDetailBean) {
        this.favorsDetailBean = favorsDetailBean;
        if (favorsDetailBean != null) {
            setOperate(favorsDetailBean.marker == 1);
        } else {
            requestFavorsDetailBean();
        }
    }

    /**
     * Requests the item's favors detail and drops any reply that arrives after another item is
     * bound, by comparing the captured item. The first entry sets the state. An empty list or an
     * error stores a new empty FavorsDetailBean without changing the state, so later toggles still
     * have an object to edit.
     */
    private void requestFavorsDetailBean() {
        final BaseInfo info = praiseInfo;
        FavorsObservableSources.makeFavorsDetailObservable(praiseInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseListResponse -> {
                    if (info != praiseInfo) {
                        return;
                    }
                    if (baseListResponse.getData().size() > 0) {
                        favorsDetailBean = baseListResponse.getData().get(0);
                        changeStatus(favorsDetailBean.marker == 1);
                    } else {
                        favorsDetailBean = new FavorsDetailBean();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (info != praiseInfo) {
                        return;
                    }
                    favorsDetailBean = new FavorsDetailBean();
                });
    }

}
