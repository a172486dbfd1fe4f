package com.tortemex.newvideo.videoplayer.widget;

/**
 * The clarity choice of the player. The controller lists the qualities itself (ClarityLayout) and
 * hears the choice through OnClarityChangedListener.
 */
public class ChangeClarityDialog {

    public interface OnClarityChangedListener {
        /**
         * The user picked the quality at clarityIndex of the list shown.
         */
        void onClarityChanged(int clarityIndex);

        /**
         * The user closed the choice without picking another quality.
         */
        void onClarityNotChanged();
    }
}
