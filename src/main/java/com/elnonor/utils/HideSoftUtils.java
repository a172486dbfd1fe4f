package com.elnonor.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideSoftUtils {

    public static void hideSoftKeyBoard(Activity activity){
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputManager != null){
            // Needs a focused view that is attached to a window. Without one, nothing happens.
            if(activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null){
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public static void hideSoftKeyBoard(View view){
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputManager != null){
            // A view that is not attached yet has no window token, so the call does nothing.
            if(view.getWindowToken() != null){
                inputManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    public static void showSoftKeyBoard(View view){
        InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputManager != null){
            // Flags 0 means neither SHOW_IMPLICIT nor SHOW_FORCED is requested.
            inputManager.showSoftInput(view, 0);
        }
    }
}
