/*
 * Placeholder list item whose state holds one of three distinct codes, starting as EMPTY.
 */
package com.tortemex.newvideo.business.follow.viewholder;

/**
 * 占位
 */

public class EmptySubscription {

    public static final int EMPTY = 1234;
    public static final int UN_LOGIN = 12345;
    public static final int NO_DYNAMIC = 123456;
    public int state;

    public EmptySubscription() {
        state = EMPTY;
    }
}
