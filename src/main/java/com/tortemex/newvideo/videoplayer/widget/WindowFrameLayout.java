package com.tortemex.newvideo.videoplayer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

/**
 * The root of a window added over other apps (the audio panel): hands the key events the window
 * gets to a listener, which may consume them.
 */
public class WindowFrameLayout extends FrameLayout {

    public interface KeyEventListener {
        /**
         * @return true when the event was handled and goes no further
         */
        boolean onKeyEvent(KeyEvent event);
    }

    private KeyEventListener keyEventListener;

    public WindowFrameLayout(Context context) {
        super(context);
    }

    public WindowFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WindowFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setKeyEventListener(KeyEventListener keyEventListener) {
        this.keyEventListener = keyEventListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyEventListener != null && keyEventListener.onKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
