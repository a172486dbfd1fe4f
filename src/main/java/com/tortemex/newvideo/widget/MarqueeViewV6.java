package com.tortemex.newvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The v6 home ticker: the MarqueeView that flips through tickers.
 */
public class MarqueeViewV6 extends MarqueeView {

    public MarqueeViewV6(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
