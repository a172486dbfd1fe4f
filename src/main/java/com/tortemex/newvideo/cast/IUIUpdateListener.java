package com.tortemex.newvideo.cast;

/**
 * Told by the casting helpers (DLNA through UIHandler, Lelink) of a message to show and of a
 * change of state (browse, connect, play...), with the state's object.
 */
public interface IUIUpdateListener {

    void onUpdateText(String text);

    void onUpdateState(int state, Object object);
}
