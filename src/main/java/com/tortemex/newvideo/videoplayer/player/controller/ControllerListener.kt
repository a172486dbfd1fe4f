/*
 * Abstract callback base whose one lock-screen hook does nothing unless a subclass overrides it.
 */
package com.tortemex.newvideo.videoplayer.player.controller

abstract class ControllerListener {

    open fun onLockScreen(lock: Boolean) {}
}
