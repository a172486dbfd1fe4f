/*
 * A comment variant of PraiseLayout that binds a CommentInfo and keeps its own praiseInfo field,
 * which its own toPraise uses in place of the base one. init builds the icon and count from the
 * same attributes except needCenter and defaultText, and a click calls praise() with no callback.
 * setPraiseInfo, setFavorsDetailBean and setCount change the base rules: a missing counter or
 * detail keeps the old values, nothing is fetched, and a zero count hides the text. The request
 * also carries the BaseInfo given to setBaseInfo.
 */
package com.tortemex.newvideo.widget;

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
import com.elnonor.core.bean.comment.CommentInfo;
import com.elnonor.core.bean.favors.FavorsDetailBean;
import com.elnonor.language.LanguageUtils;
import com.elnonor.network.request.CounterObservableSources;
import com.elnonor.network.request.FavorsObservableSources;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.event.LoginEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 评论的点赞
 */
public class PraiseLayoutForComment extends PraiseLayout {

    /**
     * Set only by setPraiseInfo(CommentInfo); the base setPraiseInfo(BaseInfo) leaves it unset,
     * and toPraise returns early while it is null.
     */
    private CommentInfo praiseInfo;

    public PraiseLayoutForComment(Context context) {
        super(context);
    }

    public PraiseLayoutForComment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PraiseLayoutForComment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void init(AttributeSet attributeSet) {
        // Sizes start at 16dp and 12dp in pixels; unlike the base class, no margin, centring flag
        // or default text is read.
        float imageSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getContext().getResources().getDisplayMetrics());
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
        drawable = R.drawable.praise_selector;
        int color = Color.WHITE;
        int orientation = VERTICAL;

        if (attributeSet != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attributeSet, R.styleable.PraiseLayout);
            orientation = ta.getInteger(R.styleable.PraiseLayout_orientation, VERTICAL);
            imageSizePx = ta.getDimension(R.styleable.PraiseLayout_imageSize, imageSizePx);
            drawable = ta.getResourceId(R.styleable.PraiseLayout_imageSrc, drawable);
            color = ta.getColor(R.styleable.PraiseLayout_textcolor, Color.WHITE);
            ta.getColor(R.styleable.PraiseLayout_imageTint, Color.WHITE);
            textSizePx = ta.getDimension(R.styleable.PraiseLayout_textsize, textSizePx);
            ta.recycle();
        }
        imageView = new ImageView(getContext());
        imageView.setId(R.id.praiseLayout_image);
        textView = new TextView(getContext());
        textView.setId(R.id.praiseLayout_text);

        imageView.setImageResource(drawable);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        ConstraintLayout.LayoutParams LayoutParams = new ConstraintLayout.LayoutParams((int) imageSizePx, (int) imageSizePx);
        // In both orientations the icon is centred across the width; only the horizontal branch
        // also centres it vertically, so in vertical mode it has no vertical constraint.
        if (orientation == VERTICAL) {
            LayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            LayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            LayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            LayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            LayoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            LayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        addView(imageView, LayoutParams);

        textView.setText("");
        textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

        LayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        // Vertical: the text goes directly below the icon, centred between its edges. Horizontal:
        // the text sits right of the icon with no margin, centred on its height.
        if (orientation == VERTICAL) {
            LayoutParams.topToBottom = R.id.praiseLayout_image;
            LayoutParams.leftToLeft = R.id.praiseLayout_image;
            LayoutParams.rightToRight = R.id.praiseLayout_image;
        } else {
            LayoutParams.leftToRight = R.id.praiseLayout_image;
            LayoutParams.topToTop = R.id.praiseLayout_image;
            LayoutParams.bottomToBottom = R.id.praiseLayout_image;
        }
        addView(textView, LayoutParams);
        // Clicks go straight to praise(); no ClickCallBackListener is called here.
        setOnClickListener(v -> praise());
    }


    public void setPraiseInfo(CommentInfo praiseInfo) {  //设置对应的需要点赞的信息
        // A null counter or favors_detail keeps the previous count or state rather than resetting
        // it.
        this.praiseInfo = praiseInfo;
        // 更新点赞数
        if (praiseInfo.counter != null) {
            setCounterInfo(praiseInfo.counter);
        }
        // 更新点赞状态
        if (praiseInfo.favors_detail != null) {
            setFavorsDetailBean(praiseInfo.favors_detail);
        }

    }

    /**
     * Extra item passed to appendCommentCounterPraiseOb after a successful request; null until
     * setBaseInfo is called.
     */
    private BaseInfo baseInfo;

    public void setBaseInfo(BaseInfo base_info) {
        this.baseInfo = base_info;
    }

    public TextView getCountTextView() {
        return textView;
    }

    @Override
    public void toPraise() {
        if (praiseInfo == null || TextUtils.isEmpty(praiseInfo.get_id())) {
            return;
        }
        // Same local toggle as the base class; e.g. already liked with 5 shown gives what -1 and
        // marker 1, and the text drops to 4.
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
        // The failure path works on the fields as they are when it runs, not on values captured
        // here.
        FavorsObservableSources.makeCommentPraiseRequestBodyOb(praiseInfo, marker)
                .flatMap((Function<RequestBody, ObservableSource<JSONObject>>) requestBody -> UserApi.getInstance().favorsMarker(requestBody))
                .flatMap(jsonObject -> {
                            String status = jsonObject.optString("status");
                            if (!"0".equals(status)) {
                                throw new Exception(status);
                            }
                            return FavorsObservableSources.appendCommentCounterPraiseOb(Observable.just(true), baseInfo, praiseInfo, what);
                        }
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                }, throwable -> {
                    // Status 10005 clears the stored user and posts a logged-out LoginEvent while
                    // keeping the local toggle. Any other error subtracts what from the count and
                    // the counter and restores marker and the icon state.
                    if ("10005".equals(throwable.getMessage())) {
                        // token过期
                        ToastUtils.getInstance().showLongToast(LanguageUtils.getInstance().getString(R.string.login_home_toastaccountExpire));
                        new User(getContext()).removeUserInfo();
                        EventBus.getDefault().post(new LoginEvent(false));
                    } else {
                        // 请求失败，恢复之前的点赞状态
                        setCount(getCount() - what);
                        if (counterInfo != null) {
                            counterInfo.praise -= what;
                        }
                        if (favorsDetailBean != null) {
                            favorsDetailBean.marker = marker;
                        }
                        changeStatus(marker == 1);
                    }
                    throwable.printStackTrace();
                });
    }

    @Override
    public void setFavorsDetailBean(FavorsDetailBean favorsDetailBean) {
        // No network fetch here: a null detail leaves the current state as it is.
        this.favorsDetailBean = favorsDetailBean;
        if (this.favorsDetailBean != null) {
            setOperate(this.favorsDetailBean.marker == 1);
        }
    }

    @Override
    public void setCount(int count) {
        // The raw count is kept even while the text view is disabled, so getCount stays correct
        // while the text is frozen.
        this.textViewNum = count;
        if (!textView.isEnabled()) {
            return;
        }
        textView.setVisibility(View.VISIBLE);
        // Formats with the praise_text string rather than defaultString.
        String countStr = CounterObservableSources.counterNumber2String(count, getContext().getString(R.string.praise_text), getContext());
        textView.setText(countStr);
        // A zero count hides the text with INVISIBLE, which keeps its space in the layout.
        if (count == 0) {
            textView.setVisibility(View.INVISIBLE);
        }
    }

}
