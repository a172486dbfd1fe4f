/*
 * Handles the sleep-timer alarm broadcast, ignoring any other action. On intent_alarm it resets
 * both stored timer values to 0 so no close time remains set. It then suspends the video player
 * and pauses audio playback.
 */
package com.tortemex.newvideo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tortemex.newvideo.service.AudioPlayService;
import com.tortemex.newvideo.utils.SharePreUtils;
import com.tortemex.newvideo.videoplayer.NiceVideoPlayerManager;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
            if ("intent_alarm".equals(intent.getAction())){
                System.out.println("闹钟定時關閉音視頻事件发生了！");
                SharePreUtils.getInstance().setClosePlayMinTime(0);
                SharePreUtils.getInstance().setTime2ClosePlayer(0);
                // 关闭视频
                NiceVideoPlayerManager.instance().suspendNiceVideoPlayer(context);
                //关闭音频
                AudioPlayService.pause(context);
            }
    }

}
