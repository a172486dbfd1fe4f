/*
 * A list item carrying one of three subscription-page state codes, EMPTY by default.
 */
package com.tortemex.newvideo.ui.adapter.holder.follow;

public class EmptySubscription {
    public static final int EMPTY = 1234;
    public static final int NO_DYNAMIC = 123456;
    public static final int UN_LOGIN = 12345;
    public int state = EMPTY;
}
