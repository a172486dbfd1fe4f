package com.tortemex.newvideo.event

import androidx.annotation.Keep

/**
 * A followed author published something new; subscription lists reload.
 */
@Keep
class SubscribeResourceUpdateEvent
