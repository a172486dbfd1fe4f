/*
 * Holds playback options for a play manager, a mute flag that defaults to false.
 */
package com.tortemex.newvideo.common

class PlayerViewHolderPlaySetting {
    var isMute = false
}
