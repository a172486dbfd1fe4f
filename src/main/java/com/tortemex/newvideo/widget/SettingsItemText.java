/*
 * Settings row whose value slot is a plain TextView: makeValueView builds it with the settings
 * value text size and the skinned description color, and doSomethingInInit inserts it into
 * contentLayout at child index 1.
 */
package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import cn.seldato.skin.manager.entity.DynamicAttr;
import cn.seldato.skin.manager.loader.SkinManager;

import com.elnonor.commonui.base.BaseSkinActivity;
import com.tortemex.newvideo.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsItemText extends BaseSettingsItemLayout<TextView> {
    public SettingsItemText(Context context) {
        super(context);
    }

    public SettingsItemText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SettingsItemText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected TextView makeValueView() {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.settings_default_value_size));
        textView.setTextColor(SkinManager.getInstance().getColor(R.color.list_item_description));
        // When the host is a BaseSkinActivity, the text color is registered as a dynamic attribute
        // so a skin change re-tints it; in other contexts it keeps the color set above.
        if (getContext() instanceof BaseSkinActivity){
            List<DynamicAttr> attrs = new ArrayList<>();
            attrs.add(new DynamicAttr("textColor",R.color.list_item_description));
            ((BaseSkinActivity)getContext()).dynamicAddView(textView,attrs);
        }
        return textView;
    }

    @Override
    protected void doSomethingInInit() {
        contentLayout.addView(value, 1);
    }
}
