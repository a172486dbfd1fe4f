package com.tortemex.newvideo.videoplayer.CustomInterface;

/**
 * 回调到player的样板接口
 */
public interface OnClickToPlayBusinessLiveVideo {
    //样板内整体移动和样板内VideoPlayer继续播放 业务逻辑处理
    public void moveAndPlayVideo();
}
