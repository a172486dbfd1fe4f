/*
 * A round like toggle that builds its own children in code, a translucent circle with an icon
 * centred on it and a count label underneath. A click runs praise(), which checks for a login
 * token and a target id and then updates the count, the stored marker and the icon's selected
 * state before any server reply. It then builds a request body through FavorsObservableSources,
 * sends it through ServerV2, and restores the earlier state if the reply status is not "0" or the
 * call fails. The setters for the target, counter and favour data should run before a click so
 * that praise() has something to send and to adjust.
 */
package com.tortemex.newvideo.widget;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cn.seldato.skin.manager.cusattr.CusImageSrc;

import com.elnonor.commonui.ToastUtils;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.User;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.language.LanguageUtils;
import com.tortemex.newvideo.R;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.network.request.FavorsObservableSources;
import com.tortemex.newvideo.event.LoginEvent;
import com.elnonor.network.request.ServerV2;
import com.tortemex.newvideo.utils.IntentUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Lays out its three children in init and acts as their click target; skinSetImageSrc lets the
 * skin system swap the icon drawable.
 */
public class PraiseCircleIcon extends ConstraintLayout implements View.OnClickListener, CusImageSrc {

    /**
     * Four density-independent pixels in raw pixels, the base unit for every size set in init.
     */
    private float dp4;

    /**
     * True while the current user has liked the item; praise() reads it to decide the direction of
     * the toggle.
     */
    private boolean operate;

    /**
     * Shown count, kept apart from counterInfo so the label still works when no counter object was
     * set.
     */
    private int praiseCount = 0;
    private TextView countView;
    private AppCompatImageView like;
    private RoundedImageView circleBackground;

    /**
     * Target of the request; praise() does nothing while this is null or has an empty id.
     */
    protected BaseInfo praiseInfo;
    protected CounterInfo counterInfo;
    protected FavorsDetailBean favorsDetailBean;
    public PraiseCircleIcon(@NonNull Context context) {
        super(context);
        init(context,null);
    }

    public PraiseCircleIcon(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public PraiseCircleIcon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attributeSet){
        // On a density of 2.625, for example, this gives 10.5 pixels.
        dp4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        {
            // The cast binds before the multiply, so dp4 is truncated first: 10.5 becomes 10,
            // giving 130 pixels rather than 136.
            LayoutParams layoutParams = new LayoutParams((int)dp4*13, (int)dp4*13);
            circleBackground = new RoundedImageView(getContext(),attributeSet);
            circleBackground.setId(R.id.praiseLayout_background);
            circleBackground.setCornerRadius(dp4*7);
            circleBackground.setBorderWidth(1f/(50*1f));
            circleBackground.setBorderColor(0x1AFFFFFF);
            circleBackground.setImageDrawable(new ColorDrawable(0X4d000000));
            layoutParams.topToTop = ConstraintSet.PARENT_ID;
            // Chaining the bottom to the label's top stacks circle and label vertically; the
            // label's own constraints close the chain against the parent.
            layoutParams.bottomToTop = R.id.praiseLayout_text;
            addView(circleBackground,layoutParams);
        }
        {
            like = new AppCompatImageView(context);
            like.setId(R.id.praiseLayout_image);
            like.setScaleType(ImageView.ScaleType.CENTER);
            like.setImageResource(R.drawable.page_awhile_praise);
            // Icon box is 34dp, centred inside the 52dp circle by the four constraints below.
            LayoutParams layoutParams = new LayoutParams((int)(dp4*8.5f), (int)(dp4*8.5f));
            layoutParams.topToTop = R.id.praiseLayout_background;
            layoutParams.bottomToBottom = R.id.praiseLayout_background;
            layoutParams.leftToLeft = R.id.praiseLayout_background;
            layoutParams.rightToRight = R.id.praiseLayout_background;
            addView(like,layoutParams);
        }
        {
            countView = new TextView(context);
            countView.setId(R.id.praiseLayout_text);
            countView.setGravity(Gravity.CENTER_HORIZONTAL);
            countView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            countView.setText(R.string.praise_text);
            countView.setTextColor(Color.WHITE);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // Placed under the circle and centred on its width, so a label wider than the circle
            // spreads evenly on both sides.
            layoutParams.topToBottom = R.id.praiseLayout_background;
            layoutParams.leftToLeft = R.id.praiseLayout_background;
            layoutParams.rightToRight = R.id.praiseLayout_background;
            layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
            addView(countView,layoutParams);
        }
        // The whole layout, not only the icon, takes the click.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        praise();
    }
    public void setPraiseInfo(BaseInfo praiseInfo){
        this.praiseInfo = praiseInfo;
    }

