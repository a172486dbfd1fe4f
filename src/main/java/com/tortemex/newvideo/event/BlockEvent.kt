package com.tortemex.newvideo.event

import androidx.annotation.Keep

/**
 * A post or user was blocked; id is the blocked resource's id.
 */
@Keep
class BlockEvent(val id: String?)
