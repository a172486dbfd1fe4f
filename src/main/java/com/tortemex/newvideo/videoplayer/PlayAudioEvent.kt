/*
 * Data class holding a Context; equality and hashCode follow that Context.
 */
package com.tortemex.newvideo.videoplayer

import android.content.Context

data class PlayAudioEvent(val context: Context)