    public void praise() {
        // Without a login token the login screen opens and nothing else changes.
        if (TextUtils.isEmpty(User.getIfengToken())) {
            IntentUtils.startLoginActivity(getContext());
            return;
        }
        if(praiseInfo ==null || TextUtils.isEmpty(praiseInfo.get_id())){
            return;
        }
        // Values captured before the optimistic update so the callbacks can undo exactly this
        // click, even if later clicks change the fields.
        final boolean opt = operate;
        final int oldMarker = favorsDetailBean != null ? favorsDetailBean.marker : 0;
        // Already liked (opt true) sends operate type 1 with counter -1; not liked sends type 0
        // with counter +1.
        final int operaterType = opt ? 1 : 0;
        int counterType = opt ? -1 : 1;
        // Example: not liked with count 10, a click sets the label to 11, sets marker 1, selects
        // the icon and plays the animation; a failed call then brings it back to 10 and
        // unselected.
        if (opt) {
            if (counterInfo != null) counterInfo.praise--;
            if (favorsDetailBean != null) favorsDetailBean.marker = 0;
            makeCountDecrement();
        } else {
            if (counterInfo != null) counterInfo.praise++;
            if (favorsDetailBean != null) favorsDetailBean.marker = 1;
            makeCountIncrement();
            praiseAnimator(like);
        }
        // change status，UI上先更新数据
        changeStatus(!operate);
        Observable<RequestBody> bodyObservable = FavorsObservableSources.makePraiseRequestBodyOb(this.praiseInfo, operaterType);
        // The body built from praiseInfo and the operate type passes through appendCounterPraiseOb
        // with the counter delta, and each resulting body is posted to favorsMarker.
        Observable<JSONObject> objectObservable = FavorsObservableSources.appendCounterPraiseOb(bodyObservable.subscribeOn(Schedulers.io()).subscribeOn(Schedulers.io()), this.praiseInfo, counterType).flatMap(new Function<RequestBody, ObservableSource<JSONObject>>() {

            @Override
            public ObservableSource<JSONObject> apply(RequestBody requestBody) throws Exception {
                return ServerV2.getFengShowUserApi().favorsMarker(requestBody);
            }
        });

        // Network work runs on the io scheduler and the callbacks on the main thread, since they
        // touch views.
        objectObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JSONObject>() {
                    @Override
                    public void accept(JSONObject jsonObject) throws Exception {
                        // Status "0" keeps the optimistic state as it is.
                        if ("0".equals(jsonObject.optString("status"))) {
                            JSONObject dataJson = jsonObject.optJSONObject("data");
                            if (dataJson.has("operate")) {
                                boolean add = "add".equals(dataJson.optString("operate"));
                            }
                        } else {
                            // A non-"0" status restores the count, marker and icon to the
                            // pre-click state.
                            rollbackPraise(opt, oldMarker);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure whose message is exactly "10005" clears the stored user, posts
                        // a logged-out LoginEvent and reopens login. Every error restores the
                        // pre-click state and prints its stack trace.
                        if ("10005".equals(throwable.getMessage())) {
                            ToastUtils.getInstance().showLongToast(LanguageUtils.getInstance().getString(R.string.login_home_toastaccountExpire));
                            new User(getContext()).removeUserInfo();

                            EventBus.getDefault().post(new LoginEvent(false));

                            IntentUtils.startLoginActivity(getContext());
                        }
                        rollbackPraise(opt, oldMarker);
                        throwable.printStackTrace();
                    }
                });

    }
    /**
     * Reverses the earlier step in the other direction: a removed like adds one back, a new like
     * takes one away, and the marker and selected state return to their values from before the
     * click.
     */
    private void rollbackPraise(boolean opt, int oldMarker) {
        if (opt) {
            if (counterInfo != null) counterInfo.praise++;
            makeCountIncrement();
        } else {
            if (counterInfo != null) counterInfo.praise--;
            makeCountDecrement();
        }
        if (favorsDetailBean != null) favorsDetailBean.marker = oldMarker;
        changeStatus(opt);
    }

