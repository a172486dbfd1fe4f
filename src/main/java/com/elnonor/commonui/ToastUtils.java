/*
 * Shows short or long text toasts through one process-wide instance, which must get a Context
 * through init before any call that shows a toast. Every public entry point goes through show.
 * show either builds a skinned custom toast or a plain system toast. Both paths first cancel the
 * toast held in mToast, so a new message replaces the old one instead of queuing behind it. The
 * custom toast sits near the top of the window, either a fixed distance down or relative to a
 * height computed once in init.
 */
package com.elnonor.commonui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.log.AppLogUtils;
import com.elnonor.utils.DisplayUtils;

import java.lang.ref.WeakReference;

public class ToastUtils {
    private Context mContext;
    private static ToastUtils instance;
    /**
     * Internal duration tags in milliseconds that are only compared to pick Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG, since the system toast accepts just those two lengths.
     */
    private static final int LENGTH_SHORT = 3000;
    private static final int LENGTH_LONG = 5000;

    private boolean mIsSupport = true;
    private int yOffset;
    /**
     * Weak handle to the last toast shown, used only to cancel it; if it has been collected, get
     * returns null and the cancel is skipped.
     */
    private WeakReference<Toast> mToast;

    private ToastUtils() {
    }

    /**
     * Lazily creates the single instance under a class lock, checking for null again inside so two
     * racing callers still create only one.
     */
    public static ToastUtils getInstance() {
        if (instance == null) {
            synchronized (ToastUtils.class) {
                if (instance == null) {
                    instance = new ToastUtils();
                }
            }
        }
        return instance;
    }

    public void init(Context applicationContext) {
        if (applicationContext == null) {
            return;
        }
        mContext = applicationContext;

        // Computed once as a sixth of the window height, e.g. 1920 px gives 320 px, and later used
        // as the base top offset of toasts that are not fixed.
        yOffset = DisplayUtils.getWindowHeight() / 6;
    }

    /**
     * 显示短Toast 默认3秒
     *
     * @param message 消息
     */
    public void showShortToast(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        show(message.toString(), LENGTH_SHORT);
    }

    /**
     * 显示短Toast 默认3秒
     *
     * @param message 消息
     */
    public void showShortToast(CharSequence message, boolean fixPos) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        show(fixPos, message.toString(), LENGTH_SHORT, false);
    }


    /**
     * 显示短Toast 默认3秒
     *
     * @param message 消息
     */
    public void showShortToast(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        show(message, LENGTH_SHORT);
    }

    /**
     * 显示短Toast 默认3秒
     *
     * @param resourceId 消息
     */
    public void showShortToast(int resourceId) {
        // Unlike the text overloads there is no empty check here, and mContext must already be set
        // by init or the resource lookup throws.
        String msg = mContext.getResources().getString(resourceId);
        show(msg, LENGTH_SHORT);
    }

    /**
     * 显示长Toast time超过三秒
     *
     * @param message 消息
     */
    public void showLongToast(CharSequence message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        show(message.toString(), LENGTH_LONG);
    }

    /**
     * 显示长Toast time超过三秒
     *
     * @param resourceId 消息
     */
    public void showLongToast(int resourceId) {
        String msg = mContext.getResources().getString(resourceId);
        show(msg, LENGTH_LONG);
    }

    public void showShortErrorToast(String message) {
        show(false, message, LENGTH_SHORT, true);
    }

    private void show(String message, int duration) {
        show(false, message, duration, false);
    }

    private void show(boolean fixPos, String message, int duration, boolean isError) {
        if (mIsSupport) {
            showCustomToast(fixPos, message, duration, isError);
        } else {
            if (mToast != null) {
                Toast toast = mToast.get();
                if (toast != null) {
                    AppLogUtils.INSTANCE.d("cancel showNormalToast");
                    toast.cancel();
                }
            }

            // Maps the internal tag back to a platform length: exactly LENGTH_SHORT gives
            // Toast.LENGTH_SHORT, and any other value gives Toast.LENGTH_LONG.
            Toast toast = Toast.makeText(mContext, message, duration == LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            toast.show();
            mToast = new WeakReference<>(toast);
        }
    }

    private void showCustomToast(boolean fixPos, String message, int duration, boolean isError) {
        if (mToast != null) {
            Toast toast = mToast.get();
            if (toast != null) {
                AppLogUtils.INSTANCE.d("cancel showCustomToast");
                toast.cancel();
            }
        }
        Toast toast = new Toast(mContext);
        mToast = new WeakReference<>(toast);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.common_toast, null);
        // Background and text color come from SkinManager, so the toast follows the active skin.
        view.findViewById(R.id.ly_Toast).setBackground(SkinManager.getInstance().getDrawable(R.drawable.shape_custom_toast_bg));
        TextView toastTextView = view.findViewById(R.id.toast_text);
        toastTextView.setText(message);

        toastTextView.setTextColor(SkinManager.getInstance().getColor(R.color.color_text_secondary));

        toast.setDuration(duration == 3000 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.setView(view);
        // The error color replaces the secondary text color set above, so this step must stay
        // after that call or it would be overwritten.
        if (isError) {
            toastTextView.setTextColor(SkinManager.getInstance().getColor(R.color.toast_error));
        }
        // With fixPos the toast sits 40 dp below the top; otherwise it sits at yOffset minus 40
        // dp, e.g. yOffset 320 px at density 3 (40 dp = 120 px) gives 200 px.
        if (fixPos) {
            toast.setGravity(Gravity.TOP, 0, DisplayUtils.convertDipToPixel(mContext, 40));
        } else {
            //不应该出现负的高度
            toast.setGravity(Gravity.TOP, 0, yOffset - DisplayUtils.convertDipToPixel(mContext, 40));
        }
        toast.show();
    }
}
