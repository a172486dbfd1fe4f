/*
 * Integer constants shared by the player and its controller: player states from STATE_IDLE 0 to
 * STATE_STOP 8, with STATE_ERROR -1, next/previous commands, the player engine type, the media
 * type, and display modes 10 to 13.
 */
package com.tortemex.newvideo.videoplayer.player;

/**
 * 用常量值来表示播放器的状态
 */
public interface NiceVideoPlayerState {
    int STATE_IDLE = 0;
    int STATE_PREPARING = 1;
    int STATE_PREPARED = 2;
    int STATE_PLAYING = 3;
    int STATE_PAUSED = 4;
    int STATE_BUFFERING_PLAYING = 5;
    int STATE_BUFFERING_PAUSED = 6;
    int STATE_COMPLETED = 7;
    int STATE_ERROR = -1;
    int STATE_STOP = 8;

    int PLAY_NEXT = 1000;
    int PLAY_PREVIOUS = 1001;

    // TYPE
    int TYPE_IJK = 111;      //调用ijk播放器
    int TYPE_NATIVE = 222;   //调用系统自带播放器

    // 播放类型
    int PLAY_TYPE_VIDEO = 2000; // 视频
    int PLAY_TYPE_AUDIO = 2001; // 音频

    /**
     * 普通模式
     */
    int MODE_NORMAL = 10;
    /**
     * 全屏模式
     */
    int MODE_FULL_SCREEN = 11;
    /**
     * 小窗口模式
     */
    int MODE_TINY_WINDOW = 12;
    /**
     * 悬浮窗口模式
     */
    int MODE_FLOAT_WINDOW = 13;

}
