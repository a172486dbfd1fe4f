// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener.OnOptionsSelectListener, not
// served): told the chosen positions when the picker's confirm button is pressed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
