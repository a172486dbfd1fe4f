/*
 * Callback the transformers invoke when a refresh brings different content.
 */
package com.tortemex.newvideo.rx;

public interface ContentUpdate {

    // 内容有更新了
    void contentUpdate();

}
