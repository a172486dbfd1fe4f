/*
 * Renders a settings row whose value is a skinned CheckBox used as an on/off switch. Tapping
 * anywhere on the row marks the change as user-made and then toggles the box. Callers register the
 * change listener and can read or reset that flag.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.base.BaseSkinActivity;
import com.tortemex.newvideo.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsItemSwitch extends BaseSettingsItemLayout<CheckBox> {

    private CompoundButton.OnCheckedChangeListener onValueChange;
    /**
     * Set to true only by a tap on the row, just before the toggle; it is cleared only through
     * setHanChange, so a listener can tell row taps from calls to setChecked.
     */
    private boolean isHanChange=false;

    public SettingsItemSwitch(Context context) {
        super(context);
    }

    public SettingsItemSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public SettingsItemSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void doSomethingInInit() {
        int width = getResources().getDimensionPixelSize(R.dimen.settings_default_switch_width);
        int height = getResources().getDimensionPixelSize(R.dimen.settings_default_switch_height);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        // Inserts the switch at index 1 of the row's content layout, at the fixed width and height
        // from the dimension resources.
        contentLayout.addView(value, 1, layoutParams);
        setShowArrow(false);
        // The flag is set before toggle() so it is already true when the checked-change listener
        // runs.
        setOnClickListener(v ->{isHanChange = true;value.toggle();});
    }

    @Override
    protected CheckBox makeValueView() {
        CheckBox checkBox = new CheckBox(getContext());
        // Removing the button drawable leaves the background image as the only visible switch
        // graphic.
        checkBox.setButtonDrawable(null);
        checkBox.setBackground(SkinManager.getInstance().getDrawable(R.drawable.button_switch));
        // When the host is a skin activity, the background resource is registered with it as a
        // dynamic attribute of this box.
        if (getContext() instanceof BaseSkinActivity) {
            List<DynamicAttr> dynamicAttrs = new ArrayList<>();
            dynamicAttrs.add(new DynamicAttr("background", R.drawable.button_switch));
            ((BaseSkinActivity) getContext()).dynamicAddView(checkBox, dynamicAttrs);
        }
        return checkBox;
    }

    public void setChecked(boolean isClick) {
        // Does not touch isHanChange, so a listener fired by this call sees the flag unchanged.
        value.setChecked(isClick);
    }

    public void setOnValueChange(CompoundButton.OnCheckedChangeListener onValueChange ) {
        this.onValueChange=onValueChange;
        value.setOnCheckedChangeListener(this.onValueChange);
    }

    public void setHanChange(boolean hanChange) {
        isHanChange = hanChange;
    }

    public boolean isHanChange() {
        return isHanChange;
    }
}
