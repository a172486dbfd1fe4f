/*
 * Sends text and state updates to registered listeners on the Looper's thread. Callers build
 * messages with the build methods and post them to this handler; handleMessage then calls every
 * listener for MSG_TEXT or MSG_STATE.
 */
package com.tortemex.newvideo.cast;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UIHandler extends Handler {

    public static final int MSG_TEXT = 1;
    public static final int MSG_STATE = 2;
    private static final int MSG_TOAST = 3;

    /**
     * A copy-on-write list lets listeners be added or removed while a dispatch loop runs, and the
     * loop goes through a snapshot.
     */
    private final List<IUIUpdateListener> mUIUpdateListener = new CopyOnWriteArrayList<>();

    public UIHandler(Looper looper) {
        super(looper);
    }

    public void setUIUpdateListener(IUIUpdateListener uiUpdateListener) {
        if (null == uiUpdateListener) return;
        // Null is ignored, and duplicates are not checked. A listener added twice is called twice
        // per message, and one remove call takes out only one entry.
        mUIUpdateListener.add(uiUpdateListener);
    }

    public void removeUIUpdateListener(IUIUpdateListener uiUpdateListener) {
        if (null == uiUpdateListener) return;
        mUIUpdateListener.remove(uiUpdateListener);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case MSG_TEXT:
                String text = (String) msg.obj;
                for (IUIUpdateListener uiUpdateListener : mUIUpdateListener) {
                    uiUpdateListener.onUpdateText(text);
                }
                break;
            case MSG_STATE:
                // The state code travels in arg1, and any extra payload goes in obj, which may be
                // null.
                int state = msg.arg1;
                Object obj = msg.obj;
                for (IUIUpdateListener uiUpdateListener : mUIUpdateListener) {
                    uiUpdateListener.onUpdateState(state, obj);
                }
                break;
        }
    }


    public Message buildTextMessage(String text) {
        // Message.obtain takes a message from the shared pool without a target. It has to be sent
        // through this handler, for example with sendMessage, to reach handleMessage.
        Message msg = Message.obtain();
        msg.what = MSG_TEXT;
        msg.obj = text;
        return msg;
    }

    public Message buildToastMessage(String text) {
        Message msg = Message.obtain();
        msg.what = MSG_TOAST;
        msg.obj = text;
        return msg;
    }


    public Message buildStateMessage(int state) {
        return buildStateMessage(state, null);
    }

    public Message buildStateMessage(int state, Object obj) {
        Message msg = Message.obtain();
        msg.what = MSG_STATE;
        msg.arg1 = state;
        if (null != obj) {
            msg.obj = obj;
        }
        return msg;
    }

}