    /**
     * Both count helpers go through setCount, so the label text is rebuilt each time.
     */
    public void makeCountIncrement() {
        setCount((int) (getCount() + 1));
    }

    public void makeCountDecrement() {
        setCount((int) (getCount() - 1));
    }

    /**
     * Four animators on the same view start 150ms apart and each runs 150ms, 600ms in all. The
     * icon fades in and grows to 1.3 times while tilting to -15 degrees, shrinks back while
     * swinging to 15, swings to -15, then settles at 0.
     */
    private void praiseAnimator(View v) {
        PropertyValuesHolder aV = PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                saveX = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.3f),
                saveY = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.3f),
                r1 = PropertyValuesHolder.ofFloat("rotation", 0f, -15f);
        ObjectAnimator.ofPropertyValuesHolder(v, aV, saveX, saveY, r1).setDuration(150).start();
        PropertyValuesHolder r2 = PropertyValuesHolder.ofFloat("rotation", -15f, 15f),
                saveX2 = PropertyValuesHolder.ofFloat("scaleX", 1.3f, 1f),
                saveY2 = PropertyValuesHolder.ofFloat("scaleY", 1.3f, 1f);
        // Its start delay equals the first animator's duration, so this one begins as that one
        // ends; the later two follow the same pattern.
        ObjectAnimator o2 = ObjectAnimator.ofPropertyValuesHolder(v, r2, saveX2, saveY2);
        o2.setDuration(150);
        o2.setStartDelay(150);
        o2.start();
        PropertyValuesHolder r3 = PropertyValuesHolder.ofFloat("rotation", 15f, -15f);
        ObjectAnimator o3 = ObjectAnimator.ofPropertyValuesHolder(v, r3);
        o3.setDuration(150);
        o3.setStartDelay(300);
        o3.start();
        PropertyValuesHolder r4 = PropertyValuesHolder.ofFloat("rotation", -15f, 0f);
        ObjectAnimator o4 = ObjectAnimator.ofPropertyValuesHolder(v, r4);
        o4.setDuration(150);
        o4.setStartDelay(450);
        o4.start();
    }

    /**
     * Stores the state and mirrors it into the icon's selected flag, which the icon drawable can
     * use to show the liked look.
     */
    protected void changeStatus(boolean operate) {
        this.operate = operate;
        if (operate) {
            like.setSelected(true);
        } else {
            like.setSelected(false);
        }
    }
    /**
     * Returns the integer count widened to float; the increment and decrement helpers cast it
     * back.
     */
    public float getCount() {
        return praiseCount;
    }

    /**
     * Makes the label visible and formats the number through CounterObservableSources with the
     * praise label text.
     */
    public void setCount(int count) {
       praiseCount = count;
        countView.setVisibility(VISIBLE);
        CharSequence praise =
                CounterObservableSources.counterNumber2String(praiseCount, getContext().getString(R.string.praise_text), getContext());
        countView.setText(praise);
    }

    public void setOperate(boolean operate) {
        System.out.println("operate == " + operate);
        changeStatus(operate);
    }


    /**
     * counterInfo must not be null, since its praise value is read at once to set the label.
     */
    public void setCounterInfo(CounterInfo counterInfo) {
        this.counterInfo = counterInfo;
        setCount(counterInfo.praise);
    }


    public void setFavorsDetailBean(FavorsDetailBean favorsDetailBean) {
        this.favorsDetailBean = favorsDetailBean;
        // Either a marker of 1 or a parent_subscribe of 1 shows the item as liked; the bean must
        // not be null.
        this.operate = favorsDetailBean.marker == 1 || favorsDetailBean.parent_subscribe == 1;
        changeStatus(this.operate);
    }
    @Override
    public void skinSetImageSrc(Drawable drawable) {
        like.setImageDrawable(drawable);
    }
}
