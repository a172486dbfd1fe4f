/*
 * Shows a dimmed dialog anchored to the bottom of the screen, with a slider whose ticks are the
 * font size values from a string-array resource. setUp reads the saved size and places the thumb
 * at its index. Each slider change writes the chosen value into a config object, publishes it to
 * the font size observable and uploads the config. onCreateDialog loads the values and inflates
 * the views before calling setUp, which needs both.
 */
package com.tortemex.newvideo.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.elnonor.share.FontSizeObservableSources;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.ConfigureInfo;
import com.tortemex.newvideo.utils.SharePreUtils;

/**
 * 字体大小设置dialog
 * <p/>
 * 修改完毕后，需要通过请求更新至后端。
 */
public class FontSizeDialog extends DialogFragment implements View.OnClickListener {

    private Dialog dialog;
    private FontSliderBar mFontSliderBar;
    private String[] fontSizeValue;
    private TextView mCancelBtn;
    private ConfigureInfo configureInfo;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A fresh config object is made per dialog, and only its font size is set before each
        // upload.
        configureInfo = new ConfigureInfo();
        // Array order defines slider positions: position i stands for fontSizeValue[i].
        fontSizeValue = getResources().getStringArray(R.array.settings_article_font_size_value);

        dialog = new Dialog(getActivity(), R.style.Normal_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View menuView = View.inflate(getActivity(), R.layout.dialog_font_size, null);
        dialog.setContentView(menuView);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.BOTTOM;
        wlp.alpha = 1f;
        wlp.dimAmount = .5f;
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wlp);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        initView(menuView);
        setUp();

        final Handler handler = new Handler();
        dialog.setOnDismissListener(dialogInterface -> handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 200));
        return dialog;
    }

    private void initView(View menuView) {
        mFontSliderBar = (FontSliderBar) menuView.findViewById(R.id.sliderbar);
        mCancelBtn = (TextView) menuView.findViewById(R.id.cancel_Btn);
        mCancelBtn.setOnClickListener(this);
    }

    private void setUp(){
        String articleFontSize = SharePreUtils.getInstance().getArticleFontSize();
        int index = findValueIndex(fontSizeValue, articleFontSize);
        // 10 dp and 15 dp are turned into pixels for the thumb radius and label size, while tick
        // height and text padding are passed as raw numbers.
        int thumbRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        // The tick count equals the array length, so the listener's position runs from 0 to length
        // minus 1 and always indexes the array safely.
        mFontSliderBar.setTickCount(fontSizeValue.length).setTickHeight(30).setBarColor(getResources().getColor(R.color.live_show_already_broadcast)).setTextColor(getResources().getColor(R.color.black_60))
                .setTextPadding(60).setTextSize(textSize).setThumbRadius(thumbRadius).setThumbColorNormal(Color.WHITE).setThumbColorPressed(Color.WHITE).withAnimation(false).setThumbIndex(index).applay();
        mFontSliderBar.setOnSliderBarChangeListener((sliderBar, position) -> {
            configureInfo.setArticle_font_size(fontSizeValue[position]);
            FontSizeObservableSources.getFontSizePublish().onNext((fontSizeValue[position]));
            //修改完毕后，通知后台字体改变
            configureInfo.uploadConfig();
        });
    }
    /**
     * Returns the first exact match, for example 2 for "c" in {"a","b","c"}. An unknown value
     * falls back to 0, the first tick. targetFont must be non-null because equals is called on it.
     */
    public int findValueIndex(String[] fontSize, String targetFont) {
        for (int i = 0; i < fontSize.length; i++) {
            if (targetFont.equals(fontSize[i])) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button registers this listener.
        if (v.getId() == R.id.cancel_Btn) {
            dismiss();
        }
    }
}
