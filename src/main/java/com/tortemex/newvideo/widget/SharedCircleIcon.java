/*
 * A compact share button, built in code, shows a translucent rounded square with an icon centred
 * on it and a count label underneath. Clicking it, once setPraiseInfo has supplied an item, builds
 * a OneKeyShare popup whose title, text, image and links depend on the item's resource_type, and
 * publishes that popup through the static OneKeyShareContainer.oneKeyShare. When the popup reports
 * a completed share for a non-ad item, increment raises the shown count and, if one is attached,
 * the CounterInfo share tally. Callers set the starting number with setCount; until then the label
 * shows the plain share text.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tortemex.newvideo.R;
import com.elnonor.share.GenerateShareUrl;
import com.elnonor.core.bean.BaseInfo;
import com.elnonor.core.bean.counter.CounterInfo;
import com.elnonor.network.request.CounterObservableSources;
import com.tortemex.newvideo.customshare.OneKeyShare;
import com.tortemex.newvideo.customshare.OneKeyShareContainer;
import com.elnonor.share.callback.SharedCallBackImpl;
import com.tortemex.newvideo.umeng.InfoSharedStatisticsEvent;
import com.makeramen.roundedimageview.RoundedImageView;

public class SharedCircleIcon extends ConstraintLayout {

    private RoundedImageView circleBackground;
    private ImageView praiseIcon;
    private TextView praiseCountView;
    /**
     * Rebuilt on every click from the item's type and title, then passed to the popup as its
     * heading.
     */
    private String title;


    /**
     * Item being shared; while it is null, clicks do nothing.
     */
    private BaseInfo praiseInfo;
    /**
     * Last value given to setCount; it starts at 0, so an increment before any setCount shows 1.
     */
    private int praiseCount;

    public SharedCircleIcon(Context context) {
        super(context);
        init(null);
    }

    public SharedCircleIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SharedCircleIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // 4dp in pixels is the unit for the sizes below; at density 2.0 it is 8, so the circle is
        // 104px, the icon 68px and the corner radius 56px.
        float px4 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getResources().getDisplayMetrics());
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, getContext().getResources().getDisplayMetrics());
        float px30 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, getContext().getResources().getDisplayMetrics());
        // Default label size of 12dp in pixels, which the attribute read below can override; it is
        // applied later with COMPLEX_UNIT_PX so it is not scaled twice.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, getContext().getResources().getDisplayMetrics());
        int iconResId = R.drawable.icon_share_circle_v2;
        int color = Color.WHITE;
        if (attrs != null) {
            // attributes are read by their index in R.styleable.PraiseLayout
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.PraiseLayout);
            ta.getInteger(15, 1);
            ta.getDimension(8, px30);
            iconResId = ta.getResourceId(9, R.drawable.icon_share_circle_v2);
            color = ta.getColor(17, Color.WHITE);
            textSize = ta.getDimension(18, textSize);
            ta.getInteger(16, 0);
            ta.recycle();
        }
        // Receives the same attribute set as this layout; its id is what the icon and label
        // constrain to.
        circleBackground = new RoundedImageView(getContext(), attrs);
        circleBackground.setId(R.id.praiseLayout_background);
        circleBackground.setCornerRadius(7 * px4);
        circleBackground.setBorderWidth(0.02f);
        circleBackground.setBorderColor(0x1affffff);
        circleBackground.setImageDrawable(new ColorDrawable(0x4D000000));
        // The cast binds before the multiplication, so px4 is truncated first: at density 2.625
        // px4 is 10.5 and the side is 10*13 = 130px, not 136.
        LayoutParams circleBackgroundLayoutParams = new LayoutParams((int) px4 * 13, (int) px4 * 13);
        // The top is pinned to the parent and the bottom to the label, while the label's top is
        // pinned to this view, so the two stack vertically with the label below.
        circleBackgroundLayoutParams.topToTop = LayoutParams.PARENT_ID;
        circleBackgroundLayoutParams.bottomToTop = R.id.praiseLayout_text;
        addView(circleBackground, circleBackgroundLayoutParams);

        praiseIcon = new ImageView(getContext());
        praiseIcon.setId(R.id.praiseLayout_image);
        praiseIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        praiseIcon.setImageResource(iconResId);
        LayoutParams praiseIconLayoutParams = new LayoutParams((int) (px4 * 8.5f), (int) (px4 * 8.5f));
        // Binding all four sides to the background centres the icon inside the circle.
        praiseIconLayoutParams.topToTop = R.id.praiseLayout_background;
        praiseIconLayoutParams.bottomToBottom = R.id.praiseLayout_background;
        praiseIconLayoutParams.leftToLeft = R.id.praiseLayout_background;
        praiseIconLayoutParams.rightToRight = R.id.praiseLayout_background;
        addView(praiseIcon, praiseIconLayoutParams);

        praiseCountView = new TextView(getContext());
        praiseCountView.setId(R.id.praiseLayout_text);
        praiseCountView.setTextColor(color);
        praiseCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // Shown until setCount replaces it with a formatted count.
        praiseCountView.setText(R.string.share_text);
        praiseCountView.setGravity(Gravity.CENTER);
        LayoutParams praiseTextLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        praiseTextLayoutParams.topToBottom = R.id.praiseLayout_background;
        praiseTextLayoutParams.leftToLeft = R.id.praiseLayout_background;
        praiseTextLayoutParams.rightToRight = R.id.praiseLayout_background;
        // The label is centred horizontally under the circle and pinned to the parent's bottom.
        praiseTextLayoutParams.bottomToBottom = LayoutParams.PARENT_ID;
        addView(praiseCountView, praiseTextLayoutParams);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an item there is nothing to share, so the click is ignored.
                if (praiseInfo != null) {
                    // 分享
                    OneKeyShare oneKeyShare = new OneKeyShare(getContext());
                    oneKeyShare.setSharedCallBackImpl(new SharedCallBackImpl(praiseInfo) {
                        // Runs when the share callback reports a channel type: the superclass
                        // handler runs first, then the count rises for every type except ad, and a
                        // statistics event is logged for every type.
                        @Override
                        public void updateUI(String type) {
                            super.updateUI(type);
                            if (!TextUtils.equals("ad", praiseInfo.resource_type)) {
                                increment();
                            }
                            new InfoSharedStatisticsEvent(praiseInfo, type).
                                    statisticsEvent(getContext());
                        }
                    });
                    // Kept in a static slot so code outside this view can reach the current popup;
                    // each click replaces the previous one.
                    OneKeyShareContainer.oneKeyShare = oneKeyShare;
                    // Video and live items get a bracketed tag before the title; article and
                    // unrecognised types use the title as it is.
                    if (TextUtils.equals("article", praiseInfo.resource_type)) {
                        title = praiseInfo.title;
                    } else if (TextUtils.equals("video", praiseInfo.resource_type)) {
                        title = "【節目】" + praiseInfo.title;
                    } else if (TextUtils.equals("live", praiseInfo.resource_type)) {
                        title = "【直播】" + praiseInfo.title;
                    } else {
                        title = praiseInfo.title;
                    }
                    // Ads are shared with a fixed subtitle, a default thumbnail and the ad's own
                    // URL in both link slots, rather than a generated link.
                    if (TextUtils.equals("ad", praiseInfo.resource_type)) {
                        String defaultSubTitle = "點擊查看詳情";
                        String defaultThumbImgUrl="http://cdn.videoapp.example/app/share_default_thumb.png";
                        oneKeyShare.shareVodWithPopWindow(praiseInfo.title, defaultSubTitle, defaultThumbImgUrl, praiseInfo.adUrl , praiseInfo.adUrl, SharedCircleIcon.this, null, false, false, new BaseInfo());
                    } else {
                        // Other items use their title as the text, their cover as the image, and a
                        // link generated from type and id, with channel parameters appended in the
                        // second link slot.
                        oneKeyShare.shareVodWithPopWindow(title, praiseInfo.title, praiseInfo.cover,GenerateShareUrl.gen(praiseInfo.resource_type, praiseInfo.get_id()), GenerateShareUrl.gen(praiseInfo.resource_type, praiseInfo.get_id())
                                + "&channelID=r06&channelCode=r06", SharedCircleIcon.this, null, false, false, new BaseInfo());
                    }
                }
            }
        });

    }

    public BaseInfo getPraiseInfo() {
        return praiseInfo;
    }

    public void setPraiseInfo(BaseInfo info) {
        this.praiseInfo = info;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setCount(int praiseCount) {
        this.praiseCount = praiseCount;
        // The number and the share label are combined into one display string by
        // CounterObservableSources.
        String counterText = CounterObservableSources.counterNumber2String(praiseCount, getContext().getString(R.string.share_text), getContext());
        praiseCountView.setText(counterText);
    }

    public void increment() {
        setCount(getPraiseCount() + 1);
        // Keeps the attached counter in step with the shown number; with no counter attached, only
        // the label changes.
        if (counterInfo != null) {
            counterInfo.share++;
        }
    }

    /**
     * Optional counter record whose share field follows each increment.
     */
    private CounterInfo counterInfo;

    public void setCounterInfo(CounterInfo counterInfo) {
        this.counterInfo = counterInfo;
    }
}
