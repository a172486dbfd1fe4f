/*
 * Callback through which a share of an item is reported by its id.
 */
package com.elnonor.share.callback;

public interface SharedCallBack {

    void sharedCallBack(String itemId);

}
