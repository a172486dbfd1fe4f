/*
 * Builds a danma settings panel with four BubbleSeekBars for opacity, display rows, rolling speed
 * and size. Each bar's integer position indexes a pair of parallel string arrays loaded from
 * resources: the text array labels the bar's sections and its value label, and the value array
 * supplies the setting that is written into ConfigureInfo and passed to the DanmaSettingListener.
 * Starting positions come from matching ConfigureInfo's current values against the value arrays,
 * with fixed fallback positions. A restore link resets bars and config to fixed defaults, and a
 * click on the layout itself uploads the config and hides the view.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnonor.log.AppLogUtils;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.bean.ConfigureInfo;
import com.xw.repo.BubbleSeekBar;

public class DanmaSettingLayout extends LinearLayout {

    private View main;
    private TextView opacityValueTextView;
    private TextView displayRowsValueTextView;
    private TextView rollingSpeedValueTextView;
    private TextView danmaSizeValueTextView;
    private TextView restoreDeaultSetting;

    private BubbleSeekBar opacitySeekBar;
    private BubbleSeekBar displayRowsSeekBar;
    private BubbleSeekBar rollingSpeedSeekBar;
    private BubbleSeekBar danmaSizeSeekBar;

    /**
     * Each text array and its value array are read with the same bar position, so they must be the
     * same length and have at least as many entries as the bar has sections.
     */
    private String[] opacityTextArray;
    private String[] opacityValueArray;

    private String[] displayRowsTextArray;
    private String[] displayRowsValueArray;

    private String[] rollingSpeedTextArray;
    private String[] rollingSpeedValueArray;

    private String[] danmaSizeTextArray;
    private String[] danmaSizeValueArray;


    /**
     * Holds the chosen values; every progress listener and the restore link write to it, and
     * uploadConfig sends it when the panel is closed.
     */
    private ConfigureInfo configureInfo;

    /**
     * Each callback receives the value-array string for the new position, not the display text.
     */
    public interface DanmaSettingListener {


        void opacityChange(String data);

        void displayRowsChange(String data);

        void rollingSpeedChange(String data);

        void sizeChange(String data);


    }

    private DanmaSettingListener danmaSettingListener;

    public DanmaSettingLayout(Context context) {
        super(context);
        init();
    }

    public DanmaSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DanmaSettingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without attaching so it can be added below with a computed width in place of
        // its XML width.
        main = LayoutInflater.from(getContext()).inflate(R.layout.layout_danma_setting, this, false);
        //设置宽度为屏幕长边的一半
        int currentWidth = 0;
        // The longer edge is the height in portrait and the width in landscape.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            currentWidth = getResources().getDisplayMetrics().heightPixels;
        } else {
            currentWidth = getResources().getDisplayMetrics().widthPixels;
        }
        // E.g. a 1080 x 2340 screen in portrait gives 2340 * 0.5 = 1170 px for the panel; the
        // height wraps its content.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams((int) (currentWidth * 1f * 0.5), ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(main, layoutParams);

        // Pushes the panel to the end side, so the rest of this layout is open area whose clicks
        // close the panel.
        setGravity(Gravity.END);
        //对seekBar进行设置

        configureInfo = new ConfigureInfo();

        opacityValueTextView = (TextView) main.findViewById(R.id.danma_setting_opacity_value);
        displayRowsValueTextView = (TextView) main.findViewById(R.id.danma_setting_display_rows_value);
        rollingSpeedValueTextView = (TextView) main.findViewById(R.id.danma_setting_rolling_speed_value);
        danmaSizeValueTextView = (TextView) main.findViewById(R.id.danma_setting_danma_size_value);
        restoreDeaultSetting = (TextView) main.findViewById(R.id.danma_setting_restore_default);


        opacitySeekBar = (BubbleSeekBar) main.findViewById(R.id.danma_setting_opacity_bar);
        displayRowsSeekBar = (BubbleSeekBar) main.findViewById(R.id.danma_setting_display_rows_bar);
        rollingSpeedSeekBar = (BubbleSeekBar) main.findViewById(R.id.danma_setting_rolling_speed_bar);

        danmaSizeSeekBar = (BubbleSeekBar) main.findViewById(R.id.danma_setting_danma_size_bar);


        opacityTextArray = getResources().getStringArray(R.array.danam_opacity_text);
        opacityValueArray = getResources().getStringArray(R.array.danam_opacity_value);

        displayRowsTextArray = getResources().getStringArray(R.array.danma_display_rows_text);
        displayRowsValueArray = getResources().getStringArray(R.array.danma_display_rows_value);

        rollingSpeedTextArray = getResources().getStringArray(R.array.danma_rolling_speed_text);
        rollingSpeedValueArray = getResources().getStringArray(R.array.danma_rolling_speed_value);

        danmaSizeTextArray = getResources().getStringArray(R.array.danma_size_text);
        danmaSizeValueArray = getResources().getStringArray(R.array.danma_size_value);

        // Labels section i with opacityTextArray[i]; the library supplies the section count and
        // the array to fill, and a text array shorter than that count throws
        // ArrayIndexOutOfBoundsException.
        opacitySeekBar.setCustomSectionTextArray((sectionCount, array) -> {
            array.clear();
            for (int i = 0; i < sectionCount; i++) {
                array.put(i, opacityTextArray[i]);
            }
            return array;
        });


        // Same labelling for rows, and below for speed and size, each from its own text array.
        displayRowsSeekBar.setCustomSectionTextArray((sectionCount, array) -> {
            array.clear();
            for (int i = 0; i < sectionCount; i++) {
                array.put(i, displayRowsTextArray[i]);
            }
            return array;
        });

        rollingSpeedSeekBar.setCustomSectionTextArray((sectionCount, array) -> {
            array.clear();
            for (int i = 0; i < sectionCount; i++) {
                array.put(i, rollingSpeedTextArray[i]);
            }
            return array;
        });

        danmaSizeSeekBar.setCustomSectionTextArray((sectionCount, array) -> {
            array.clear();
            for (int i = 0; i < sectionCount; i++) {
                array.put(i, danmaSizeTextArray[i]);
            }
            return array;
        });

        // progress is used directly as an array index, so the bar must report whole section
        // positions from 0 upward; each change updates the label, stores the value in
        // configureInfo, then forwards it.
        opacitySeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                opacityValueTextView.setText(opacityTextArray[progress]);
                String config = opacityValueArray[progress];
                AppLogUtils.INSTANCE.d("danma_opacity " + config);

                //保存配置
                configureInfo.setDanma_opacity(config);
                //传出到播放器界面
                if (danmaSettingListener != null) {
                    danmaSettingListener.opacityChange(config);
                }

            }
        });


        // Same steps as the opacity bar, for display rows.
        displayRowsSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                displayRowsValueTextView.setText(displayRowsTextArray[progress]);
                String config = displayRowsValueArray[progress];
                AppLogUtils.INSTANCE.d("danma_display_rows " + config);

                //保存配置
                configureInfo.setDanma_display_rows(config);
                //传出到播放器界面
                if (danmaSettingListener != null) {
                    danmaSettingListener.displayRowsChange(config);
                }
            }
        });

        // Same steps again, for rolling speed.
        rollingSpeedSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                rollingSpeedValueTextView.setText(rollingSpeedTextArray[progress]);
                String config = rollingSpeedValueArray[progress];
                AppLogUtils.INSTANCE.d("danma_rolling_speed " + config);

                //保存配置
                configureInfo.setDanma_rolling_speed(config);
                //传出到播放器界面
                if (danmaSettingListener != null) {
                    danmaSettingListener.rollingSpeedChange(config);
                }
            }
        });


        // Same steps again, for danma size.
        danmaSizeSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                danmaSizeValueTextView.setText(danmaSizeTextArray[progress]);
                String config = danmaSizeValueArray[progress];
                AppLogUtils.INSTANCE.d("danma_size " + config);

                //保存配置
                configureInfo.setDanma_size(config);
                //传出到播放器界面
                if (danmaSettingListener != null) {
                    danmaSettingListener.sizeChange(config);
                }
            }
        });

        // Fallback positions 4, 2, 2 and 1 apply when the stored value is not in the array, and
        // they equal the positions the restore link sets.
        int opacityValueIndex = findIndex(opacityValueArray, configureInfo.getDanma_opacity(), 4);
        opacitySeekBar.setProgress(opacityValueIndex);

        int rowsValueIndex = findIndex(displayRowsValueArray, configureInfo.getDanma_display_rows(), 2);
        displayRowsSeekBar.setProgress(rowsValueIndex);

        int speedValueIndex = findIndex(rollingSpeedValueArray, configureInfo.getDanma_rolling_speed(), 2);
        rollingSpeedSeekBar.setProgress(speedValueIndex);

        int sizeValueIndex = findIndex(danmaSizeValueArray, configureInfo.getDanma_size(), 1);
        danmaSizeSeekBar.setProgress(sizeValueIndex);


        // Sets bar positions and configureInfo fields directly; the DanmaSettingListener is not
        // called from this handler itself.
        restoreDeaultSetting.setOnClickListener(view -> {

            //恢复默认设置
            opacitySeekBar.setProgress(4);
            displayRowsSeekBar.setProgress(2);
            rollingSpeedSeekBar.setProgress(2);
            danmaSizeSeekBar.setProgress(1);

            configureInfo.setDanma_opacity("1.0");
            configureInfo.setDanma_display_rows("3");
            configureInfo.setDanma_rolling_speed("1");
            configureInfo.setDanma_size("18");


        });

        // The clicked view is this layout, so taps not consumed by a child upload the current
        // config and hide the whole panel; the upload runs on every close, whether or not anything
        // changed.
        setOnClickListener(view -> {
            configureInfo.uploadConfig();

            view.setVisibility(GONE);
        });
    }

    /**
     * Linear search that returns the first exact match; a null or unmatched target returns
     * unKonwIndex, e.g. values {"a","b"} with target "c" gives the fallback.
     */
    private int findIndex(String[] valueArray, String target, int unKonwIndex) {
        for (int i = 0; i < valueArray.length; i++) {
            if (valueArray[i].equals(target)) {
                return i;
            }
        }
        return unKonwIndex;
    }

    /**
     * Changes made before a listener is set are stored only in configureInfo.
     */
    public void setDanmaSettingListener(DanmaSettingListener listener) {
        danmaSettingListener = listener;
    }


}
