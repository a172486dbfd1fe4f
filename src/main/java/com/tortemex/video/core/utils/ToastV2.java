/*
 * Shows app-styled toasts through one shared instance that stores the Context, the pending text
 * and duration, and a vertical offset. init must run first with a Context, because the show paths
 * inflate views and read resources through it, and it also derives the offset from the window
 * height. Each show method stores the text and duration in fields. show then builds a fresh Toast
 * from the common_toast layout, cancels the previous one so earlier toasts do not pile up, and
 * places the new one near the top of the window. showNormalToast builds the same layout with its
 * own fixed background and can colour one keyword.
 */
package com.tortemex.video.core.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.seldato.skin.manager.loader.SkinManager;
import com.elnonor.utils.DisplayUtils;

import com.elnonor.utils.DisplayUtils;
import com.tortemex.video.core.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link ToastUtils}
 */
public class ToastV2 {

    /**
     * Created on the first getInstance call and shared by every later caller, so fields set by one
     * call stay visible to the next.
     */
    private static ToastV2 instance = null;
    private String mText;
    /**
     * Only compared with LENGTH_SHORT to pick Toast.LENGTH_SHORT or Toast.LENGTH_LONG; the
     * millisecond values themselves never reach the Toast.
     */
    private long mDuration = LENGTH_SHORT;
    private int yOffset; //  纵轴偏移屏幕距离，距离顶部的距离 --> 窗口上 1/6 处
    private Context mContext;
    private TextView mTextViewInToast;
    private View mToastView;
    private boolean mIsSupport = true;
    private Toast mToast;// 当前Toast（保证一个Toast显示）
    private final static long LENGTH_SHORT = 3000; // 短
    private final static long LENGTH_LONG = 5000; // 长

    private final static Logger logger = LoggerFactory.getLogger(ToastV2.class);

    private ToastV2() {
    }

    /**
     * 单例生成
     *
     * @return
     */
    public static ToastV2 getInstance() {
        if (instance == null) {
            synchronized (ToastV2.class) {
                if (instance == null) {
                    instance = new ToastV2();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        // A null context leaves the earlier Context and offset in place.
        if (null == context) {
            return;
        }
        mContext = context;
        // A window 1920 pixels high gives an offset of 320 pixels; before init it stays 0.
        yOffset = DisplayUtils.getWindowHeight() / 6;
    }

    /**
     * 短吐司
     */
    public void showShortToast(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.mText = text.toString();
        mDuration = LENGTH_SHORT;
        show();
    }

    public void showShortToast(CharSequence text, boolean isFixedOffset) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.mText = text.toString();
        mDuration = LENGTH_SHORT;
        show(isFixedOffset);
    }

    /**
     * 短吐司
     */
    public void showShortToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.mText = text;
        mDuration = LENGTH_SHORT;
        show();
    }

    /**
     * 短吐司
     *
     * @param resId
     */
    public void showShortToast(int resId) {
        // mContext is read directly, so init must have run before this call.
        mText = mContext.getResources().getString(resId);
        mDuration = LENGTH_SHORT;
        show();
    }

    /**
     * 长吐司
     */
    public void showLongToast(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mText = text.toString();
        mDuration = LENGTH_LONG;
        show();
    }

    /**
     * 长吐司
     */
    public void showLongToast(int resId) {
        mText = mContext.getResources().getString(resId);
        mDuration = LENGTH_LONG;
        show();
    }

    private void show() {
        show(false);
    }

    private void show(boolean isFixedOffset) {
        if (mIsSupport) {
            showCustomToast(isFixedOffset);
        } else {
            Toast.makeText(mContext, mText,
                    mDuration == LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 自定义Toast
     */
    private void showCustomToast(boolean isFixedOffset) {
        if (mToast != null) {
            mToast.cancel();
        }

        mToast = new Toast(mContext);
        mToastView = LayoutInflater.from(mContext).inflate(R.layout.common_toast, null);

        // The background drawable and the text colour come from SkinManager, so they follow the
        // active skin.
        mToastView.findViewById(R.id.ly_Toast).setBackground(SkinManager.getInstance()
                .getDrawable(R.drawable.shape_custom_toast_bg));
        mTextViewInToast = (TextView) mToastView.findViewById(R.id.toast_text);
        mTextViewInToast.setText(mText);
        mTextViewInToast.setTextColor(SkinManager.getInstance().getColor(
                R.color.color_text_secondary));

        mToast.setDuration(mDuration == LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        mToast.setView(mToastView);
        logger.debug("高度：" + DisplayUtils.convertDipToPixel(40.0F) + " yOffset=" + yOffset);
        // Fixed mode sits 40dp below the top. Otherwise the toast sits 40dp above yOffset: with
        // yOffset 320 and 40dp equal to 120 pixels at density 3, it lands 200 pixels from the top.
        if (isFixedOffset) {
            mToast.setGravity(Gravity.TOP, 0,
                    DisplayUtils.convertDipToPixel(mContext, 40.0F));
        } else {
            mToast.setGravity(Gravity.TOP, 0,
                    yOffset - DisplayUtils.convertDipToPixel(mContext, 40.0F));
        }

        mToast.show();
    }

    /**
     * 普通Toast
     *
     * @param text
     */
    public void showNormalToast(String text, String keyHeightColor) {
        // 即时效果
        mDuration = LENGTH_SHORT;
        // Any earlier toast is cancelled before the new one is built.
        if (mToast != null) {
            mToast.cancel();
        }
        if (mIsSupport == false) {
            Toast.makeText(mContext, mText, mDuration == LENGTH_SHORT ? Toast.LENGTH_SHORT
                    : Toast.LENGTH_LONG).show();
        } else {
            mToast = new Toast(mContext);
            mToastView = LayoutInflater.from(mContext).inflate(R.layout.common_toast, null);
            // Uses its own rounded background in a fixed colour and ContextCompat colours, not the
            // skin.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor("#a6000000"));
            drawable.setCornerRadius(DisplayUtils.convertDipToPixel(mContext, 6.0F));
            mToastView.findViewById(R.id.ly_Toast).setBackground(drawable);
            mTextViewInToast = (TextView) mToastView.findViewById(R.id.toast_text);
            mTextViewInToast.setTextColor(ContextCompat.getColor(mContext,
                    R.color.color_text_secondary));

            if (TextUtils.isEmpty(keyHeightColor)) {
                mTextViewInToast.setText(text);
            } else {
                SpannableStringBuilder builder = new SpannableStringBuilder(text);
                // Only the first occurrence of keyHeightColor is coloured; if it does not occur,
                // the text shows with no colouring.
                int start = text.indexOf(keyHeightColor);
                if (start != -1) {
                    ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_elnonor));
                    builder.setSpan(span, start, start + keyHeightColor.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                mTextViewInToast.setText(builder);
            }

            mToast.setDuration(mDuration == LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            mToast.setView(mToastView);
            // Placed 44dp above yOffset, a little higher than the 40dp that show uses.
            mToast.setGravity(Gravity.TOP, 0,
                    yOffset - DisplayUtils.convertDipToPixel(mContext, 44.0F));
            mToast.show();
        }
    }
}
